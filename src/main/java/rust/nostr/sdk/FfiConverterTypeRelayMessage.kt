/*
 * Passes RelayMessage objects across the native boundary as pointers: lower hands out a cloned pointer,
 * lift wraps one in a new RelayMessage, and read and write carry it as an 8-byte long.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer

public object FfiConverterTypeRelayMessage: FfiConverter<RelayMessage, Pointer> {
    override fun lower(value: RelayMessage): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): RelayMessage = RelayMessage(value)

    override fun read(buf: ByteBuffer): RelayMessage {
        // Pointers are read as 8-byte values.
        return lift(buf.getLong().toPointer())
    }

    override fun allocationSize(value: RelayMessage) = 8UL

    override fun write(value: RelayMessage, buf: ByteBuffer) {
        // Pointers are written as 8-byte values.
        buf.putLong(lower(value).toLong())
    }
}
