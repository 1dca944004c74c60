/*
 * Runs one native call with a fresh call status and throws when the status reports a failure:
 * the error handler's exception for an error, a RuntimeException for anything else.
 */
package rust.nostr.sdk

internal fun <U, E : Exception> uniffiRustCallWithError(
    errorHandler: UniffiRustCallStatusErrorHandler<E>,
    callback: (UniffiRustCallStatus) -> U,
): U {
    val status = UniffiRustCallStatus()
    val result = callback(status)
    when (status.code.toInt()) {
        0 -> return result
        1 -> throw errorHandler.lift(status.error_buf)
        else -> throw RuntimeException("native call failed: " + FfiConverterString.lift(status.error_buf))
    }
}

/**
 * For calls that declare no error: an error they report anyway is thrown as a RuntimeException.
 */
internal fun <U> uniffiRustCall(callback: (UniffiRustCallStatus) -> U): U =
    uniffiRustCallWithError({ RuntimeException(FfiConverterString.lift(it)) }, callback)
