/*
 * Converts a list of NegentropyItem values to and from a byte buffer: a 4-byte count followed by every
 * element in list order, each encoded by the element converter.
 */
package rust.nostr.sdk

public object FfiConverterSequenceTypeNegentropyItem: FfiConverterRustBuffer<List<NegentropyItem>> {
    override fun read(buf: ByteBuffer): List<NegentropyItem> {
        val len = buf.getInt()
        return List<NegentropyItem>(len) {
            FfiConverterTypeNegentropyItem.read(buf)
        }
    }

    override fun allocationSize(value: List<NegentropyItem>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.fold(0UL) { acc, item -> acc + FfiConverterTypeNegentropyItem.allocationSize(item) }
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<NegentropyItem>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeNegentropyItem.write(it, buf)
        }
    }
}
