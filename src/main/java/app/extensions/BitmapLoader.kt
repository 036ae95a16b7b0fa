/*
 * Maps a crosshair index to a bitmap decoded from the matching drawable in the crosshairs resource
 * array.
 */
package app.extensions

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import me.pelvato.custom.aim.crosshair.R

object BitmapLoader {
    /**
     * Decodes built-in crosshair [id], its index in the crosshairs array; null for any other id.
     */
    fun load(context: Context, id: Int): Bitmap? {
        val crosshairs = context.resources.obtainTypedArray(R.array.crosshairs)
        try {
            if (id !in 0 until crosshairs.length()) return null
            return BitmapFactory.decodeResource(context.resources, crosshairs.getResourceId(id, 0))
        } finally {
            // Runs on every exit, including the early null return, so the typed array is always
            // recycled.
            crosshairs.recycle()
        }
    }
}
