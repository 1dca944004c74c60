/*
 * The vtable through which the native library calls HandleMonitorNotification objects that Kotlin
 * handed it. Each slot finds the handler in FfiConverterTypeHandleMonitorNotification.handleMap by
 * its handle; register gives the vtable to the library when UniffiLib loads.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer

internal object UniffiCallbackInterfaceHandleMonitorNotification {
    /**
     * Calls the handler; an exception it throws is reported through the call status as an error
     * holding its message.
     */
    internal object relayStatusChanged : UniffiCallbackInterfaceHandleMonitorNotificationMethod0 {
        override fun callback(uniffiHandle: Long, relayUrl: Pointer, status: RustBuffer.ByValue, uniffiOutReturn: Pointer, uniffiCallStatus: UniffiRustCallStatus) {
            val handler = FfiConverterTypeHandleMonitorNotification.handleMap.get(uniffiHandle)
            try {
                handler.relayStatusChanged(FfiConverterTypeRelayUrl.lift(relayUrl), FfiConverterTypeRelayStatus.lift(status))
            } catch (e: Exception) {
                uniffiCallStatus.code = 1
                uniffiCallStatus.error_buf = FfiConverterString.lower(e.message ?: e.toString())
            }
        }
    }

    internal object uniffiFree : UniffiCallbackInterfaceFree {
        override fun callback(handle: Long) {
            FfiConverterTypeHandleMonitorNotification.handleMap.remove(handle)
        }
    }

    // Held here for as long as the library may call it.
    internal val vtable = UniffiVTableCallbackInterfaceHandleMonitorNotificationStruct(relayStatusChanged, uniffiFree)

    internal fun register(lib: UniffiLib) {
        lib.uniffi_nostr_sdk_ffi_fn_init_callback_vtable_handlemonitornotification(vtable)
    }
}
