/*
 * Provider that builds an AssetRepository from a context; the holder class itself cannot be
 * instantiated.
 */
package repository;

import android.content.Context;

import app.filter.repository.AssetRepository;

public final class AssetRepositoryModule {
    private AssetRepositoryModule() {
    }

    public static AssetRepository provideAssetRepository(Context context) {
        return new AssetRepository(context);
    }
}
