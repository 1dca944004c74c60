/*
 * Passes SendEventTarget objects across the native boundary as pointers: lower hands out a cloned pointer,
 * lift wraps one in a new SendEventTarget, and read and write carry it as an 8-byte long.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer

public object FfiConverterTypeSendEventTarget: FfiConverter<SendEventTarget, Pointer> {
    override fun lower(value: SendEventTarget): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): SendEventTarget = SendEventTarget(value)

    override fun read(buf: ByteBuffer): SendEventTarget {
        // Pointers are read as 8-byte values.
        return lift(buf.getLong().toPointer())
    }

    override fun allocationSize(value: SendEventTarget) = 8UL

    override fun write(value: SendEventTarget, buf: ByteBuffer) {
        // Pointers are written as 8-byte values.
        buf.putLong(lower(value).toLong())
    }
}
