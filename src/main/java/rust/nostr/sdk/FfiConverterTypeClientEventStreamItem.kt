/*
 * Serializes a ClientEventStreamItem as its three fields back to back: relay URL, optional event,
 * then optional error string.
 */
package rust.nostr.sdk

import kotlin.ULong

public object FfiConverterTypeClientEventStreamItem: FfiConverterRustBuffer<ClientEventStreamItem> {
    override fun read(buf: ByteBuffer): ClientEventStreamItem {
        // Fields are read positionally with no tags, so this order must match write exactly or
        // later fields are decoded from the wrong bytes.
        return ClientEventStreamItem(
            FfiConverterTypeRelayUrl.read(buf),
            FfiConverterOptionalTypeEvent.read(buf),
            FfiConverterOptionalString.read(buf),
        )
    }

    /**
     * The sum of each field's own encoded size, covering exactly the bytes write emits for this
     * item.
     */
    override fun allocationSize(value: ClientEventStreamItem): ULong = (
            FfiConverterTypeRelayUrl.allocationSize(value.relayUrl) +
            FfiConverterOptionalTypeEvent.allocationSize(value.event) +
            FfiConverterOptionalString.allocationSize(value.error)
    )

    override fun write(value: ClientEventStreamItem, buf: ByteBuffer) {
        FfiConverterTypeRelayUrl.write(value.relayUrl, buf)
        FfiConverterOptionalTypeEvent.write(value.event, buf)
        FfiConverterOptionalString.write(value.error, buf)
    }
}
