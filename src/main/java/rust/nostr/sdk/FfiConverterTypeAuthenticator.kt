/*
 * Passes Authenticator implementations across the native boundary as handles; lower registers the
 * Kotlin object and sends its handle, lift wraps an incoming pointer in AuthenticatorImpl.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer

internal object FfiConverterTypeAuthenticator : FfiConverter<Authenticator, Pointer> {
    /**
     * Each lower call inserts the value here, so the handle sent across the boundary refers to an
     * entry in this map.
     */
    internal val handleMap = UniffiHandleMap<Authenticator>()

    override fun lower(value: Authenticator): Pointer = handleMap.insert(value).toPointer()

    override fun lift(value: Pointer): Authenticator = AuthenticatorImpl(value)

    override fun read(buf: ByteBuffer): Authenticator {
        // Pointers are read as 8-byte values.
        return lift(buf.getLong().toPointer())
    }

    override fun allocationSize(value: Authenticator) = 8UL

    override fun write(value: Authenticator, buf: ByteBuffer) {
        // Pointers are written as 8-byte values.
        buf.putLong(lower(value).toLong())
    }
}
