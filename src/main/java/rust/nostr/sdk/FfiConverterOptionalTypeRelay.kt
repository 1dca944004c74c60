/*
 * Serializes an optional Relay as a tag byte, 0 for null and 1 for a value, with the Relay's own
 * encoding appended after a 1.
 */
package rust.nostr.sdk

object FfiConverterOptionalTypeRelay: FfiConverterRustBuffer<Relay?> {
    override fun read(buf: ByteBuffer): Relay? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeRelay.read(buf)
    }

    override fun allocationSize(value: Relay?): ULong {
        if (value == null) {
            return 1UL
        } else {
            // The extra byte is the tag, so a null Relay costs exactly 1 byte.
            return 1UL + FfiConverterTypeRelay.allocationSize(value)
        }
    }

    override fun write(value: Relay?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeRelay.write(value, buf)
        }
    }
}
