/*
 * Moves CustomProxy objects across the native boundary as 8-byte handles.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer

internal object FfiConverterTypeCustomProxy : FfiConverter<CustomProxy, Pointer> {
    internal val handleMap = UniffiHandleMap<CustomProxy>()
    /**
     * Lowering stores the Kotlin object in handleMap and sends the returned handle as a pointer.
     */
    override fun lower(value: CustomProxy) = handleMap.insert(value).toPointer()

    /**
     * Lifting wraps the incoming pointer in CustomProxyImpl rather than looking it up in
     * handleMap.
     */
    override fun lift(value: Pointer): CustomProxy = CustomProxyImpl(value)

    override fun read(buf: ByteBuffer): CustomProxy {
        // Pointers are read as 8 bytes.
        return lift(buf.getLong().toPointer())
    }

    override fun allocationSize(value: CustomProxy) = 8UL

    override fun write(value: CustomProxy, buf: ByteBuffer) {
        // Pointers are written as 8 bytes.
        buf.putLong(lower(value).toLong())
    }
}
