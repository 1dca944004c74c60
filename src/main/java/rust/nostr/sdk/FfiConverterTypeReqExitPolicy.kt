/*
 * Passes ReqExitPolicy objects across the native boundary as pointers: lower hands out a cloned pointer,
 * lift wraps one in a new ReqExitPolicy, and read and write carry it as an 8-byte long.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer

public object FfiConverterTypeReqExitPolicy: FfiConverter<ReqExitPolicy, Pointer> {
    override fun lower(value: ReqExitPolicy): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): ReqExitPolicy = ReqExitPolicy(value)

    override fun read(buf: ByteBuffer): ReqExitPolicy {
        // Pointers are read as 8-byte values.
        return lift(buf.getLong().toPointer())
    }

    override fun allocationSize(value: ReqExitPolicy) = 8UL

    override fun write(value: ReqExitPolicy, buf: ByteBuffer) {
        // Pointers are written as 8-byte values.
        buf.putLong(lower(value).toLong())
    }
}
