/*
 * A proof-of-work miner handed across the native boundary; compute is shaped like
 * MultiThreadPowInterface.compute.
 */
package rust.nostr.sdk

interface PowAdapter {
    @Throws(NostrSdkException::class)
    fun `compute`(`unsigned`: UnsignedEvent, `difficulty`: UByte): UnsignedEvent
}
