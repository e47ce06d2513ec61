/*
 * Hosts a World on an Android view and connects it to the Greenfoot statics. Touch events collect
 * the clicked, dragged and drag-ended actors in fields; act copies them into Greenfoot for one
 * cycle and then clears them. fit computes the letterbox scale and offsets, which both drawing and
 * the mapping of touches back to cells use. The frame loop runs only while the view is attached,
 * and setWorld can swap worlds at any time.
 */
package com.velterex.greenfoot;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Shows a World scaled to fit the view, runs its act cycle on the main looper while attached, and
 * turns touches into the mouse state of the next act cycle: a press picks the topmost actor under
 * the finger, moving past a few pixels drags it, and the release ends the drag or, without one,
 * clicks it.
 */
public class WorldView extends View {
    /**
     * At most about 50 act cycles a second; each cycle posts the next only after it finishes, so a
     * slow cycle stretches the interval.
     */
    private static final long FRAME_MS = 20;
    /**
     * Measured in view pixels from the press point, before scaling, so the slop is the same
     * distance on screen whatever the world's size.
     */
    private static final float DRAG_SLOP = 8f;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Matrix matrix = new Matrix();
    private World world;
    private float scale;
    private float left;
    private float top;
    private Actor pressed;
    private float downX;
    private float downY;
    private boolean dragging;
    private Actor clicked;
    private Actor dragged;
    private Actor dragEnded;
    private MouseInfo mouse;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            act();
            handler.postDelayed(this, FRAME_MS);
        }
    };

    public WorldView(Context context) {
        this(context, null);
    }

    public WorldView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set before any world builds its images, so GreenfootImage can open image assets by name.
        GreenfootImage.assets = context.getAssets();
    }

    public void setWorld(World world) {
        this.world = world;
        // Touch state from the old world is dropped, so a press begun there cannot click or drag
        // an actor of the new one.
        pressed = clicked = dragged = dragEnded = null;
        dragging = false;
        invalidate();
    }

    public World getWorld() {
        return world;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with removeCallbacks on detach, so the loop runs only while the view is in a
        // window.
        handler.postDelayed(frame, FRAME_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(frame);
        super.onDetachedFromWindow();
    }

    /**
     * One act cycle: the mouse state gathered since the last one, each actor's act(), a redraw.
     */
    private void act() {
        if (world == null) return;
        // The collected events are published and the fields cleared before acting, so each event
        // is seen in exactly one cycle.
        Greenfoot.clicked = clicked;
        Greenfoot.dragged = dragged;
        Greenfoot.dragEnded = dragEnded;
        Greenfoot.mouse = mouse;
        clicked = dragged = dragEnded = null;
        // Iterates over a copy, so actors can add objects to the world during act without
        // disturbing the loop.
        for (Actor actor : new ArrayList<>(world.actors)) {
            actor.act();
        }
        // Reset after the cycle, so mouseClicked and the other checks report false outside act.
        Greenfoot.clicked = Greenfoot.dragged = Greenfoot.dragEnded = null;
        invalidate();
    }

    private void fit() {
        int cell = world.cellSize;
        // A uniform scale that fits the whole world, with the spare space split evenly: for a
        // 900x1100 view and an 1800x1100 world at cell 1, scale is 0.5, left is 0 and top is 275.
        scale = Math.min(getWidth() / (float) (world.getWidth() * cell),
                getHeight() / (float) (world.getHeight() * cell));
        left = (getWidth() - world.getWidth() * cell * scale) / 2;
        top = (getHeight() - world.getHeight() * cell * scale) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (world == null) return;
        fit();
        int cell = world.cellSize;
        canvas.save();
        canvas.translate(left, top);
        canvas.scale(scale, scale);
        canvas.clipRect(0, 0, world.getWidth() * cell, world.getHeight() * cell);
        canvas.drawColor(world.getColor().toArgb());
        for (Actor actor : world.actors) {
            GreenfootImage image = actor.getImage();
            if (image == null) continue;
            Bitmap bitmap = image.getBitmap();
            // The image is centred on the origin, rotated about its centre, then moved to the
            // centre of the actor's cell; with cell 1, cell / 2 is 0, so the centre lands on x, y.
            matrix.setTranslate(-bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f);
            matrix.postRotate(actor.getRotation());
            matrix.postTranslate(actor.getX() * cell + cell / 2, actor.getY() * cell + cell / 2);
            paint.setAlpha(image.getTransparency());
            canvas.drawBitmap(bitmap, matrix, paint);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (world == null) return false;
        fit();
        // The inverse of the drawing transform; floor keeps touches left of or above the world
        // negative instead of rounding them to 0.
        int x = (int) Math.floor((event.getX() - left) / scale / world.cellSize);
        int y = (int) Math.floor((event.getY() - top) / scale / world.cellSize);
        mouse = new MouseInfo(x, y);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressed = actorAt(x, y);
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once the finger has gone past the slop, the gesture stays a drag even if the
                // finger comes back near the start.
                if (Math.hypot(event.getX() - downX, event.getY() - downY) > DRAG_SLOP) dragging = true;
                if (dragging) dragged = pressed;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture can end a drag but never counts as a click; a press on empty
                // space leaves pressed null, which no actor matches.
                if (dragging) dragEnded = pressed;
                else if (event.getActionMasked() == MotionEvent.ACTION_UP) clicked = pressed;
                pressed = null;
                dragging = false;
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * The last-added actor whose image covers the cell.
     */
    private Actor actorAt(int x, int y) {
        for (int i = world.actors.size() - 1; i >= 0; i--) {
            Actor actor = world.actors.get(i);
            GreenfootImage image = actor.getImage();
            // Compares the cell distance in pixels with half the image's width and height,
            // ignoring rotation; the loop runs from the last-added actor, so the one drawn on top
            // wins.
            if (image != null
                    && Math.abs(x - actor.getX()) * world.cellSize <= image.getWidth() / 2
                    && Math.abs(y - actor.getY()) * world.cellSize <= image.getHeight() / 2) {
                return actor;
            }
        }
        return null;
    }
}
