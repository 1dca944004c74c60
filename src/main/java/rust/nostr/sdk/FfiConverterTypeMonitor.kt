/*
 * Converts Monitor objects to and from native pointers, with buffer reads and writes storing the
 * pointer as one long via lift and lower.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer

public object FfiConverterTypeMonitor: FfiConverter<Monitor, Pointer> {
    override fun lower(value: Monitor): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): Monitor = Monitor(value)

    override fun read(buf: ByteBuffer): Monitor {
        // Pointers are always read as 8 bytes.
        return lift(buf.getLong().toPointer())
    }

    /**
     * Matches the putLong width in write.
     */
    override fun allocationSize(value: Monitor) = 8UL

    override fun write(value: Monitor, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(lower(value).toLong())
    }
}
