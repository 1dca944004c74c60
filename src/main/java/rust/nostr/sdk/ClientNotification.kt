package rust.nostr.sdk

/**
 * Each variant releases its own fields in destroy, so a caller can dispose any notification
 * without checking its kind.
 */
sealed class ClientNotification : Disposable {
    abstract override fun destroy()

    override fun close() {
        super.close()
    }

    data class Message(
        val relayUrl: RelayUrl,
        val message: RelayMessage
    ) : ClientNotification() {
        override fun destroy() {
            // Releases both held values in one call.
            Disposable.destroy(relayUrl, message)
        }
    }

    data class NewEvent(
        val relayUrl: RelayUrl,
        val subscriptionId: String,
        val event: Event
    ) : ClientNotification() {
        override fun destroy() {
            Disposable.destroy(relayUrl, subscriptionId, event)
        }
    }

    data object Shutdown : ClientNotification() {
        /**
         * Shutdown holds no fields, so there is nothing to release.
         */
        override fun destroy() {
        }
    }
}
