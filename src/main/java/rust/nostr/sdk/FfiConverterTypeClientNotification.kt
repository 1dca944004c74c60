/*
 * Serializes ClientNotification values to and from a byte buffer as a 4-byte variant tag followed
 * by that variant's fields, each encoded by its own converter. read, write and allocationSize must
 * agree on the tag numbers 1 to 3 and on field order, because fields carry no names and the reader
 * consumes bytes strictly in sequence.
 */
package rust.nostr.sdk

object FfiConverterTypeClientNotification : FfiConverterRustBuffer<ClientNotification> {
    override fun read(buf: ByteBuffer): ClientNotification {
        // The tag picks the variant, and an unknown tag throws instead of guessing one.
        return when (buf.getInt()) {
            1 -> ClientNotification.NewEvent(
                FfiConverterTypeRelayUrl.read(buf),
                FfiConverterString.read(buf),
                FfiConverterTypeEvent.read(buf),
                )
            2 -> ClientNotification.Message(
                FfiConverterTypeRelayUrl.read(buf),
                FfiConverterTypeRelayMessage.read(buf),
                )
            3 -> ClientNotification.Shutdown
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * Size is the 4-byte tag plus each field's own encoded size; Shutdown has no fields, so it
     * needs exactly 4 bytes.
     */
    override fun allocationSize(value: ClientNotification): ULong = when(value) {
        is ClientNotification.NewEvent -> (
                4UL
                + FfiConverterTypeRelayUrl.allocationSize(value.`relayUrl`)
                + FfiConverterString.allocationSize(value.`subscriptionId`)
                + FfiConverterTypeEvent.allocationSize(value.`event`)
        )
        is ClientNotification.Message -> (
                4UL
                + FfiConverterTypeRelayUrl.allocationSize(value.`relayUrl`)
                + FfiConverterTypeRelayMessage.allocationSize(value.`message`)
        )
        is ClientNotification.Shutdown -> 4UL
    }

    /**
     * Tags must match those read expects, and fields go out in the same order read consumes them,
     * for example relayUrl, subscriptionId and then event for NewEvent.
     */
    override fun write(value: ClientNotification, buf: ByteBuffer) {
        when(value) {
            is ClientNotification.NewEvent -> {
                buf.putInt(1)
                FfiConverterTypeRelayUrl.write(value.`relayUrl`, buf)
                FfiConverterString.write(value.`subscriptionId`, buf)
                FfiConverterTypeEvent.write(value.`event`, buf)
                Unit
            }
            is ClientNotification.Message -> {
                buf.putInt(2)
                FfiConverterTypeRelayUrl.write(value.`relayUrl`, buf)
                FfiConverterTypeRelayMessage.write(value.`message`, buf)
                Unit
            }
            is ClientNotification.Shutdown -> {
                buf.putInt(3)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }
}
