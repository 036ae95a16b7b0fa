/*
 * Static factory wrapping a given PreferenceStore in a new ToolboxRepository; the holder itself
 * cannot be instantiated.
 */
package repository;

import app.filter.repository.ToolboxRepository;
import preferences.PreferenceStore;

public final class ToolboxRepositoryModule {
    private ToolboxRepositoryModule() {
    }

    public static ToolboxRepository provideToolboxRepository(PreferenceStore store) {
        return new ToolboxRepository(store);
    }
}
