/*
 * Builds an ImageOffsetRepository over a given PreferenceStore through a static factory; the
 * holder cannot be instantiated.
 */
package repository;

import app.filter.repository.ImageOffsetRepository;
import preferences.PreferenceStore;

public final class ImageOffsetRepositoryModule {
    private ImageOffsetRepositoryModule() {
    }

    public static ImageOffsetRepository provideImageOffsetRepository(PreferenceStore store) {
        return new ImageOffsetRepository(store);
    }
}
