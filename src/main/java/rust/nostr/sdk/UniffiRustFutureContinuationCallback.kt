/*
 * What a native future calls when it may have made progress: the continuation's handle and the
 * poll result, 0 when the future is ready to complete.
 */
package rust.nostr.sdk

import com.sun.jna.Callback

internal interface UniffiRustFutureContinuationCallback : Callback {
    fun callback(data: Long, pollResult: Byte)
}
