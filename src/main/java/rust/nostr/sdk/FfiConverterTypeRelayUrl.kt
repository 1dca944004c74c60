/*
 * Passes RelayUrl objects across the native boundary as pointers: lower hands out a cloned pointer,
 * lift wraps one in a new RelayUrl, and read and write carry it as an 8-byte long.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer

public object FfiConverterTypeRelayUrl: FfiConverter<RelayUrl, Pointer> {
    override fun lower(value: RelayUrl): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): RelayUrl = RelayUrl(value)

    override fun read(buf: ByteBuffer): RelayUrl {
        // Pointers are read as 8-byte values.
        return lift(buf.getLong().toPointer())
    }

    override fun allocationSize(value: RelayUrl) = 8UL

    override fun write(value: RelayUrl, buf: ByteBuffer) {
        // Pointers are written as 8-byte values.
        buf.putLong(lower(value).toLong())
    }
}
