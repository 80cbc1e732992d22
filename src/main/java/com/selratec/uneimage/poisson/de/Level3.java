package com.selratec.uneimage.poisson.de;

/**
 * The game screen of level 3.
 */
public class Level3 extends LevelActivity {

	public Level3() {
		// Level 3 keeps its found words under EnsembleNum3 and its score under Score3.
		super(3, R.array.level3);
	}
}
