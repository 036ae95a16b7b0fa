/*
 * Keeps an autostart flag and a counter in a preference store; autostart counts as enabled only
 * while the flag is set and the counter is below 30. Once the counter reaches that limit,
 * isNeedReset reports true and resetCounter sets it back to 0.
 */
package app.filter.repository

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import preferences.PreferenceStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class AutostartRepository(
    private val dataStore: PreferenceStore
){

    fun observeEnabled(): Flow<Boolean> {
        // Missing keys default to 0 and false, so a new store reads disabled; counter 30 with the
        // flag true still gives false.
        return dataStore.data.map { preferences ->
            (preferences[intPreferencesKey(AUTOSTART_COUNT_KEY)] ?: 0) < AUTOSTART_LIMIT &&
                    (preferences[booleanPreferencesKey(AUTOSTART_KEY)] ?: false)
        }
    }

    private fun observeCounter(): Flow<Int> {
        return dataStore.data.map { preferences ->
            preferences[intPreferencesKey(AUTOSTART_COUNT_KEY)] ?: 0
        }
    }

    suspend fun enable(enabled: Boolean) = dataStore.edit {
        it[booleanPreferencesKey(AUTOSTART_KEY)] = enabled
    }

    suspend fun incrementCounter() = dataStore.edit {
        val counter = it[intPreferencesKey(AUTOSTART_COUNT_KEY)] ?: 0
        it[intPreferencesKey(AUTOSTART_COUNT_KEY)] = counter + 1
    }

    suspend fun isNeedReset(): Boolean {
        // first() takes just the current counter rather than observing changes.
        return observeCounter().first() >= AUTOSTART_LIMIT
    }

    suspend fun resetCounter() = dataStore.edit {
        it[intPreferencesKey(AUTOSTART_COUNT_KEY)] = 0
    }

    companion object{
        const val AUTOSTART_KEY = "autostart"
        const val AUTOSTART_COUNT_KEY = "autostart_count"
        const val AUTOSTART_LIMIT = 30
    }

}
