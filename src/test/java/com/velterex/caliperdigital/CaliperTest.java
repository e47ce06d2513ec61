/*
 * Robolectric tests that build tasks in a real WorldView and drive them with taps and drags
 * through the Worlds helpers, counting the world's onPlayAgain and inputResult calls. They check
 * each task's setup and that the jaws stop at the objects, with the reading following 833 px for
 * 17.0. They also check that the zero and inch buttons toggle SubPilar fields, that buttons reach
 * the world only on clicks, the letterboxed drawing, and clamping in a bounded world.
 */
package com.velterex.caliperdigital;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.velterex.greenfoot.Actor;
import com.velterex.greenfoot.World;
import com.velterex.greenfoot.WorldView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static com.velterex.greenfoot.Worlds.actor;
import static com.velterex.greenfoot.Worlds.actors;
import static com.velterex.greenfoot.Worlds.drag;
import static com.velterex.greenfoot.Worlds.field;
import static com.velterex.greenfoot.Worlds.frames;
import static com.velterex.greenfoot.Worlds.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CaliperTest {
    private WorldView view;
    private int playAgain;
    private int inputs;

    @Before
    public void showView() {
        // A set-up activity gives the view a window, so its frame loop runs and it has a size for
        // fit.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new WorldView(activity);
        activity.setContentView(view);
    }

    private Latar task(int nb) {
        // Counts the answer and next callbacks, so tests can check which one a tap reached.
        Latar latar = new Latar() {
            @Override
            public void onPlayAgain() {
                playAgain++;
            }

            @Override
            public void inputResult() {
                inputs++;
            }
        };
        latar.prepare(nb);
        view.setWorld(latar);
        frames(100);
        return latar;
    }

    /**
     * Drags the main jaw down to the object's level and against its left side, then the sliding
     * jaw fully open and back against its right side, as a player measures; returns the reading.
     */
    static double measure(WorldView view) {
        Latar latar = (Latar) view.getWorld();
        MainPilar main = actor(latar, MainPilar.class);
        SubPilar sub = actor(latar, SubPilar.class);
        drag(view, main.getX() + 100, main.getY(), 420, 90, 1020, 90);
        drag(view, sub.getX() - 100, sub.getY() + 150, 1020, 0);
        // The fully open sliding jaw reads 17.0; this is checked before closing, so a wrong scale
        // fails here rather than in the measured width.
        assertEquals(17.0, sub.getValue(), 1e-9);
        drag(view, sub.getX() - 100, sub.getY() + 150, -10, 0, -1000, 0);
        return sub.getValue();
    }

    @Test
    public void everyTaskHasItsTitleObjectsAndCaliper() throws Exception {
        for (int nb = 0; nb < 18; nb++) {
            Latar latar = task(nb);
            assertEquals("TASK " + (nb + 1) + "/18", field(actor(latar, Title.class), "tanya"));
            // Tasks 2, 3, 5, 11 and 15 have two objects and all others one; both the actor count
            // and getNumBenda must agree.
            int objects = nb == 2 || nb == 3 || nb == 5 || nb == 11 || nb == 15 ? 2 : 1;
            assertEquals(objects, actors(latar, Benda.class).size());
            assertEquals(objects, latar.getNumBenda());
            for (Actor actor : actors(latar, Actor.class)) assertTrue(actor.getImage().getWidth() > 0);
            MainPilar main = actor(latar, MainPilar.class);
            // In every task the main jaw starts centred and the sliding jaw starts 388 px to its
            // left.
            assertEquals(latar.getWidth() / 2, main.getX());
            assertEquals(main.getX() - 388, actor(latar, SubPilar.class).getX());
        }
    }

    @Test
    public void jawsStopAtTheObjectAndTheReadingIsItsWidth() {
        Latar latar = task(0);
        Benda box = latar.getBenda();
        int half = box.getImage().getWidth() / 2;
        double reading = measure(view);
        // The main jaw's x ends 548 px right of the object's left edge, and the sliding jaw's x
        // 160 px right of its right edge.
        assertEquals(box.getX() - half + 548, actor(latar, MainPilar.class).getX());
        assertEquals(box.getX() + half + 160, actor(latar, SubPilar.class).getX());
        // the jaws stand 2 * half px apart, 49 px a cm; the image width is the value rounded to a px
        assertEquals(2 * half * 17.0 / 833, reading, 1e-9);
        // The tolerance of 2/49 cm is two pixels at that scale.
        assertEquals(box.getValue(), reading, 2.0 / 49);
    }

    @Test
    public void slidingJawForgetsTheSecondObjectOnceLetGo() {
        // Task 5 has two objects; the sliding jaw closes onto the second one, then, once the
        // caliper has shifted, must move by exactly 10 px, showing that the second object no
        // longer blocks it.
        Latar latar = task(5);
        MainPilar main = actor(latar, MainPilar.class);
        SubPilar sub = actor(latar, SubPilar.class);
        int right = latar.getBenda2().getX() + latar.getBenda2().getImage().getWidth() / 2;
        drag(view, main.getX() + 100, main.getY(), 620, 90);
        drag(view, sub.getX() - 100, sub.getY() + 150, 1020, 0, -1000, 0);
        // Closing from fully open stops at the right edge of the second object, the first one the
        // jaw meets.
        assertEquals(right + 160, sub.getX());
        // the caliper moved left, so the sliding jaw now stands between the objects
        drag(view, main.getX() - 100, main.getY(), -280, 0);
        int between = sub.getX();
        drag(view, between - 100, sub.getY() + 150, 10, 0);
        assertEquals(between - 10, sub.getX());
    }

    @Test
    public void jawsDraggedPastTwoObjectsStopAtTheNearer() {
        Latar latar = task(5);
        MainPilar main = actor(latar, MainPilar.class);
        SubPilar sub = actor(latar, SubPilar.class);
        Benda first = latar.getBenda(), second = latar.getBenda2();
        drag(view, main.getX() + 100, main.getY(), 420, 90, 1500, 90);
        // Pushed right past both objects, the main jaw stops at the first one.
        assertEquals(first.getX() - first.getImage().getWidth() / 2 + 548, main.getX());
        // with the caliper lifted away, the first object moves right of the second
        drag(view, main.getX() + 100, main.getY(), -800, -300);
        drag(view, first.getX(), first.getY(), second.getX() + 200 - first.getX(), 0);
        // After the swap, the main jaw stops at the second object, now the nearer one, and the
        // sliding jaw closes onto the first one's right edge.
        drag(view, main.getX() + 100, main.getY(), 10, 300, 1500, 300);
        assertEquals(second.getX() - second.getImage().getWidth() / 2 + 548, main.getX());
        drag(view, sub.getX() - 100, sub.getY() + 150, 1020, 0);
        drag(view, sub.getX() - 100, sub.getY() + 150, 10, 0, -1000, 0);
        assertEquals(first.getX() + first.getImage().getWidth() / 2 + 160, sub.getX());
    }

    @Test
    public void zeroAndInchButtonsSwitchTheDisplay() throws Exception {
        Latar latar = task(1);
        SubPilar sub = actor(latar, SubPilar.class);
        tap(view, actor(latar, TomZero.class));
        tap(view, actor(latar, TomInch.class));
        // After one tap on each button, zero mode is on and ModeMeter is 1; a second inch tap
        // returns it to 0.
        assertEquals(true, field(sub, "ZeroMode"));
        assertEquals(1, field(sub, "ModeMeter"));
        tap(view, actor(latar, TomInch.class));
        assertEquals(0, field(sub, "ModeMeter"));
    }

    @Test
    public void nextAndAnswerButtonsReachTheWorld() {
        Latar latar = task(4);
        tap(view, actor(latar, BtnAnswer.class));
        // The answer button calls only inputResult; the next button calls onPlayAgain.
        assertEquals(1, inputs);
        assertEquals(0, playAgain);
        BtnClick next = actors(latar, BtnClick.class).get(0);
        tap(view, next);
        assertEquals(1, playAgain);
        // a press that moves away is a drag, not a click
        drag(view, next.getX(), next.getY(), 40, 0);
        // Frames run after the drag so that any click would have had its cycle; the count must
        // stay at 1.
        frames(500);
        assertEquals(1, playAgain);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void viewDrawsTheWorldScaledToFit() {
        Latar latar = task(0);
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        // The scale as fit computes it for an 1800 by 1100 world at one pixel a cell; x uses no
        // offset, so the test expects a width-limited view with the world centred vertically at
        // top.
        float scale = Math.min(view.getWidth() / 1800f, view.getHeight() / 1100f);
        int top = Math.round((view.getHeight() - 1100 * scale) / 2);
        Benda box = latar.getBenda();
        assertEquals(Color.rgb(22, 213, 201), shot.getPixel(Math.round(box.getX() * scale), top + Math.round(box.getY() * scale)));
        assertEquals(Color.rgb(27, 85, 130), shot.getPixel(2, top + 2));
        // Two pixels above the world lies the letterbox, which the clipped drawing leaves
        // transparent.
        assertEquals(0, Color.alpha(shot.getPixel(2, top - 2)));
    }

    @Test
    public void boundedWorldKeepsActorsInside() {
        World bounded = new World(100, 50, 1, true) {
        };
        Depth depth = new Depth();
        // Clamped to 0..width-1 and 0..height-1: 500 becomes 99 and -5 becomes 0, and the later
        // setLocation is clamped the same way.
        bounded.addObject(depth, 500, -5);
        assertEquals(99, depth.getX());
        assertEquals(0, depth.getY());
        depth.setLocation(-10000, 60);
        assertEquals(0, depth.getX());
        assertEquals(49, depth.getY());
    }
}
