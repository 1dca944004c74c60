/*
 * Encodes a ClientSyncSummaryOutput as a nested ClientSyncSummary, followed by the successful
 * relay URL list and a map from failed relay URLs to strings.
 */
package rust.nostr.sdk

object FfiConverterTypeClientSyncSummaryOutput: FfiConverterRustBuffer<ClientSyncSummaryOutput> {
    override fun read(buf: ByteBuffer): ClientSyncSummaryOutput {
        // The nested summary consumes all of its own bytes first, which leaves the buffer
        // positioned at the success list.
        return ClientSyncSummaryOutput(
            FfiConverterTypeClientSyncSummary.read(buf),
            FfiConverterSequenceTypeRelayUrl.read(buf),
            FfiConverterMapTypeRelayUrlString.read(buf),
        )
    }

    /**
     * Size includes the full nested summary size, computed by its own converter.
     */
    override fun allocationSize(value: ClientSyncSummaryOutput) = (
            FfiConverterTypeClientSyncSummary.allocationSize(value.`report`)
            + FfiConverterSequenceTypeRelayUrl.allocationSize(value.`success`)
            + FfiConverterMapTypeRelayUrlString.allocationSize(value.`failed`)
    )

    override fun write(value: ClientSyncSummaryOutput, buf: ByteBuffer) {
        FfiConverterTypeClientSyncSummary.write(value.`report`, buf)
        FfiConverterSequenceTypeRelayUrl.write(value.`success`, buf)
        FfiConverterMapTypeRelayUrlString.write(value.`failed`, buf)
    }
}
