/*
 * An application class with no body; all its behavior is inherited from CrosshairApplicationBase.
 */
package me.pelvato.custom.aim.crosshair;

import app.injection.CrosshairApplicationBase;

public final class crosshairhero extends CrosshairApplicationBase {}
