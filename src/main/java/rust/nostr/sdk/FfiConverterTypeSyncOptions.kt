/*
 * Passes SyncOptions objects across the native boundary as pointers: lower hands out a cloned pointer,
 * lift wraps one in a new SyncOptions, and read and write carry it as an 8-byte long.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer

public object FfiConverterTypeSyncOptions: FfiConverter<SyncOptions, Pointer> {
    override fun lower(value: SyncOptions): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): SyncOptions = SyncOptions(value)

    override fun read(buf: ByteBuffer): SyncOptions {
        // Pointers are read as 8-byte values.
        return lift(buf.getLong().toPointer())
    }

    override fun allocationSize(value: SyncOptions) = 8UL

    override fun write(value: SyncOptions, buf: ByteBuffer) {
        // Pointers are written as 8-byte values.
        buf.putLong(lower(value).toLong())
    }
}
