/*
 * The vtable slot through which the native side calls PowAdapter.compute: the adapter's handle, an
 * unsigned event object and the difficulty, the slot that receives the mined event, and the call
 * status to report a failure in.
 */
package rust.nostr.sdk

import com.sun.jna.Callback
import com.sun.jna.Pointer
import com.sun.jna.ptr.PointerByReference

internal interface UniffiCallbackInterfacePowAdapterMethod0 : Callback {
    fun callback(uniffiHandle: Long, unsigned: Pointer, difficulty: Byte, uniffiOutReturn: PointerByReference, uniffiCallStatus: UniffiRustCallStatus)
}
