/*
 * Converts MultiThreadPow objects to and from native pointers; in a ByteBuffer the pointer travels
 * as one 8-byte long, and read and write route through lift and lower.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer

public object FfiConverterTypeMultiThreadPow: FfiConverter<MultiThreadPow, Pointer> {
    override fun lower(value: MultiThreadPow): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): MultiThreadPow = MultiThreadPow(value)

    override fun read(buf: ByteBuffer): MultiThreadPow {
        // Pointers are always read as 8 bytes.
        return lift(buf.getLong().toPointer())
    }

    /**
     * Size never depends on the value.
     */
    override fun allocationSize(value: MultiThreadPow) = 8UL

    override fun write(value: MultiThreadPow, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(lower(value).toLong())
    }
}
