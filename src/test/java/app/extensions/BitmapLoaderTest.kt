/*
 * Checks that BitmapLoader yields a distinct bitmap for every id from 0 to 41 and null for ids
 * outside that range.
 */
package app.extensions

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BitmapLoaderTest {
    @Test
    fun idsZeroToFortyOneAreTheBuiltInCrosshairsAndOthersNull() {
        val context = RuntimeEnvironment.getApplication()
        // The !! fails the test at once if any id in the range loads as null.
        val crosshairs = (0..41).map { BitmapLoader.load(context, it)!! }
        // Each id is its own image: no two of them have the same pixels.
        for (i in crosshairs.indices) for (j in i + 1 until crosshairs.size) {
            assertFalse("crosshairs $i and $j", crosshairs[i].sameAs(crosshairs[j]))
        }
        // -1 and 42 sit just past each end of the range.
        assertEquals(listOf(null, null), listOf(BitmapLoader.load(context, -1), BitmapLoader.load(context, 42)))
    }
}
