/*
 * Holds Kotlin objects handed to the native side, keyed by the handles that stand for them there.
 * Every insert makes a new handle, and remove forgets it.
 */
package rust.nostr.sdk

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

internal class UniffiHandleMap<T : Any> {
    private val map = ConcurrentHashMap<Long, T>()
    private val counter = AtomicLong(1)

    fun insert(obj: T): Long = counter.getAndIncrement().also { map[it] = obj }

    fun get(handle: Long): T = map[handle] ?: throw InternalError("no object for handle $handle")

    fun remove(handle: Long): T = map.remove(handle) ?: throw InternalError("no object for handle $handle")
}
