/*
 * Adds null support to FfiConverterTypeSyncOptions: each value is framed by a leading byte that is
 * 0 for null and 1 otherwise, and sizes count that byte.
 */
package rust.nostr.sdk

object FfiConverterOptionalTypeSyncOptions: FfiConverterRustBuffer<SyncOptions?> {
    override fun read(buf: ByteBuffer): SyncOptions? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeSyncOptions.read(buf)
    }

    override fun allocationSize(value: SyncOptions?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeSyncOptions.allocationSize(value)
        }
    }

    override fun write(value: SyncOptions?, buf: ByteBuffer) {
        // Null writes nothing beyond the 0 tag.
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeSyncOptions.write(value, buf)
        }
    }
}
