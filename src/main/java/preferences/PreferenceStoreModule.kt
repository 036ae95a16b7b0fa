/*
 * Builds the PreferenceStore on a preferences file named settings in the app's datastore
 * directory. The file is resolved from the application context, so no activity context is held.
 */
package preferences

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile

object PreferenceStoreModule {
    /**
     * The app's one settings file. The graph keeps a single store per application, since DataStore
     * refuses a second active instance on the same file.
     */
    @JvmStatic
    fun providePreferenceStore(context: Context): PreferenceStore = PreferenceStore(
        PreferenceDataStoreFactory.create { context.applicationContext.preferencesDataStoreFile("settings") }
    )
}
