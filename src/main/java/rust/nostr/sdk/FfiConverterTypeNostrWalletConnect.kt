/*
 * Passes NostrWalletConnect objects across the native boundary as pointers. lower and write emit
 * the pointer from uniffiClonePointer, while lift and read wrap an incoming pointer in a new
 * NostrWalletConnect.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer

public object FfiConverterTypeNostrWalletConnect: FfiConverter<NostrWalletConnect, Pointer> {
    override fun lower(value: NostrWalletConnect): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): NostrWalletConnect {
        return NostrWalletConnect(value)
    }

    override fun read(buf: ByteBuffer): NostrWalletConnect {
        // Pointers are serialized as 8-byte values.
        return lift(buf.getLong().toPointer())
    }

    /**
     * Always 8, matching the single long that write puts per value.
     */
    override fun allocationSize(value: NostrWalletConnect) = 8UL

    override fun write(value: NostrWalletConnect, buf: ByteBuffer) {
        // Pointers are serialized as 8-byte values.
        buf.putLong(lower(value).toLong())
    }
}
