/*
 * Converts an unsigned 64-bit number to the signed long with the same bits.
 */
package rust.nostr.sdk

public object FfiConverterULong : FfiConverter<ULong, Long> {
    override fun lift(value: Long) = value.toULong()

    override fun read(buf: ByteBuffer) = lift(buf.getLong())

    override fun lower(value: ULong) = value.toLong()

    override fun allocationSize(value: ULong) = 8UL

    override fun write(value: ULong, buf: ByteBuffer) {
        buf.putLong(lower(value))
    }
}
