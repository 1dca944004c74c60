package rust.nostr.sdk

/**
 * Custom proxy callback interface.
 */
interface CustomProxy {
    /**
     * Returns proxy address for one relay.
     */
     fun `custom`(`relayUrl`: RelayUrl): SocketAddr?
    companion object
}
