/*
 * A slot of the NostrSigner vtable; nothing here fills it.
 */
package rust.nostr.sdk

import com.sun.jna.Callback

internal interface UniffiCallbackInterfaceNostrSignerMethod0 : Callback
