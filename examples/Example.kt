/*
 * A short example of the binding: builds a gossip configuration through a few of its builders,
 * then mines an unsigned event, given as JSON in the first argument or the one below, and prints
 * the mined event. The README's command runs it on the stand-in library built from stubs/.
 */
import rust.nostr.sdk.Disposable
import rust.nostr.sdk.GossipConfig
import rust.nostr.sdk.GossipRelayLimits
import rust.nostr.sdk.MultiThreadPow
import rust.nostr.sdk.UnsignedEvent
import kotlin.time.Duration.Companion.seconds

fun main(args: Array<String>) {
    val configs = mutableListOf(GossipConfig())
    configs += configs.last().fetchChunks(50u)
    configs += configs.last().syncIdleTimeout(5.seconds)
    configs += configs.last().limits(GossipRelayLimits(readRelaysPerUser = 2u, writeRelaysPerUser = 2u))
    println("gossip config built through ${configs.size - 1} builders")

    val json = args.firstOrNull()
        ?: """{"pubkey":"79be667ef9dcbbac55a06295ce870b07029bfcdb2dce28d959f2815b16f81798","created_at":1700000000,"kind":1,"tags":[],"content":"hello"}"""
    val unsigned = UnsignedEvent.fromJson(json)
    val pow = MultiThreadPow()
    val mined = pow.compute(unsigned, 12u)
    println(mined.asJson())
    Disposable.destroy(configs, unsigned, pow, mined)
}
