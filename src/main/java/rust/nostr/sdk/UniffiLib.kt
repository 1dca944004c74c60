/*
 * The native library, loaded once through JNA as INSTANCE, with the functions that this binding
 * calls. Loading it also registers the callback vtables that the library calls back through.
 * CLEANER frees the native objects of wrappers that are destroyed or no longer reachable.
 */
package rust.nostr.sdk

import com.sun.jna.Library
import com.sun.jna.Native
import com.sun.jna.Pointer

/**
 * JNA implements this interface when the library loads, binding each method to the exported native
 * symbol of the same name. A renamed method therefore no longer finds its symbol. Long is a 64-bit
 * native integer, Byte is 8 bits, and RustBuffer.ByValue is a buffer passed as a struct by value.
 */
internal interface UniffiLib : Library {
    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first readers load the library and
         * register the vtable only once. Each native call in the binding reads INSTANCE, so the
         * first call of any kind triggers this.
         */
        internal val INSTANCE: UniffiLib by lazy {
            // register is given lib rather than reading INSTANCE, because reading INSTANCE here
            // would re-enter this initializer. Registering inside the initializer puts the vtable
            // in place before any caller can hand the library a HandleMonitorNotification handler.
            Native.load("nostr_sdk_ffi", UniffiLib::class.java).also { lib ->
                UniffiCallbackInterfaceHandleMonitorNotification.register(lib)
            }
        }

