/*
 * Handles and pointers travel as the same 64-bit values.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer

internal fun Long.toPointer() = Pointer(this)

internal fun Pointer.toLong(): Long = Pointer.nativeValue(this)
