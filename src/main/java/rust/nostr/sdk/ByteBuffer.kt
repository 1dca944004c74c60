/*
 * The buffer type that every converter reads from and writes to.
 */
package rust.nostr.sdk

typealias ByteBuffer = java.nio.ByteBuffer
