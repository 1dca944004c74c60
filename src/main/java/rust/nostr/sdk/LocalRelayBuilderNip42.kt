/*
 * The NIP-42 authentication setting of a local relay: which operations need it.
 */
package rust.nostr.sdk

data class LocalRelayBuilderNip42(
    var `mode`: LocalRelayBuilderNip42Mode
)
