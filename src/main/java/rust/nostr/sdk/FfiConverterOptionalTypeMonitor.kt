/*
 * Encodes a nullable Monitor into a RustBuffer as a one-byte presence tag, followed, when present,
 * by the bytes FfiConverterTypeMonitor writes. Reading and sizing follow the same layout.
 */
package rust.nostr.sdk

object FfiConverterOptionalTypeMonitor: FfiConverterRustBuffer<Monitor?> {
    override fun read(buf: ByteBuffer): Monitor? {
        // Only a zero tag means null; any other tag value is read as present.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeMonitor.read(buf)
    }

    override fun allocationSize(value: Monitor?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeMonitor.allocationSize(value)
        }
    }

    override fun write(value: Monitor?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeMonitor.write(value, buf)
        }
    }
}
