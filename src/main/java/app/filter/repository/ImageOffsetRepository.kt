package app.filter.repository

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import preferences.PreferenceStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class ImageOffsetRepository (private val dataStore: PreferenceStore) {

    /**
     * These strings name the stored entries; renaming one leaves earlier saved values unread, and
     * the getters fall back to their defaults.
     */
    companion object {
        private const val KEY_OFFSET_X = "offset_x"
        private const val KEY_OFFSET_Y = "offset_y"
        private const val KEY_NOTCH = "has_notch"
    }

    /**
     * An unset offset reads as 0, and updateX and updateY hand that 0 to their transform, so
     * updateX { it + 5 } on a fresh store saves 5.
     */
    val offsetX: Flow<Int> get() = dataStore.data.map { it[intPreferencesKey(KEY_OFFSET_X)] ?: 0 }
    val offsetY: Flow<Int> get() = dataStore.data.map { it[intPreferencesKey(KEY_OFFSET_Y)] ?: 0 }
    /**
     * Stays false until enableNotchCompensation has stored a value.
     */
    val notchCompensation: Flow<Boolean> get() = dataStore.data.map { it[booleanPreferencesKey(KEY_NOTCH)] ?: false }

    /** Allows for storage of information regarding the screen notch (if any) */
    suspend fun enableNotchCompensation(status: Boolean): Preferences {
        return dataStore.edit { prefs ->
            prefs[booleanPreferencesKey(KEY_NOTCH)] = status
        }
    }

    /** Stores the current X offset after passing it through [transform]. */
    suspend fun updateX(transform: (Int) -> Int) = dataStore.edit { prefs ->
        prefs[intPreferencesKey(KEY_OFFSET_X)] = transform(offsetX.first())
    }

    /** Stores the current Y offset after passing it through [transform]. */
    suspend fun updateY(transform: (Int) -> Int) = dataStore.edit { prefs ->
        prefs[intPreferencesKey(KEY_OFFSET_Y)] = transform(offsetY.first())
    }
}
