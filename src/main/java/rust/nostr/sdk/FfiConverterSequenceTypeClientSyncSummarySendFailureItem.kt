/*
 * Converts a list of ClientSyncSummarySendFailureItem values to and from a byte buffer: a 4-byte
 * count followed by every element in list order, each encoded by the per-element converter.
 */
package rust.nostr.sdk

import kotlin.ULong

public object FfiConverterSequenceTypeClientSyncSummarySendFailureItem: FfiConverterRustBuffer<List<ClientSyncSummarySendFailureItem>> {
    override fun read(buf: ByteBuffer): List<ClientSyncSummarySendFailureItem> {
        val len = buf.getInt()
        return List<ClientSyncSummarySendFailureItem>(len) {
            FfiConverterTypeClientSyncSummarySendFailureItem.read(buf)
        }
    }

    override fun allocationSize(value: List<ClientSyncSummarySendFailureItem>): ULong {
        // The count takes one 4-byte int, so two items of 10 bytes each need 4 + 20 = 24 bytes.
        val sizeForLength = 4UL
        val sizeForItems = value.fold(0UL) { acc, item -> acc + FfiConverterTypeClientSyncSummarySendFailureItem.allocationSize(item) }
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<ClientSyncSummarySendFailureItem>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeClientSyncSummarySendFailureItem.write(it, buf)
        }
    }
}
