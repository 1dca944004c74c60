/*
 * Encodes an optional ClientNotification as a presence byte of 0 or 1, followed by the
 * notification's own bytes only when it is present.
 */
package rust.nostr.sdk

public object FfiConverterOptionalTypeClientNotification: FfiConverterRustBuffer<ClientNotification?> {
    override fun read(buf: ByteBuffer): ClientNotification? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeClientNotification.read(buf)
    }

    override fun allocationSize(value: ClientNotification?): ULong {
        if (value == null) {
            return 1UL
        } else {
            // This must match write: one tag byte plus, for a non-null value, the inner
            // converter's size.
            return 1UL + FfiConverterTypeClientNotification.allocationSize(value)
        }
    }

    override fun write(value: ClientNotification?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeClientNotification.write(value, buf)
        }
    }
}
