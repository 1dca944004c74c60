/*
 * Turns the error buffer of a failed native call into the exception that the call throws.
 */
package rust.nostr.sdk

internal fun interface UniffiRustCallStatusErrorHandler<E : Exception> {
    fun lift(errorBuf: RustBuffer.ByValue): E
}
