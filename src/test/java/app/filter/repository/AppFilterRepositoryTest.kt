/*
 * Exercises AppFilterRepository over a PreferenceStore backed by a file in the app's files
 * directory. The app list flow must first emit Loading, then Loaded with only launchable, enabled
 * apps sorted by label ignoring case. The filter flag and allowed list must round-trip through the
 * store under their own keys.
 */
package app.filter.repository

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import app.model.AppListState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import me.pelvato.custom.aim.crosshair.ui.fragments.options.installApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import preferences.PreferenceStore
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AppFilterRepositoryTest {
    private val app = RuntimeEnvironment.getApplication()
    private val store = PreferenceStore(PreferenceDataStoreFactory.create { File(app.filesDir, "test.preferences_pb") })
    private val repository = AppFilterRepository(store, app)

    @Test
    fun listsLaunchableEnabledOtherAppsByLabelIgnoringCase() = runBlocking {
        installApp("com.b.banana", "Banana")
        installApp("com.a.apple", "apple")
        installApp("com.c.service", "cherry", launchable = false)
        installApp("com.d.off", "date", enabled = false)
        // toList collects until the flow completes, so listOfApps must end after its Loaded state.
        val states = repository.listOfApps.toList()
        assertTrue(states[0] is AppListState.Loading)
        val apps = (states[1] as AppListState.Loaded).apps
        // Lowercase apple sorts before Banana only because case is ignored; cherry is not
        // launchable and date is disabled, so both are left out.
        assertEquals(listOf("apple", "Banana"), apps.map { it.label })
        assertEquals(listOf("com.a.apple", "com.b.banana"), apps.map { it.packageName })
    }

    @Test
    fun filterFlagAndAllowedListRoundTripUnderTheirKeys() = runBlocking {
        // Before any write, the allowed list is empty and the flag is false.
        assertEquals(listOf<String>(), repository.allowedAppsFlow.first())
        assertEquals(false, repository.enabledFlow.first())
        repository.setAllowedApps(listOf("com.a.apple", "com.b.banana"))
        repository.setEnabled(true)
        assertEquals(listOf("com.a.apple", "com.b.banana"), repository.allowedAppsFlow.first())
        assertEquals(true, repository.enabledFlow.first())
        val stored = store.data.first()
        // The allowed list is kept as one comma-joined string, in the order given.
        assertEquals("com.a.apple,com.b.banana", stored[stringPreferencesKey("allowed_apps")])
        assertEquals(true, stored[booleanPreferencesKey("app_filter")])
    }
}
