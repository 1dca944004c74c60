/*
 * The status that every native call fills in: code 0 for success, 1 for an error whose
 * description error_buf holds, anything else for a failure the library did not expect.
 */
package rust.nostr.sdk

import com.sun.jna.Structure

@Structure.FieldOrder("code", "error_buf")
internal open class UniffiRustCallStatus : Structure() {
    @JvmField var code: Byte = 0
    @JvmField var error_buf: RustBuffer.ByValue = RustBuffer.ByValue()
}
