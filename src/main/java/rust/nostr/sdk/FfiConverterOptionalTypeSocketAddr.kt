/*
 * Handles a nullable SocketAddr in a RustBuffer as one tag byte plus, when non-null, the
 * FfiConverterTypeSocketAddr bytes; all three methods share this layout.
 */
package rust.nostr.sdk

object FfiConverterOptionalTypeSocketAddr: FfiConverterRustBuffer<SocketAddr?> {
    override fun read_Gx2_wvY(buf: ByteBuffer): SocketAddr? {
        // Any nonzero tag is treated as present, not only 1.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeSocketAddr.read_Gx2_wvY(buf)
    }

    override fun allocationSize_I7RO_PI(value: SocketAddr?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeSocketAddr.allocationSize_I7RO_PI(value)
        }
    }

    override fun write_80jdkLs(value: SocketAddr?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeSocketAddr.write_80jdkLs(value, buf)
        }
    }
}
