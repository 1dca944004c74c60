/*
 * Wraps a native custom proxy object held by a pointer and forwards `custom` calls to it across
 * the FFI boundary. `callCounter` starts at 1, standing for the object's own reference.
 * `callWithPointer` adds one for each call in flight, and `destroy` removes the owning reference
 * once. Whichever decrement reaches zero runs `cleanable.clean()`, and `UniffiPointerDestroyer`
 * then frees the native object. Each call gets a pointer cloned through `uniffiClonePointer`.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer
import java.util.concurrent.locks.ReentrantLock
import kotlinx.atomicfu.atomic

open class CustomProxyImpl: Disposable, CustomProxy {
    protected val pointer: Pointer?
    protected val cleanable: UniffiCleaner.Cleanable

    /**
     * Makes `destroy` take effect only once, so repeated calls to `destroy` or `close` do nothing
     * more.
     */
    private val wasDestroyed = atomic(false)
    /**
     * Zero means the native object has been released; every later `callWithPointer` then throws.
     */
    private val callCounter = atomic(1L)

    private val lock = ReentrantLock()

    constructor(pointer: Pointer) {
        this.pointer = pointer
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiPointerDestroyer(pointer))
    }

    /**
     * This constructor can be used to instantiate a fake object. Any
     * attempt to actually use an object constructed this way will fail as there is no
     * connected Rust object.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(noPointer: NoPointer) {
        this.pointer = null
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiPointerDestroyer(null))
    }

    // Runs the block while holding this object's lock
    private fun <T> synchronized(block: () -> T): T {
        lock.lock()
        try {
            return block()
        } finally {
            lock.unlock()
        }
    }

    override fun `destroy`() {
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // Example: an idle object at 1 drops to 0 here and is cleaned at once. With one call
            // in flight the count is 2, so it drops to 1, and that call's finally block brings it
            // to 0 and cleans.
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable.clean()
            }
        }
    }

    override fun close() {
        synchronized { this.destroy() }
    }

    /**
     * This function allows us to pass a pointer to a Foreign object
     * to Rust with confidence that the Kotlin reference counter has
     * one reference to the underlying memory
     *
     * It is critical that pointer is a valid reference to the foreign object
     */
    internal inline fun <R> callWithPointer(block: (ptr: Pointer) -> R): R {
        // The compare-and-set loop retries if another thread changed the count between the read
        // and the update, so no increment is lost.
        do {
            val currentCount = callCounter.value
            if (currentCount == 0L) {
                throw IllegalStateException("${this::class.simpleName} object has already been destroyed")
            }
            // Check for counter overflow
            if (currentCount == Long.MAX_VALUE) {
                throw IllegalStateException("${this::class.simpleName} call counter would overflow")
            }
        } while (!callCounter.compareAndSet(currentCount, currentCount + 1))
        // Now we can safely do the method call without the pointer being freed concurrently
        try {
            // The block receives a clone from `uniffiClonePointer`, not the stored pointer itself.
            return block(this.uniffiClonePointer())
        } finally {
            // This decrements the call counter.
            if (callCounter.decrementAndGet() == 0L) {
                cleanable.clean()
            }
        }
    }

    private class UniffiPointerDestroyer(private val pointer: Pointer?) : Disposable {
        override fun destroy() {
            // A null pointer comes from the `NoPointer` constructor, and there is nothing to free.
            pointer?.let { ptr ->
                uniffiRustCall { status ->
                    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_free_customproxy(ptr, status)
                }
            }
        }
    }

    fun uniffiClonePointer(): Pointer {
        // The `!!` throws for objects built with `NoPointer`.
        return uniffiRustCall { status -> UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_clone_customproxy(pointer!!, status) }
    }

    /**
     * The relay URL is lowered to its FFI form, and the returned buffer is lifted into a nullable
     * `SocketAddr`.
     */
    override fun `custom`(`relayUrl`: RelayUrl): SocketAddr? {
            return FfiConverterOptionalTypeSocketAddr.lift(
    callWithPointer {
    uniffiRustCall() { _status -> UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_customproxy_custom(it, FfiConverterTypeRelayUrl.lower(`relayUrl`),_status)
}
    }
    )
    }

    companion object
}
