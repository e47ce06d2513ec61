/*
 * Runs a round of 18 measuring tasks. showTask builds a fresh Latar world for task nb and routes
 * its callbacks back here. askAnswer collects a number, grade scores it and writes a Score row,
 * and nextTask moves on or, after the last task, shows the round's summary and starts a new
 * session. The Score store opened in onCreate is queried synchronously on the UI thread. Ads load
 * only when neither product is purchased; a loaded rewarded video is offered through the current
 * world, and earning its reward hides the banner.
 */
package com.velterex.caliperdigital;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.room.Room;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.velterex.databasescore.Score;
import com.velterex.databasescore.ScoreDao;
import com.velterex.databasescore.ScoreDatabase;
import com.velterex.greenfoot.WorldView;

import java.text.DecimalFormat;

/**
 * The game: one Latar world a task, 18 tasks a round, each answer graded and stored as a Score of
 * the round's session.
 */
public class MainActivity extends AppCompatActivity
{
	/** The ad-free item's and the subscription's product ids. */
	public static String inappid = "com.velterex.caliperdigital.noads";
	public static String subappid = "com.velterex.caliperdigital.subscription";

	private WorldView worldView;
	/**
	 * The world of the task on screen; showTask replaces it each time, so the callbacks and grade
	 * always act on the current task.
	 */
	private Latar latar;
	/**
	 * Index of the current task, 0 to 17, also stored as Score.level.
	 */
	private int nb;
	/**
	 * Session id of the round in play; every Score that grade writes carries it, and the summary
	 * counts only its rows.
	 */
	private int idSession;
	private ScoreDao scoreDao;
	private BillingClass mbillingClass;
	private AdView adView;
	/**
	 * Null until the rewarded video has loaded, and null again once its reward is earned; showTask
	 * tells each new world whether one is ready.
	 */
	private RewardedAd rewardedAd;
	/**
	 * Up to three decimals and at least one: 7 shows as 7.0, 3.14159 as 3.142.
	 */
	private DecimalFormat decimalFormat = new DecimalFormat("0.0##");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		worldView = findViewById(R.id.world_view);
		// allowMainThreadQueries lets grade and showSummary read and write the table directly from
		// dialog callbacks.
		scoreDao = Room.databaseBuilder(getApplicationContext(), ScoreDatabase.class, "score.db")
				.allowMainThreadQueries().build().scoreDao();
		idSession = newSession();

