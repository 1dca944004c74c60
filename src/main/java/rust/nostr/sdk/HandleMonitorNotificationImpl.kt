/*
 * Wraps a native monitor notification handler held by a pointer and forwards relayStatusChanged
 * to it. Its lifetime is counted like CustomProxyImpl's.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer
import kotlinx.atomicfu.atomic

open class HandleMonitorNotificationImpl : Disposable, HandleMonitorNotification {
    protected val pointer: Pointer
    protected val cleanable: UniffiCleaner.Cleanable

    /**
     * Makes destroy drop the object's own count at most once.
     */
    private val wasDestroyed = atomic(false)
    /**
     * Starts at 1 for the object's own reference; each call in flight adds 1, and reaching zero
     * frees the native object and makes later calls throw.
     */
    private val callCounter = atomic(1L)

    constructor(pointer: Pointer) {
        this.pointer = pointer
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiPointerDestroyer(pointer))
    }

    override fun destroy() {
        if (wasDestroyed.compareAndSet(false, true)) {
            if (callCounter.decrementAndGet() == 0L) {
                cleanable.clean()
            }
        }
    }

    internal inline fun <R> callWithPointer(block: (ptr: Pointer) -> R): R {
        // The compare-and-set loop retries if another thread changed the count in between.
        do {
            val c = callCounter.value
            if (c == 0L) {
                throw IllegalStateException("${this::class.simpleName} object has already been destroyed")
            }
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this::class.simpleName} call counter would overflow")
            }
        } while (!callCounter.compareAndSet(c, c + 1L))
        try {
            return block(uniffiClonePointer())
        } finally {
            if (callCounter.decrementAndGet() == 0L) {
                cleanable.clean()
            }
        }
    }

    // A nested class rather than a closure, so that the cleaner's task does not hold this object.
    private class UniffiPointerDestroyer(private val pointer: Pointer) : Disposable {
        override fun destroy() {
            uniffiRustCall { status ->
                UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_free_handlemonitornotification(pointer, status)
            }
        }
    }

    fun uniffiClonePointer(): Pointer {
        return uniffiRustCall { status ->
            UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_clone_handlemonitornotification(pointer, status)
        }
    }

    override fun `relayStatusChanged`(`relayUrl`: RelayUrl, `status`: RelayStatus) {
        callWithPointer {
            uniffiRustCall { _status ->
                UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_handlemonitornotification_relay_status_changed(it,
                    FfiConverterTypeRelayUrl.lower(`relayUrl`), FfiConverterTypeRelayStatus.lower(`status`), _status)
            }
        }
    }
}
