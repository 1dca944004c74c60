/*
 * Passes AckPolicy objects across the native boundary as pointers: lower hands out a cloned
 * pointer, lift wraps one in a new AckPolicy, and read and write carry it as an 8-byte long.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer

public object FfiConverterTypeAckPolicy: FfiConverter<AckPolicy, Pointer> {
    override fun lower(value: AckPolicy): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): AckPolicy = AckPolicy(value)

    override fun read(buf: ByteBuffer): AckPolicy {
        // Pointers are read as 8-byte values.
        return lift(buf.getLong().toPointer())
    }

    override fun allocationSize(value: AckPolicy) = 8UL

    override fun write(value: AckPolicy, buf: ByteBuffer) {
        // Pointers are written as 8-byte values.
        buf.putLong(lower(value).toLong())
    }
}
