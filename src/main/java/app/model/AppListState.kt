/*
 * The app list is either still loading or holds the loaded apps.
 */
package app.model

sealed class AppListState {
    class Loading : AppListState()

    class Loaded(val apps: List<AppInfo>) : AppListState()
}
