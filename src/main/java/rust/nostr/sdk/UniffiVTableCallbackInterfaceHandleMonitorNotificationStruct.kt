/*
 * Lays out a native table of two callback slots for JNA, relayStatusChanged then uniffiFree, in
 * the order FieldOrder fixes.
 */
package rust.nostr.sdk

import com.sun.jna.Structure

@Structure.FieldOrder("relayStatusChanged", "uniffiFree")
internal open class UniffiVTableCallbackInterfaceHandleMonitorNotificationStruct(
    @JvmField internal var relayStatusChanged: UniffiCallbackInterfaceHandleMonitorNotificationMethod0?,
    @JvmField internal var uniffiFree: UniffiCallbackInterfaceFree?,
) : Structure() {
    internal constructor() : this(
        null,
        null
    )

    /**
     * Structure.ByValue makes JNA copy the whole table into a call argument instead of passing a
     * pointer to it.
     */
    internal class UniffiByValue(
        relayStatusChanged: UniffiCallbackInterfaceHandleMonitorNotificationMethod0?,
        uniffiFree: UniffiCallbackInterfaceFree?,
    ) : UniffiVTableCallbackInterfaceHandleMonitorNotificationStruct(relayStatusChanged, uniffiFree), Structure.ByValue
}
