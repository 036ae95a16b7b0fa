/*
 * Loads crosshair bitmaps for ids 0 to 41 and exposes them as a list flow that grows as each one
 * loads.
 */
package app.filter.repository

import android.content.Context
import app.model.CrosshairAsset
import app.extensions.BitmapLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.scan

class AssetRepository(
    private val context: Context
) {

    /**
     * The scan emits an empty list first, then a list one item longer per loaded bitmap; null
     * loads are skipped and loading runs on Dispatchers.Default.
     */
    private val assets: Flow<List<CrosshairAsset>> = (0 until 42).asFlow()
        .map { id -> BitmapLoader.load(context, id)?.let { CrosshairAsset(name = "chr-$id", bitmap = it) } }
        .filterNotNull()
        .scan(emptyList<CrosshairAsset>()) { acc, item -> acc + item }
        .flowOn(Dispatchers.Default)

    fun getAssets() = assets

}
