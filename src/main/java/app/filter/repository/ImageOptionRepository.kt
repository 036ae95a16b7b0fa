/*
 * Keeps a string and two int options in a PreferenceStore, each read as a Flow mapped from the
 * store's data with a default when unset, and written by a suspend edit of the same key.
 */
package app.filter.repository

import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import preferences.PreferenceStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ImageOptionRepository(private val dataStore: PreferenceStore) {
    /**
     * Each access builds a new mapped flow; this key string must match the one written in
     * updateCustomFile.
     */
    val customFile: Flow<String>
        get() = dataStore.data.map { preferences ->
            preferences[stringPreferencesKey("custom_file")] ?: "custom_file"
        }

    suspend fun updateCustomFile(value: String) = dataStore.edit { preferences ->
        preferences[stringPreferencesKey("custom_file")] = value
    }

    /**
     * Yields 0 when unset, so an unset id and a stored 0 read alike; mode behaves the same way.
     */
    val id: Flow<Int>
        get() = dataStore.data.map { preferences ->
            preferences[intPreferencesKey("id")] ?: 0
        }

    suspend fun updateId(value: Int) = dataStore.edit { preferences ->
        preferences[intPreferencesKey("id")] = value
    }

    val mode: Flow<Int>
        get() = dataStore.data.map { preferences ->
            preferences[intPreferencesKey("mode")] ?: 0
        }

    suspend fun updateMode(value: Int) = dataStore.edit { preferences ->
        preferences[intPreferencesKey("mode")] = value
    }

    companion object
}
