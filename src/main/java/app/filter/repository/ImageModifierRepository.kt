/*
 * Keeps four integer image settings in a preference store: each getter maps the store's data to
 * one key's value, with a fixed fallback when that key is missing. Each suspend updater writes
 * that same key through edit.
 */
package app.filter.repository

import androidx.datastore.preferences.core.intPreferencesKey
import app.colors.DefaultColors
import preferences.PreferenceStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ImageModifierRepository(
    private val dataStore: PreferenceStore
) {
    /**
     * Until "alpha" has been stored, this yields 7; once updateAlpha(3) has been stored, it yields
     * 3.
     */
    fun getAlpha(): Flow<Int> {
        return dataStore.data.map { it[intPreferencesKey("alpha")] ?: 7 }
    }
    fun getRotation(): Flow<Int> {
        return dataStore.data.map { it[intPreferencesKey("rotation")] ?: 0 }
    }
    fun getScale(): Flow<Int> {
        return dataStore.data.map { it[intPreferencesKey("scale")] ?: 20 }
    }
    /**
     * The tint is kept under the key "color", so this getter and updateTint must use that same
     * name to share the value.
     */
    fun getTint(): Flow<Int> {
        return dataStore.data.map { it[intPreferencesKey("color")] ?: DefaultColors.defaultColor() }
    }

    suspend fun updateAlpha(alpha: Int) {
        dataStore.edit {
            it[intPreferencesKey("alpha")] = alpha
        }
    }

    suspend fun updateRotation(rotation: Int) {
        dataStore.edit {
            it[intPreferencesKey("rotation")] = rotation
        }
    }

    suspend fun updateScale(scale: Int) {
         dataStore.edit {
            it[intPreferencesKey("scale")] = scale
        }
    }

    suspend fun updateTint(tint: Int) {
         dataStore.edit {
            it[intPreferencesKey("color")] = tint
        }
    }


    companion object {}
}
