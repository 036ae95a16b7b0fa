/*
 * Checks that ImageOffsetRepository starts with zero offsets and notch compensation off. It also
 * checks that updateX and updateY apply a function to the stored value, and that the results land
 * under offset_x, offset_y and has_notch.
 */
package app.filter.repository

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import preferences.PreferenceStoreModule

@RunWith(RobolectricTestRunner::class)
class ImageOffsetRepositoryTest {
    @Test
    fun offsetsStartAtZeroAndEachUpdateTransformsTheStoredValue() = runBlocking {
        val store = PreferenceStoreModule.providePreferenceStore(RuntimeEnvironment.getApplication())
        val repository = ImageOffsetRepository(store)
        assertEquals(listOf<Any>(0, 0, false), listOf(repository.offsetX.first(), repository.offsetY.first(), repository.notchCompensation.first()))

        repository.updateX { it + 5 }
        // Each update reads the current value: 0 + 5 gives 5, then 5 * 3 gives 15, which holds
        // only if the second update sees the first write.
        repository.updateX { it * 3 }
        // 0 - 4 gives -4, so negative offsets are kept as they are.
        repository.updateY { it - 4 }
        repository.enableNotchCompensation(true)
        assertEquals(listOf<Any>(15, -4, true), listOf(repository.offsetX.first(), repository.offsetY.first(), repository.notchCompensation.first()))
        val stored = store.data.first()
        assertEquals(listOf<Any?>(15, -4, true), listOf(stored[intPreferencesKey("offset_x")], stored[intPreferencesKey("offset_y")], stored[booleanPreferencesKey("has_notch")]))
    }
}
