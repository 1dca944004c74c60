/*
 * Declares the suspending notification-handling operation that Monitor implements, which may throw
 * NostrSdkException.
 */
package rust.nostr.sdk

import kotlin.coroutines.cancellation.CancellationException

interface MonitorInterface {

    @Throws(NostrSdkException::class, CancellationException::class)
    suspend fun handleNotifications(handler: HandleMonitorNotification)

    companion object
}
