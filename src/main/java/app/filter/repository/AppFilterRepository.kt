/*
 * Keeps an on/off flag and a comma-joined list of allowed package names in a preference store, and
 * exposes each as a Flow that maps every new store snapshot. listOfApps scans installed packages
 * on the IO dispatcher, emitting Loading and then Loaded with the filtered, label-sorted apps.
 */
package app.filter.repository

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import preferences.PreferenceStore
import app.extensions.list
import app.model.AppInfo
import app.model.AppListState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.Dispatchers

class AppFilterRepository(private var dataStore: PreferenceStore, private val context: Context) {

    val enabledFlow: Flow<Boolean>
        get() = dataStore.data.map { preferences ->
            preferences[booleanPreferencesKey("app_filter")] ?: false
        }

    suspend fun setEnabled(enabled: Boolean) {
        dataStore.edit { settings ->
            settings[booleanPreferencesKey("app_filter")] = enabled
        }
    }

    val allowedAppsFlow: Flow<List<String>>
        get() = dataStore.data.map { preferences ->
            val s = preferences[stringPreferencesKey("allowed_apps")]
            // A missing key gives an empty list; otherwise the string written by setAllowedApps is
            // split back on commas.
            s?.split(",") ?: listOf()
        }

    suspend fun setAllowedApps(list: List<String>) {
        dataStore.edit { settings ->
            settings[stringPreferencesKey("allowed_apps")] = list.joinToString(",")
        }
    }

    val listOfApps = flow {
        // Loading goes out before the package scan, so collectors get a state before the list is
        // ready.
        emit(AppListState.Loading())
        val apps = list(context)
            .filter { it.packageName != context.packageName }
            .filter {
                // Only packages with a launch intent are kept; this app itself was dropped by the
                // previous filter.
                context.packageManager.getLaunchIntentForPackage(
                    it.packageName
                ) != null
            }
            .filter { it.enabled }
            .filter { it.icon > 1 }
            .map { AppInfo.from(context.packageManager, it) }
            .sortedWith(AppLabelComparator())
        emit(AppListState.Loaded(apps))
    }.flowOn(Dispatchers.IO)

    private class AppLabelComparator : Comparator<AppInfo> {

        // Labels are lowercased first, so "alpha" sorts before "Beta" regardless of case.
        override fun compare(o1: AppInfo, o2: AppInfo): Int {
            return o1.label.lowercase().compareTo(o2.label.lowercase())
        }
    }

    companion object
}
