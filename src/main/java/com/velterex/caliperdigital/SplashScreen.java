/*
 * Startup screen. When a network is present, it first checks purchases through BillingClass.
 * Buyers and subscribers go straight on to MainActivity. Free users, and cases where billing setup
 * fails, go through the ad consent check, whose result sets the public static PERSONALIZED flag.
 * Billing callbacks are posted to the UI thread with runOnUiThread before they touch views.
 * Progress lines are appended to the lap_progress layout. Paths that succeed end in
 * maininitialized; failures show a dialog whose OK button ends the process.
 */
package com.velterex.caliperdigital;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import java.net.MalformedURLException;
import java.net.URL;

public class SplashScreen extends AppCompatActivity
{
	private ConsentForm consentForm;
	/**
	 * Starts false and is only changed by a PERSONALIZED or NON_PERSONALIZED consent status.
	 */
	public static boolean PERSONALIZED=false;
	private BillingClass mbillingClass;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.spalshscreen);
		// Without a network the process-ending dialog is shown, so the app cannot go past this
		// screen offline.
		if(isNetworkConnected())
		{
			mbillingClass= new BillingClass(this) {
				@Override
				public void requestSnackbar(final String txt) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							addLaporan(txt);
						}
					});
				}

				@Override
				public void OnCheckPurchaseFinished() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							checkBuyorSub();
						}
					});
				}

				// A failed billing setup skips the purchase check and treats the user like a free
				// user by going to the consent check.
				@Override
				public void onSetupFailed()
				{
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							cekConsent();
						}
					});
				}
			};
			// Both product ids are registered before setup, so the purchase check covers the
			// one-time purchase and the subscription.
			mbillingClass.addInnAppId(MainActivity.inappid);
			mbillingClass.addSubAppId(MainActivity.subappid);

			addLaporan("Checking purchased!..");
			mbillingClass.setup();
		}else
		{
			errorDialog("Sorry. This app need internet connection to debug geography of European Economic Area (EEA) for permission to display ads from our affiliate partners, such as AdMob. To know more about privacy policy of our affiliate partners, you may visit the link that provided in this privacy policy page of this app.", true);
		}
	}
	private void checkBuyorSub()
	{
		// The one-time purchase is checked first; the subscription is only consulted when it was
		// not bought.
		boolean buy=BillingClass.isPurchased(MainActivity.inappid);
		if(!buy)
		{
			boolean sub=BillingClass.isPurchased(MainActivity.subappid);
			if(sub)
			{
				addLaporan("Subcriber");
				maininitialized();
			}
			else
			{
				addLaporan("Free user");
				String pricesub=BillingClass.getPrice(MainActivity.subappid);
				// An empty price skips the offer line, but the consent check still runs.
				if(!pricesub.isEmpty())
				{
					addLaporan("No advertisement only "+pricesub+" for "+ BillingClass.getPeriod(MainActivity.subappid));
				}
				cekConsent();
			}
		}
		else
		{
			addLaporan("Paid user");
			maininitialized();
		}
	}

	private void cekConsent()
	{
		addLaporan("Checking consent!..");
		ConsentInformation consentInformation = ConsentInformation.getInstance(getApplicationContext());
		String[] publisherIds = {getResources().getString(R.string.publisherid)};
		consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
			@Override
			public void onConsentInfoUpdated(ConsentStatus consentStatus) {
				// An UNKNOWN status shows the consent form; the other two statuses set the flag
				// and continue straight on.
				if (consentStatus == ConsentStatus.UNKNOWN) {
					displayConsentForm();
				}else if (consentStatus == ConsentStatus.PERSONALIZED) {
					PERSONALIZED=true;
					addLaporan("Personalized");
					maininitialized();

				}else if (consentStatus == ConsentStatus.NON_PERSONALIZED) {
					PERSONALIZED=false;
					addLaporan("Non Personalized");
					maininitialized();
				}
			}

			@Override
			public void onFailedToUpdateConsentInfo(String errorDescription) {
				// A failed consent update shows the error dialog, whose OK ends the process.
				errorDialog(errorDescription);
			}
		});
	}

	private void displayConsentForm() {
		// The form needs the privacy URL; getAppsPrivacyPolicy returns null if the resource string
		// is not a valid URL.
		consentForm = new ConsentForm.Builder(this, getAppsPrivacyPolicy())
				.withListener(new ConsentFormListener() {
					@Override
					public void onConsentFormLoaded() {
						// Consent form loaded successfully.
						consentForm.show();
					}

					@Override
					public void onConsentFormOpened() {
						// Consent form was displayed.
					}

					@Override
					public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
						// Consent form was closed.
						addLaporan("Consent Status : "+consentStatus);
						// Any other status leaves PERSONALIZED unchanged, but the app still
						// continues.
						if(consentStatus == ConsentStatus.PERSONALIZED) PERSONALIZED=true;
						else if(consentStatus == ConsentStatus.NON_PERSONALIZED) PERSONALIZED=false;
						maininitialized();
					}

					@Override
					public void onConsentFormError(String errorDescription) {
						// Consent form error.
						if(isNetworkConnected())
						{
							ConsentInformation cei = ConsentInformation.getInstance(getApplicationContext());
							// On a form error, the app is blocked only if the location is in the
							// EEA or unknown; otherwise, or with no network, it continues without
							// consent.
							if(cei.isRequestLocationInEeaOrUnknown()) errorDialog(errorDescription);
							else maininitialized();
						}else maininitialized();
					}
				})
				.withPersonalizedAdsOption()
				.withNonPersonalizedAdsOption()
				.build();

		consentForm.load();
	}
	private URL getAppsPrivacyPolicy() {
		URL privacyUrl = null;
		try {
			privacyUrl = new URL(getResources().getString(R.string.privacyurl));
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		return privacyUrl;
	}
	private void maininitialized()
	{
		addLaporan("Go to app..");
		// Starts MainActivity after 500 ms and finishes this activity, so Back does not return to
		// the splash screen.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				Intent i = new Intent(SplashScreen.this,MainActivity.class);
				startActivity(i);
				finish();
			}
		},500);
	}
	private void errorDialog(String msg)
	{
		errorDialog(msg,false);
	}
	private void errorDialog(String msg, boolean sertakan)
	{
		AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.setTitle("EEA Initialization Error");
		dialog.setCancelable(false);
		View view = LayoutInflater.from(this).inflate(R.layout.notification, null);
		((TextView) view.findViewById(R.id.note_text)).setText(msg);
		dialog.setView(view);
		dialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// OK ends the whole process; the dialog cannot be cancelled, so this is the only
				// way out of it.
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		});
		// The dialog is shown only while the activity is not finishing.
		if(!SplashScreen.this.isFinishing()) dialog.show();
	}
	private boolean isNetworkConnected()
	{
		ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		// Any active network counts as connected; its connection state is not checked.
		return (networkInfo != null);
	}
	private void addLaporan(String txt)
	{
		// Each call appends another full-width white line, so the messages pile up as a log.
		LinearLayout lay = findViewById(R.id.lap_progress);
		TextView tv=new TextView(this);
		tv.setText(txt);
		tv.setTextColor(Color.parseColor("#FFFFFF"));
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		tv.setLayoutParams(layoutParams);
		lay.addView(tv);
	}
}
