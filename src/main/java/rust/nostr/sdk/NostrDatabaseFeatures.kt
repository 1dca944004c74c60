/*
 * The features that a database backend offers.
 */
package rust.nostr.sdk

data class NostrDatabaseFeatures(
    var `persistent`: Boolean,
    var `eventExpiration`: Boolean,
    var `fullTextSearch`: Boolean,
    var `requestToVanish`: Boolean
)
