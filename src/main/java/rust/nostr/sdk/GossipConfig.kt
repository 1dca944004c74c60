/*
 * Wraps a native gossip configuration object held through a JNA pointer. Every builder method
 * sends one call across the FFI and lifts the returned handle into a new GossipConfig. Lifetime is
 * tracked by callCounter, which starts at 1 for the object's own reference. callWithPointer holds
 * the count up for the length of each native call, and destroy drops the initial 1. The registered
 * cleaner frees the native object only when both in-flight calls and destroy have finished.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer
import java.util.concurrent.locks.ReentrantLock
import kotlinx.atomicfu.atomic

open class GossipConfig :
    Disposable,
    GossipConfigInterface {
    
    /**
     * Ensures destroy releases the initial count at most once, so repeated destroy or close calls
     * do nothing.
     */
    private val wasDestroyed = atomic(0)
    /**
     * Reaching zero is the single trigger for cleanable.clean(), and zero also makes later calls
     * fail.
     */
    private val callCounter = atomic(1L)
    /**
     * Used only by close, which serializes its destroy calls through synchronized.
     */
    private val lock = ReentrantLock()

    protected val pointer: Pointer?
    protected val cleanable: UniffiCleaner.Cleanable
    
    constructor(pointer: Pointer) {
        this.pointer = pointer
        // The destroyer holds only the pointer, so the native free can run when this wrapper
        // becomes unreachable or when the count reaches zero.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiPointerDestroyer(pointer))
    }

    /**
     * This constructor can be used to instantiate a fake object.
     *
     * **WARNING: Any object instantiated with this constructor cannot be passed to an actual Rust-backed object.**
     * Since there isn't a backing [Pointer] the FFI lib will attempt to access and fail.
     */
    constructor(noPointer: NoPointer) {
        this.pointer = null
        // Here `pointer` is the field just set to null, so the destroyer's `let` skips the free
        // call.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiPointerDestroyer(pointer))
    }

    /**
     * Creates a fresh native object, and `!!` throws if the FFI returns no pointer.
     */
    constructor() : this(
        uniffiRustCall() { _status ->
            UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_constructor_gossipconfig_new(_status)
        }!!
    )

    private fun <T> synchronized(block: () -> T): T {
        lock.lock()
        try {
            return block()
        } finally {
            lock.unlock()
        }
    }

    override fun destroy() {
        // Example: if one call is in flight, the counter is 2, so destroy drops it to 1 and
        // nothing is freed; that call's finally then takes it to 0 and cleans.
        if (this.wasDestroyed.compareAndSet(0, 1)) {
            // This decrement always matches the initial count of 1 given at creation time
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable.clean()
            }
        }
    }

    override fun close() {
        synchronized {
            this.destroy()
        }
    }

    internal inline fun <R> callWithPointer(block: (ptr: Pointer) -> R): R {
        // Check and increment the call counter, to keep the object alive.
        // This needs a compare-and-set retry loop in case of concurrent updates.
        do {
            // The counter is read, checked, then compare-and-set, and the loop retries if another
            // thread changed it in between.
            val c = this.callCounter.value
            if (c == 0L) {
                throw IllegalStateException("${this::class.simpleName} object has already been destroyed")
            }
            // Stops at Long.MAX_VALUE so that c + 1 cannot wrap to a negative count.
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this::class.simpleName} call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))
        // Now we can safely do the method call without the pointer being freed concurrently.
        try {
            // The native side receives a clone from uniffiClonePointer, not the stored pointer.
            return block(this.uniffiClonePointer())
        } finally {
            // This decrement always matches the increment we performed above.
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable.clean()
            }
        }
    }

    // Use a static inner class instead of a closure so as not to accidentally
    // capture `this` as part of the cleanable's action.
    private class UniffiPointerDestroyer(private val pointer: Pointer?) : Disposable {
        override fun destroy() {
            pointer?.let { ptr ->
                uniffiRustCall { status ->
                    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_free_gossipconfig(ptr, status)
                }
            }
        }
    }

    /**
     * On an instance built with NoPointer, `pointer!!` throws before any native call is made.
     */
    fun uniffiClonePointer(): Pointer {
        return uniffiRustCall { status ->
            UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_clone_gossipconfig(pointer!!, status)
        }!!
    }

    companion object {}

    
    /**
     * Like every builder here, it returns a new GossipConfig lifted from the native result, and
     * the receiver's Kotlin object is not replaced.
     */
    override fun `allowed`(`allowed`: GossipAllowedRelays): GossipConfig {
            return FfiConverterTypeGossipConfig.lift(
    callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_gossipconfig_allowed(it,
        FfiConverterTypeGossipAllowedRelays.lower(`allowed`),_status)
}!!
})
    }
    
    override fun `backgroundRefresh`(`config`: GossipBackgroundRefresh): GossipConfig {
            return FfiConverterTypeGossipConfig.lift(
    callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_gossipconfig_background_refresh(it,
        FfiConverterTypeGossipBackgroundRefresh.lower(`config`),_status)
}!!
})
    }
    
    /**
     * The only builder whose native error status is turned into a NostrSdkException by
     * NostrSdkExceptionErrorHandler; the others use plain uniffiRustCall.
     */
    @Throws(NostrSdkException::class)
    override fun `fetchChunks`(`chunks`: kotlin.ULong): GossipConfig {
            return FfiConverterTypeGossipConfig.lift(
    callWithPointer {
    uniffiRustCallWithError(NostrSdkExceptionErrorHandler) { _status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_gossipconfig_fetch_chunks(it,
        FfiConverterULong.lower(`chunks`),_status)
}!!
})
    }
    
    /**
     * The Kotlin Duration is converted by FfiConverterDuration before crossing the FFI, as in both
     * sync timeout setters below.
     */
    override fun `fetchTimeout`(`timeout`: kotlin.time.Duration): GossipConfig {
            return FfiConverterTypeGossipConfig.lift(
    callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_gossipconfig_fetch_timeout(it,
        FfiConverterDuration.lower(`timeout`),_status)
}!!
})
    }
    
    override fun `limits`(`limits`: GossipRelayLimits): GossipConfig {
            return FfiConverterTypeGossipConfig.lift(
    callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_gossipconfig_limits(it,
        FfiConverterTypeGossipRelayLimits.lower(`limits`),_status)
}!!
})
    }
    
    /**
     * Takes no argument and passes only the cloned pointer and status.
     */
    override fun `noBackgroundRefresh`(): GossipConfig {
            return FfiConverterTypeGossipConfig.lift(
    callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_gossipconfig_no_background_refresh(it,_status)
}!!
})
    }
    
    override fun `syncIdleTimeout`(`timeout`: kotlin.time.Duration): GossipConfig {
            return FfiConverterTypeGossipConfig.lift(
    callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_gossipconfig_sync_idle_timeout(it,
        FfiConverterDuration.lower(`timeout`),_status)
}!!
})
    }
    
    override fun `syncInitialTimeout`(`timeout`: kotlin.time.Duration): GossipConfig {
            return FfiConverterTypeGossipConfig.lift(
    callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_gossipconfig_sync_initial_timeout(it,
        FfiConverterDuration.lower(`timeout`),_status)
}!!
})
    }

}
