/*
 * Checks that AssetRepository emits a growing list, one crosshair more per emission from empty to
 * all 42, with ids chr-0 to chr-41 and icons from BitmapLoader.
 */
package app.filter.repository

import app.extensions.BitmapLoader
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AssetRepositoryTest {
    @Test
    fun assetsGrowByOneCrosshairAtATimeInIdOrder() {
        val context = RuntimeEnvironment.getApplication()
        val lists = runBlocking { AssetRepository(context).getAssets().toList() }
        assertEquals((0..42).toList(), lists.map { it.size })
        val all = lists.last()
        assertEquals((0..41).map { "chr-$it" }, all.map { it.id })
        assertTrue(all[7].icon.sameAs(BitmapLoader.load(context, 7)))
        // Each list must equal the next with its last item dropped, so earlier items never change
        // or reorder.
        lists.zipWithNext { shorter, longer -> assertEquals(shorter, longer.dropLast(1)) }
    }
}
