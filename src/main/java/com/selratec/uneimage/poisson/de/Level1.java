package com.selratec.uneimage.poisson.de;

/**
 * The game screen of level 1.
 */
public class Level1 extends LevelActivity {

	public Level1() {
		// The number selects the keys EnsembleNum1 and Score1, and the screen name.
		super(1, R.array.level1);
	}
}
