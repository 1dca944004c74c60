/*
 * Encodes a map from RelayUrl to a list of ClientSyncSummarySendFailureItem as a 4-byte entry
 * count followed by each key and then its list, using the RelayUrl and sequence converters for the
 * parts.
 */
package rust.nostr.sdk

public object FfiConverterMapTypeRelayUrlSequenceTypeClientSyncSummarySendFailureItem: FfiConverterRustBuffer<Map<RelayUrl, List<ClientSyncSummarySendFailureItem>>> {
    override fun read(buf: ByteBuffer): Map<RelayUrl, List<ClientSyncSummarySendFailureItem>> {
        val len = buf.getInt()
        return buildMap<RelayUrl, List<ClientSyncSummarySendFailureItem>>(len) {
            repeat(len) {
                val k = FfiConverterTypeRelayUrl.read(buf)
                val v = FfiConverterSequenceTypeClientSyncSummarySendFailureItem.read(buf)
                // A repeated key replaces the earlier list rather than merging with it.
                this[k] = v
            }
        }
    }

    override fun allocationSize(value: Map<RelayUrl, List<ClientSyncSummarySendFailureItem>>): ULong {
        val spaceForMapSize = 4UL
        val spaceForChildren = value.map { (k, v) ->
            FfiConverterTypeRelayUrl.allocationSize(k) +
            FfiConverterSequenceTypeClientSyncSummarySendFailureItem.allocationSize(v)
        }.sum()
        // For example, a single entry whose URL takes 20 bytes and whose list takes 8 gives 4 + 20
        // + 8 = 32 bytes.
        return spaceForMapSize + spaceForChildren
    }

    override fun write(value: Map<RelayUrl, List<ClientSyncSummarySendFailureItem>>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach { (k, v) ->
            FfiConverterTypeRelayUrl.write(k, buf)
            FfiConverterSequenceTypeClientSyncSummarySendFailureItem.write(v, buf)
        }
    }
}
