/*
 * Pairs one event id with its send error message; ClientSyncSummary keeps lists of these keyed by
 * relay.
 */
package rust.nostr.sdk

/**
 * Client sync send failure
 */
data class ClientSyncSummarySendFailureItem(
    /**
     * The event ID.
     */
    var id: EventId, 
    /**
     * Error message.
     */
    var error: String
) : Disposable {
    override fun destroy() {
        Disposable.destroy(id, error)
    }

    companion object
}
