/*
 * Converts a list of EventId values to and from a byte buffer: a 4-byte count followed by every
 * element in list order, each encoded by the element converter.
 */
package rust.nostr.sdk

public object FfiConverterSequenceTypeEventId: FfiConverterRustBuffer<List<EventId>> {
    override fun read(buf: ByteBuffer): List<EventId> {
        val len = buf.getInt()
        return List<EventId>(len) {
            FfiConverterTypeEventId.read(buf)
        }
    }

    override fun allocationSize(value: List<EventId>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.fold(0UL) { acc, item -> acc + FfiConverterTypeEventId.allocationSize(item) }
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<EventId>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeEventId.write(it, buf)
        }
    }
}
