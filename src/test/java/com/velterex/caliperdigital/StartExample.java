/*
 * Starts the app as a player would and prints what it shows rather than asserting it. It prints
 * the splash's progress lines, then the first task title read from the Title actor. It then writes
 * a PNG of the whole window to target/start-screenshot.png. NATIVE graphics mode makes draw()
 * render real pixels, so the screenshot is not blank.
 */
package com.velterex.caliperdigital;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velterex.greenfoot.Worlds;
import com.velterex.greenfoot.WorldView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a player would: the splash's start-up chain, the consent form, then the game.
 * Run it with: mvn -B -ntp test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {
    @Test
    public void start() throws Exception {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // 100 ms lets the billing answers arrive and the consent form appear.
        Worlds.frames(100);
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        // Declining consent leads to non-personalized ads.
        form.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // 600 ms lets the splash finish its chain and start MainActivity.
        Worlds.frames(600);
        LinearLayout lines = splash.findViewById(R.id.lap_progress);
        for (int i = 0; i < lines.getChildCount(); i++) {
            System.out.println(((TextView) lines.getChildAt(i)).getText());
        }

        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        Worlds.frames(500);
        WorldView view = main.findViewById(R.id.world_view);
        System.out.println(Worlds.field(Worlds.actor(view.getWorld(), Title.class), "tanya"));

        View screen = main.getWindow().getDecorView();
        // The decor view already has its size from setup(), which gives the bitmap its width and
        // height.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        // A relative path, resolved against the working directory of the test run.
        File file = new File("target/start-screenshot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 is ignored.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
