package app.filter.repository

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import preferences.PreferenceStore
import app.extensions.dpToPx
import kotlinx.coroutines.flow.map

class ToolboxRepository(private var dataStore: PreferenceStore) {
    suspend fun enable(enabled: Boolean) = dataStore.edit {
        it[booleanPreferencesKey("use_toolbox")] = enabled
    }

    fun observeEnabled() = dataStore.data.map {
        // A missing flag reads as disabled until enable() runs.
        it[booleanPreferencesKey("use_toolbox")] ?: false
    }

    /**
     * Each coordinate falls back to defaultPosition on its own, so a stored x with no stored y gives
     * a mixed pair.
     */
    fun observePosition() = dataStore.data.map {
        (it[intPreferencesKey("toolbox_x")] ?: defaultPosition.first) to
            (it[intPreferencesKey("toolbox_y")] ?: defaultPosition.second)
    }

    suspend fun update(position: Pair<Int, Int>) = dataStore.edit {
        it[intPreferencesKey("toolbox_x")] = position.first
        it[intPreferencesKey("toolbox_y")] = position.second
    }

    companion object {
        // Default toolbox position, used when none is stored
        val defaultPosition = 65536 to 96.dpToPx()
    }
}
