/*
 * Holds the outcome of reconciling local events with relays: ids only held locally, ids only held
 * remotely with the relays holding them, ids sent and received per relay, and send failures
 * grouped by relay.
 */
package rust.nostr.sdk

/**
 * Client sync summary
 */
data class ClientSyncSummary(
    /**
     * Events that `my` knows but the remote doesn't
     */
    var local: List<EventId>, 
    /**
     * Events that the remote knows but `my` doesn't
     */
    var remote: Map<EventId, List<RelayUrl>>, 
    /**
     * Events sent to the remote
     */
    var sent: Map<EventId, List<RelayUrl>>, 
    /**
     * Events received from the remote
     */
    var received: Map<EventId, List<RelayUrl>>, 
    /**
     * Send failures reported by one or more target relays.
     */
    var sendFailures: Map<RelayUrl, List<ClientSyncSummarySendFailureItem>>
) : Disposable {
    override fun destroy() {
        // Every field is passed in one call, so disposing the summary also reaches its nested
        // lists and maps; a newly added field must be listed here too.
        Disposable.destroy(local, remote, sent, received, sendFailures)
    }

    companion object
}
