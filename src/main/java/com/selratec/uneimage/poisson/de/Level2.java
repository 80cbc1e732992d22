package com.selratec.uneimage.poisson.de;

/**
 * The game screen of level 2.
 */
public class Level2 extends LevelActivity {

	public Level2() {
		// The word at index i of R.array.level2 is saved as "i+1".
		super(2, R.array.level2);
	}
}
