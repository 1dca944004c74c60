/*
 * Encodes an optional list of NegentropyItem as one tag byte, 0 for null and 1 for present. When
 * the list is present, the tag is followed by the list in the sequence converter's format.
 */
package rust.nostr.sdk

public object FfiConverterOptionalSequenceTypeNegentropyItem: FfiConverterRustBuffer<List<NegentropyItem>?> {
    override fun read(buf: ByteBuffer): List<NegentropyItem>? {
        // Any nonzero tag counts as present, not only 1.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterSequenceTypeNegentropyItem.read(buf)
    }

    override fun allocationSize(value: List<NegentropyItem>?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterSequenceTypeNegentropyItem.allocationSize(value)
        }
    }

    override fun write(value: List<NegentropyItem>?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterSequenceTypeNegentropyItem.write(value, buf)
        }
    }
}
