/*
 * Converts LocalRelayBuilder objects to and from pointers for native calls; read and write reuse
 * lift and lower, carrying the pointer as one 8-byte long in the buffer.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer

public object FfiConverterTypeLocalRelayBuilder: FfiConverter<LocalRelayBuilder, Pointer> {
    override fun lower(value: LocalRelayBuilder): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): LocalRelayBuilder = LocalRelayBuilder(value)

    override fun read(buf: ByteBuffer): LocalRelayBuilder {
        // Pointers are always read as 8 bytes.
        return lift(buf.getLong().toPointer())
    }

    /**
     * Independent of the builder's contents.
     */
    override fun allocationSize(value: LocalRelayBuilder) = 8UL

    override fun write(value: LocalRelayBuilder, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(lower(value).toLong())
    }
}
