/*
 * Checks GossipConfig's builders and lifetime. runningFold applies each of the eight builders to
 * the config the previous one returned and keeps the starting config too, so the list holds nine
 * configs. Destroying them all with the refresh setting brings the live count back to where it
 * started.
 */
package rust.nostr.sdk

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

class GossipConfigTest {
    @Test
    fun allEightBuildersReturnNewConfigsAndDestroyLeavesNothingAlive() {
        val before = liveObjects()
        val refresh = GossipBackgroundRefresh(90.seconds)
        val steps = listOf<(GossipConfig) -> GossipConfig>(
            { it.allowed(GossipAllowedRelays(onion = true, local = false, withoutTls = true)) },
            { it.backgroundRefresh(refresh) },
            { it.noBackgroundRefresh() },
            { it.fetchChunks(50u) },
            { it.fetchTimeout(1500.milliseconds) },
            { it.limits(GossipRelayLimits(3u, 2u)) },
            { it.syncIdleTimeout(2.seconds) },
            { it.syncInitialTimeout(5.seconds) },
        )
        // The result has 1 + 8 = 9 configs; the refresh setting makes the tenth live object.
        val configs = steps.runningFold(GossipConfig()) { config, step -> step(config) }
        // Each builder made a native config of its own, beside the first and the refresh setting.
        assertEquals(before + 10, liveObjects())
        Disposable.destroy(configs, refresh)
        assertEquals(before, liveObjects())
    }

    @Test
    fun zeroChunksFailsAndDestroyedConfigRefusesBuilders() {
        val config = GossipConfig()
        assertThrows(NostrSdkException::class.java) { config.fetchChunks(0u) }
        config.destroy()
        // Once destroyed, the config throws IllegalStateException instead of making a native call.
        assertThrows(IllegalStateException::class.java) { config.noBackgroundRefresh() }
    }
}
