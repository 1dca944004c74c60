/*
 * Declares proof-of-work computation on an unsigned event at a given difficulty, offered both as a
 * blocking call and as a suspending call, each returning the resulting unsigned event.
 */
package rust.nostr.sdk

import kotlin.coroutines.cancellation.CancellationException

interface MultiThreadPowInterface {

    /**
     * Compute PoW block (blocking)
     */
    @Throws(NostrSdkException::class)
    fun `compute`(`unsigned`: UnsignedEvent, `difficulty`: UByte): UnsignedEvent

    /**
     * Compute PoW block (non-blocking)
     */
    @Throws(NostrSdkException::class, CancellationException::class)
    suspend fun `computeAsync`(`unsigned`: UnsignedEvent, `difficulty`: UByte): UnsignedEvent

    companion object
}
