/*
 * Adds null support to FfiConverterTypeSyncOptions: each value is framed by a leading byte that is
 * 0 for null and 1 otherwise, and sizes count that byte.
 */
package rust.nostr.sdk

object FfiConverterOptionalTypeSyncOptions: FfiConverterRustBuffer<SyncOptions?> {
    override fun read_Gx2_wvY(buf: ByteBuffer): SyncOptions? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeSyncOptions.read_Gx2_wvY(buf)
    }

    override fun allocationSize_I7RO_PI(value: SyncOptions?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeSyncOptions.allocationSize_I7RO_PI(value)
        }
    }

    override fun write_80jdkLs(value: SyncOptions?, buf: ByteBuffer) {
        // Null writes nothing beyond the 0 tag.
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeSyncOptions.write_80jdkLs(value, buf)
        }
    }
}
