/*
 * Encodes GossipRelayLimits as two 8-byte numbers in fixed order: read relays, then write relays
 * per user.
 */
package rust.nostr.sdk

object FfiConverterTypeGossipRelayLimits: FfiConverterRustBuffer<GossipRelayLimits> {
    override fun read(buf: ByteBuffer): GossipRelayLimits {
        return GossipRelayLimits(
            FfiConverterULong.read(buf),
            FfiConverterULong.read(buf),
        )
    }

    override fun allocationSize(value: GossipRelayLimits) = (
            FfiConverterULong.allocationSize(value.`readRelaysPerUser`)
            + FfiConverterULong.allocationSize(value.`writeRelaysPerUser`)
    )

    override fun write(value: GossipRelayLimits, buf: ByteBuffer) {
            FfiConverterULong.write(value.`readRelaysPerUser`, buf)
            FfiConverterULong.write(value.`writeRelaysPerUser`, buf)
    }
}
