/*
 * Wraps a native GossipBackgroundRefresh object held through a JNA pointer. destroy frees it through the cleaner, at
 * most once, and lowering hands the native side a cloned pointer.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer

open class GossipBackgroundRefresh : Disposable {
    protected val pointer: Pointer
    protected val cleanable: UniffiCleaner.Cleanable

    constructor(pointer: Pointer) {
        this.pointer = pointer
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiPointerDestroyer(pointer))
    }

    /**
     * Makes a native refresh setting that runs every interval.
     */
    constructor(interval: kotlin.time.Duration) : this(
        uniffiRustCall { status ->
            UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_constructor_gossipbackgroundrefresh_new(FfiConverterDuration.lower(interval), status)
        }
    )

    override fun destroy() {
        cleanable.clean()
    }

    // A nested class rather than a closure, so that the cleaner's task does not hold this object.
    private class UniffiPointerDestroyer(private val pointer: Pointer) : Disposable {
        override fun destroy() {
            uniffiRustCall { status ->
                UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_free_gossipbackgroundrefresh(pointer, status)
            }
        }
    }

    fun uniffiClonePointer(): Pointer {
        return uniffiRustCall { status ->
            UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_clone_gossipbackgroundrefresh(pointer, status)
        }
    }
}
