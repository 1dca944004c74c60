/*
 * Passes HandleMonitorNotification callbacks across the native boundary as handles: lower
 * registers the object in handleMap and sends the resulting handle as a pointer, while lift wraps
 * any incoming pointer in HandleMonitorNotificationImpl.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer

public object FfiConverterTypeHandleMonitorNotification: FfiConverter<HandleMonitorNotification, Pointer> {
    /**
     * Every lower call, repeats included, inserts here.
     */
    internal val handleMap = UniffiHandleMap<HandleMonitorNotification>()

    override fun lower(value: HandleMonitorNotification): Pointer = handleMap.insert(value).toPointer()

    override fun lift(value: Pointer): HandleMonitorNotification = HandleMonitorNotificationImpl(value)

    override fun read(buf: ByteBuffer): HandleMonitorNotification {
        // Pointers are always read as 8 bytes.
        return lift(buf.getLong().toPointer())
    }

    override fun allocationSize(value: HandleMonitorNotification) = 8UL

    override fun write(value: HandleMonitorNotification, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(lower(value).toLong())
    }
}
