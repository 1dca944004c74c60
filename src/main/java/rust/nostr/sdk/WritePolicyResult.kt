/*
 * Models the two outcomes of a write policy check: accept, or reject with a message.
 */
package rust.nostr.sdk

sealed class WritePolicyResult {
    /**
     * Accept the event
     */
    data object Accept: WritePolicyResult()

    /**
     * Reject the event
     */
    data class Reject(
        /**
         * Rejection message
         */
        val message: kotlin.String): WritePolicyResult()
}