		// The billing callbacks move to the UI thread before building a Toast or dialog, whatever
		// thread they are called from.
		mbillingClass = new BillingClass(this) {
			@Override
			public void requestSnackbar(final String txt) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(MainActivity.this, txt, Toast.LENGTH_LONG).show();
					}
				});
			}

			@Override
			public void requestDialog(final String txt) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						new AlertDialog.Builder(MainActivity.this).setMessage(txt).setPositiveButton("OK", null).show();
					}
				});
			}
		};
		mbillingClass.addInnAppId(inappid);
		mbillingClass.addSubAppId(subappid);
		mbillingClass.setup();

		showTask(0);
		// Checked only here, right after setup(); loadAds has no other caller.
		if (!BillingClass.isPurchased(inappid) && !BillingClass.isPurchased(subappid)) loadAds();
	}

	/**
	 * Session ids count up in the app's preferences, so they stay distinct across starts.
	 */
	private int newSession() {
		SharedPreferences preferences = getSharedPreferences("score", MODE_PRIVATE);
		// The first call on a fresh install returns 1, and each later call returns one more than
		// the last.
		int session = preferences.getInt("session", 0) + 1;
		// apply() writes to disk in the background, but the in-memory preferences already hold the
		// new value for the next call.
		preferences.edit().putInt("session", session).apply();
		return session;
	}

	private void showTask(int task) {
		nb = task;
		latar = new Latar() {
			@Override
			public void inputResult() {
				askAnswer();
			}

			@Override
			public void onPlayAgain() {
				nextTask();
			}

			@Override
			public void callmenu() {
				showMenu();
			}

			@Override
			public void playVideo() {
				showVideo();
			}

			@Override
			public void onExit() {
				finish();
			}
		};
		// A video loaded before this task is passed in here; one that finishes loading while the
		// task is shown is announced through addBtnHide in loadAds.
		latar.setADAVIDEO(rewardedAd != null);
		latar.prepare(nb);
		latar.addObject(new BtnMenu(), 150, 150);
		worldView.setWorld(latar);
	}

	private void nextTask() {
		// Tasks 0 to 16 move on; after task 17, the 18th, the round ends.
		if (nb < 17) {
			showTask(nb + 1);
		} else {
			showSummary("Round finished");
			// The summary is built before the session changes, so it counts the finished round,
			// and its dialog then sits over the new round's first task.
			idSession = newSession();
			showTask(0);
		}
	}

	private void askAnswer() {
		final EditText input = new EditText(this);
		// Decimal keypad without the signed flag, so a minus cannot be typed; text that still
		// fails to parse is rejected in grade.
		input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		new AlertDialog.Builder(this)
				.setTitle("Your measurement (in " + Benda.getSatuanString() + ")")
				.setView(input)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Trimmed so surrounding spaces do not make parsing fail; the trimmed text
						// is also what gets stored as yourAnswer.
						grade(input.getText().toString().trim());
					}
				})
				.setNegativeButton("Cancel", null)
				.show();
	}

	/**
	 * Grades the typed answer by its error relative to the task's answer, in the bands of the
	 * score store, shows the grade over the dimmed task and stores it, replacing an earlier answer
	 * to the same task in this round.
	 */
	private void grade(String typed) {
		double answer;
		try {
			answer = Double.parseDouble(typed);
		} catch (NumberFormatException e) {
			Toast.makeText(this, "Please type the value you measured as a number.", Toast.LENGTH_LONG).show();
			// A bad entry only shows a hint: nothing is stored and the task stays open.
			return;
		}
		double real = latar.getAnswer();
		String realAnswer = decimalFormat.format(real);
		// Relative error: a typed 10.3 against a real 10.0 gives about 0.03, which falls in the
		// Average band (over 0.01, up to 0.05).
		double error = Math.abs(answer - real) / real;
		String grade;
		// The band limits match the ScoreDao grade queries, so the summary counts agree with the
		// grades shown.
		if (error <= 0.005) grade = "Excellent";
		else if (error <= 0.01) grade = "Good";
		else if (error <= 0.05) grade = "Average";
		else grade = "Poor";

		// The dimming panel and grade text are centred and added after the task's actors, so they
		// draw over them.
		int w = latar.getWidth(), h = latar.getHeight();
		latar.addObject(new BackAll(), w / 2, h / 2);
		latar.addObject(new BeriGrade(grade + "! The answer is " + realAnswer + " " + Benda.getSatuanString()), w / 2, h / 2);
		// The buttons again, above the dimming, so the task can be answered again or left.
		latar.addObject(new BtnClick(), w - 293, 150);
		latar.addObject(new BtnAnswer(), w - 516, 150);

		// The session's rows are filtered here by level; deleting before the insert keeps the
		// Answered count at one per task.
		for (Score old : scoreDao.getAtSession(idSession)) {
			if (old.level == nb) scoreDao.delete(old);
		}
		Score score = new Score();
		score.idSession = idSession;
		score.level = nb;
		score.realAnswer = realAnswer;
		score.yourAnswer = typed;
		score.yourError = error;
		scoreDao.insert(score);
	}

	private void showSummary(String title) {
		new AlertDialog.Builder(this)
				.setTitle(title)
				.setMessage("Answered: " + scoreDao.getAllAtSession(idSession).size()
						+ "\nExcellent: " + scoreDao.getAllExcellent(idSession).size()
						+ "\nGood: " + scoreDao.getAllGood(idSession).size()
						+ "\nAverage: " + scoreDao.getAllAverage(idSession).size()
						+ "\nPoor: " + scoreDao.getAllPoor(idSession).size())
				.setPositiveButton("OK", null)
				.show();
	}

	private void showMenu() {
		// The item index selects the action, so the order of this array must match the branches in
		// onClick.
		final String[] items = {"Remove ads", "Subscribe", "Scores", "Exit"};
		new AlertDialog.Builder(this)
				.setTitle("Menu")
				.setItems(items, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Exit goes through the world's onExit, which showTask maps to finish().
						if (which == 0) mbillingClass.Buy(inappid);
						else if (which == 1) mbillingClass.Buy(subappid);
						else if (which == 2) showSummary("Scores");
						else latar.onExit();
					}
				})
				.show();
	}

	/**
	 * A banner and a rewarded video, non-personalized unless the player chose personalized ads.
	 */
	private void loadAds() {
		// The ad SDK is initialised only on this path, so it is skipped when a product is
		// purchased.
		MobileAds.initialize(this);
		AdRequest.Builder builder = new AdRequest.Builder();
		// npa=1 asks AdMob for non-personalized ads; the same request serves both the banner and
		// the video.
		if (!SplashScreen.PERSONALIZED) {
			Bundle extras = new Bundle();
			extras.putString("npa", "1");
			builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
		}
		AdRequest request = builder.build();
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(getString(R.string.bannerid));
		((FrameLayout) findViewById(R.id.ad_container)).addView(adView);
		adView.loadAd(request);
		RewardedAd.load(this, getString(R.string.rewardid), request, new RewardedAdLoadCallback() {
			@Override
			public void onAdLoaded(RewardedAd ad) {
				// Stored before the world is told, so its button can call showVideo with a ready
				// ad.
				rewardedAd = ad;
				// The world shown when loading finishes gets the button; later worlds learn of it
				// through setADAVIDEO in showTask.
				latar.addBtnHide();
			}
		});
	}

	/**
	 * Watching the video to its reward hides the banner; no further ads are shown in this run.
	 */
	private void showVideo() {
		// Tapping the video button after the reward has been earned does nothing.
		if (rewardedAd == null) return;
		rewardedAd.show(this, new OnUserEarnedRewardListener() {
			@Override
			public void onUserEarnedReward(RewardItem rewardItem) {
				// Clearing the ad makes every later task start without the video button; adView is
				// already set because the video only loads in loadAds, right after the banner.
				rewardedAd = null;
				adView.setVisibility(View.GONE);
			}
		});
	}
}
