/*
 * Converts a list of RelayUrl values to and from a byte buffer: a 4-byte count followed by every
 * element in list order, each encoded by the element converter.
 */
package rust.nostr.sdk

public object FfiConverterSequenceTypeRelayUrl: FfiConverterRustBuffer<List<RelayUrl>> {
    override fun read(buf: ByteBuffer): List<RelayUrl> {
        val len = buf.getInt()
        return List<RelayUrl>(len) {
            FfiConverterTypeRelayUrl.read(buf)
        }
    }

    override fun allocationSize(value: List<RelayUrl>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.fold(0UL) { acc, item -> acc + FfiConverterTypeRelayUrl.allocationSize(item) }
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<RelayUrl>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeRelayUrl.write(it, buf)
        }
    }
}
