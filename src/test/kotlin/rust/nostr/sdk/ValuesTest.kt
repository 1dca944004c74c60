/*
 * Round-trip tests for the converters that carry records, sealed variants, enums and optionals
 * across the native boundary in buffers, plus parse failures. Each round trip lowers a value into
 * a buffer and lifts it back, then compares the encoded bytes of the original and the lifted copy.
 * The bytes helper lowers and lifts once more, so it must free what the lift creates. The live
 * object count checks that nothing leaks.
 */
package rust.nostr.sdk

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test

class ValuesTest {
    private val hex = "ab".repeat(32)

    /** Lowers the value, which writes every native object as its pointer, and releases it again. */
    private fun <T : Disposable?> bytes(converter: FfiConverterRustBuffer<T>, value: T): ByteArray {
        val buf = converter.lower(value)
        // The bytes are copied out before lift, which consumes the buffer.
        val bytes = ByteArray(buf.len.toInt()).also { buf.asByteBuffer()!!.get(it) }
        // The safe call covers the nullable T used by optional converters.
        converter.lift(buf)?.destroy()
        return bytes
    }

    @Test
    fun syncOutputCrossesIntoNativeBufferAndBackAndDestroyReleasesAll() {
        val before = liveObjects()
        val (a, b) = listOf("wss://a.example", "ws://b.example").map(RelayUrl::parse)
        val (x, y) = listOf(hex, "cd".repeat(32)).map(EventId::parse)
        // Relays a and b and events x and y appear in several maps, so the same object is written
        // more than once.
        val summary = ClientSyncSummary(
            listOf(x, y), mapOf(x to listOf(a, b)), mapOf(y to listOf(b)), mapOf(),
            mapOf(a to listOf(ClientSyncSummarySendFailureItem(y, "blocked"))),
        )
        val output = ClientSyncSummaryOutput(summary, listOf(b), mapOf(a to "timeout"))

        val lifted = FfiConverterTypeClientSyncSummaryOutput.lift(FfiConverterTypeClientSyncSummaryOutput.lower(output))
        // Equal byte arrays show the lifted output encodes the same content as the original.
        assertArrayEquals(bytes(FfiConverterTypeClientSyncSummaryOutput, output), bytes(FfiConverterTypeClientSyncSummaryOutput, lifted))
        assertEquals(listOf("timeout"), lifted.failed.values.toList())
        assertEquals("blocked", lifted.report.sendFailures.values.single().single().error)

        lifted.destroy()
        output.destroy()
        // a, b, x and y are never destroyed directly, so the count balances only if destroying
        // output releases its nested objects.
        assertEquals(before, liveObjects())
    }

    @Test
    fun clientNotificationVariantsKeepTheirFieldsAndUnknownTagFails() {
        val url = RelayUrl.parse("wss://relay.example")
        val event = Event.fromJson("""{"kind":1}""")
        val message = RelayMessage.fromJson("""{"notice":"hi"}""")
        for (n in listOf(ClientNotification.NewEvent(url, "sub", event), ClientNotification.Message(url, message), ClientNotification.Shutdown)) {
            val lifted = FfiConverterTypeClientNotification.lift(FfiConverterTypeClientNotification.lower(n))
            assertEquals(n::class, lifted::class)
            assertArrayEquals(bytes(FfiConverterTypeClientNotification, n), bytes(FfiConverterTypeClientNotification, lifted))
            lifted.destroy()
        }
        // Shutdown is the third variant and is read from the value 3, so tags count from 1; the
        // value 4 has no variant and must throw.
        assertSame(ClientNotification.Shutdown, FfiConverterTypeClientNotification.read(ByteBuffer.wrap(byteArrayOf(0, 0, 0, 3))))
        assertThrows(RuntimeException::class.java) { FfiConverterTypeClientNotification.read(ByteBuffer.wrap(byteArrayOf(0, 0, 0, 4))) }
        Disposable.destroy(url, event, message)
    }

    @Test
    fun unknownEnumValueFails() {
        // BOTH is read from 3, and 4 lies past the last constant.
        assertEquals(LocalRelayBuilderNip42Mode.BOTH, FfiConverterTypeLocalRelayBuilderNip42Mode.read(ByteBuffer.wrap(byteArrayOf(0, 0, 0, 3))))
        assertThrows(RuntimeException::class.java) { FfiConverterTypeLocalRelayBuilderNip42Mode.read(ByteBuffer.wrap(byteArrayOf(0, 0, 0, 4))) }
    }

    @Test
    fun optionalConverterCarriesNullAndValue() {
        // A null must lower and lift back as null.
        assertNull(FfiConverterOptionalTypeUnsignedEvent.lift(FfiConverterOptionalTypeUnsignedEvent.lower(null)))
        val event = UnsignedEvent.fromJson("""{"kind":1}""")
        val lifted = FfiConverterOptionalTypeUnsignedEvent.lift(FfiConverterOptionalTypeUnsignedEvent.lower(event))!!
        assertEquals(event.asJson(), lifted.asJson())
        Disposable.destroy(event, lifted)
    }

    @Test
    fun parseRejectsWhatIsNotARelayUrl() {
        // The http scheme is rejected, and the message must name the rejected input.
        val e = assertThrows(NostrSdkException::class.java) { RelayUrl.parse("http://relay.example") }
        assertEquals(true, e.message!!.contains("http://relay.example"))
    }
}
