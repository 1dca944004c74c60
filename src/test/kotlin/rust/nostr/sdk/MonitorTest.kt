/*
 * Pushes relay status changes into a native Monitor, then runs handleNotifications with a Recorder
 * handler and checks what reached it. The tests cover every change in order, only the newest
 * change when a channel of size 1 overflows, and a NostrSdkException carrying the message when the
 * handler throws. Each relay URL the handler keeps is a wrapper that the test destroys afterwards.
 */
package rust.nostr.sdk

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class MonitorTest {
    /**
     * When fail is set, the Recorder destroys the URL it was given, since it keeps none, and then
     * throws. The vtable slot reports that message through the call status.
     */
    private class Recorder(val fail: Boolean = false) : HandleMonitorNotification {
        val seen = mutableListOf<Pair<RelayUrl, RelayStatus>>()

        override fun relayStatusChanged(relayUrl: RelayUrl, status: RelayStatus) {
            if (fail) {
                relayUrl.destroy()
                throw IllegalArgumentException("handler refused")
            }
            seen += relayUrl to status
        }
    }

    /**
     * Each push passes a cloned pointer and the status's ordinal, so the native side receives
     * RustStatus values by their declaration order in RelayStatus.
     */
    private fun monitorWith(channelSize: ULong, vararg changes: Pair<String, RelayStatus>) = Monitor(channelSize).also { m ->
        changes.forEach { (url, status) -> StandIn.INSTANCE.nostr_sdk_stub_monitor_push(m.uniffiClonePointer(), url, status.ordinal) }
    }

    @Test
    fun handleNotificationsDeliversEachChangeInOrder() {
        val before = liveObjects()
        val monitor = monitorWith(8u, "ws://hidden.onion" to RelayStatus.CONNECTING, "wss://relay.example" to RelayStatus.DISCONNECTED)
        val recorder = Recorder()
        // handleNotifications suspends, so runBlocking waits for it to return before the
        // assertions run.
        runBlocking { monitor.handleNotifications(recorder) }

        assertEquals(listOf(RelayStatus.CONNECTING, RelayStatus.DISCONNECTED), recorder.seen.map { it.second })
        // The native proxy answers only for .onion hosts, which tells the two relay urls apart.
        val proxy = FfiConverterTypeCustomProxy.lift(StandIn.INSTANCE.nostr_sdk_stub_custom_proxy_new("127.0.0.1:9050")) as CustomProxyImpl
        assertEquals(listOf("127.0.0.1:9050", null), recorder.seen.map { proxy.custom(it.first) })
        Disposable.destroy(recorder.seen.map { it.first }, proxy, monitor)
        assertEquals(before, liveObjects())
    }

    @Test
    fun fullChannelDropsOldestChange() {
        val monitor = monitorWith(1u, "wss://a.example" to RelayStatus.CONNECTING, "wss://b.example" to RelayStatus.CONNECTED)
        val recorder = Recorder()
        runBlocking { monitor.handleNotifications(recorder) }
        // With capacity 1, the CONNECTING change for a.example was dropped, and only the later
        // CONNECTED change arrived.
        assertEquals(listOf(RelayStatus.CONNECTED), recorder.seen.map { it.second })
        Disposable.destroy(recorder.seen.map { it.first }, monitor)
    }

    @Test
    fun throwingHandlerEndsHandleNotificationsWithError() {
        val monitor = monitorWith(4u, "wss://a.example" to RelayStatus.CONNECTED)
        val e = assertThrows(NostrSdkException::class.java) { runBlocking { monitor.handleNotifications(Recorder(fail = true)) } }
        assertEquals("handler refused", e.message)
        monitor.destroy()
    }
}
