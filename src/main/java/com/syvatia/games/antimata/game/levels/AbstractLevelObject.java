package com.syvatia.games.antimata.game.levels;

/**
 * The six block-shape thresholds are cumulative upper bounds checked against one roll between 0
 * and 1, so each must exceed the one before. The defaults give Mata 25%, Anti-Mata 25%, each
 * corner 10%, straight split 20% and diagonal split 10%. The four effect thresholds likewise give
 * 25% each.
 */
public abstract class AbstractLevelObject {
	
	//Each level has a unique ID
	public int levelID;
	//Each level has an associated background image
	public String backgroundImagePath;
	
	//In order to become level x, the player must attain nextLevelScore points
	public int nextLevelScore; 
	
	//The scoreMultiplier reflects how difficult this level is, and will attribute
	//bonus score points to the player accordingly.
	public int scoreMultiplier;
	
	//Each level has a Pause time between each gravitational shift
	public float blockFallPause;
	
	/**
	 * This is the default for every level, and subclasses may assign their own.
	 */
	public float crushDelay = 6.0f;
	
	/*
	 * Each level contains its own unique Probability Matrix. When a new grid is 
	 * created,it rolls a virtual dice by generating a random float between 0 and 1.
	 * If that roll is found to be within a certain bracket, that indicates the 
	 * block type which will be used to fill that particular cell on the grid.
	 * 
	 * Each level can control the relative frequency of different blocks appearing by
	 * raising or lowering the 'thresholds' of the brackets.
	 * 
	 * There are the probability thresholds for a block of type:
	 * The lower the bracket, the less likely it is to appear.
	 */
		//Mata
		public float probAllMata = 0.25f;
		
		//Anti-Mata
		public float probAllAntiMata = 0.5f;
		
		//Corner Mata
		public float probCornerMata = 0.6f;
		
		//Corner Anti-Mata
		public float probCornerAntiMata = 0.7f;
		
		//Straight Split
		public float probStraightSplit = 0.9f;
		
		//Diagonal Split
		public float probDiagonalSplit = 1.0f;
		
		//Power Block
		public float probPowerBlock = 0.98f;
	
	/*
	 * Each level has its own distribution of effects spawns
	 */
	
	//Spawn a Blue Spark
	public float probBlueSpark = 0.25f;
	
	//Spawn a Red Spark
	public float probRedSpark = 0.5f;
	
	//Spawn a Fire Ball
	public float probFireBall = 0.75f;
	
	//Spawn Red Debris
	public float probRedDebris = 1.0f;
}
