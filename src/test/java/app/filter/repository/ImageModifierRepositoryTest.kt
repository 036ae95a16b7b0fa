/*
 * Checks that ImageModifierRepository's alpha, rotation, scale and tint flows hold their defaults
 * before any write and the written values afterwards. The written values must be kept as ints
 * under the keys alpha, rotation, scale and color.
 */
package app.filter.repository

import androidx.datastore.preferences.core.intPreferencesKey
import app.colors.DefaultColors
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import preferences.PreferenceStoreModule

@RunWith(RobolectricTestRunner::class)
class ImageModifierRepositoryTest {
    @Test
    fun defaultsUntilWrittenThenTheValuesUnderTheirKeys() = runBlocking {
        val store = PreferenceStoreModule.providePreferenceStore(RuntimeEnvironment.getApplication())
        val repository = ImageModifierRepository(store)
        suspend fun values() = listOf(repository.getAlpha().first(), repository.getRotation().first(), repository.getScale().first(), repository.getTint().first())
        assertEquals(listOf(7, 0, 20, DefaultColors.defaultColor()), values())

        repository.updateAlpha(3)
        repository.updateRotation(90)
        repository.updateScale(55)
        // 0xFF123456 is a Long literal beyond Int's range, so toInt wraps it to the same 32-bit
        // ARGB pattern as a negative int.
        repository.updateTint(0xFF123456.toInt())
        assertEquals(listOf(3, 90, 55, 0xFF123456.toInt()), values())
        val stored = store.data.first()
        // The tint is read back under color, not tint.
        assertEquals(listOf(3, 90, 55, 0xFF123456.toInt()), listOf("alpha", "rotation", "scale", "color").map { stored[intPreferencesKey(it)] })
    }
}
