package com.velterex.greenfoot;

/**
 * A colour of red, green, blue and alpha, each 0 to 255.
 */
public class Color {
    public static final Color WHITE = new Color(255, 255, 255);
    public static final Color ORANGE = new Color(255, 200, 0);

    private final int argb;

    public Color(int r, int g, int b) {
        this(r, g, b, 255);
    }

    public Color(int r, int g, int b, int a) {
        argb = android.graphics.Color.argb(a, r, g, b);
    }

    int toArgb() {
        return argb;
    }
}
