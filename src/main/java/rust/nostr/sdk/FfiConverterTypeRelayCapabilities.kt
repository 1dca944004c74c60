/*
 * Converts RelayCapabilities objects to native pointers and back. In a buffer each one is stored
 * as the pointer's long value, so every value takes exactly 8 bytes regardless of its content.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer

public object FfiConverterTypeRelayCapabilities: FfiConverter<RelayCapabilities, Pointer> {
    override fun lower(value: RelayCapabilities): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): RelayCapabilities {
        return RelayCapabilities(value)
    }

    override fun read(buf: ByteBuffer): RelayCapabilities {
        // Pointers are serialized as 8-byte values.
        return lift(buf.getLong().toPointer())
    }

    override fun allocationSize(value: RelayCapabilities) = 8UL

    override fun write(value: RelayCapabilities, buf: ByteBuffer) {
        // Pointers are serialized as 8-byte values.
        buf.putLong(lower(value).toLong())
    }
}
