/*
 * Provider that builds an AutostartRepository on the shared preference store; the private
 * constructor blocks instances of the holder class.
 */
package repository;

import app.filter.repository.AutostartRepository;
import preferences.PreferenceStore;

public final class AutostartRepositoryModule {
    private AutostartRepositoryModule() {
    }

    public static AutostartRepository provideAutostartRepository(PreferenceStore store) {
        return new AutostartRepository(store);
    }
}
