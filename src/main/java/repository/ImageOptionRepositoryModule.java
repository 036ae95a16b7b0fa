/*
 * Builds an ImageOptionRepository over a given PreferenceStore through a static factory; the
 * private constructor blocks instances.
 */
package repository;

import app.filter.repository.ImageOptionRepository;
import preferences.PreferenceStore;

public final class ImageOptionRepositoryModule {
    private ImageOptionRepositoryModule() {
    }

    public static ImageOptionRepository provideImageOptionRepository(PreferenceStore store) {
        return new ImageOptionRepository(store);
    }
}
