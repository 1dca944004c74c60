/*
 * Maps GossipConfig to a native pointer and back; buffer reads and writes store that pointer as
 * one long, wrapping lift and lower so both paths agree.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer

public object FfiConverterTypeGossipConfig: FfiConverter<GossipConfig, Pointer> {
    override fun lower(value: GossipConfig): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): GossipConfig = GossipConfig(value)

    override fun read(buf: ByteBuffer): GossipConfig {
        // Pointers are always read as 8 bytes.
        return lift(buf.getLong().toPointer())
    }

    /**
     * Size is fixed whatever the value holds.
     */
    override fun allocationSize(value: GossipConfig) = 8UL

    override fun write(value: GossipConfig, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(lower(value).toLong())
    }
}
