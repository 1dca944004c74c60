/*
 * Wraps FfiConverterTypeReqExitPolicy to carry an optional ReqExitPolicy: a 0 byte stands for
 * null, and a 1 byte is followed by the policy's own bytes.
 */
package rust.nostr.sdk

object FfiConverterOptionalTypeReqExitPolicy: FfiConverterRustBuffer<ReqExitPolicy?> {
    override fun read(buf: ByteBuffer): ReqExitPolicy? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeReqExitPolicy.read(buf)
    }

    override fun allocationSize(value: ReqExitPolicy?): ULong {
        if (value == null) {
            return 1UL
        } else {
            // For a present value the size is the inner size plus one; for example, an inner size
            // of 8 bytes gives 9.
            return 1UL + FfiConverterTypeReqExitPolicy.allocationSize(value)
        }
    }

    override fun write(value: ReqExitPolicy?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeReqExitPolicy.write(value, buf)
        }
    }
}
