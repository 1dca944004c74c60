/*
 * The stand-in library's own exports, which play the host's part in the tests: the count of live
 * native objects, a relay pool's status changes, and a native custom proxy.
 */
package rust.nostr.sdk

import com.sun.jna.Library
import com.sun.jna.Native
import com.sun.jna.Pointer

internal interface StandIn : Library {
    fun nostr_sdk_stub_live_objects(): Long

    fun nostr_sdk_stub_monitor_push(monitor: Pointer, relayUrl: String, status: Int)

    fun nostr_sdk_stub_custom_proxy_new(proxyAddr: String): Pointer

    companion object {
        val INSTANCE: StandIn = Native.load("nostr_sdk_ffi", StandIn::class.java)
    }
}

internal fun liveObjects() = StandIn.INSTANCE.nostr_sdk_stub_live_objects()
