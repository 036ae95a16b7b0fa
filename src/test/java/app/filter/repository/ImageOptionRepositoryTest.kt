/*
 * Checks that ImageOptionRepository reports its defaults, then the values written for custom file,
 * id and mode, stored under custom_file, id and mode.
 */
package app.filter.repository

import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import preferences.PreferenceStoreModule

@RunWith(RobolectricTestRunner::class)
class ImageOptionRepositoryTest {
    @Test
    fun defaultsUntilWrittenThenTheValuesUnderTheirKeys() = runBlocking {
        val store = PreferenceStoreModule.providePreferenceStore(RuntimeEnvironment.getApplication())
        val repository = ImageOptionRepository(store)
        // Before any write, the custom file path reads back as the key name itself, and id and
        // mode read 0.
        assertEquals(listOf<Any>("custom_file", 0, 0), listOf(repository.customFile.first(), repository.id.first(), repository.mode.first()))

        repository.updateCustomFile("/picked/7")
        repository.updateId(41)
        repository.updateMode(1)
        assertEquals(listOf<Any>("/picked/7", 41, 1), listOf(repository.customFile.first(), repository.id.first(), repository.mode.first()))
        val stored = store.data.first()
        // The path is stored as a string and id and mode as ints, so looking them up under another
        // key type would find nothing.
        assertEquals(listOf<Any?>("/picked/7", 41, 1), listOf(stored[stringPreferencesKey("custom_file")], stored[intPreferencesKey("id")], stored[intPreferencesKey("mode")]))
    }
}
