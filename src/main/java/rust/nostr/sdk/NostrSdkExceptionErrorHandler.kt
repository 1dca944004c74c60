/*
 * Lifts the error buffer of a failed call, which holds the error's message, into a
 * NostrSdkException.
 */
package rust.nostr.sdk

internal object NostrSdkExceptionErrorHandler : UniffiRustCallStatusErrorHandler<NostrSdkException> {
    override fun lift(errorBuf: RustBuffer.ByValue) = NostrSdkException(FfiConverterString.lift(errorBuf))
}
