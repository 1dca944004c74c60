/*
 * Models the two outcomes of a query policy check: accept, or reject with a message.
 */
package rust.nostr.sdk

sealed class QueryPolicyResult {
    /**
     * Accept the query
     */
    data object Accept: QueryPolicyResult()

    /**
     * Reject the query
     */
    data class Reject(
        /**
         * Rejection message
         */
        val message: kotlin.String): QueryPolicyResult()
}
