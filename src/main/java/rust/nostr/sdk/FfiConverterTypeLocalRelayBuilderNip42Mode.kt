/*
 * Encodes LocalRelayBuilderNip42Mode as a 4-byte int of ordinal plus one; the first entry is 1.
 */
package rust.nostr.sdk

public object FfiConverterTypeLocalRelayBuilderNip42Mode: FfiConverterRustBuffer<LocalRelayBuilderNip42Mode> {
    override fun read(buf: ByteBuffer) = try {
        LocalRelayBuilderNip42Mode.entries[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        // Hit when the int read is 0, negative or above the entry count.
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: LocalRelayBuilderNip42Mode) = 4UL

    override fun write(value: LocalRelayBuilderNip42Mode, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
