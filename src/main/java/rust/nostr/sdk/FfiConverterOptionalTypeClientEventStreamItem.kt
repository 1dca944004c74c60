/*
 * Encodes an optional ClientEventStreamItem as a leading byte of 0 for null or 1 for present,
 * followed by the item's own encoding when it is present.
 */
package rust.nostr.sdk

public object FfiConverterOptionalTypeClientEventStreamItem: FfiConverterRustBuffer<ClientEventStreamItem?> {
    override fun read(buf: ByteBuffer): ClientEventStreamItem? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeClientEventStreamItem.read(buf)
    }

    override fun allocationSize(value: ClientEventStreamItem?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeClientEventStreamItem.allocationSize(value)
        }
    }

    override fun write(value: ClientEventStreamItem?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            // The tag must come before the item because read checks it first to decide whether any
            // item bytes follow.
            buf.put(1)
            FfiConverterTypeClientEventStreamItem.write(value, buf)
        }
    }
}
