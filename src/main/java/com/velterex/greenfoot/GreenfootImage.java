package com.velterex.greenfoot;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * A picture that can be drawn on, backed by a mutable Bitmap.
 */
public class GreenfootImage {
    /** The app's assets, where a named image is read from images/NAME; set by WorldView. */
    static AssetManager assets;
    private static final Map<String, Bitmap> loaded = new HashMap<>();

    private Bitmap bitmap;
    private Canvas canvas;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private Font font;
    private int transparency = 255;

    {
        setFont(new Font(0, 20f));
    }

    /**
     * A copy of the image in the app's assets under images/filename.
     */
    public GreenfootImage(String filename) {
        Bitmap source = loaded.get(filename);
        if (source == null) {
            try (InputStream in = assets.open("images/" + filename)) {
                source = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                throw new IllegalArgumentException("Could not load image: " + filename, e);
            }
            loaded.put(filename, source);
        }
        setBitmap(source.copy(Bitmap.Config.ARGB_8888, true));
    }

    /**
     * A transparent image of the given size.
     */
    public GreenfootImage(int width, int height) {
        setBitmap(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
    }

    public GreenfootImage(GreenfootImage image) {
        setBitmap(image.bitmap.copy(Bitmap.Config.ARGB_8888, true));
        paint.set(image.paint);
        font = image.font;
        transparency = image.transparency;
    }

    private void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        canvas = new Canvas(bitmap);
    }

    public void setColor(Color color) {
        paint.setColor(color.toArgb());
    }

    public void fill() {
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), paint);
    }

    public void fillOval(int x, int y, int width, int height) {
        paint.setStyle(Paint.Style.FILL);
        canvas.drawOval(new RectF(x, y, x + width, y + height), paint);
    }

    public void drawOval(int x, int y, int width, int height) {
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawOval(new RectF(x, y, x + width, y + height), paint);
    }

    public void drawRect(int x, int y, int width, int height) {
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(x, y, x + width, y + height, paint);
    }

    /**
     * Draws the image with its top left corner at x, y, at its own transparency.
     */
    public void drawImage(GreenfootImage image, int x, int y) {
        bitmapPaint.setAlpha(image.transparency);
        canvas.drawBitmap(image.bitmap, x, y, bitmapPaint);
    }

    /**
     * Draws the text in this image's colour and font, centred on x, with its baseline at y.
     */
    public void drawStringCentered(String text, int x, int y) {
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, x, y, paint);
    }

    public Font getFont() {
        return font;
    }

    public void setFont(Font font) {
        this.font = font;
        paint.setTypeface(font.getTypeface());
        paint.setTextSize(font.getSize());
    }

    /**
     * Stretches the picture to the new size.
     */
    public void scale(int width, int height) {
        Bitmap old = bitmap;
        setBitmap(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
        bitmapPaint.setAlpha(255);
        canvas.drawBitmap(old, null, new Rect(0, 0, width, height), bitmapPaint);
    }

    /**
     * 0 is invisible, 255 opaque.
     */
    public void setTransparency(int t) {
        transparency = t;
    }

    int getTransparency() {
        return transparency;
    }

    Bitmap getBitmap() {
        return bitmap;
    }

    public int getWidth() {
        return bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap.getHeight();
    }
}
