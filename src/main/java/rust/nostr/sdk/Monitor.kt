/*
 * Wraps a native monitor handle and keeps it alive while calls run, using a reference counter. The
 * counter starts at 1 for the owner, and each call made through callWithPointer adds 1 while it
 * runs. destroy or close gives up the owner's count, and whoever brings the counter to 0 runs the
 * registered cleaner, which frees the native object. handleNotifications starts an async native
 * future with a cloned pointer and waits for it to complete.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer
import java.util.concurrent.locks.ReentrantLock
import kotlin.coroutines.cancellation.CancellationException

open class Monitor : Disposable, MonitorInterface {
    protected val pointer: Pointer?
    protected val cleanable: UniffiCleaner.Cleanable

    // Thread safe lock for destroy method
    private val lock = ReentrantLock()

    /**
     * Ensures the owner's count is removed at most once, even if destroy runs repeatedly or
     * concurrently.
     */
    private val wasDestroyed: kotlinx.atomicfu.AtomicBoolean = kotlinx.atomicfu.atomic(false)
    /**
     * Example: destroy during a running call takes the counter from 2 to 1, and the call's own
     * decrement then reaches 0 and cleans up.
     */
    private val callCounter: kotlinx.atomicfu.AtomicLong = kotlinx.atomicfu.atomic(1L)

    private fun <T> synchronized(block: () -> T): T {
        lock.lock()
        try {
            return block()
        } finally {
            lock.unlock()
        }
    }

    override fun destroy() {
        if (wasDestroyed.compareAndSet(false, true)) {
            if (callCounter.decrementAndGet() == 0L) {
                cleanable.clean()
            }
        }
    }

    override fun close() {
        synchronized {
            this.destroy()
        }
    }

    /**
     * Increments only through compare-and-set and retries on contention, so a concurrent destroy
     * that reaches 0 is never missed, and no call starts after cleanup.
     */
    internal inline fun <R> callWithPointer(block: (Pointer) -> R): R {
        do {
            val c = callCounter.value
            if (c == 0L) {
                throw IllegalStateException("${this::class.simpleName} object has already been destroyed")
            }
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this::class.simpleName} call counter would overflow")
            }
        } while (! callCounter.compareAndSet(c, c + 1L))
        try {
            return block(this.uniffiClonePointer())
        } finally {
            // Runs even if the block throws, so a destroy issued during the call still frees the
            // object when the call ends.
            if (callCounter.decrementAndGet() == 0L) {
                cleanable.clean()
            }
        }
    }

    // Use to create a new instance from a pointer
    constructor(pointer: Pointer) {
        this.pointer = pointer
        // Registers the destroyer that cleanable.clean() invokes with this pointer.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiPointerDestroyer(pointer))
    }

    constructor(noPointer: NoPointer) {
        this.pointer = null
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiPointerDestroyer(null))
    }

    fun uniffiClonePointer(): Pointer {
        return uniffiRustCall() { status ->
            UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_clone_monitor(pointer!!, status)
        }!!
    }

    /**
     * Passes channelSize, 4096 by default, to the native constructor and hands the returned
     * pointer to the pointer constructor.
     */
    constructor(channelSize: ULong = 4096uL) :
        this(
            uniffiRustCall() { _status ->
                UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_constructor_monitor_new(
                    FfiConverterULong.lower(channelSize),
                    _status,
                )
            }!!,
        )

    companion object {}

    @Throws(NostrSdkException::class, CancellationException::class)
    override suspend fun handleNotifications(handler: HandleMonitorNotification) {
        // The counter is held only while the future is created, not while it is awaited; the void
        // future yields Unit, and errors are converted by NostrSdkExceptionErrorHandler.
        return uniffiRustCallAsync(
            callWithPointer { thisPtr ->
                UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_monitor_handle_notifications(
                    thisPtr,
                    FfiConverterTypeHandleMonitorNotification.lower(handler),
                )
            },
            { future, callback, continuation -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_poll_void(future, callback, continuation) },
            { future, continuation -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_complete_void(future, continuation) },
            { future -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_free_void(future) },
            { future -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_cancel_void(future) },
            // lift function
            { Unit },
            // Error FFI converter
            NostrSdkExceptionErrorHandler,
        )
    }

    private class UniffiPointerDestroyer(
        private val pointer: Pointer?
    ) : Disposable {
        override fun destroy() {
            // A null pointer, from the NoPointer constructor, leaves nothing to free.
            pointer?.let { ptr ->
                uniffiRustCall() { status ->
                    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_free_monitor(ptr, status)
                }
            }
        }
    }
}
