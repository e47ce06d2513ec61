/*
 * Checks the splash's start-up chain through the text lines it adds to lap_progress. The chain
 * first checks purchases, then shows a free user a consent form whose answer sets
 * SplashScreen.PERSONALIZED, then starts MainActivity and finishes. The billing store knows
 * nothing until a test adds a product or purchase, and it answers on the main looper. That is why
 * frames() must run before lines are read. start() and chooseConsent() are shared with
 * MainActivityTest.
 */
package com.velterex.caliperdigital;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.velterex.greenfoot.Worlds.frames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    @Before
    public void freshStore() {
        // Static billing and consent state outlives each test, so it is cleared first.
        new BillingClass(null).resetAllCheck();
        BillingClient.clearStore();
        SplashScreen.PERSONALIZED = false;
    }

    static SplashScreen start() {
        // setup() takes the activity through create, start and resume, which starts the chain.
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // 100 ms is enough for the purchase check and for the consent form to appear, but not for
        // the game to start.
        frames(100);
        return splash;
    }

    static void chooseConsent(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // 600 ms lets the chain finish after the choice and record the started activity.
        frames(600);
    }

    private static List<String> lines(SplashScreen splash) {
        LinearLayout lay = splash.findViewById(R.id.lap_progress);
        List<String> lines = new ArrayList<>();
        // Each child of lap_progress is one progress line, kept in the order it was added.
        for (int i = 0; i < lay.getChildCount(); i++) lines.add(((TextView) lay.getChildAt(i)).getText().toString());
        return lines;
    }

    private static List<String> list(String... lines) {
        return Arrays.asList(lines);
    }

    @Test
    public void freeUserChoosesConsentAndGoesToTheGame() {
        SplashScreen splash = start();
        // "Free user" because the store holds no purchase.
        assertEquals(list("Checking purchased!..", "Free user", "Checking consent!.."), lines(splash));
        chooseConsent(DialogInterface.BUTTON_POSITIVE);
        assertEquals(list("Checking purchased!..", "Free user", "Checking consent!..",
                "Consent Status : PERSONALIZED", "Go to app.."), lines(splash));
        assertTrue(SplashScreen.PERSONALIZED);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void keptChoiceGoesStraightOn() {
        start();
        chooseConsent(DialogInterface.BUTTON_NEGATIVE);
        // The second splash shows no form, so frames(600) replaces chooseConsent; the earlier
        // negative choice is reported as "Non Personalized".
        SplashScreen again = start();
        frames(600);
        assertEquals(list("Checking purchased!..", "Free user", "Checking consent!..", "Non Personalized", "Go to app.."), lines(again));
        assertFalse(SplashScreen.PERSONALIZED);
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutNetworkOnlyTheErrorDialogShows() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the chain stops before any progress line and starts no activity.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashScreen splash = start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("EEA Initialization Error", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // note_text belongs to the error dialog's own layout, below its title.
        assertTrue(((TextView) dialog.findViewById(R.id.note_text)).getText().toString().startsWith("Sorry. This app need internet connection"));
        assertEquals(list(), lines(splash));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void subscriptionOfferShowsWhenTheStoreKnowsItsPrice() {
        // The offer line appears only when the store returns the subscription with its price; P3M
        // here is shown as three months.
        BillingClient.addProduct(new SkuDetails(MainActivity.subappid, BillingClient.SkuType.SUBS, "No ads", "", "$1.99", "P3M"));
        SplashScreen splash = start();
        assertEquals(list("Checking purchased!..", "Free user", "No advertisement only $1.99 for three months", "Checking consent!.."), lines(splash));
    }

    @Test
    public void paidUserAndSubscriberAreAskedNoConsent() {
        BillingClient.addProduct(new SkuDetails(MainActivity.inappid, BillingClient.SkuType.INAPP, "No ads", "", "$4.99", ""));
        BillingClient.addPurchase(new Purchase(MainActivity.inappid, "paid"));
        SplashScreen paid = start();
        frames(600);
        // A paid user goes straight on, with no consent line or form.
        assertEquals(list("Checking purchased!..", "Paid user", "Go to app.."), lines(paid));

        // Called mid-test to empty the store and the billing checks before the subscriber case.
        freshStore();
        BillingClient.addProduct(new SkuDetails(MainActivity.subappid, BillingClient.SkuType.SUBS, "No ads", "", "$1.99", "P1M"));
        BillingClient.addPurchase(new Purchase(MainActivity.subappid, "sub"));
        SplashScreen subscriber = start();
        frames(600);
        assertEquals(list("Checking purchased!..", "Subcriber", "Go to app.."), lines(subscriber));
    }
}
