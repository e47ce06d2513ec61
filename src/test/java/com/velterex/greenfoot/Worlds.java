package com.velterex.greenfoot;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test access to a world's actors, and touches given in world coordinates.
 */
public final class Worlds {
    private Worlds() {
    }

    public static <A> List<A> actors(World world, Class<A> type) {
        List<A> found = new ArrayList<>();
        for (Actor actor : world.actors) {
            if (type.isInstance(actor)) found.add(type.cast(actor));
        }
        return found;
    }

    public static <A> A actor(World world, Class<A> type) {
        return actors(world, type).get(0);
    }

    /** A private field of an object of the game, for what it shows only as pixels. */
    public static Object field(Object object, String name) throws ReflectiveOperationException {
        Field field = object.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(object);
    }

    /** Runs the act cycles of the given time. */
    public static void frames(int milliseconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(milliseconds));
    }

    /** Sends one touch event at a world location, then lets one act cycle run. */
    public static void touch(WorldView view, int action, int x, int y) {
        World world = view.getWorld();
        float scale = Math.min(view.getWidth() / (float) world.getWidth(), view.getHeight() / (float) world.getHeight());
        float left = (view.getWidth() - world.getWidth() * scale) / 2;
        float top = (view.getHeight() - world.getHeight() * scale) / 2;
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, left + (x + 0.5f) * scale, top + (y + 0.5f) * scale, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        frames(20);
    }

    /**
     * Presses at x, y, moves past the drag threshold, then to each offset dx, dy from the press in
     * turn, one act cycle each, and lets go.
     */
    public static void drag(WorldView view, int x, int y, int... offsets) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        int toX = x + 20, toY = y;
        touch(view, MotionEvent.ACTION_MOVE, toX, toY);
        for (int i = 0; i < offsets.length; i += 2) {
            toX = x + offsets[i];
            toY = y + offsets[i + 1];
            touch(view, MotionEvent.ACTION_MOVE, toX, toY);
        }
        touch(view, MotionEvent.ACTION_UP, toX, toY);
    }

    /** A tap on a button, and the act cycles until its click runs. */
    public static void tap(WorldView view, Actor actor) {
        touch(view, MotionEvent.ACTION_DOWN, actor.getX(), actor.getY());
        touch(view, MotionEvent.ACTION_UP, actor.getX(), actor.getY());
        frames(500);
    }
}
