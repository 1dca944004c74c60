/*
 * Serializes NostrDatabaseFeatures to and from a byte buffer as four booleans in a fixed order:
 * persistent, eventExpiration, fullTextSearch, requestToVanish. read, write and allocationSize
 * must all use that same order and field set, because nothing in the buffer labels the values.
 */
package rust.nostr.sdk

public object FfiConverterTypeNostrDatabaseFeatures: FfiConverterRustBuffer<NostrDatabaseFeatures> {
    override fun read(buf: ByteBuffer): NostrDatabaseFeatures {
        return NostrDatabaseFeatures(
            persistent = FfiConverterBoolean.read(buf),
            eventExpiration = FfiConverterBoolean.read(buf),
            fullTextSearch = FfiConverterBoolean.read(buf),
            requestToVanish = FfiConverterBoolean.read(buf),
        )
    }

    override fun allocationSize(value: NostrDatabaseFeatures) = (
            FfiConverterBoolean.allocationSize(value.persistent) +
            FfiConverterBoolean.allocationSize(value.eventExpiration) +
            FfiConverterBoolean.allocationSize(value.fullTextSearch) +
            FfiConverterBoolean.allocationSize(value.requestToVanish)
    )

    /**
     * Writing in any other order would make read assign these flags to the wrong fields.
     */
    override fun write(value: NostrDatabaseFeatures, buf: ByteBuffer) {
        FfiConverterBoolean.write(value.persistent, buf)
        FfiConverterBoolean.write(value.eventExpiration, buf)
        FfiConverterBoolean.write(value.fullTextSearch, buf)
        FfiConverterBoolean.write(value.requestToVanish, buf)
    }
}
