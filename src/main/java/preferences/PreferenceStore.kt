/*
 * Wraps one Preferences DataStore: data exposes its stream of snapshots, and edit applies a
 * transform as one atomic update and returns the preferences as they stand after it.
 */
package preferences

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow

/**
 * The app's settings store, shared by every repository.
 */
class PreferenceStore(private val dataStore: DataStore<Preferences>) {
    val data: Flow<Preferences> get() = dataStore.data

    suspend fun edit(transform: suspend (MutablePreferences) -> Unit): Preferences = dataStore.edit(transform)
}
