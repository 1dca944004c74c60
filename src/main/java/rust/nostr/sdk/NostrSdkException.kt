/*
 * The error that the native library reports, carrying its message.
 */
package rust.nostr.sdk

class NostrSdkException(message: String) : Exception(message)
