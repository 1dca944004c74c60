/*
 * Converts NostrWalletConnectUri between the Kotlin object and a native pointer. In a buffer the
 * pointer takes one 8-byte long, so read and write stay paired with the constant from
 * allocationSize.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer

public object FfiConverterTypeNostrWalletConnectUri: FfiConverter<NostrWalletConnectUri, Pointer> {
    override fun lower(value: NostrWalletConnectUri): Pointer = value.uniffiClonePointer()

    /**
     * Each call builds a new wrapper object around the given pointer.
     */
    override fun lift(value: Pointer): NostrWalletConnectUri {
        return NostrWalletConnectUri(value)
    }

    override fun read(buf: ByteBuffer): NostrWalletConnectUri {
        // Pointers are serialized as 8-byte values.
        return lift(buf.getLong().toPointer())
    }

    override fun allocationSize(value: NostrWalletConnectUri) = 8UL

    override fun write(value: NostrWalletConnectUri, buf: ByteBuffer) {
        // Pointers are serialized as 8-byte values.
        buf.putLong(lower(value).toLong())
    }
}
