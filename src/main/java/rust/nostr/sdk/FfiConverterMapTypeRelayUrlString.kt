/*
 * Encodes a map from RelayUrl to String as a 4-byte entry count followed by each key and then its
 * value, using the RelayUrl and String converters for the parts. read consumes entries in that same
 * order, and allocationSize adds up exactly what write emits.
 */
package rust.nostr.sdk

public object FfiConverterMapTypeRelayUrlString: FfiConverterRustBuffer<Map<RelayUrl, kotlin.String>> {
    override fun read(buf: ByteBuffer): Map<RelayUrl, kotlin.String> {
        val len = buf.getInt()
        return buildMap<RelayUrl, kotlin.String>(len) {
            repeat(len) {
                val k = FfiConverterTypeRelayUrl.read(buf)
                val v = FfiConverterString.read(buf)
                // A repeated key overwrites the earlier value, so the result can hold fewer
                // entries than len.
                this[k] = v
            }
        }
    }

    override fun allocationSize(value: Map<RelayUrl, kotlin.String>): ULong {
        val spaceForMapSize = 4UL
        val spaceForChildren = value.map { (k, v) ->
            FfiConverterTypeRelayUrl.allocationSize(k) +
            FfiConverterString.allocationSize(v)
        }.sum()
        return spaceForMapSize + spaceForChildren
    }

    override fun write(value: Map<RelayUrl, kotlin.String>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach { (k, v) ->
            FfiConverterTypeRelayUrl.write(k, buf)
            FfiConverterString.write(v, buf)
        }
    }
}
