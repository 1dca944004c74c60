/*
 * Converts SendEventTarget? across the RustBuffer boundary by putting a presence byte before
 * FfiConverterTypeSendEventTarget's encoding; null writes only that byte.
 */
package rust.nostr.sdk

object FfiConverterOptionalTypeSendEventTarget: FfiConverterRustBuffer<SendEventTarget?> {
    override fun read(buf: ByteBuffer): SendEventTarget? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeSendEventTarget.read(buf)
    }

    override fun allocationSize(value: SendEventTarget?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeSendEventTarget.allocationSize(value)
        }
    }

    override fun write(value: SendEventTarget?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            // The tag must be written before the payload, because read checks it first to decide
            // whether to decode any further.
            buf.put(1)
            FfiConverterTypeSendEventTarget.write(value, buf)
        }
    }
}
