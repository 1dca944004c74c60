/*
 * Converts `Map<EventId, List<RelayUrl>>` to and from a byte buffer laid out as a 4-byte Int count
 * followed by each key and then its relay list. The element converters encode each key and list,
 * and `read` and `write` must keep the same order.
 */
package rust.nostr.sdk

object FfiConverterMapTypeEventIdSequenceTypeRelayUrl: FfiConverterRustBuffer<Map<EventId, List<RelayUrl>>> {
    override fun read(buf: ByteBuffer): Map<EventId, List<RelayUrl>> {
        val len = buf.getInt()
        // The count read first sizes the map and sets how many key/value pairs are read.
        return buildMap<EventId, List<RelayUrl>>(len) {
            repeat(len) {
                val k = FfiConverterTypeEventId.read(buf)
                val v = FfiConverterSequenceTypeRelayUrl.read(buf)
                // If a key repeats, the later list replaces the earlier one.
                this[k] = v
            }
        }
    }

    // We aren't sure exactly how many bytes our keys and values will
    // take up, so we call allocationSize() for each key and value and
    // return the worst case.
    override fun allocationSize(value: Map<EventId, List<RelayUrl>>): ULong {
        // An empty map takes only these 4 bytes.
        val spaceForMapSize = 4UL
        val spaceForChildren = value.map { (k, v) ->
            FfiConverterTypeEventId.allocationSize(k) +
            FfiConverterSequenceTypeRelayUrl.allocationSize(v)
        }.sum()
        return spaceForMapSize + spaceForChildren
    }

    override fun write(value: Map<EventId, List<RelayUrl>>, buf: ByteBuffer) {
        // The size is written as an Int to match `getInt` in `read`.
        buf.putInt(value.size)
        value.forEach { (k, v) ->
            FfiConverterTypeEventId.write(k, buf)
            FfiConverterSequenceTypeRelayUrl.write(v, buf)
        }
    }
}
