/*
 * Passes ClientNotificationStream objects across the native boundary as raw pointers, either
 * directly through lower and lift or as 8 bytes inside a buffer.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer

public object FfiConverterTypeClientNotificationStream: FfiConverter<ClientNotificationStream, Pointer> {
    override fun lower(value: ClientNotificationStream): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): ClientNotificationStream {
        return ClientNotificationStream(value)
    }

    override fun read(buf: ByteBuffer): ClientNotificationStream {
        // Pointers are read as 8 bytes.
        return lift(buf.getLong().toPointer())
    }

    /**
     * Size is fixed at 8 bytes for any object, matching the long that read and write use.
     */
    override fun allocationSize(value: ClientNotificationStream) = 8UL

    override fun write(value: ClientNotificationStream, buf: ByteBuffer) {
        // Pointers are written as 8 bytes.
        buf.putLong(lower(value).toLong())
    }
}
