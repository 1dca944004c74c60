/*
 * The operations for which a local relay asks for NIP-42 authentication.
 */
package rust.nostr.sdk

enum class LocalRelayBuilderNip42Mode {
    READ,
    WRITE,
    BOTH
}
