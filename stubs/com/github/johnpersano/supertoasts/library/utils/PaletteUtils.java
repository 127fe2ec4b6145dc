// Stand-in for SuperToasts 2.x (com.github.johnpersano:supertoasts), which no registry here serves:
// turns a palette colour written as hex digits ("F44336") into an opaque colour int.
package com.github.johnpersano.supertoasts.library.utils;

import android.graphics.Color;

public final class PaletteUtils {
    private PaletteUtils() {
    }

    public static int getSolidColor(String color) {
        return Color.parseColor("#" + color);
    }
}
