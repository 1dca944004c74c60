/*
 * How many of each user's read and write relays gossip uses.
 */
package rust.nostr.sdk

data class GossipRelayLimits(
    var `readRelaysPerUser`: ULong,
    var `writeRelaysPerUser`: ULong
)
