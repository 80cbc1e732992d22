package com.selratec.uneimage.poisson.de;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app with Robolectric as its host: the launcher activity, then the activity that the
 * splash opens, printing what each screen shows. Not part of the test suite; the README's start
 * command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		// Sends Android log lines to the console along with the printed screens.
		ShadowLog.stream = System.out;
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		System.out.println("Reached SplashActivity");
		// The splash finishes from its own thread. This waits with no time limit.
		while (!splash.isFinishing()) {
			Thread.sleep(100);
		}
		Intent next = shadowOf(splash).getNextStartedActivity();
		Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		System.out.println("Reached " + main.getClass().getSimpleName() + ", which shows:");
		print(main.getWindow().getDecorView());
		System.out.println("and its dialog:");
		// Needs a dialog shown by MainActivity. With none, getLatestDialog is null and this
		// throws.
		print(ShadowDialog.getLatestDialog().getWindow().getDecorView());
	}

	/**
	 * Prints the text of every TextView under view, depth first.
	 */
	private static void print(View view) {
		if (view instanceof TextView) {
			System.out.println("  " + ((TextView) view).getText());
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			print(((ViewGroup) view).getChildAt(i));
		}
	}
}
