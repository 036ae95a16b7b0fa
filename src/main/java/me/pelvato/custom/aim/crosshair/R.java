package me.pelvato.custom.aim.crosshair;

public final class R {
    private R() {
    }
}
