/*
 * Encodes a ClientSyncSummary as five fields laid back to back with no tags or separators: the
 * local event-id list, three maps from event id to relay URL lists (remote, sent, received), and a
 * map from relay URL to send-failure items. Three consecutive fields share one converter, so only
 * their position tells them apart, and read, write and allocationSize must keep exactly this
 * order.
 */
package rust.nostr.sdk

object FfiConverterTypeClientSyncSummary: FfiConverterRustBuffer<ClientSyncSummary> {
    override fun read(buf: ByteBuffer): ClientSyncSummary {
        // The three identical map reads bind to constructor parameters by position, so they must
        // follow the write order of remote, sent, received.
        return ClientSyncSummary(
            FfiConverterSequenceTypeEventId.read(buf),
            FfiConverterMapTypeEventIdSequenceTypeRelayUrl.read(buf),
            FfiConverterMapTypeEventIdSequenceTypeRelayUrl.read(buf),
            FfiConverterMapTypeEventIdSequenceTypeRelayUrl.read(buf),
            FfiConverterMapTypeRelayUrlSequenceTypeClientSyncSummarySendFailureItem.read(buf),
        )
    }

    /**
     * Total size is the sum of each field's encoded size, with nothing extra because the record
     * has no header.
     */
    override fun allocationSize(value: ClientSyncSummary) = (
            FfiConverterSequenceTypeEventId.allocationSize(value.`local`)
            + FfiConverterMapTypeEventIdSequenceTypeRelayUrl.allocationSize(value.`remote`)
            + FfiConverterMapTypeEventIdSequenceTypeRelayUrl.allocationSize(value.`sent`)
            + FfiConverterMapTypeEventIdSequenceTypeRelayUrl.allocationSize(value.`received`)
            + FfiConverterMapTypeRelayUrlSequenceTypeClientSyncSummarySendFailureItem.allocationSize(value.`sendFailures`)
    )

    override fun write(value: ClientSyncSummary, buf: ByteBuffer) {
        FfiConverterSequenceTypeEventId.write(value.`local`, buf)
        FfiConverterMapTypeEventIdSequenceTypeRelayUrl.write(value.`remote`, buf)
        FfiConverterMapTypeEventIdSequenceTypeRelayUrl.write(value.`sent`, buf)
        FfiConverterMapTypeEventIdSequenceTypeRelayUrl.write(value.`received`, buf)
        FfiConverterMapTypeRelayUrlSequenceTypeClientSyncSummarySendFailureItem.write(value.`sendFailures`, buf)
    }
}
