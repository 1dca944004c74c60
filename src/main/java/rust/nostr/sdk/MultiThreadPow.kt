/*
 * Wraps a native proof-of-work miner held through a JNA pointer. compute and computeAsync hand it
 * an unsigned event and a difficulty, and lift the mined event it returns. Its lifetime is counted
 * like GossipConfig's.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer
import kotlinx.atomicfu.atomic
import kotlin.coroutines.cancellation.CancellationException

open class MultiThreadPow : Disposable, MultiThreadPowInterface {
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

    /**
     * Creates a fresh native miner.
     */
    constructor() : this(
        uniffiRustCall { status ->
            UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_constructor_multithreadpow_new(status)
        }
    )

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
                UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_free_multithreadpow(pointer, status)
            }
        }
    }

    fun uniffiClonePointer(): Pointer {
        return uniffiRustCall { status ->
            UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_clone_multithreadpow(pointer, status)
        }
    }

    @Throws(NostrSdkException::class)
    override fun `compute`(`unsigned`: UnsignedEvent, `difficulty`: UByte): UnsignedEvent {
        return FfiConverterTypeUnsignedEvent.lift(
            callWithPointer {
                uniffiRustCallWithError(NostrSdkExceptionErrorHandler) { status ->
                    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_multithreadpow_compute(it,
                        FfiConverterTypeUnsignedEvent.lower(`unsigned`), `difficulty`.toByte(), status)
                }
            }
        )
    }

    /**
     * The counter is held only while the future is created, not while it is awaited.
     */
    @Throws(NostrSdkException::class, CancellationException::class)
    override suspend fun `computeAsync`(`unsigned`: UnsignedEvent, `difficulty`: UByte): UnsignedEvent {
        return uniffiRustCallAsync(
            callWithPointer { thisPtr ->
                UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_multithreadpow_compute_async(
                    thisPtr,
                    FfiConverterTypeUnsignedEvent.lower(`unsigned`),
                    `difficulty`.toByte(),
                )
            },
            { future, callback, continuation -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_poll_pointer(future, callback, continuation) },
            { future, status -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_complete_pointer(future, status) },
            { future -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_free_pointer(future) },
            { future -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_cancel_pointer(future) },
            { FfiConverterTypeUnsignedEvent.lift(it) },
            NostrSdkExceptionErrorHandler,
        )
    }
}
