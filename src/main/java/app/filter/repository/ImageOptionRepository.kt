package app.filter.repository

import androidx.datastore.preferences.core.PreferencesKeys
import app.filter.store.PreferenceStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Reader and writer key names must match exactly.
 */
class ImageOptionRepository(private val dataStore: PreferenceStore) {
    /**
     * Falls back to the key's own name when nothing is stored, so collectors never see null.
     */
    val customFile: Flow<String>
        get() = dataStore.data.map { preferences ->
            preferences[PreferencesKeys.stringKey("custom_file")] ?: "custom_file"
        }

    suspend fun updateCustomFile(value: String) = dataStore.edit { preferences ->
        preferences[PreferencesKeys.stringKey("custom_file")] = value
    }

    /**
     * Emits 0 until a value is written, so a stored 0 cannot be told apart from no value.
     */
    val id: Flow<Int>
        get() = dataStore.data.map { preferences ->
            preferences[PreferencesKeys.intKey("id")] ?: 0
        }

    suspend fun updateId(value: Int) = dataStore.edit { preferences ->
        preferences[PreferencesKeys.intKey("id")] = value
    }

    val mode: Flow<Int>
        get() = dataStore.data.map { preferences ->
            preferences[PreferencesKeys.intKey("mode")] ?: 0
        }

    suspend fun updateMode(value: Int) = dataStore.edit { preferences ->
        preferences[PreferencesKeys.intKey("mode")] = value
    }

    companion object
}
