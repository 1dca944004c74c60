/*
 * Wraps a native NostrWalletConnectUri object held through a JNA pointer. destroy frees it through the cleaner, at
 * most once, and lowering hands the native side a cloned pointer.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer

open class NostrWalletConnectUri : Disposable {
    protected val pointer: Pointer
    protected val cleanable: UniffiCleaner.Cleanable

    constructor(pointer: Pointer) {
        this.pointer = pointer
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiPointerDestroyer(pointer))
    }

    override fun destroy() {
        cleanable.clean()
    }

    // A nested class rather than a closure, so that the cleaner's task does not hold this object.
    private class UniffiPointerDestroyer(private val pointer: Pointer) : Disposable {
        override fun destroy() {
            uniffiRustCall { status ->
                UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_free_nostrwalletconnecturi(pointer, status)
            }
        }
    }

    fun uniffiClonePointer(): Pointer {
        return uniffiRustCall { status ->
            UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_clone_nostrwalletconnecturi(pointer, status)
        }
    }
}
