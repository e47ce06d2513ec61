/*
 * Drives the game activity under Robolectric as a player would. Each test runs the splash start-up
 * chain, declines consent if a form shows, and starts MainActivity from the intent the splash
 * sent. It then taps actors in the world view and types answers into dialogs. Results are checked
 * through the world's actors, private fields read by reflection, toasts, dialogs and the score
 * rows the app stores, which the test reads by opening the same "score.db". The billing store and
 * SplashScreen.PERSONALIZED are static, so freshStore resets them, and any product or purchase a
 * test needs must be added before start().
 */
package com.velterex.caliperdigital;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.room.Room;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdView;
import com.velterex.databasescore.Score;
import com.velterex.databasescore.ScoreDatabase;
import com.velterex.greenfoot.WorldView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.DecimalFormat;
import java.util.List;

import static com.velterex.greenfoot.Worlds.actor;
import static com.velterex.greenfoot.Worlds.actors;
import static com.velterex.greenfoot.Worlds.field;
import static com.velterex.greenfoot.Worlds.frames;
import static com.velterex.greenfoot.Worlds.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Opened under the same name the activity writes to, so its queries see the rows each answer
     * stores; closed after every test.
     */
    private ScoreDatabase database;
    private MainActivity main;
    private WorldView view;

    @Before
    public void freshStore() {
        // BillingClass, the billing store and SplashScreen keep static state across tests, so all
        // three are reset here or a purchase or consent from one test would change the next.
        new BillingClass(null).resetAllCheck();
        BillingClient.clearStore();
        SplashScreen.PERSONALIZED = false;
        // allowMainThreadQueries is needed because the test runs on the main looper thread and
        // calls the DAO directly.
        database = Room.databaseBuilder(RuntimeEnvironment.getApplication(), ScoreDatabase.class, "score.db")
                .allowMainThreadQueries().build();
    }

    @After
    public void close() {
        database.close();
    }

    /** The start-up chain, then MainActivity as SplashScreen starts it. */
    private void start() {
        SplashScreen splash = StartupTest.start();
        // The consent form only appears for a free user; declining it leaves PERSONALIZED false,
        // which the banner test relies on for npa "1".
        if (ShadowDialog.getLatestDialog() != null) StartupTest.chooseConsent(DialogInterface.BUTTON_NEGATIVE);
        // 600 ms of looper time lets the billing answers arrive and the splash finish its chain
        // and start MainActivity.
        frames(600);
        // Building from getNextStartedActivity hands the activity exactly the intent the splash
        // started it with.
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        view = main.findViewById(R.id.world_view);
        // These act cycles let the world set up its first task before any test reads the title or
        // actors.
        frames(100);
    }

    private Latar world() {
        return (Latar) view.getWorld();
    }

    private String title() throws Exception {
        // The task title is only drawn as pixels, so the Title actor's private field is read
        // instead.
        return (String) field(actor(world(), Title.class), "tanya");
    }

    /** The button of exactly this class that was added last, so lies on top. */
    private <A> A last(Class<A> type) {
        A found = null;
        // getClass() == type skips subclasses that isInstance would accept; each match overwrites
        // found, so the last added one wins, and null comes back if none matches.
        for (A button : actors(world(), type)) if (button.getClass() == type) found = button;
        return found;
    }

    private void answer(String typed) {
        tap(view, last(BtnAnswer.class));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((FrameLayout) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setText(typed);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Grading and the database write happen on the looper, so results are only visible after
        // these cycles.
        frames(100);
    }

    private void menu(int item) {
        tap(view, actor(world(), BtnMenu.class));
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // performItemClick needs a row view, so the adapter builds one for the given position;
        // item is the menu position, not an id.
        items.performItemClick(items.getAdapter().getView(item, null, items), item, item);
        frames(100);
    }

    private String lastMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void answerIsRefusedWhenNotANumberAndGradedWhenMeasured() throws Exception {
        start();
        assertEquals("TASK 1/18", title());
        int session = (int) field(main, "idSession");
        // An empty answer must be refused with a toast and leave no row for this session.
        answer("");
        assertEquals("Please type the value you measured as a number.", ShadowToast.getTextOfLatestToast());
        assertTrue(database.scoreDao().getAtSession(session).isEmpty());

        // When getSatuan() is 1 the TomInch actor is tapped and the reading is divided by 2.54,
        // turning centimetres into inches; for example 5.08 becomes 2.
        if (Benda.getSatuan() == 1) tap(view, actor(world(), TomInch.class));
        double reading = CaliperTest.measure(view);
        // "0.0##" keeps one to three decimals: 2.286 stays "2.286", 2.3 gives "2.3" and 2 gives
        // "2.0", so the stored string can be compared as typed.
        String typed = new DecimalFormat("0.0##").format(Benda.getSatuan() == 1 ? reading / 2.54 : reading);
        answer(typed);
        assertEquals(1, actors(world(), BackAll.class).size());
        assertEquals(1, actors(world(), BeriGrade.class).size());
        List<Score> rows = database.scoreDao().getAtSession(session);
        assertEquals(1, rows.size());
        double real = world().getAnswer();
        assertEquals(typed, rows.get(0).yourAnswer);
        // yourError is the relative error: typed 2.3 against real 2.286 gives 0.014 / 2.286, about
        // 0.0061.
        assertEquals(Math.abs(Double.parseDouble(typed) - real) / real, rows.get(0).yourError, 1e-9);
        assertTrue(rows.get(0).yourError < 0.05);
    }

    @Test
    public void gradeFollowsTheBandsAndAnsweringAgainReplacesTheRow() throws Exception {
        start();
        int session = (int) field(main, "idSession");
        double real = world().getAnswer();
        // The factors give relative errors 0.004, 0.008, 0.03 and 1.0, one inside each grade band
        // that ScoreDaoTest checks at 0.005, 0.01 and 0.05.
        String[] typed = {String.valueOf(real * 1.004), String.valueOf(real * 0.992), String.valueOf(real * 1.03), String.valueOf(real * 2)};
        String[] grades = {"Excellent!", "Good!", "Average!", "Poor!"};
        for (int i = 0; i < typed.length; i++) {
            answer(typed[i]);
            // The newest BeriGrade holds the grade text in its private judul field.
            assertTrue(((String) field(last(BeriGrade.class), "judul")).startsWith(grades[i]));
            List<Score> rows = database.scoreDao().getAtSession(session);
            // Still one row after each new answer, so answering the same task again replaces its
            // row rather than adding one.
            assertEquals(1, rows.size());
            assertEquals(typed[i], rows.get(0).yourAnswer);
            assertEquals(0, rows.get(0).level);
        }
    }

    @Test
    public void nextGoesThroughTheRoundAndStartsANewSession() throws Exception {
        start();
        int session = (int) field(main, "idSession");
        answer("0.5");
        tap(view, last(BtnClick.class));
        assertEquals("TASK 2/18", title());
        // onPlayAgain is called directly to move through tasks 3 to 18 without tapping each Next
        // button.
        for (int task = 3; task <= 18; task++) world().onPlayAgain();
        assertEquals("TASK 18/18", title());
        // One more step past task 18 wraps to task 1 and shows the round summary, counting the
        // single answer given.
        world().onPlayAgain();
        frames(100);
        assertEquals("TASK 1/18", title());
        assertEquals("Round finished", ((TextView) ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertTrue(lastMessage().startsWith("Answered: 1\n"));
        // A new round must run under a higher session id, so its rows stay apart from the last
        // round's.
        assertTrue((int) field(main, "idSession") > session);
    }

    @Test
    public void menuBuysTheAdFreeItemAndShowsScores() {
        BillingClient.addProduct(new SkuDetails(MainActivity.inappid, BillingClient.SkuType.INAPP, "No ads", "", "$4.99", ""));
        start();
        menu(1);
        assertEquals("Item not available!", ShadowToast.getTextOfLatestToast());
        menu(0);
        // With no purchase added, the store cancels the buying flow.
        assertEquals("User canceled purchase", ShadowToast.getTextOfLatestToast());
        // From now on the same flow ends in this purchase, after which isPurchased reports the
        // item as bought.
        BillingClient.addPurchase(new Purchase(MainActivity.inappid, "bought"));
        menu(0);
        assertTrue(lastMessage().startsWith("Thank you for purchased"));
        assertTrue(BillingClass.isPurchased(MainActivity.inappid));
        menu(2);
        assertTrue(lastMessage().startsWith("Answered: 0\n"));
        // Item 3 finishes the activity.
        menu(3);
        assertTrue(main.isFinishing());
    }

    @Test
    public void freeUserSeesAdsUntilTheVideoIsWatched() {
        start();
        AdView banner = (AdView) ((FrameLayout) main.findViewById(R.id.ad_container)).getChildAt(0);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // PERSONALIZED is false after the declined consent, so the ad request carries npa "1".
        assertEquals("1", banner.getAdRequest().getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
        tap(view, actor(world(), BtnHide.class));
        assertEquals(View.GONE, banner.getVisibility());
        // After the next BtnClick no BtnHide remains in the world.
        tap(view, last(BtnClick.class));
        assertTrue(actors(world(), BtnHide.class).isEmpty());
    }

    @Test
    public void paidUserSeesNoAds() {
        BillingClient.addProduct(new SkuDetails(MainActivity.inappid, BillingClient.SkuType.INAPP, "No ads", "", "$4.99", ""));
        BillingClient.addPurchase(new Purchase(MainActivity.inappid, "paid"));
        start();
        // The extra time lets the purchase check answer before the ad container and buttons are
        // checked.
        frames(500);
        assertEquals(0, ((FrameLayout) main.findViewById(R.id.ad_container)).getChildCount());
        assertTrue(actors(world(), BtnHide.class).isEmpty());
    }
}
