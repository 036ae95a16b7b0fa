/*
 * Provider that builds an ImageModifierRepository on the shared preference store; the holder class
 * cannot be instantiated.
 */
package repository;

import app.filter.repository.ImageModifierRepository;
import preferences.PreferenceStore;

public final class ImageModifierRepositoryModule {
    private ImageModifierRepositoryModule() {
    }

    public static ImageModifierRepository provideImageModifierRepository(PreferenceStore store) {
        return new ImageModifierRepository(store);
    }
}
