/*
 * A callback interface of the native library; no member of it is used here.
 */
package rust.nostr.sdk

interface Authenticator