        /**
         * One cleaner serves all wrappers. java.lang.ref.Cleaner runs its tasks on a thread of its
         * own, so a free_ function may run there when a wrapper becomes unreachable, or on the
         * caller's thread when destroy runs it.
         */
        internal val CLEANER = UniffiCleaner()
    }

    /**
     * Called from invokeOnCancellation when the awaiting coroutine is cancelled. The future is
     * still freed afterwards by the finally block in uniffiRustCallAsync.
     */
    fun ffi_nostr_sdk_ffi_rust_future_cancel_pointer(future: Long)

    fun ffi_nostr_sdk_ffi_rust_future_cancel_void(future: Long)

    /**
     * Called once, after a poll returned 0, through uniffiRustCallWithError, so an error in status
     * becomes an exception. The returned pointer is what liftFunc wraps.
     */
    fun ffi_nostr_sdk_ffi_rust_future_complete_pointer(future: Long, status: UniffiRustCallStatus): Pointer

    fun ffi_nostr_sdk_ffi_rust_future_complete_void(future: Long, status: UniffiRustCallStatus)

    /**
     * Runs in uniffiRustCallAsync's finally block, so the future is freed after completion,
     * cancellation or an exception alike.
     */
    fun ffi_nostr_sdk_ffi_rust_future_free_pointer(future: Long)

    fun ffi_nostr_sdk_ffi_rust_future_free_void(future: Long)

    /**
     * callbackData is a fresh handle from uniffiContinuationHandleMap, and the callback removes
     * that handle when it resumes. A poll answered with, say, 1 and then 0 thus uses two handles
     * and leaves none behind.
     */
    fun ffi_nostr_sdk_ffi_rust_future_poll_pointer(future: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long)

    fun ffi_nostr_sdk_ffi_rust_future_poll_void(future: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long)

    fun ffi_nostr_sdk_ffi_rustbuffer_alloc(size: Long, status: UniffiRustCallStatus): RustBuffer.ByValue

    fun ffi_nostr_sdk_ffi_rustbuffer_free(buf: RustBuffer.ByValue, status: UniffiRustCallStatus)

    /**
     * Each clone_ function backs a wrapper's uniffiClonePointer. The pointer it returns is the one
     * passed into a native method call, while the wrapper keeps its own pointer for its free_
     * function.
     */
    fun uniffi_nostr_sdk_ffi_fn_clone_ackpolicy(p: Pointer, status: UniffiRustCallStatus): Pointer

    fun uniffi_nostr_sdk_ffi_fn_clone_clienteventstream(p: Pointer, status: UniffiRustCallStatus): Pointer

    fun uniffi_nostr_sdk_ffi_fn_clone_clientnotificationstream(p: Pointer, status: UniffiRustCallStatus): Pointer

    fun uniffi_nostr_sdk_ffi_fn_clone_customproxy(p: Pointer, status: UniffiRustCallStatus): Pointer

    fun uniffi_nostr_sdk_ffi_fn_clone_event(p: Pointer, status: UniffiRustCallStatus): Pointer

    fun uniffi_nostr_sdk_ffi_fn_clone_eventid(p: Pointer, status: UniffiRustCallStatus): Pointer

    fun uniffi_nostr_sdk_ffi_fn_clone_gossipbackgroundrefresh(p: Pointer, status: UniffiRustCallStatus): Pointer

    fun uniffi_nostr_sdk_ffi_fn_clone_gossipconfig(p: Pointer, status: UniffiRustCallStatus): Pointer

    fun uniffi_nostr_sdk_ffi_fn_clone_handlemonitornotification(p: Pointer, status: UniffiRustCallStatus): Pointer

    fun uniffi_nostr_sdk_ffi_fn_clone_localrelaybuilder(p: Pointer, status: UniffiRustCallStatus): Pointer

    fun uniffi_nostr_sdk_ffi_fn_clone_monitor(p: Pointer, status: UniffiRustCallStatus): Pointer

    fun uniffi_nostr_sdk_ffi_fn_clone_multithreadpow(p: Pointer, status: UniffiRustCallStatus): Pointer

    fun uniffi_nostr_sdk_ffi_fn_clone_negentropyitem(p: Pointer, status: UniffiRustCallStatus): Pointer

    fun uniffi_nostr_sdk_ffi_fn_clone_nostrconnecturi(p: Pointer, status: UniffiRustCallStatus): Pointer

    fun uniffi_nostr_sdk_ffi_fn_clone_nostrwalletconnect(p: Pointer, status: UniffiRustCallStatus): Pointer

    fun uniffi_nostr_sdk_ffi_fn_clone_nostrwalletconnectbuilder(p: Pointer, status: UniffiRustCallStatus): Pointer

    fun uniffi_nostr_sdk_ffi_fn_clone_nostrwalletconnecturi(p: Pointer, status: UniffiRustCallStatus): Pointer

    fun uniffi_nostr_sdk_ffi_fn_clone_powadapter(p: Pointer, status: UniffiRustCallStatus): Pointer

    fun uniffi_nostr_sdk_ffi_fn_clone_proxy(p: Pointer, status: UniffiRustCallStatus): Pointer

    fun uniffi_nostr_sdk_ffi_fn_clone_relay(p: Pointer, status: UniffiRustCallStatus): Pointer

    fun uniffi_nostr_sdk_ffi_fn_clone_relaycapabilities(p: Pointer, status: UniffiRustCallStatus): Pointer

    fun uniffi_nostr_sdk_ffi_fn_clone_relaymessage(p: Pointer, status: UniffiRustCallStatus): Pointer

    fun uniffi_nostr_sdk_ffi_fn_clone_relayurl(p: Pointer, status: UniffiRustCallStatus): Pointer

    fun uniffi_nostr_sdk_ffi_fn_clone_reqexitpolicy(p: Pointer, status: UniffiRustCallStatus): Pointer

    fun uniffi_nostr_sdk_ffi_fn_clone_sendeventtarget(p: Pointer, status: UniffiRustCallStatus): Pointer

    fun uniffi_nostr_sdk_ffi_fn_clone_syncoptions(p: Pointer, status: UniffiRustCallStatus): Pointer

    fun uniffi_nostr_sdk_ffi_fn_clone_unsignedevent(p: Pointer, status: UniffiRustCallStatus): Pointer

    /**
     * Constructors take lowered input, such as FfiConverterString.lower(json) in
     * UnsignedEvent.fromJson, and return the new object's pointer. A parse failure sets status
     * code 1, which NostrSdkExceptionErrorHandler turns into a NostrSdkException.
     */
    fun uniffi_nostr_sdk_ffi_fn_constructor_event_from_json(json: RustBuffer.ByValue, status: UniffiRustCallStatus): Pointer

    fun uniffi_nostr_sdk_ffi_fn_constructor_eventid_parse(hex: RustBuffer.ByValue, status: UniffiRustCallStatus): Pointer

    fun uniffi_nostr_sdk_ffi_fn_constructor_gossipbackgroundrefresh_new(interval: RustBuffer.ByValue, status: UniffiRustCallStatus): Pointer

    fun uniffi_nostr_sdk_ffi_fn_constructor_gossipconfig_new(status: UniffiRustCallStatus): Pointer

    /**
     * channelSize arrives converted from a ULong. In MonitorTest, a Monitor of size 1 keeps only
     * the later of two pushed changes.
     */
    fun uniffi_nostr_sdk_ffi_fn_constructor_monitor_new(channelSize: Long, status: UniffiRustCallStatus): Pointer

    fun uniffi_nostr_sdk_ffi_fn_constructor_multithreadpow_new(status: UniffiRustCallStatus): Pointer

    fun uniffi_nostr_sdk_ffi_fn_constructor_relaymessage_from_json(json: RustBuffer.ByValue, status: UniffiRustCallStatus): Pointer

    fun uniffi_nostr_sdk_ffi_fn_constructor_relayurl_parse(url: RustBuffer.ByValue, status: UniffiRustCallStatus): Pointer

    fun uniffi_nostr_sdk_ffi_fn_constructor_unsignedevent_from_json(json: RustBuffer.ByValue, status: UniffiRustCallStatus): Pointer

    /**
     * Each free_ function is the task of a wrapper's UniffiPointerDestroyer. CLEANER runs it once
     * per wrapper, after destroy or after the wrapper becomes unreachable.
     */
    fun uniffi_nostr_sdk_ffi_fn_free_ackpolicy(p: Pointer, status: UniffiRustCallStatus)

    fun uniffi_nostr_sdk_ffi_fn_free_asyncnostrsigner(p: Pointer, status: UniffiRustCallStatus)

    fun uniffi_nostr_sdk_ffi_fn_free_asyncpowadapter(p: Pointer, status: UniffiRustCallStatus)

    fun uniffi_nostr_sdk_ffi_fn_free_authenticator(p: Pointer, status: UniffiRustCallStatus)

    fun uniffi_nostr_sdk_ffi_fn_free_clienteventstream(p: Pointer, status: UniffiRustCallStatus)

    fun uniffi_nostr_sdk_ffi_fn_free_clientnotificationstream(p: Pointer, status: UniffiRustCallStatus)

    fun uniffi_nostr_sdk_ffi_fn_free_customproxy(p: Pointer, status: UniffiRustCallStatus)

    fun uniffi_nostr_sdk_ffi_fn_free_event(p: Pointer, status: UniffiRustCallStatus)

    fun uniffi_nostr_sdk_ffi_fn_free_eventid(p: Pointer, status: UniffiRustCallStatus)

    fun uniffi_nostr_sdk_ffi_fn_free_gossipbackgroundrefresh(p: Pointer, status: UniffiRustCallStatus)

    fun uniffi_nostr_sdk_ffi_fn_free_gossipconfig(p: Pointer, status: UniffiRustCallStatus)

    fun uniffi_nostr_sdk_ffi_fn_free_handlemonitornotification(p: Pointer, status: UniffiRustCallStatus)

    fun uniffi_nostr_sdk_ffi_fn_free_localrelaybuilder(p: Pointer, status: UniffiRustCallStatus)

    fun uniffi_nostr_sdk_ffi_fn_free_monitor(p: Pointer, status: UniffiRustCallStatus)

    fun uniffi_nostr_sdk_ffi_fn_free_multithreadpow(p: Pointer, status: UniffiRustCallStatus)

    fun uniffi_nostr_sdk_ffi_fn_free_negentropyitem(p: Pointer, status: UniffiRustCallStatus)

    fun uniffi_nostr_sdk_ffi_fn_free_nostrconnecturi(p: Pointer, status: UniffiRustCallStatus)

    fun uniffi_nostr_sdk_ffi_fn_free_nostrwalletconnect(p: Pointer, status: UniffiRustCallStatus)

    fun uniffi_nostr_sdk_ffi_fn_free_nostrwalletconnectbuilder(p: Pointer, status: UniffiRustCallStatus)

    fun uniffi_nostr_sdk_ffi_fn_free_nostrwalletconnecturi(p: Pointer, status: UniffiRustCallStatus)

    fun uniffi_nostr_sdk_ffi_fn_free_powadapter(p: Pointer, status: UniffiRustCallStatus)

    fun uniffi_nostr_sdk_ffi_fn_free_proxy(p: Pointer, status: UniffiRustCallStatus)

    fun uniffi_nostr_sdk_ffi_fn_free_relay(p: Pointer, status: UniffiRustCallStatus)

    fun uniffi_nostr_sdk_ffi_fn_free_relaycapabilities(p: Pointer, status: UniffiRustCallStatus)

    fun uniffi_nostr_sdk_ffi_fn_free_relaymessage(p: Pointer, status: UniffiRustCallStatus)

    fun uniffi_nostr_sdk_ffi_fn_free_relayurl(p: Pointer, status: UniffiRustCallStatus)

    fun uniffi_nostr_sdk_ffi_fn_free_reqexitpolicy(p: Pointer, status: UniffiRustCallStatus)

    fun uniffi_nostr_sdk_ffi_fn_free_sendeventtarget(p: Pointer, status: UniffiRustCallStatus)

    fun uniffi_nostr_sdk_ffi_fn_free_syncoptions(p: Pointer, status: UniffiRustCallStatus)

    fun uniffi_nostr_sdk_ffi_fn_free_unsignedevent(p: Pointer, status: UniffiRustCallStatus)

    /**
     * The struct passed here stays referenced from
     * UniffiCallbackInterfaceHandleMonitorNotification.vtable. This matters because a JNA callback
     * that is garbage collected can no longer be called by the library.
     */
    fun uniffi_nostr_sdk_ffi_fn_init_callback_vtable_handlemonitornotification(vtable: UniffiVTableCallbackInterfaceHandleMonitorNotificationStruct)

    /**
     * The result buffer holds an optional string. The tests get the configured address for an
     * .onion host and null for other hosts.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_customproxy_custom(p: Pointer, relayUrl: Pointer, status: UniffiRustCallStatus): RustBuffer.ByValue

    /**
     * Each gossipconfig_ method returns a new config pointer and leaves p as it was.
     * GossipConfigTest counts one new live object per builder call.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_gossipconfig_allowed(p: Pointer, allowed: RustBuffer.ByValue, status: UniffiRustCallStatus): Pointer

    /**
     * config is the pointer of a GossipBackgroundRefresh object, unlike the other builders'
     * settings, which arrive lowered into buffers.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_gossipconfig_background_refresh(p: Pointer, config: Pointer, status: UniffiRustCallStatus): Pointer

    /**
     * A chunk count of 0 comes back as an error, which GossipConfigTest expects as a
     * NostrSdkException.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_gossipconfig_fetch_chunks(p: Pointer, chunks: Long, status: UniffiRustCallStatus): Pointer

    fun uniffi_nostr_sdk_ffi_fn_method_gossipconfig_fetch_timeout(p: Pointer, timeout: RustBuffer.ByValue, status: UniffiRustCallStatus): Pointer

    fun uniffi_nostr_sdk_ffi_fn_method_gossipconfig_limits(p: Pointer, limits: RustBuffer.ByValue, status: UniffiRustCallStatus): Pointer

    fun uniffi_nostr_sdk_ffi_fn_method_gossipconfig_no_background_refresh(p: Pointer, status: UniffiRustCallStatus): Pointer

    fun uniffi_nostr_sdk_ffi_fn_method_gossipconfig_sync_idle_timeout(p: Pointer, timeout: RustBuffer.ByValue, status: UniffiRustCallStatus): Pointer

    fun uniffi_nostr_sdk_ffi_fn_method_gossipconfig_sync_initial_timeout(p: Pointer, timeout: RustBuffer.ByValue, status: UniffiRustCallStatus): Pointer

    /**
     * This is the opposite direction from the vtable slot: Kotlin calls a native handler object,
     * passing the URL as a pointer and the status lowered into a buffer.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_handlemonitornotification_relay_status_changed(p: Pointer, relayUrl: Pointer, relayStatus: RustBuffer.ByValue, status: UniffiRustCallStatus)

    /**
     * Takes no status and returns a Long, the shape of the future handle that uniffiRustCallAsync
     * awaits. MonitorTest expects a Kotlin handler's exception to reach the caller as a
     * NostrSdkException carrying the handler's message.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_monitor_handle_notifications(p: Pointer, handler: Pointer): Long

    /**
     * difficulty travels as one byte. The arguments match the PowAdapter vtable slot, but here the
     * result comes back as the return value.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_multithreadpow_compute(p: Pointer, unsigned: Pointer, difficulty: Byte, status: UniffiRustCallStatus): Pointer

    fun uniffi_nostr_sdk_ffi_fn_method_multithreadpow_compute_async(p: Pointer, unsigned: Pointer, difficulty: Byte): Long

    fun uniffi_nostr_sdk_ffi_fn_method_powadapter_compute(p: Pointer, unsigned: Pointer, difficulty: Byte, status: UniffiRustCallStatus): Pointer

    /**
     * p is the pointer that UnsignedEvent.callWithPointer cloned. The JSON comes back as a buffer,
     * which asJson lifts with FfiConverterString.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_unsignedevent_as_json(p: Pointer, status: UniffiRustCallStatus): RustBuffer.ByValue
}
