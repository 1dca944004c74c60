/*
 * Encodes one send failure as an event id followed by an error string, in the same order in read,
 * write and allocationSize.
 */
package rust.nostr.sdk

object FfiConverterTypeClientSyncSummarySendFailureItem: FfiConverterRustBuffer<ClientSyncSummarySendFailureItem> {
    override fun read(buf: ByteBuffer): ClientSyncSummarySendFailureItem {
        return ClientSyncSummarySendFailureItem(
            FfiConverterTypeEventId.read(buf),
            FfiConverterString.read(buf),
        )
    }

    /**
     * Size is the event id's size plus the string's encoded size, which varies with its content.
     */
    override fun allocationSize(value: ClientSyncSummarySendFailureItem) = (
            FfiConverterTypeEventId.allocationSize(value.`id`)
            + FfiConverterString.allocationSize(value.`error`)
    )

    override fun write(value: ClientSyncSummarySendFailureItem, buf: ByteBuffer) {
        FfiConverterTypeEventId.write(value.`id`, buf)
        FfiConverterString.write(value.`error`, buf)
    }
}
