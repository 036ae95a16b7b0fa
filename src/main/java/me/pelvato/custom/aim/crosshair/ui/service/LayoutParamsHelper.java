/*
 * Sets WindowManager.LayoutParams.preferMinimalPostProcessing. The field exists only from API 30,
 * so callers must check the platform version first.
 */
package me.pelvato.custom.aim.crosshair.ui.service;

import android.view.WindowManager;

public final class LayoutParamsHelper {
  public static void setPreferMinimalPostProcessing(WindowManager.LayoutParams layoutParams,
      boolean preferMinimalPostProcessing) {
    layoutParams.preferMinimalPostProcessing = preferMinimalPostProcessing;
  }
}
