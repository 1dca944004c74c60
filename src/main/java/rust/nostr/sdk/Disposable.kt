/*
 * Something that holds native resources and releases them in destroy. The companion's destroy
 * takes any values, destroys each Disposable among them and reaches into lists and maps, so a
 * record can release all of its fields in one call.
 */
package rust.nostr.sdk

interface Disposable {
    fun destroy()

    fun close() {
        destroy()
    }

    companion object {
        fun destroy(vararg args: Any?) {
            for (arg in args) {
                when (arg) {
                    is Disposable -> arg.destroy()
                    is List<*> -> destroy(*arg.toTypedArray())
                    is Map<*, *> -> destroy(*arg.keys.toTypedArray(), *arg.values.toTypedArray())
                }
            }
        }
    }
}
