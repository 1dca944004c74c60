/*
 * A socket address, written "host:port".
 */
package rust.nostr.sdk

typealias SocketAddr = String
