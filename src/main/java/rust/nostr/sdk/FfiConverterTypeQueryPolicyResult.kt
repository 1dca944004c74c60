package rust.nostr.sdk

/**
 * Encodes QueryPolicyResult variants as a 4-byte int tag, 1 for Accept and 2 for Reject, with
 * Reject followed by its message string. read, write and allocationSize must keep the same tag
 * numbers and field order.
 */
public object FfiConverterTypeQueryPolicyResult : FfiConverterRustBuffer<QueryPolicyResult>{
    override fun read(buf: ByteBuffer): QueryPolicyResult {
        // Any tag other than 1 or 2 throws, because the rest of the buffer cannot be interpreted.
        return when(buf.getInt()) {
            1 -> QueryPolicyResult.Accept
            2 -> QueryPolicyResult.Reject(
                message = FfiConverterString.read(buf),
            )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * Accept carries no data, so its size is only the 4-byte tag.
     */
    override fun allocationSize(value: QueryPolicyResult) = when(value) {
        is QueryPolicyResult.Accept -> 4UL
        is QueryPolicyResult.Reject -> {
            // Size of the variant tag plus the size of the message
            (
                4UL
                + FfiConverterString.allocationSize(value.message)
            )
        }
    }

    override fun write(value: QueryPolicyResult, buf: ByteBuffer) {
        when(value) {
            is QueryPolicyResult.Accept -> {
                buf.putInt(1)
                Unit
            }
            is QueryPolicyResult.Reject -> {
                buf.putInt(2)
                FfiConverterString.write(value.message, buf)
                Unit
            }
        }.let { /* makes the when an exhaustive expression */ }
    }
}
