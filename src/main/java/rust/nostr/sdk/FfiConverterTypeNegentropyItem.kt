/*
 * Passes NegentropyItem objects across the native boundary as pointers: lower hands out a cloned pointer,
 * lift wraps one in a new NegentropyItem, and read and write carry it as an 8-byte long.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer

public object FfiConverterTypeNegentropyItem: FfiConverter<NegentropyItem, Pointer> {
    override fun lower(value: NegentropyItem): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): NegentropyItem = NegentropyItem(value)

    override fun read(buf: ByteBuffer): NegentropyItem {
        // Pointers are read as 8-byte values.
        return lift(buf.getLong().toPointer())
    }

    override fun allocationSize(value: NegentropyItem) = 8UL

    override fun write(value: NegentropyItem, buf: ByteBuffer) {
        // Pointers are written as 8-byte values.
        buf.putLong(lower(value).toLong())
    }
}
