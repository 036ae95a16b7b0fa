/*
 * Checks under Robolectric that ThrowableSuppressionCompat and ModernSuppressionCompat both attach
 * a suppressed exception to its cause, and that each returns a different kotlin.random
 * implementation from defaultPlatformRandom.
 */
package app.compat.modern

import app.compat.legacy.ThrowableSuppressionCompat
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** On SDK 35 both take the direct path and the modern one the platform's thread-local random. */
@RunWith(RobolectricTestRunner::class)
class ModernSuppressionCompatTest {
    @Test
    fun suppressesDirectlyAndPicksTheRandomBySdk() {
        for (compat in listOf(ThrowableSuppressionCompat(), ModernSuppressionCompat())) {
            val cause = IllegalStateException()
            val suppressed = RuntimeException()
            compat.addSuppressed(cause, suppressed)
            // The cause must hold exactly the one added exception, so an add that did nothing or
            // added twice fails here.
            assertArrayEquals(arrayOf<Throwable>(suppressed), cause.suppressed)
        }
        // Compared by class-name string, so the test needs no reference to those library classes.
        assertEquals("kotlin.random.FallbackThreadLocalRandom", ThrowableSuppressionCompat().defaultPlatformRandom().javaClass.name)
        assertEquals("kotlin.random.jdk8.PlatformThreadLocalRandom", ModernSuppressionCompat().defaultPlatformRandom().javaClass.name)
    }
}
