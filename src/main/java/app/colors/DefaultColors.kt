/*
 * Single source of the default crosshair colour, Color.RED, as an ARGB int.
 */
package app.colors

import android.graphics.Color

object DefaultColors {
    /** Tint of the crosshair until the user picks one. */
    fun defaultColor() = Color.RED
}
