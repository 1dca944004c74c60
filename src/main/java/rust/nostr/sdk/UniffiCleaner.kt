/*
 * Runs an object's clean-up task once: when clean() is called, or when the object becomes
 * unreachable, whichever comes first. The task must not hold the object it cleans up after.
 */
package rust.nostr.sdk

import java.lang.ref.Cleaner

class UniffiCleaner {
    fun interface Cleanable {
        fun clean()
    }

    private val cleaner = Cleaner.create()

    fun register(value: Any, task: Disposable): Cleanable = Cleanable(cleaner.register(value) { task.destroy() }::clean)
}
