/*
 * Checks that ToolboxRepository's position flow fills each missing coordinate from defaultPosition
 * on its own, and that it reports whatever update writes, negative values included.
 */
package app.filter.repository

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import preferences.PreferenceStore
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ToolboxRepositoryTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun eachCoordinateFallsBackToTheDefaultOnItsOwn() = runBlocking {
        val store = PreferenceStore(PreferenceDataStoreFactory.create { File(folder.root, "s.preferences_pb") })
        val repository = ToolboxRepository(store)
        val (defaultX, defaultY) = ToolboxRepository.defaultPosition

        assertEquals(defaultX to defaultY, repository.observePosition().first())
        // Writing only toolbox_y straight into the store leaves x unset, so x alone falls back to
        // its default.
        store.edit { it[intPreferencesKey("toolbox_y")] = 5 }
        assertEquals(defaultX to 5, repository.observePosition().first())
        // -3 comes back unchanged, so no clamp to non-negative positions applies on this path.
        repository.update(-3 to 40)
        assertEquals(-3 to 40, repository.observePosition().first())
    }
}
