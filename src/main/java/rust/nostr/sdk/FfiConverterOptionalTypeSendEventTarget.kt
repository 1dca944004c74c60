/*
 * Converts SendEventTarget? across the RustBuffer boundary by putting a presence byte before
 * FfiConverterTypeSendEventTarget's encoding; null writes only that byte.
 */
package rust.nostr.sdk

object FfiConverterOptionalTypeSendEventTarget: FfiConverterRustBuffer<SendEventTarget?> {
    override fun read_Gx2_wvY(buf: ByteBuffer): SendEventTarget? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeSendEventTarget.read_Gx2_wvY(buf)
    }

    override fun allocationSize_I7RO_PI(value: SendEventTarget?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeSendEventTarget.allocationSize_I7RO_PI(value)
        }
    }

    override fun write_80jdkLs(value: SendEventTarget?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            // The tag must be written before the payload, because read checks it first to decide
            // whether to decode any further.
            buf.put(1)
            FfiConverterTypeSendEventTarget.write_80jdkLs(value, buf)
        }
    }
}
