package com.selratec.uneimage.poisson.de;

/**
 * The game screen of level 4.
 */
public class Level4 extends LevelActivity {

	public Level4() {
		// Passing 4 also names the screen "Level4" for the tracker.
		super(4, R.array.level4);
	}
}
