/*
 * Passes EventId objects across the native boundary as pointers: lower hands out a cloned pointer,
 * lift wraps one in a new EventId, and read and write carry it as an 8-byte long.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer

public object FfiConverterTypeEventId: FfiConverter<EventId, Pointer> {
    override fun lower(value: EventId): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): EventId = EventId(value)

    override fun read(buf: ByteBuffer): EventId {
        // Pointers are read as 8-byte values.
        return lift(buf.getLong().toPointer())
    }

    override fun allocationSize(value: EventId) = 8UL

    override fun write(value: EventId, buf: ByteBuffer) {
        // Pointers are written as 8-byte values.
        buf.putLong(lower(value).toLong())
    }
}
