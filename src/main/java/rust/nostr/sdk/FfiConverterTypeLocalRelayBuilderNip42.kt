/*
 * Serializes the LocalRelayBuilderNip42 record by value: its only field, mode, is delegated to the
 * mode converter, so size, write and read all follow that converter's 4-byte layout.
 */
package rust.nostr.sdk

public object FfiConverterTypeLocalRelayBuilderNip42: FfiConverterRustBuffer<LocalRelayBuilderNip42> {
    override fun read(buf: ByteBuffer): LocalRelayBuilderNip42 {
        return LocalRelayBuilderNip42(
            FfiConverterTypeLocalRelayBuilderNip42Mode.read(buf),
        )
    }

    override fun allocationSize(value: LocalRelayBuilderNip42): ULong = (
            FfiConverterTypeLocalRelayBuilderNip42Mode.allocationSize(value.`mode`)
    )

    override fun write(value: LocalRelayBuilderNip42, buf: ByteBuffer) {
        FfiConverterTypeLocalRelayBuilderNip42Mode.write(value.`mode`, buf)
    }
}
