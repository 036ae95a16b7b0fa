package preferences

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile

object PreferenceStoreModule {
    private var store: PreferenceStore? = null

    /**
     * One store per process: DataStore refuses a second active instance on the same file.
     */
    @JvmStatic
    @Synchronized
    fun providePreferenceStore(context: Context): PreferenceStore = store ?: PreferenceStore(
        PreferenceDataStoreFactory.create { context.applicationContext.preferencesDataStoreFile("settings") }
    ).also { store = it }
}
