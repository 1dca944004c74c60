/*
 * Encodes an optional list of RelayUrl as a tag byte, 0 for null and 1 otherwise, followed by the
 * list only when it is present.
 */
package rust.nostr.sdk

public object FfiConverterOptionalSequenceTypeRelayUrl: FfiConverterRustBuffer<List<RelayUrl>?> {
    override fun read(buf: ByteBuffer): List<RelayUrl>? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterSequenceTypeRelayUrl.read(buf)
    }

    override fun allocationSize(value: List<RelayUrl>?): ULong {
        if (value == null) {
            return 1UL
        } else {
            // The extra 1 is the tag byte, so a null list costs just that single byte.
            return 1UL + FfiConverterSequenceTypeRelayUrl.allocationSize(value)
        }
    }

    override fun write(value: List<RelayUrl>?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterSequenceTypeRelayUrl.write(value, buf)
        }
    }
}
