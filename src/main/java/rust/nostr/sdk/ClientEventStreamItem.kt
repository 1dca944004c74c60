/*
 * One item of a client's event stream: the relay it came from, and either the event or the error
 * that the relay gave.
 */
package rust.nostr.sdk

data class ClientEventStreamItem(
    var `relayUrl`: RelayUrl,
    var `event`: Event?,
    var `error`: String?
) : Disposable {
    override fun destroy() {
        Disposable.destroy(`relayUrl`, `event`, `error`)
    }
}
