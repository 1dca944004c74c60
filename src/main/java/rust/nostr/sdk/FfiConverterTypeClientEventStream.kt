/*
 * Passes ClientEventStream objects across the native boundary as pointers: lower hands out a
 * cloned pointer, lift wraps one in a new ClientEventStream.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer

public object FfiConverterTypeClientEventStream: FfiConverter<ClientEventStream, Pointer> {
    override fun lower(value: ClientEventStream): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): ClientEventStream = ClientEventStream(value)

    override fun read(buf: ByteBuffer): ClientEventStream {
        // Pointers are read as 8-byte values.
        return lift(buf.getLong().toPointer())
    }

    /**
     * Always 8 because write stores only the pointer, never the stream's contents.
     */
    override fun allocationSize(value: ClientEventStream) = 8UL

    override fun write(value: ClientEventStream, buf: ByteBuffer) {
        // Pointers are written as 8-byte values.
        buf.putLong(lower(value).toLong())
    }
}
