/*
 * Reads, sizes and writes UnsignedEvent? in a RustBuffer using a leading presence byte; for
 * non-null values the rest of the work goes to FfiConverterTypeUnsignedEvent.
 */
package rust.nostr.sdk

object FfiConverterOptionalTypeUnsignedEvent: FfiConverterRustBuffer<UnsignedEvent?> {
    override fun read(buf: ByteBuffer): UnsignedEvent? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeUnsignedEvent.read(buf)
    }

    override fun allocationSize(value: UnsignedEvent?): ULong {
        if (value == null) {
            return 1UL
        } else {
            // Sizing must match write: one tag byte plus the event's encoded length, or the
            // allocated buffer would be one byte off.
            return 1UL + FfiConverterTypeUnsignedEvent.allocationSize(value)
        }
    }

    override fun write(value: UnsignedEvent?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeUnsignedEvent.write(value, buf)
        }
    }
}
