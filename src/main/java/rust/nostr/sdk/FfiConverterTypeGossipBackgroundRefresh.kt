/*
 * Converts GossipBackgroundRefresh objects to and from native pointers, passed directly or as
 * 8-byte longs in a ByteBuffer, with read and write routed through lift and lower.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer

public object FfiConverterTypeGossipBackgroundRefresh: FfiConverter<GossipBackgroundRefresh, Pointer> {
    override fun lower(value: GossipBackgroundRefresh): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): GossipBackgroundRefresh = GossipBackgroundRefresh(value)

    override fun read(buf: ByteBuffer): GossipBackgroundRefresh {
        // Pointers are always read as 8 bytes.
        return lift(buf.getLong().toPointer())
    }

    /**
     * Matches the one putLong in write.
     */
    override fun allocationSize(value: GossipBackgroundRefresh) = 8UL

    override fun write(value: GossipBackgroundRefresh, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(lower(value).toLong())
    }
}
