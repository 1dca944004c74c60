/*
 * Which kinds of relay gossip may use: onion relays, local relays, and relays without TLS.
 */
package rust.nostr.sdk

data class GossipAllowedRelays(
    var `onion`: Boolean,
    var `local`: Boolean,
    var `withoutTls`: Boolean
)
