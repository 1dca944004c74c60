/*
 * Passes AsyncNostrSigner implementations across the native boundary as handles; lower registers
 * the Kotlin object and sends its handle, lift wraps an incoming pointer in AsyncNostrSignerImpl.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer

internal object FfiConverterTypeAsyncNostrSigner : FfiConverter<AsyncNostrSigner, Pointer> {
    /**
     * Each lower call inserts the value here, so the handle sent across the boundary refers to an
     * entry in this shared map.
     */
    internal val handleMap = UniffiHandleMap<AsyncNostrSigner>()

    override fun lower(value: AsyncNostrSigner): Pointer = handleMap.insert(value).toPointer()

    override fun lift(value: Pointer): AsyncNostrSigner = AsyncNostrSignerImpl(value)

    override fun read(buf: ByteBuffer): AsyncNostrSigner {
        // Pointers are read as 8-byte values.
        return lift(buf.getLong().toPointer())
    }

    override fun allocationSize(value: AsyncNostrSigner) = 8UL

    override fun write(value: AsyncNostrSigner, buf: ByteBuffer) {
        // Pointers are written as 8-byte values.
        buf.putLong(lower(value).toLong())
    }
}
