/*
 * Holds the native callback table for proof-of-work adapters: a compute slot then uniffiFree, laid
 * out by FieldOrder, with a null-filled default and a by-value subclass.
 */
package rust.nostr.sdk

import com.sun.jna.Structure

@Structure.FieldOrder("compute", "uniffiFree")
internal open class UniffiVTableCallbackInterfacePowAdapterStruct(
    @JvmField internal var compute: UniffiCallbackInterfacePowAdapterMethod0?,
    @JvmField internal var uniffiFree: UniffiCallbackInterfaceFree?,
) : Structure() {
    internal constructor() : this(
        null,
        null
    )

    internal class UniffiByValue(
        compute: UniffiCallbackInterfacePowAdapterMethod0?,
        uniffiFree: UniffiCallbackInterfaceFree?,
    ) : UniffiVTableCallbackInterfacePowAdapterStruct(compute, uniffiFree), Structure.ByValue
}
