/*
 * Handles a nullable SocketAddr in a RustBuffer as one tag byte plus, when non-null, the
 * FfiConverterTypeSocketAddr bytes; all three methods share this layout.
 */
package rust.nostr.sdk

object FfiConverterOptionalTypeSocketAddr: FfiConverterRustBuffer<SocketAddr?> {
    override fun read(buf: ByteBuffer): SocketAddr? {
        // Any nonzero tag is treated as present, not only 1.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeSocketAddr.read(buf)
    }

    override fun allocationSize(value: SocketAddr?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeSocketAddr.allocationSize(value)
        }
    }

    override fun write(value: SocketAddr?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeSocketAddr.write(value, buf)
        }
    }
}
