/*
 * Tests the splash and start screens with Robolectric: the timed move from splash to MainActivity,
 * the promotion and coin dialogs, rating, sound, reset and back handling, the coin bonuses and the
 * ads. Outcomes are read from three places. The first is the "session" preferences shared with
 * LevelActivity and Levels. The second is the intents an activity started, taken one at a time by
 * started. The third is the log lines that the analytics and ads classes in this build write,
 * searched by logged. installFruit makes the package manager report the fruit game as installed,
 * which several dialogs and bonuses depend on.
 */
package com.selratec.uneimage.poisson.de;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.nio.file.Files;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	static final String FRUIT = "com.selratec.uneimage.fruit.de";
	static final String FRUIT_STORE = "market://details?id=" + FRUIT + "&hl=fr";
	static final String OWN_STORE = "market://details?id=com.selratec.uneimage.poisson.de";

	/**
	 * Uses the same file name and mode as LevelActivity's spsession, so tests seed and read the
	 * game's own state.
	 */
	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("session", Context.MODE_PRIVATE);
	}

	static String started(Activity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// An explicit intent names a class, while store and web intents carry only a URI, so for
		// those the data string is returned. Calling this when nothing was started throws, since
		// getNextStartedActivity then gives null.
		return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getDataString();
	}

	static boolean logged(String tag, String text) {
		// Matches by substring, so a Tracker line only needs to contain the hit field, such as
		// "action=...".
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.contains(text));
	}

	private static MainActivity main() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private static ShadowPackageManager packageManager() {
		return shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
	}

	/** Installs the fruit game with a launcher activity. */
	private static void installFruit() {
		// A bare PackageInfo makes the package count as present. The launcher component and its
		// MAIN/LAUNCHER filter let a launch intent for the package resolve to FRUIT + ".Start", as
		// moreGamesEntryFollowsTheFruitGame expects.
		PackageInfo info = new PackageInfo();
		info.packageName = FRUIT;
		packageManager().installPackage(info);
		ComponentName launcher = new ComponentName(FRUIT, FRUIT + ".Start");
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		packageManager().addActivityIfNotPresent(launcher);
		packageManager().addIntentFilterForActivity(launcher, filter);
	}

	@Test
	public void splashOpensMainActivityAfterAboutTwoSecondsAndFinishes() throws Exception {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertFalse(splash.isFinishing());
		// The splash waits on its own thread, so the test polls every 100 ms and gives up after 10
		// s instead of hanging.
		for (int waited = 0; !splash.isFinishing() && waited < 10000; waited += 100) {
			Thread.sleep(100);
		}
		assertTrue(splash.isFinishing());
		assertEquals(MainActivity.class.getName(), started(splash));
	}

	@Test
	public void splashLeftBeforeTwoSecondsOpensNothing() throws Exception {
		ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
		// Leaving the splash early must cancel the pending start; join waits up to 5 s for
		// splashTread to end, so a late start would still be seen.
		controller.pause().stop().destroy();
		controller.get().splashTread.join(5000);
		assertNull(shadowOf(controller.get()).getNextStartedActivity());
	}

	@Test
	public void promoDialogShowsWhenFruitGameIsAbsentAndItsButtonsWork() {
		MainActivity main = main();
		// The fruit game is not installed here, so the promo is expected as soon as the screen
		// starts.
		Dialog promo = ShadowDialog.getLatestDialog();
		assertTrue(promo.isShowing());
		promo.findViewById(R.id.DownloadNow).performClick();
		assertEquals(FRUIT_STORE, started(main));
		promo.findViewById(R.id.CloseTryNewgame).performClick();
		assertFalse(promo.isShowing());
	}

	@Test
	public void promoDialogStaysHiddenWhenFruitGameIsInstalled() {
		installFruit();
		main();
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void firstRunWritesWordsFileAndAnExistingOneStays() throws Exception {
		File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "thewords.dat");
		main();
		// On first start the file is written as "1|10"; a file already there, here "2|7", must be
		// kept unchanged.
		assertEquals("1|10", Files.readString(file.toPath()));
		Files.writeString(file.toPath(), "2|7");
		main();
		assertEquals("2|7", Files.readString(file.toPath()));
	}

	@Test
	public void letsPlayOpensLevelsAndSendsItsEventToTheTracker() {
		MainActivity main = main();
		main.findViewById(R.id.letsPlay).performClick();
		assertEquals(Levels.class.getName(), started(main));
		// The event hit is logged as a map, so "action=" followed by its text appears in the
		// Tracker line; the Flurry session start is logged with the activity's class name.
		assertTrue(logged("Tracker", "action=Click button ==> Levels"));
		assertTrue(logged("FlurryAgent", "onStartSession MainActivity"));
	}

	@Test
	public void rateOpensOwnStorePageOrTheWebPageWhenNothingHandlesMarket() {
		MainActivity main = main();
		main.findViewById(R.id.img_rateapp).performClick();
		assertEquals(OWN_STORE, started(main));

		// With activity checks on, starting an intent that nothing resolves throws. Nothing
		// handles the market URI, so only the web URI, resolved by the registered browser, can be
		// started.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.selratec.uneimage.poisson.de"));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new android.content.pm.ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "browser.Open";
		packageManager().addResolveInfoForIntent(web, browser);
		main.findViewById(R.id.img_rateapp).performClick();
		assertEquals(web.getDataString(), started(main));
	}

	@Test
	public void moreAppsOpensItsAddress() {
		MainActivity main = main();
		main.findViewById(R.id.img_moreapp).performClick();
		assertEquals(main.getString(R.string.play_more_apps), started(main));
	}

	@Test
	public void resetNoKeepsProgressAndYesRestoresTheStart() {
		prefs().edit().putInt("Coins", 5).putStringSet("EnsembleNum2", Set.of("1", "2"))
				.putString("Score3", "40").commit();
		MainActivity main = main();
		main.findViewById(R.id.resetAppButton).performClick();
		AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Zurücksetzen", shadowOf(alert).getTitle().toString());
		assertEquals("Nein", alert.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		alert.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// The dialog's button handlers run through messages on the main looper, so the looper is
		// idled before the preferences are read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(5, prefs().getInt("Coins", 80));
		assertEquals("40", prefs().getString("Score3", "0"));

		main.findViewById(R.id.resetAppButton).performClick();
		alert = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Ja", alert.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// After Yes, coins are back at the default 80, the found sets are empty and the scores are
		// "0".
		assertEquals(80, prefs().getInt("Coins", 0));
		assertTrue(prefs().getStringSet("EnsembleNum2", null).isEmpty());
		assertEquals("0", prefs().getString("Score3", null));
	}

	@Test
	public void soundShowsTheStoredStateAndATapFlipsIt() {
		// The stored "mute" picks the mute image; each tap writes the other state and swaps the
		// image.
		prefs().edit().putString("Sound", "mute").commit();
		ImageView sound = main().findViewById(R.id.sound);
		assertEquals(R.drawable.mute, shadowOf(sound.getDrawable()).getCreatedFromResId());
		sound.performClick();
		assertEquals("sound", prefs().getString("Sound", null));
		assertEquals(R.drawable.sound, shadowOf(sound.getDrawable()).getCreatedFromResId());
		sound.performClick();
		assertEquals("mute", prefs().getString("Sound", null));
	}

	@Test
	public void getCoinsRatingPaysThirtyOnceAndDownloadSwitchesToMoreGames() {
		MainActivity main = main();
		main.findViewById(R.id.GetCoinButton).performClick();
		Dialog coins = ShadowDialog.getLatestDialog();
		coins.findViewById(R.id.linearbuttonRating).performClick();
		assertEquals(OWN_STORE, started(main));
		// Rating pays 30 on top of the default 80, giving 110; a second tap pays nothing.
		assertEquals(110, prefs().getInt("Coins", 80));
		coins.findViewById(R.id.linearbuttonRating).performClick();
		assertEquals(110, prefs().getInt("Coins", 80));

		// Download closes the coin dialog and opens the more-games dialog in its place.
		coins.findViewById(R.id.linearbuttondownload).performClick();
		Dialog more = ShadowDialog.getLatestDialog();
		assertTrue(more.isShowing());
		assertFalse(coins.isShowing());
		assertTrue(more.findViewById(R.id.textMoreGame).isShown());

		main.findViewById(R.id.GetCoinButton).performClick();
		coins.findViewById(R.id.Close).performClick();
		assertFalse(coins.isShowing());
	}

	@Test
	public void moreGamesEntryFollowsTheFruitGame() {
		MainActivity main = main();
		main.findViewById(R.id.GetCoinButton).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.linearbuttondownload).performClick();
		Dialog more = ShadowDialog.getLatestDialog();
		// Before the fruit game is installed, its check mark is hidden and its image leads to the
		// store page.
		assertEquals(View.GONE, more.findViewById(R.id.imagecheckedCandyCatcher).getVisibility());
		more.findViewById(R.id.ImageCandyCatcher).performClick();
		assertEquals(FRUIT_STORE, started(main));

		installFruit();
		// Once the game is installed, the same entry starts the game's launcher activity instead.
		more.findViewById(R.id.linearImageCandyCatcher).performClick();
		assertEquals(FRUIT + ".Start", started(main));
		more.findViewById(R.id.CloseMoreGame).performClick();
		assertFalse(more.isShowing());
		// A fresh MainActivity reads the installed state while it is set up and shows the check
		// mark.
		assertEquals(View.VISIBLE, main().GetMoreGame.findViewById(R.id.imagecheckedCandyCatcher).getVisibility());
	}

	@Test
	public void installBonusPaysFiftyOnceAfterTheGameWasSeenAbsent() {
		// The first resume sees the game absent. Installing it between pause and resume pays 50,
		// giving 130, and a further resume pays no more.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		installFruit();
		controller.pause().resume();
		assertEquals(130, prefs().getInt("Coins", 80));
		controller.pause().resume();
		assertEquals(130, prefs().getInt("Coins", 80));
	}

	@Test
	public void installBonusIsNotPaidWhenTheGameWasNeverSeenAbsent() {
		// The game is installed before the first start, so it is never seen absent and coins stay
		// at 80.
		installFruit();
		main();
		assertEquals(80, prefs().getInt("Coins", 80));
	}

	@Test
	public void backClosesOtherKeysAreNotConsumedAndTheOptionsMenuIsInflated() {
		MainActivity main = main();
		assertTrue(main.onCreateOptionsMenu(shadowOf(main).getOptionsMenu()));
		// false means the volume key is left to the system, while back finishes the activity.
		assertFalse(main.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		assertFalse(main.isFinishing());
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(main.isFinishing());
	}

	@Test
	public void interstitialLoadsThenShowsAndNetworkStateIsRead() {
		MainActivity main = main();
		// InterstitialAd in this build counts as loaded at once, so displayInterstitial reaches
		// show and logs it.
		main.loadadsinterstitiel();
		main.displayInterstitial();
		assertTrue(logged("InterstitialAd", "show"));
		// Robolectric's default connectivity reports an active network; clearing it must make
		// isNetworkAvailable false.
		assertTrue(main.isNetworkAvailable());
		ConnectivityManager cm = main.getSystemService(ConnectivityManager.class);
		shadowOf(cm).setActiveNetworkInfo(null);
		assertFalse(main.isNetworkAvailable());
	}
}
