/*
 * The connection status of a relay, as a monitor reports it.
 */
package rust.nostr.sdk

enum class RelayStatus {
    CONNECTING,
    CONNECTED,
    DISCONNECTED
}
