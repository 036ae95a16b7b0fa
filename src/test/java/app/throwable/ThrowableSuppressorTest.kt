/*
 * Checks that ThrowableSuppressor attaches exactly one suppressed exception and that its random
 * source produces varying values.
 */
package app.throwable

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class ThrowableSuppressorTest {
    @Test
    fun attachesTheSuppressedExceptionAndHandsBackARandom() {
        val cause = IllegalStateException()
        val suppressed = RuntimeException()
        ThrowableSuppressor().addSuppressed(cause, suppressed)
        assertArrayEquals(arrayOf<Throwable>(suppressed), cause.suppressed)
        val random = ThrowableSuppressor().defaultPlatformRandom()
        // Two runs of eight longs matching would be vanishingly unlikely from a working random
        // source.
        assertNotEquals(List(8) { random.nextLong() }, List(8) { random.nextLong() })
    }
}
