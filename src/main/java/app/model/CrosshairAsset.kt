/*
 * A named crosshair bitmap; id and icon simply return name and bitmap.
 */
package app.model

import android.graphics.Bitmap

data class CrosshairAsset(val name: String, val bitmap: Bitmap) {
    val id get() = name
    val icon get() = bitmap
}
