/*
 * Encodes a nullable Monitor into a RustBuffer as a one-byte presence tag, followed, when present,
 * by the bytes FfiConverterTypeMonitor writes. Reading and sizing follow the same layout.
 */
package rust.nostr.sdk

object FfiConverterOptionalTypeMonitor: FfiConverterRustBuffer<Monitor?> {
    override fun read_Gx2_wvY(buf: ByteBuffer): Monitor? {
        // Only a zero tag means null; any other tag value is read as present.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeMonitor.read_Gx2_wvY(buf)
    }

    override fun allocationSize_I7RO_PI(value: Monitor?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeMonitor.allocationSize_I7RO_PI(value)
        }
    }

    override fun write_80jdkLs(value: Monitor?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeMonitor.write_80jdkLs(value, buf)
        }
    }
}
