/*
 * Provider method that builds an AppFilterRepository from the shared preference store and a
 * context; the private constructor keeps the holder class from being instantiated.
 */
package repository;

import android.content.Context;

import app.filter.repository.AppFilterRepository;
import preferences.PreferenceStore;

public final class AppFilterRepositoryModule {
    private AppFilterRepositoryModule() {
    }

    public static AppFilterRepository provideAppFilterRepository(PreferenceStore store, Context context) {
        return new AppFilterRepository(store, context);
    }
}
