package com.velterex.greenfoot;

import android.graphics.Typeface;

/**
 * A text style and size for an image's drawString calls. Style 1 is bold, as in Typeface.
 */
public class Font {
    private int style;
    private final float size;

    Font(int style, float size) {
        this.style = style;
        this.size = size;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    /**
     * A copy of this font at the given size.
     */
    public Font deriveFont(float size) {
        return new Font(style, size);
    }

    Typeface getTypeface() {
        return Typeface.defaultFromStyle(style);
    }

    float getSize() {
        return size;
    }
}
