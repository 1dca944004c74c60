/*
 * Passes AsyncPowAdapter implementations across the native boundary as handles; lower registers
 * the Kotlin object and sends its handle, lift wraps an incoming pointer in AsyncPowAdapterImpl.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer

internal object FfiConverterTypeAsyncPowAdapter : FfiConverter<AsyncPowAdapter, Pointer> {
    /**
     * Each lower call inserts the value here, so the handle sent across the boundary refers to an
     * entry in this shared map.
     */
    internal val handleMap = UniffiHandleMap<AsyncPowAdapter>()

    override fun lower(value: AsyncPowAdapter): Pointer = handleMap.insert(value).toPointer()

    override fun lift(value: Pointer): AsyncPowAdapter = AsyncPowAdapterImpl(value)

    override fun read(buf: ByteBuffer): AsyncPowAdapter {
        // Pointers are read as 8-byte values.
        return lift(buf.getLong().toPointer())
    }

    override fun allocationSize(value: AsyncPowAdapter) = 8UL

    override fun write(value: AsyncPowAdapter, buf: ByteBuffer) {
        // Pointers are written as 8-byte values.
        buf.putLong(lower(value).toLong())
    }
}
