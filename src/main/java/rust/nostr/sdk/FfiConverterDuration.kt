/*
 * Encodes a Duration as 8 bytes of whole seconds followed by 4 bytes of the remaining
 * nanoseconds.
 */
package rust.nostr.sdk

import kotlin.time.Duration
import kotlin.time.Duration.Companion.nanoseconds
import kotlin.time.Duration.Companion.seconds

public object FfiConverterDuration : FfiConverterRustBuffer<Duration> {
    override fun read(buf: ByteBuffer): Duration {
        val seconds = buf.getLong().seconds
        return seconds + buf.getInt().nanoseconds
    }

    override fun allocationSize(value: Duration) = 12UL

    override fun write(value: Duration, buf: ByteBuffer) {
        buf.putLong(value.inWholeSeconds)
        buf.putInt((value - value.inWholeSeconds.seconds).inWholeNanoseconds.toInt())
    }
}
