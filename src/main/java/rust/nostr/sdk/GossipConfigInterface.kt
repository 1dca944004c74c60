/*
 * The builders of a gossip configuration; each returns a new configuration with one setting
 * changed.
 */
package rust.nostr.sdk

interface GossipConfigInterface {

    fun `allowed`(`allowed`: GossipAllowedRelays): GossipConfig

    fun `backgroundRefresh`(`config`: GossipBackgroundRefresh): GossipConfig

    @Throws(NostrSdkException::class)
    fun `fetchChunks`(`chunks`: kotlin.ULong): GossipConfig

    fun `fetchTimeout`(`timeout`: kotlin.time.Duration): GossipConfig

    fun `limits`(`limits`: GossipRelayLimits): GossipConfig

    fun `noBackgroundRefresh`(): GossipConfig

    fun `syncIdleTimeout`(`timeout`: kotlin.time.Duration): GossipConfig

    fun `syncInitialTimeout`(`timeout`: kotlin.time.Duration): GossipConfig
}
