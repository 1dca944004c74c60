/*
 * Carries Proxy objects over the native boundary as pointers. Inside a buffer each one is a single
 * 8-byte long, written by write and read back by read.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer

public object FfiConverterTypeProxy: FfiConverter<Proxy, Pointer> {
    override fun lower(value: Proxy): Pointer = value.uniffiClonePointer()

    /**
     * Returns a fresh Proxy wrapper for the given pointer.
     */
    override fun lift(value: Pointer): Proxy {
        return Proxy(value)
    }

    override fun read(buf: ByteBuffer): Proxy {
        // Pointers are serialized as 8-byte values.
        return lift(buf.getLong().toPointer())
    }

    override fun allocationSize(value: Proxy) = 8UL

    override fun write(value: Proxy, buf: ByteBuffer) {
        // Pointers are serialized as 8-byte values.
        buf.putLong(lower(value).toLong())
    }
}
