/*
 * Lowering a PowAdapter stores the Kotlin object in handleMap and sends the returned handle as a
 * pointer. Lifting wraps an incoming pointer in PowAdapterImpl.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer

public object FfiConverterTypePowAdapter: FfiConverter<PowAdapter, Pointer> {
    /**
     * Holds the Kotlin adapters passed out through lower, and the value is inserted on every lower
     * call.
     */
    internal val handleMap = UniffiHandleMap<PowAdapter>()

    override fun lower(value: PowAdapter): Pointer = handleMap.insert(value).toPointer()

    override fun lift(value: Pointer): PowAdapter {
        return PowAdapterImpl(value);
    }

    override fun read(buf: ByteBuffer): PowAdapter = lift(buf.getLong().toPointer())

    override fun allocationSize(value: PowAdapter) = 8UL

    override fun write(value: PowAdapter, buf: ByteBuffer) {
        // Pointers are serialized as 8-byte values.
        buf.putLong(lower(value).toLong())
    }
}
