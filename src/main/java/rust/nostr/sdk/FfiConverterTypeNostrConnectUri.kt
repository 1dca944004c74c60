/*
 * Converts NostrConnectUri objects to and from native pointers, carrying them in a ByteBuffer as
 * one 8-byte long through lift and lower.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer

public object FfiConverterTypeNostrConnectUri: FfiConverter<NostrConnectUri, Pointer> {
    override fun lower(value: NostrConnectUri): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): NostrConnectUri = NostrConnectUri(value)

    override fun read(buf: ByteBuffer): NostrConnectUri {
        // Pointers are always read as 8 bytes.
        return lift(buf.getLong().toPointer())
    }

    /**
     * Stays 8 whatever URI the object holds, matching write.
     */
    override fun allocationSize(value: NostrConnectUri) = 8UL

    override fun write(value: NostrConnectUri, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(lower(value).toLong())
    }
}
