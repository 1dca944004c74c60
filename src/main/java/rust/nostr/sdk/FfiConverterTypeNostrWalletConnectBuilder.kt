/*
 * Moves NostrWalletConnectBuilder objects in and out of a buffer as raw pointers. write stores the
 * long form of lower's pointer, and read turns a long back into a pointer before lift wraps it.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer

public object FfiConverterTypeNostrWalletConnectBuilder: FfiConverter<NostrWalletConnectBuilder, Pointer> {
    override fun lower(value: NostrWalletConnectBuilder): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): NostrWalletConnectBuilder {
        return NostrWalletConnectBuilder(value)
    }

    override fun read(buf: ByteBuffer): NostrWalletConnectBuilder {
        // Pointers are serialized as 8-byte values.
        return lift(buf.getLong().toPointer())
    }

    /**
     * The size never depends on the value, because only the pointer is stored.
     */
    override fun allocationSize(value: NostrWalletConnectBuilder) = 8UL

    override fun write(value: NostrWalletConnectBuilder, buf: ByteBuffer) {
        // Pointers are serialized as 8-byte values.
        buf.putLong(lower(value).toLong())
    }
}
