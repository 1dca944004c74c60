/*
 * The vtable slot through which the native side calls HandleMonitorNotification.relayStatusChanged:
 * the handler's handle, a relay URL object, the status in a buffer, an unused return slot, and the
 * call status to report a failure in.
 */
package rust.nostr.sdk

import com.sun.jna.Callback
import com.sun.jna.Pointer

internal interface UniffiCallbackInterfaceHandleMonitorNotificationMethod0 : Callback {
    fun callback(uniffiHandle: Long, relayUrl: Pointer, status: RustBuffer.ByValue, uniffiOutReturn: Pointer, uniffiCallStatus: UniffiRustCallStatus)
}
