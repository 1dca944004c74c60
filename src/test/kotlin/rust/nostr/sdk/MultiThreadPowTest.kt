/*
 * Tests proof-of-work mining of unsigned events, blocking through compute and suspending through
 * computeAsync, at difficulty 8. Each mined result is checked by pulling its nonce and id out of
 * the JSON, rebuilding the serialized event, hashing it with SHA-256, and requiring the hash to
 * equal the id and to start with a zero byte. Each test reads the live native object count before
 * and after, so every object it creates must be destroyed.
 */
package rust.nostr.sdk

import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import java.security.MessageDigest

class MultiThreadPowTest {
    private val pubkey = "79be667ef9dcbbac55a06295ce870b07029bfcdb2dce28d959f2815b16f81798"
    private val json = """{"pubkey":"$pubkey","created_at":1700000000,"kind":1,"tags":[["t","pow"]],"content":"hello"}"""

    /** Checks the mined event's nonce tag, and that its id is the SHA-256 of its serialized form. */
    private fun assertMined(mined: UnsignedEvent) {
        val result = mined.asJson()
        // The pattern expects exactly one nonce tag, placed after the existing t tag and carrying
        // the difficulty "8", so a second nonce tag makes find return null and the !! throw.
        val nonce = Regex(""""tags":\[\["t","pow"],\["nonce","(\d+)","8"]]""").find(result)!!.groupValues[1]
        val id = Regex(""""id":"([0-9a-f]{64})"""").find(result)!!.groupValues[1]
        // The array follows the event id form: zero, pubkey, created_at, kind, tags, content,
        // written without spaces.
        val serialized = """[0,"$pubkey",1700000000,1,[["t","pow"],["nonce","$nonce","8"]],"hello"]"""
        val hash = MessageDigest.getInstance("SHA-256").digest(serialized.toByteArray())
        assertEquals(hash.joinToString("") { "%02x".format(it) }, id)
        // Difficulty 8 means eight leading zero bits, which is exactly a zero first byte.
        assertEquals(0, hash[0].toInt())
        // The checked event is destroyed here, so callers must not touch it afterwards.
        mined.destroy()
    }

    @Test
    fun computeMinesBlockingAndSuspending() {
        val before = liveObjects()
        val pow = MultiThreadPow()
        val unsigned = UnsignedEvent.fromJson(json)
        val mined = pow.compute(unsigned, 8u)
        // Mining a mined event again replaces its nonce tag.
        assertMined(pow.compute(mined, 8u))
        // The first mined event still passes after being mined again, so compute leaves its input
        // intact and returns a new event.
        assertMined(mined)
        assertMined(runBlocking { pow.computeAsync(unsigned, 8u) })
        // After three mining calls the source event still holds its own content.
        assertTrue(unsigned.asJson().contains("\"content\":\"hello\""))
        Disposable.destroy(pow, unsigned)
        assertEquals(before, liveObjects())
    }

    /**
     * The test fails if cancellation does not stop the mining within ten seconds.
     */
    @Test(timeout = 10_000)
    fun computeAsyncEndsWhenItsCoroutineIsCancelled() {
        val before = liveObjects()
        val pow = MultiThreadPow()
        val unsigned = UnsignedEvent.fromJson(json)
        // At difficulty 200 no hit is expected within 200 ms, so the test passes only when the
        // timeout cancels computeAsync and the cancellation reaches the caller.
        assertThrows(TimeoutCancellationException::class.java) { runBlocking { withTimeout(200) { pow.computeAsync(unsigned, 200u) } } }
        Disposable.destroy(pow, unsigned)
        assertEquals(before, liveObjects())
    }

    @Test
    fun fromJsonRejectsWhatIsNotJson() {
        assertThrows(NostrSdkException::class.java) { UnsignedEvent.fromJson("not json") }
    }
}
