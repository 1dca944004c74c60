package rust.nostr.sdk

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

class CustomProxyTest {
    @Test
    fun customAnswersProxyForOnionRelaysOnlyAndRefusesAfterDestroy() {
        val before = liveObjects()
        val proxy = FfiConverterTypeCustomProxy.lift(StandIn.INSTANCE.nostr_sdk_stub_custom_proxy_new("127.0.0.1:9050")) as CustomProxyImpl
        val onion = RelayUrl.parse("ws://abcdef.ONION:8080/path") // hosts match in any case
        val clear = RelayUrl.parse("wss://relay.example")
        assertEquals("127.0.0.1:9050", proxy.custom(onion))
        assertNull(proxy.custom(clear))

        Disposable.destroy(proxy, onion)
        // Only clear is still alive here, since destroy freed both proxy and onion.
        assertEquals(before + 1, liveObjects())
        assertThrows(IllegalStateException::class.java) { proxy.custom(clear) }
        clear.destroy()
        assertEquals(before, liveObjects())
    }
}
