/*
 * Copies the generated icon view id into a constant at class load.
 */
package app.res;

import me.pelvato.custom.aim.crosshair.R;

public final class IconResources {

  public static final int iconResId;

  static {
    iconResId = R.id.icon;
  }
}
