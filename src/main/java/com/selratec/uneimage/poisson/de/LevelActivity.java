package com.selratec.uneimage.poisson.de;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.HashSet;
import java.util.Set;

/**
 * The game screen of one level: the picture, the letters of a word not yet found, and an answer
 * field. Word k of level n counts as the string "k" in EnsembleNum<n>, which Levels reads.
 * Level1 to Level4 give only their number and their words.
 */
public abstract class LevelActivity extends Activity implements OnClickListener {

	final int level;
	final int wordsId;

	String[] words;
	// Index of the word shown, -1 once all words of the level are found.
	int current;
	// How many letters of the current word the hints have shown.
	int shown;

	SharedPreferences spsession;
	ToneGenerator toneGenerator;

	TextView textCoins;
	TextView textScore;
	TextView textLetters;
	EditText editAnswer;

	/**
	 * level selects the preference keys and the screen name; wordsId is the string array of this
	 * level's words.
	 */
	LevelActivity(int level, int wordsId) {
		this.level = level;
		this.wordsId = wordsId;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.level);

		// The app's Application class must be AnalyticsApplication, or this cast throws.
		Tracker tracker = ((AnalyticsApplication) getApplication()).getDefaultTracker();
		tracker.setScreenName("Level" + level);
		tracker.send(new HitBuilders.ScreenViewBuilder().build());

		spsession = getSharedPreferences("session", Context.MODE_PRIVATE);
		toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);
		words = getResources().getStringArray(wordsId);

		textCoins = findViewById(R.id.textCoins);
		textScore = findViewById(R.id.textScore);
		textLetters = findViewById(R.id.textLetters);
		editAnswer = findViewById(R.id.editAnswer);
		Button buttonCheck = findViewById(R.id.buttonCheck);
		Button buttonHint = findViewById(R.id.buttonHint);
		Button buttonNext = findViewById(R.id.buttonNext);

		Typeface typeFace = Typeface.createFromAsset(getAssets(), "FORTE.TTF");
		for (TextView text : new TextView[] { textCoins, textScore, textLetters, editAnswer, buttonCheck, buttonHint, buttonNext }) {
			text.setTypeface(typeFace);
		}
		buttonCheck.setOnClickListener(this);
		buttonHint.setOnClickListener(this);
		buttonNext.setOnClickListener(this);

		// Starting the search from the last index makes it begin at index 0, the first word not
		// yet found.
		moveOn(words.length - 1);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees the tone player made in onCreate. Each screen has its own.
		toneGenerator.release();
	}

	@Override
	public void onClick(View v) {
		// -1 means every word is found; all buttons then do nothing.
		if (current < 0) {
			return;
		}
		switch (v.getId()) {
		case R.id.buttonCheck:
			// Trimmed, so spaces around the answer don't make it wrong. Case is ignored below.
			check(editAnswer.getText().toString().trim());
			break;
		case R.id.buttonHint:
			hint();
			break;
		default:
			// Any other button is Next. It searches on from the current word, which comes back
			// only if it is the last one left.
			moveOn(current);
			break;
		}
	}

	private void check(String answer) {
		// An empty answer plays no tone and saves nothing.
		if (answer.length() == 0) {
			say("Bitte gib ein Wort ein.");
			return;
		}
		if (!answer.equalsIgnoreCase(words[current])) {
			tone(ToneGenerator.TONE_PROP_NACK);
			say("Leider falsch.");
			return;
		}
		tone(ToneGenerator.TONE_PROP_ACK);
		// A set read from SharedPreferences must not be changed in place.
		Set<String> found = new HashSet<String>(found());
		// Saved 1-based: finding index 0 stores "1".
		found.add(String.valueOf(current + 1));
		// The score is stored as a string and grows by 10 per word, so 20 words give 200.
		int score = Integer.parseInt(spsession.getString("Score" + level, "0")) + 10;
		// commit writes at once, so Levels reads the new set and score when it returns.
		spsession.edit().putStringSet("EnsembleNum" + level, found)
				.putString("Score" + level, String.valueOf(score)).commit();
		editAnswer.setText("");
		say("Richtig!");
		moveOn(current);
	}

	private void hint() {
		// 80 coins when none are stored. show() uses the same default.
		int coins = spsession.getInt("Coins", 80);
		if (coins < 10) {
			say("Nicht genug Münzen für einen Tipp.");
			return;
		}
		// Once every letter is shown, further hints cost nothing and change nothing.
		if (shown < words[current].length()) {
			spsession.edit().putInt("Coins", coins - 10).commit();
			shown++;
			show();
		}
	}

	private Set<String> found() {
		// An empty set until the first word of this level is found.
		return spsession.getStringSet("EnsembleNum" + level, new HashSet<String>());
	}

	/**
	 * Shows the first word not yet found after index from, going round to the first word.
	 */
	private void moveOn(int from) {
		Set<String> found = found();
		current = -1;
		// Tries from+1 onward, wrapping round, and at most words.length indexes, so from itself
		// comes last. With 20 words and from 19, it tries 0, 1, … 19.
		for (int i = 1; i <= words.length && current < 0; i++) {
			int next = (from + i) % words.length;
			if (!found.contains(String.valueOf(next + 1))) {
				current = next;
			}
		}
		// Every word shown starts with no letters revealed, even when the same word comes back.
		shown = 0;
		show();
	}

	private void show() {
		textCoins.setText("Münzen: " + spsession.getInt("Coins", 80));
		textScore.setText("Ergebnis: " + spsession.getString("Score" + level, "0"));
		if (current < 0) {
			textLetters.setText("Level geschafft!");
			return;
		}
		StringBuilder letters = new StringBuilder();
		for (int i = 0; i < words[current].length(); i++) {
			// With shown 1, a three-letter word reads as its first letter, then "_ _".
			letters.append(i < shown ? words[current].charAt(i) : '_').append(' ');
		}
		textLetters.setText(letters.toString().trim());
	}

	private void tone(int type) {
		// A missing key counts as sound on. Any value other than "sound" mutes.
		if (spsession.getString("Sound", "sound").equals("sound")) {
			toneGenerator.startTone(type, 200);
		}
	}

	private void say(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}
}
