/*
 * Checks the level list screen against seeded "session" preferences: the coin count, each level's
 * found words, score and percentage, which boxes are unlocked or green, the screens its boxes
 * start and how it closes. Every test writes the preferences first and builds Levels afterwards,
 * because the screen reads them while it is set up. words(n) builds the same kind of found-word
 * set that LevelActivity stores.
 */
package com.selratec.uneimage.poisson.de;

import static com.selratec.uneimage.poisson.de.MainActivityTest.logged;
import static com.selratec.uneimage.poisson.de.MainActivityTest.prefs;
import static com.selratec.uneimage.poisson.de.MainActivityTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class LevelsTest {

	/** The numbers 1 to count, as a level's set of found words. */
	static Set<String> words(int count) {
		// Word numbers are strings counted from 1, matching String.valueOf(current + 1) in
		// LevelActivity.check; words(0) gives an empty set.
		Set<String> words = new HashSet<String>();
		for (int k = 1; k <= count; k++) {
			words.add(String.valueOf(k));
		}
		return words;
	}

	private static Levels levels() {
		return Robolectric.buildActivity(Levels.class).setup().get();
	}

	private static String text(Levels levels, int id) {
		return ((TextView) levels.findViewById(id)).getText().toString();
	}

	/**
	 * getCreatedFromResId gives the drawable resource the background was loaded from, so it can be
	 * compared with R.drawable ids.
	 */
	private static int background(Levels levels, int id) {
		return shadowOf(levels.findViewById(id).getBackground()).getCreatedFromResId();
	}

	@Test
	public void showsCoinsWordsScoreAndPercentageAndLoadsTheBanner() {
		// 7 of 20 words gives 35 percent; level 4 has no "Score4" key, so its score shows the
		// default 0.
		prefs().edit().putInt("Coins", 55).putStringSet("EnsembleNum1", words(7)).putString("Score1", "70").commit();
		Levels levels = levels();
		assertEquals("55", text(levels, R.id.coins_txt));
		assertEquals("Wort:\n7/20", text(levels, R.id.textword1));
		assertEquals("Ergebnis:\n70", text(levels, R.id.textscore1));
		assertEquals("35%", text(levels, R.id.textpourcentage1));
		assertEquals("Ergebnis:\n0", text(levels, R.id.textscore4));
		// The banner's loadAd only writes an AdView log line in this build, which logged then
		// finds.
		assertTrue(logged("AdView", "loadAd"));
		// This activity is only created, not taken through start and resume, so the animation read
		// is the one set up during creation.
		Levels created = Robolectric.buildActivity(Levels.class).create().get();
		assertNotNull(created.findViewById(R.id.relativeLayout1).getAnimation());
	}

	@Test
	public void nextLevelUnlocksAtTenWordsNotAtNine() {
		// Nine found words in level 1 keep level 2 locked, and a click on its box must not start
		// any activity.
		prefs().edit().putStringSet("EnsembleNum1", words(9)).commit();
		Levels levels = levels();
		assertFalse(levels.findViewById(R.id.relativeLevel2).isEnabled());
		levels.findViewById(R.id.relativeLevel2).performClick();
		assertNull(shadowOf(levels).getNextStartedActivity());

		// A tenth word unlocks level 2, drawn red because it is not complete. Level 3 stays locked
		// because level 2 has fewer than ten found words.
		prefs().edit().putStringSet("EnsembleNum1", words(10)).commit();
		levels = levels();
		assertTrue(levels.findViewById(R.id.relativeLevel2).isEnabled());
		assertEquals(R.drawable.boxlevelred, background(levels, R.id.relativeLevel2));
		assertFalse(levels.findViewById(R.id.relativeLevel3).isEnabled());
	}

	@Test
	public void levelWithTwentyWordsTurnsGreen() {
		// Twenty of twenty found words turn a box green; nineteen keep it red.
		prefs().edit().putStringSet("EnsembleNum1", words(20)).putStringSet("EnsembleNum2", words(20))
				.putStringSet("EnsembleNum3", words(19)).commit();
		Levels levels = levels();
		assertEquals(R.drawable.boxlevelgreen, background(levels, R.id.relativeLevel1));
		assertEquals(R.drawable.boxlevelgreen, background(levels, R.id.relativeLevel2));
		assertEquals(R.drawable.boxlevelred, background(levels, R.id.relativeLevel3));
	}

	@Test
	public void unlockedBoxesOpenTheirLevelAndReturnAndBackCloseButOtherKeysAreNotConsumed() {
		// Ten words in each of levels 1 to 3 unlock all four boxes, so each click must start its
		// own level class.
		prefs().edit().putStringSet("EnsembleNum1", words(10)).putStringSet("EnsembleNum2", words(10))
				.putStringSet("EnsembleNum3", words(10)).commit();
		Levels levels = levels();
		int[] boxes = { R.id.relativeLevel1, R.id.relativeLevel2, R.id.relativeLevel3, R.id.relativeLevel4 };
		Class<?>[] screens = { Level1.class, Level2.class, Level3.class, Level4.class };
		for (int i = 0; i < 4; i++) {
			levels.findViewById(boxes[i]).performClick();
			// started takes the next started intent off the queue, so each box is checked against
			// its own click only.
			assertEquals(screens[i].getName(), started(levels));
		}
		levels.findViewById(R.id.buttonReturn).performClick();
		assertTrue(levels.isFinishing());

		levels = levels();
		// Returning false tells Android the volume key was not handled, so the system can still
		// act on it.
		assertFalse(levels.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		levels.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(levels.isFinishing());
	}
}
