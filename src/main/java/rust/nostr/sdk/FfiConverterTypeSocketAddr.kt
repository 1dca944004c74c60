/*
 * A SocketAddr crosses the native boundary as the string it is.
 */
package rust.nostr.sdk

/**
 * Hands every operation to FfiConverterString, so a SocketAddr uses the string layout: bare UTF-8
 * bytes when passed on its own, and a 4-byte byte count before the bytes inside another buffer.
 */
public object FfiConverterTypeSocketAddr: FfiConverter<SocketAddr, RustBuffer.ByValue> {
    override fun lift(value: RustBuffer.ByValue): SocketAddr = FfiConverterString.lift(value)

    override fun lower(value: SocketAddr): RustBuffer.ByValue = FfiConverterString.lower(value)

    override fun read(buf: ByteBuffer): SocketAddr = FfiConverterString.read(buf)

    override fun allocationSize(value: SocketAddr) = FfiConverterString.allocationSize(value)

    override fun write(value: SocketAddr, buf: ByteBuffer) {
        FfiConverterString.write(value, buf)
    }
}
