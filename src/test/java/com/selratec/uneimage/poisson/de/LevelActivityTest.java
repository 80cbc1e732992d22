/*
 * Drives the four level screens through Robolectric: it fills the answer field, clicks the
 * buttons, then reads the letter row, the latest toast, the tones played and the "session"
 * preferences the screen writes. Preferences are seeded before a level is built, since onCreate
 * picks the first word from the found set. LevelsTest supplies the found-word sets and
 * MainActivityTest the preferences.
 */
package com.selratec.uneimage.poisson.de;

import static com.selratec.uneimage.poisson.de.LevelsTest.words;
import static com.selratec.uneimage.poisson.de.MainActivityTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.ToneGenerator;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowToneGenerator;

import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class LevelActivityTest {

	private static <T extends Activity> T open(Class<T> level) {
		return Robolectric.buildActivity(level).setup().get();
	}

	/**
	 * Sets the text and clicks Check; LevelActivity trims the text and compares it ignoring case,
	 * so surrounding spaces and letter case don't matter.
	 */
	private static void answer(Activity level, String word) {
		((EditText) level.findViewById(R.id.editAnswer)).setText(word);
		level.findViewById(R.id.buttonCheck).performClick();
	}

	private static String letters(Activity level) {
		return ((TextView) level.findViewById(R.id.textLetters)).getText().toString();
	}

	@Test
	public void aWordPlayedFromLevelsIsCountedThereOnReturn() {
		// Levels is only paused and stopped, not destroyed, so the later restart passes only if
		// Levels refreshes its counts when it comes back to the front.
		ActivityController<Levels> levels = Robolectric.buildActivity(Levels.class).setup();
		levels.get().findViewById(R.id.relativeLevel1).performClick();
		Intent intent = shadowOf(levels.get()).getNextStartedActivity();
		levels.pause().stop();
		Level1 level = Robolectric.buildActivity(Level1.class, intent).setup().get();
		// No word is found yet, so moveOn starts from the last index and wraps to word 1, whose
		// three letters all show as underscores.
		assertEquals("_ _ _", letters(level));
		answer(level, " aAL ");
		level.finish();
		levels.restart().start().resume();
		// One word of twenty is found: the score is 0 + 10 = 10, and 1 of 20 is 5 percent.
		assertEquals("Wort:\n1/20", ((TextView) levels.get().findViewById(R.id.textword1)).getText().toString());
		assertEquals("Ergebnis:\n10", ((TextView) levels.get().findViewById(R.id.textscore1)).getText().toString());
		assertEquals("5%", ((TextView) levels.get().findViewById(R.id.textpourcentage1)).getText().toString());
	}

	@Test
	public void emptyAndWrongAnswersSaveNothingAndWrongOnesSoundATone() {
		Level1 level = open(Level1.class);
		// Two spaces trim to nothing, so check stops at the prompt before any tone or write.
		answer(level, "  ");
		assertEquals("Bitte gib ein Wort ein.", ShadowToast.getTextOfLatestToast());
		assertTrue(ShadowToneGenerator.getPlayedTones().isEmpty());
		answer(level, "Hai");
		assertEquals("Leider falsch.", ShadowToast.getTextOfLatestToast());
		assertEquals(ToneGenerator.TONE_PROP_NACK, ShadowToneGenerator.getPlayedTones().get(0).type());
		// Only a right answer commits, so a wrong one leaves both keys absent.
		assertFalse(prefs().contains("EnsembleNum1"));
		assertFalse(prefs().contains("Score1"));
		assertEquals("_ _ _", letters(level));
	}

	@Test
	public void hintCostsTenCoinsAndIsRefusedBelowTen() {
		// With 15 coins the first hint takes 10 and leaves 5. That is below the price, so the
		// second hint is refused with no charge and no new letter.
		prefs().edit().putInt("Coins", 15).commit();
		Level2 level = open(Level2.class);
		level.findViewById(R.id.buttonHint).performClick();
		assertEquals(5, prefs().getInt("Coins", 80));
		assertEquals("S _ _ _ _ _ _", letters(level));
		level.findViewById(R.id.buttonHint).performClick();
		assertEquals("Nicht genug Münzen für einen Tipp.", ShadowToast.getTextOfLatestToast());
		assertEquals(5, prefs().getInt("Coins", 80));
		assertEquals("S _ _ _ _ _ _", letters(level));
	}

	@Test
	public void nextGoesRoundTheWordsLeftAndTheLastWordEndsTheLevel() {
		// Words 1 to 18 are found, worth 180 points at ten each. onCreate calls moveOn(19), which
		// checks indexes 0 to 18; index 18 (word 19, six letters) is the first one not found.
		prefs().edit().putStringSet("EnsembleNum4", words(18)).putString("Score4", "180").commit();
		Level4 level = open(Level4.class);
		assertEquals("_ _ _ _ _ _", letters(level));
		// Next calls moveOn(18), which reaches index 19 (word 20, twelve letters); the second Next
		// wraps past the found words back to index 18.
		level.findViewById(R.id.buttonNext).performClick();
		assertEquals("_ _ _ _ _ _ _ _ _ _ _ _", letters(level));
		level.findViewById(R.id.buttonNext).performClick();
		// Each right answer adds 10 points and moves on, so 180 becomes 200; after the last one,
		// moveOn finds no word and sets current to -1.
		answer(level, "Skalar");
		answer(level, "Seepferdchen");
		assertEquals("Level geschafft!", letters(level));
		Set<String> found = prefs().getStringSet("EnsembleNum4", null);
		assertEquals(20, found.size());
		assertEquals("200", prefs().getString("Score4", null));
		// With current at -1, onClick ignores every button, so a repeated answer adds nothing.
		answer(level, "Seepferdchen");
		assertEquals("200", prefs().getString("Score4", null));
	}

	@Test
	public void noToneWhileMuted() {
		// A tone plays only when "Sound" is "sound", the default, so "mute" silences both the
		// right and the wrong answer.
		prefs().edit().putString("Sound", "mute").commit();
		Level3 level = open(Level3.class);
		answer(level, "Aal");
		answer(level, "Stör");
		// Exactly one of the two answers matched, so the set holds one entry.
		assertEquals(1, prefs().getStringSet("EnsembleNum3", null).size());
		assertTrue(ShadowToneGenerator.getPlayedTones().isEmpty());
	}
}
