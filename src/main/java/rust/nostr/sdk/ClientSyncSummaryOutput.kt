/*
 * Wraps a ClientSyncSummary report with per-relay push results: successful relays as a list, and
 * failed relays mapped to an error string.
 */
package rust.nostr.sdk

/**
 * Full client sync output.
 */
data class ClientSyncSummaryOutput(
    /**
     * Sync report.
     */
    var report: ClientSyncSummary, 
    /**
     * Relays for which the push phase (if any) succeeded.
     */
    var success: List<RelayUrl>, 
    /**
     * Relays for which the push phase (if any) failed, keyed by relay URL.
     */
    var failed: Map<RelayUrl, String>
) : Disposable {
    override fun destroy() {
        // Passing report cascades into ClientSyncSummary.destroy, which hands on its own
        // collections.
        Disposable.destroy(report, success, failed)
    }

    companion object
}
