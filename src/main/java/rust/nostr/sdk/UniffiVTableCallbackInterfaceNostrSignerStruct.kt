/*
 * Mirrors a native table of seven callback slots, one per signer operation plus uniffiFree, as a
 * JNA Structure whose memory layout follows the FieldOrder list. Instances either start with every
 * slot null or are filled all at once, and UniffiByValue is the form passed by value.
 */
package rust.nostr.sdk

import com.sun.jna.Structure

/**
 * These names must match the field names exactly and in native order; reordering them moves every
 * later slot to the wrong offset.
 */
@Structure.FieldOrder("getPublicKey", "signEvent", "nip04Encrypt", "nip04Decrypt", "nip44Encrypt", "nip44Decrypt", "uniffiFree")
internal open class UniffiVTableCallbackInterfaceNostrSignerStruct(
    @JvmField internal var getPublicKey: UniffiCallbackInterfaceNostrSignerMethod0?,
    @JvmField internal var signEvent: UniffiCallbackInterfaceNostrSignerMethod1?,
    @JvmField internal var nip04Encrypt: UniffiCallbackInterfaceNostrSignerMethod2?,
    @JvmField internal var nip04Decrypt: UniffiCallbackInterfaceNostrSignerMethod3?,
    @JvmField internal var nip44Encrypt: UniffiCallbackInterfaceNostrSignerMethod4?,
    @JvmField internal var nip44Decrypt: UniffiCallbackInterfaceNostrSignerMethod5?,
    @JvmField internal var uniffiFree: UniffiCallbackInterfaceFree?,
) : Structure() {
    /**
     * Leaves every slot null; JNA creates Structure subclasses reflectively through a no-argument
     * constructor.
     */
    internal constructor() : this(
        null,
        null,
        null,
        null,
        null,
        null,
        null
    )

    internal class UniffiByValue(
        getPublicKey: UniffiCallbackInterfaceNostrSignerMethod0?,
        signEvent: UniffiCallbackInterfaceNostrSignerMethod1?,
        nip04Encrypt: UniffiCallbackInterfaceNostrSignerMethod2?,
        nip04Decrypt: UniffiCallbackInterfaceNostrSignerMethod3?,
        nip44Encrypt: UniffiCallbackInterfaceNostrSignerMethod4?,
        nip44Decrypt: UniffiCallbackInterfaceNostrSignerMethod5?,
        uniffiFree: UniffiCallbackInterfaceFree?,
    ) : UniffiVTableCallbackInterfaceNostrSignerStruct(getPublicKey, signEvent, nip04Encrypt, nip04Decrypt, nip44Encrypt, nip44Decrypt, uniffiFree), Structure.ByValue
}
