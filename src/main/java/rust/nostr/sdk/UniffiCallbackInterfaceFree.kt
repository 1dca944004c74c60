/*
 * The vtable slot through which the native side releases the handle of a Kotlin callback object.
 */
package rust.nostr.sdk

import com.sun.jna.Callback

internal interface UniffiCallbackInterfaceFree : Callback {
    fun callback(handle: Long)
}
