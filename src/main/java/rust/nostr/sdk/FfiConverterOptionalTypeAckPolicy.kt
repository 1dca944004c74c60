/*
 * Encodes an optional AckPolicy as a presence byte followed, only when present, by the AckPolicy
 * converter's bytes.
 */
package rust.nostr.sdk

public object FfiConverterOptionalTypeAckPolicy: FfiConverterRustBuffer<AckPolicy?> {
    override fun read(buf: ByteBuffer): AckPolicy? {
        // A zero tag yields null without reading further, while any other tag reads an AckPolicy.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeAckPolicy.read(buf)
    }

    override fun allocationSize(value: AckPolicy?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeAckPolicy.allocationSize(value)
        }
    }

    override fun write(value: AckPolicy?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeAckPolicy.write(value, buf)
        }
    }
}
