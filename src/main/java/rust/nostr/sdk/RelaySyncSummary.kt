/*
 * Holds the outcome of one client-relay sync as lists of event IDs plus a send-failure message per
 * event, and hands every held value to Disposable when destroy is called.
 */
package rust.nostr.sdk

/**
 * Summary of a sync action between client and relay
 */
data class RelaySyncSummary (
    /** Events stored locally */
    var `local`: List<EventId>, 
    /** Events stored remotely */
    var `remote`: List<EventId>, 
    /** Events sent from local to remote */
    var `sent`: List<EventId>, 
    /** Events received from remote to local */
    var `received`: List<EventId>, 
    /** Send failures */
    var `sendFailures`: Map<EventId, String>
) : Disposable {
    override fun destroy() {
        // All five fields go through this one call, so any field added later must also be listed
        // here.
        Disposable.destroy(
            `local`,
            `remote`,
            `sent`,
            `received`,
            `sendFailures`,
        )
    }

    companion object
}
