/*
 * The handler that a Monitor calls back, from native code, with each relay status change.
 */
package rust.nostr.sdk

interface HandleMonitorNotification {
    /**
     * Called with the relay whose status changed and its new status. An exception thrown here ends
     * Monitor.handleNotifications with a NostrSdkException.
     */
    fun `relayStatusChanged`(`relayUrl`: RelayUrl, `status`: RelayStatus)
}
