/*
 * Encodes GossipAllowedRelays as three booleans in fixed order: onion, local, withoutTls.
 */
package rust.nostr.sdk

object FfiConverterTypeGossipAllowedRelays: FfiConverterRustBuffer<GossipAllowedRelays> {
    override fun read(buf: ByteBuffer): GossipAllowedRelays {
        // The booleans are read by position, so this order must match write, since nothing in the
        // bytes names them.
        return GossipAllowedRelays(
            FfiConverterBoolean.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterBoolean.read(buf),
        )
    }

    /**
     * Size is the sum of three boolean sizes, each taken from FfiConverterBoolean.
     */
    override fun allocationSize(value: GossipAllowedRelays) = (
            FfiConverterBoolean.allocationSize(value.`onion`)
            + FfiConverterBoolean.allocationSize(value.`local`)
            + FfiConverterBoolean.allocationSize(value.`withoutTls`)
    )

    override fun write(value: GossipAllowedRelays, buf: ByteBuffer) {
            FfiConverterBoolean.write(value.`onion`, buf)
            FfiConverterBoolean.write(value.`local`, buf)
            FfiConverterBoolean.write(value.`withoutTls`, buf)
    }
}
