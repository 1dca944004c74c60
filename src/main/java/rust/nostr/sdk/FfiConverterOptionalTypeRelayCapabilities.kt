/*
 * Maps a nullable RelayCapabilities to and from a RustBuffer. Write, allocationSize and read must
 * agree on one leading tag byte before the FfiConverterTypeRelayCapabilities encoding, or later
 * fields in the buffer shift.
 */
package rust.nostr.sdk

object FfiConverterOptionalTypeRelayCapabilities: FfiConverterRustBuffer<RelayCapabilities?> {
    override fun read(buf: ByteBuffer): RelayCapabilities? {
        // The tag byte is consumed here even for null, so the buffer always advances by one.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeRelayCapabilities.read(buf)
    }

    override fun allocationSize(value: RelayCapabilities?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeRelayCapabilities.allocationSize(value)
        }
    }

    override fun write(value: RelayCapabilities?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeRelayCapabilities.write(value, buf)
        }
    }
}
