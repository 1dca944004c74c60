/*
 * Encodes RelayStatus as a 4-byte int of ordinal plus one; the first entry is 1.
 */
package rust.nostr.sdk

public object FfiConverterTypeRelayStatus: FfiConverterRustBuffer<RelayStatus> {
    override fun read(buf: ByteBuffer) = try {
        RelayStatus.entries[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        // Hit when the int read is 0, negative or above the entry count.
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: RelayStatus) = 4UL

    override fun write(value: RelayStatus, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
