// Stand-in for kotlin-stdlib's internal FallbackThreadLocalRandom: a Random that draws its bits from the current thread's ThreadLocalRandom.
package s8

import java.util.concurrent.ThreadLocalRandom
import kotlin.random.Random

/**
 * kotlin-stdlib's class keeps a java.util.Random per thread rather than using ThreadLocalRandom.
 */
class FallbackThreadLocalRandom : Random() {
    // Keeps the upper bitCount bits of a random int; 0 bits give 0.
    override fun nextBits(bitCount: Int): Int =
        ThreadLocalRandom.current().nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)
}
