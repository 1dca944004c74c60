/*
 * Passes Event objects across the native boundary as pointers: lower hands out a cloned pointer,
 * lift wraps one in a new Event, and read and write carry it as an 8-byte long.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer

public object FfiConverterTypeEvent: FfiConverter<Event, Pointer> {
    override fun lower(value: Event): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): Event = Event(value)

    override fun read(buf: ByteBuffer): Event {
        // Pointers are read as 8-byte values.
        return lift(buf.getLong().toPointer())
    }

    override fun allocationSize(value: Event) = 8UL

    override fun write(value: Event, buf: ByteBuffer) {
        // Pointers are written as 8-byte values.
        buf.putLong(lower(value).toLong())
    }
}
