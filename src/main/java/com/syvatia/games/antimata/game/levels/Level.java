/*
 * Loads difficulty settings into fields inherited from AbstractLevelObject for numbered play, a
 * time-trial mode and a crush mode. loadLevel maps a level number onto one of a hundred private
 * presets. Each preset writes the same fifteen fields: levelID, nextLevelScore, scoreMultiplier,
 * blockFallPause, six block values whose last is 1.000, probPowerBlock, and four spark values
 * ending at 1.00. loadTimeTrialLevel writes those fifteen fields itself with fixed values.
 * loadCrushLevel runs loadLevel first, then replaces the eleven probability fields with the same
 * fixed values and sets crushDelay. No field is reset between calls, so the last load to write a
 * field decides its value.
 */
package com.syvatia.games.antimata.game.levels;

public class Level extends AbstractLevelObject {
	
	/**
	 * Holds 10, while loadLevel selects among presets up to 100, so this value does not bound the
	 * argument loadLevel accepts.
	 */
	public int maxLevel = 10;
	
	/**
	 * Writes the same fifteen fields as a numbered preset but takes none of them from loadLevel,
	 * so crushDelay and any other inherited state keep whatever an earlier call left. levelID,
	 * scoreMultiplier and blockFallPause equal level 1's values (1, 1 and 1.0). nextLevelScore is
	 * 1000000 instead of level 1's 50. The six block values are k/6 for k = 1 to 6, so each
	 * difference between neighbours is 1/6, about 0.1667, and the last reaches exactly 1.
	 */
	public void loadTimeTrialLevel(){
		levelID = 1;
		nextLevelScore = 1000000;
		scoreMultiplier = 1;
		blockFallPause = 1.0f;
		probAllMata = 1f/6f;
		probAllAntiMata = 2f/6f;
		probCornerMata = 3f/6f;
		probCornerAntiMata = 4f/6f;
		probStraightSplit = 5f/6f;
		probDiagonalSplit = 6f/6f;
		// Fixed at 0.95, a little below the 0.9929549 that level 1 uses.
		probPowerBlock = 0.95f;
		// The spark values run 0.5, 1, 1.1 and 1.2, with differences of 0.5, 0.5, 0.1 and 0.1.
		// probRedSpark is twice probBlueSpark, the ratio every numbered preset also keeps. The
		// last two values sit above 1, while each numbered preset ends this chain at probRedDebris
		// = 1.00.
		probBlueSpark = 0.5f;
		probRedSpark = 1f;
		probFireBall = 1.1f;
		probRedDebris = 1.2f;
	}

	/**
	 * level serves two purposes. It is passed to loadLevel as the level number, and it also
	 * sets crushDelay below. The crush game therefore takes levelID, nextLevelScore,
	 * scoreMultiplier and blockFallPause from the numbered level matching level. It always
	 * uses the fixed probability set underneath.
	 */
	public void loadCrushLevel(int level){
		// This call must come first, because it assigns every probability field. Moving it after
		// the assignments below would let the numbered level's values replace the fixed crush
		// values. A level of 0 or less matches no level, so those four fields keep their
		// previous values. A level of 100 or more loads level 100.
		loadLevel(level);
		// Each of these eleven values matches the corresponding line in loadTimeTrialLevel one for
		// one, including probFireBall at 1.1 and probRedDebris at 1.2. The two sets are written
		// out separately rather than shared, so editing the odds of one mode leaves the other
		// unchanged.
		probAllMata = 1f/6f;
		probAllAntiMata = 2f/6f;
		probCornerMata = 3f/6f;
		probCornerAntiMata = 4f/6f;
		probStraightSplit = 5f/6f;
		probDiagonalSplit = 6f/6f;
		probPowerBlock = 0.95f;
		probBlueSpark = 0.5f;
		probRedSpark = 1f;
		probFireBall = 1.1f;
		probRedDebris = 1.2f;
		// This works out to 6 - 4 * level / 66. Some values: level 0 gives 6, 33 gives 4, 66
		// gives 2 and 99 gives 0. Past 99 the result goes negative, so level 132 gives -2. The
		// float divisor keeps the division fractional. With int division, 33/66 would truncate to
		// 0 and the delay would stay at 6 until level reached 66.
		crushDelay = (4-((level/66f)*4)+2);
	}
	
	
	/**
	 * Routes a level number to its preset through a run of independent if statements. None uses
	 * else, so every call evaluates all hundred tests, and the result depends on the conditions
	 * being disjoint. Each equality matches one number from 1 to 99 and the last test takes 100
	 * and above, so at most one preset runs. For example, loadLevel(37) runs only loadLevel37 and
	 * loadLevel(250) runs only loadLevel100. When nothing matches, no field is written at all,
	 * levelID included, so the previous load's values stay in place.
	 */
	public void loadLevel(int level){
		if(level == 1) loadLevel1();
		if(level == 2) loadLevel2();
		if(level == 3) loadLevel3();
		if(level == 4) loadLevel4();
		if(level == 5) loadLevel5();
		if(level == 6) loadLevel6();
		if(level == 7) loadLevel7();
		if(level == 8) loadLevel8();
		if(level == 9) loadLevel9();
		if(level == 10) loadLevel10();
		if(level == 11) loadLevel11();
		if(level == 12) loadLevel12();
		if(level == 13) loadLevel13();
		if(level == 14) loadLevel14();
		if(level == 15) loadLevel15();
		if(level == 16) loadLevel16();
		if(level == 17) loadLevel17();
		if(level == 18) loadLevel18();
		if(level == 19) loadLevel19();
		if(level == 20) loadLevel20();
		if(level == 21) loadLevel21();
		if(level == 22) loadLevel22();
		if(level == 23) loadLevel23();
		if(level == 24) loadLevel24();
		if(level == 25) loadLevel25();
		if(level == 26) loadLevel26();
		if(level == 27) loadLevel27();
		if(level == 28) loadLevel28();
		if(level == 29) loadLevel29();
		if(level == 30) loadLevel30();
		if(level == 31) loadLevel31();
		if(level == 32) loadLevel32();
		if(level == 33) loadLevel33();
		if(level == 34) loadLevel34();
		if(level == 35) loadLevel35();
		if(level == 36) loadLevel36();
		if(level == 37) loadLevel37();
		if(level == 38) loadLevel38();
		if(level == 39) loadLevel39();
		if(level == 40) loadLevel40();
		if(level == 41) loadLevel41();
		if(level == 42) loadLevel42();
		if(level == 43) loadLevel43();
		if(level == 44) loadLevel44();
		if(level == 45) loadLevel45();
		if(level == 46) loadLevel46();
		if(level == 47) loadLevel47();
		if(level == 48) loadLevel48();
		if(level == 49) loadLevel49();
		if(level == 50) loadLevel50();
		if(level == 51) loadLevel51();
		if(level == 52) loadLevel52();
		if(level == 53) loadLevel53();
		if(level == 54) loadLevel54();
		if(level == 55) loadLevel55();
		if(level == 56) loadLevel56();
		if(level == 57) loadLevel57();
		if(level == 58) loadLevel58();
		if(level == 59) loadLevel59();
		if(level == 60) loadLevel60();
		if(level == 61) loadLevel61();
		if(level == 62) loadLevel62();
		if(level == 63) loadLevel63();
		if(level == 64) loadLevel64();
		if(level == 65) loadLevel65();
		if(level == 66) loadLevel66();
		if(level == 67) loadLevel67();
		if(level == 68) loadLevel68();
		if(level == 69) loadLevel69();
		if(level == 70) loadLevel70();
		if(level == 71) loadLevel71();
		if(level == 72) loadLevel72();
		if(level == 73) loadLevel73();
		if(level == 74) loadLevel74();
		if(level == 75) loadLevel75();
		if(level == 76) loadLevel76();
		if(level == 77) loadLevel77();
		if(level == 78) loadLevel78();
		if(level == 79) loadLevel79();
		if(level == 80) loadLevel80();
		if(level == 81) loadLevel81();
		if(level == 82) loadLevel82();
		if(level == 83) loadLevel83();
		if(level == 84) loadLevel84();
		if(level == 85) loadLevel85();
		if(level == 86) loadLevel86();
		if(level == 87) loadLevel87();
		if(level == 88) loadLevel88();
		if(level == 89) loadLevel89();
		if(level == 90) loadLevel90();
		if(level == 91) loadLevel91();
		if(level == 92) loadLevel92();
		if(level == 93) loadLevel93();
		if(level == 94) loadLevel94();
		if(level == 95) loadLevel95();
		if(level == 96) loadLevel96();
		if(level == 97) loadLevel97();
		if(level == 98) loadLevel98();
		if(level == 99) loadLevel99();
		// This is the only range test in the chain. Because the tests are separate ifs, an added
		// equality for a number of 100 or more would run both presets, and the later write would
		// win for every field they share.
		if(level >= 100) loadLevel100();
	}
	
	
	/**
	 * Sets the first numbered preset. The comments below note the pattern the other ninety-nine
	 * share: the first four fields move by a fixed step per level, while the eleven probabilities
	 * are listed value by value.
	 */
	private void loadLevel1() {
		levelID = 1;
		// Written as 10 plus a term that grows by 2 per level, which comes to 48 + 2 * levelID in
		// every numbered preset: 50 here, 148 at level 50 and 248 at level 100.
		nextLevelScore = 10 + 40;
		// Equal to levelID in every numbered preset, so the multiplier rises from 1 here to 100 in
		// loadLevel100.
		scoreMultiplier = 1;
		// Falls by 0.008 per level, following 1.008 - 0.008 * levelID: 1.000 here, 0.928 at level
		// 10, 0.608 at level 50 and 0.208 at level 100. Level 1 is the only numbered preset whose
		// pause matches the 1.0 used by loadTimeTrialLevel.
		blockFallPause = 1.000f;
		// The six block values run in order up to probDiagonalSplit, which is 1.000 in every
		// numbered preset. Here the differences between neighbours, called steps in the comments
		// below, are 0.3288, 0.3451, 0.0219, 0.1484, 0.1283 and 0.0275. They add up to 1 because
		// the first is measured from 0 and the last ends at 1.000.
		probAllMata = 0.32882482f;
		probAllAntiMata = 0.67388946f;
		probCornerMata = 0.6957742f;
		probCornerAntiMata = 0.84417325f;
		probStraightSplit = 0.97247756f;
		probDiagonalSplit = 1.000f;
		// Varies across the presets without a fixed step. Its largest value is 1.0 at level 35 and
		// its smallest is 0.7021279 at level 86; here it is 0.9929549.
		probPowerBlock = 0.9929549f;
		// The four spark values end at probRedDebris = 1.00 in every numbered preset. Here the
		// steps are 0.4016, 0.4016, 0.1649 and 0.0319.
		probBlueSpark = 0.40161136f;
		// In every numbered preset probRedSpark is twice probBlueSpark, so the first two spark
		// steps are equal; here 0.40161136 * 2 = 0.8032227 within float rounding.
		probRedSpark = 0.8032227f;
		probFireBall = 0.968127f;
		probRedDebris = 1.00f;
	}

	/**
	 * Here probAllAntiMata is exactly twice probAllMata (0.32084405 * 2 = 0.6416881), so the first
	 * two block steps are equal at 0.3208. The same doubling appears at levels 24, 27, 49, 52, 74,
	 * 77 and 99. nextLevelScore is 52 and blockFallPause is 0.992, one step on from level 1.
	 */
	private void loadLevel2() {
		levelID = 2;
		nextLevelScore = 10 + 42;
		scoreMultiplier = 2;
		blockFallPause = 0.992f;
		probAllMata = 0.32084405f;
		probAllAntiMata = 0.6416881f;
		probCornerMata = 0.7038875f;
		probCornerAntiMata = 0.7864378f;
		probStraightSplit = 0.9277713f;
		probDiagonalSplit = 1.000f;
		probPowerBlock = 0.9964066f;
		probBlueSpark = 0.37330195f;
		probRedSpark = 0.7466039f;
		probFireBall = 0.91795075f;
		probRedDebris = 1.00f;
	}

	/**
	 * probCornerAntiMata sits only 0.0201 above probCornerMata (0.7503542 - 0.7302689), the
	 * narrowest fourth block step among levels 1 to 10.
	 */
	private void loadLevel3() {
		levelID = 3;
		nextLevelScore = 10 + 44;
		scoreMultiplier = 3;
		blockFallPause = 0.984f;
		probAllMata = 0.31158435f;
		probAllAntiMata = 0.5940717f;
		probCornerMata = 0.7302689f;
		probCornerAntiMata = 0.7503542f;
		probStraightSplit = 0.9044563f;
		probDiagonalSplit = 1.000f;
		probPowerBlock = 0.98538613f;
		probBlueSpark = 0.35708037f;
		probRedSpark = 0.71416074f;
		probFireBall = 0.89172f;
		probRedDebris = 1.00f;
	}

	private void loadLevel4() {
		levelID = 4;
		nextLevelScore = 10 + 46;
		scoreMultiplier = 4;
		blockFallPause = 0.976f;
		probAllMata = 0.2869498f;
		probAllAntiMata = 0.5084856f;
		probCornerMata = 0.69781446f;
		probCornerAntiMata = 0.73504114f;
		probStraightSplit = 0.8941934f;
		probDiagonalSplit = 1.000f;
		probPowerBlock = 0.97408456f;
		probBlueSpark = 0.34631145f;
		probRedSpark = 0.6926229f;
		probFireBall = 0.8741176f;
		probRedDebris = 1.00f;
	}

	/**
	 * Block steps here are 0.2609, 0.1561, 0.2239, 0.0855, 0.1626 and 0.1109. The spark steps
	 * after the two equal ones are 0.1826 (0.86061406 - 0.6780596) and 0.1394. nextLevelScore is
	 * 58 and blockFallPause is 0.968.
	 */
	private void loadLevel5() {
		levelID = 5;
		nextLevelScore = 10 + 48;
		scoreMultiplier = 5;
		blockFallPause = 0.968f;
		probAllMata = 0.2609327f;
		probAllAntiMata = 0.41707075f;
		probCornerMata = 0.6409307f;
		probCornerAntiMata = 0.72643757f;
		probStraightSplit = 0.88908136f;
		probDiagonalSplit = 1.000f;
		probPowerBlock = 0.96260893f;
		probBlueSpark = 0.3390298f;
		probRedSpark = 0.6780596f;
		probFireBall = 0.86061406f;
		probRedDebris = 1.00f;
	}

	private void loadLevel6() {
		levelID = 6;
		nextLevelScore = 10 + 50;
		scoreMultiplier = 6;
		blockFallPause = 0.960f;
		probAllMata = 0.24194917f;
		probAllAntiMata = 0.3356002f;
		probCornerMata = 0.58406186f;
		probCornerAntiMata = 0.7127996f;
		probStraightSplit = 0.88313675f;
		probDiagonalSplit = 1.000f;
		probPowerBlock = 0.9510714f;
		probBlueSpark = 0.33439136f;
		probRedSpark = 0.6687827f;
		probFireBall = 0.849242f;
		probRedDebris = 1.00f;
	}

	/**
	 * Block steps are 0.2275, 0.0315, 0.2642, 0.1698, 0.1823 and 0.1247. The second step has
	 * shrunk from 0.3451 at level 1 as probAllAntiMata falls faster than probAllMata.
	 */
	private void loadLevel7() {
		levelID = 7;
		nextLevelScore = 10 + 52;
		scoreMultiplier = 7;
		blockFallPause = 0.952f;
		probAllMata = 0.2274897f;
		probAllAntiMata = 0.25900072f;
		probCornerMata = 0.5232331f;
		probCornerAntiMata = 0.69299984f;
		probStraightSplit = 0.875317f;
		probDiagonalSplit = 1.000f;
		probPowerBlock = 0.93958807f;
		probBlueSpark = 0.33196154f;
		probRedSpark = 0.6639231f;
		probFireBall = 0.83895636f;
		probRedDebris = 1.00f;
	}

	private void loadLevel8() {
		levelID = 8;
		nextLevelScore = 10 + 54;
		scoreMultiplier = 8;
		blockFallPause = 0.944f;
		probAllMata = 0.20294814f;
		probAllAntiMata = 0.23307404f;
		probCornerMata = 0.48785087f;
		probCornerAntiMata = 0.6857201f;
		probStraightSplit = 0.8729205f;
		probDiagonalSplit = 1.000f;
		probPowerBlock = 0.92827815f;
		probBlueSpark = 0.33149198f;
		probRedSpark = 0.66298395f;
		probFireBall = 0.82912475f;
		probRedDebris = 1.00f;
	}

	private void loadLevel9() {
		levelID = 9;
		nextLevelScore = 10 + 56;
		scoreMultiplier = 9;
		blockFallPause = 0.936f;
		probAllMata = 0.17222887f;
		probAllAntiMata = 0.25451386f;
		probCornerMata = 0.47846666f;
		probCornerAntiMata = 0.68954027f;
		probStraightSplit = 0.8751318f;
		probDiagonalSplit = 1.000f;
		probPowerBlock = 0.9172624f;
		probBlueSpark = 0.33283088f;
		probRedSpark = 0.66566175f;
		probFireBall = 0.8193265f;
		probRedDebris = 1.00f;
	}

	/**
	 * Block steps here are 0.1472, 0.1264, 0.1891, 0.2223, 0.1891 and 0.1261. The third and fifth
	 * both come to about 0.18906 (0.46260986 - 0.2735483 and 0.87392664 - 0.68486506).
	 * nextLevelScore is 68 and blockFallPause is 0.928, the tenth point on the linear rules noted
	 * in loadLevel1.
	 */
	private void loadLevel10() {
		levelID = 10;
		nextLevelScore = 10 + 58;
		scoreMultiplier = 10;
		blockFallPause = 0.928f;
		probAllMata = 0.14717592f;
		probAllAntiMata = 0.2735483f;
		probCornerMata = 0.46260986f;
		probCornerAntiMata = 0.68486506f;
		probStraightSplit = 0.87392664f;
		probDiagonalSplit = 1.000f;
		probPowerBlock = 0.9066619f;
		probBlueSpark = 0.33587992f;
		probRedSpark = 0.67175984f;
		probFireBall = 0.80926156f;
		probRedDebris = 1.00f;
	}
	
	private void loadLevel11() {
		levelID = 11;
		nextLevelScore = 10 + 60;
		scoreMultiplier = 11;
		blockFallPause = 0.920f;
		probAllMata = 0.12550634f;
		probAllAntiMata = 0.29002953f;
		probCornerMata = 0.4392679f;
		probCornerAntiMata = 0.6715491f;
		probStraightSplit = 0.8692293f;
		probDiagonalSplit = 1.000f;
		probPowerBlock = 0.89659715f;
		probBlueSpark = 0.3405693f;
		probRedSpark = 0.6811386f;
		probFireBall = 0.7987055f;
		probRedDebris = 1.00f;
	}

	private void loadLevel12() {
		levelID = 12;
		nextLevelScore = 10 + 62;
		scoreMultiplier = 12;
		blockFallPause = 0.912f;
		probAllMata = 0.105461255f;
		probAllAntiMata = 0.303538f;
		probCornerMata = 0.40664402f;
		probCornerAntiMata = 0.64832455f;
		probStraightSplit = 0.86052954f;
		probDiagonalSplit = 1.000f;
		probPowerBlock = 0.8871862f;
		probBlueSpark = 0.34684017f;
		probRedSpark = 0.69368035f;
		probFireBall = 0.78748757f;
		probRedDebris = 1.00f;
	}

	private void loadLevel13() {
		levelID = 13;
		nextLevelScore = 10 + 64;
		scoreMultiplier = 13;
		blockFallPause = 0.904f;
		probAllMata = 0.08539058f;
		probAllAntiMata = 0.31324303f;
		probCornerMata = 0.36175328f;
		probCornerAntiMata = 0.6125051f;
		probStraightSplit = 0.8467514f;
		probDiagonalSplit = 1.000f;
		probPowerBlock = 0.8785439f;
		probBlueSpark = 0.35463005f;
		probRedSpark = 0.7092601f;
		probFireBall = 0.7754809f;
		probRedDebris = 1.00f;
	}

	private void loadLevel14() {
		levelID = 14;
		nextLevelScore = 10 + 66;
		scoreMultiplier = 14;
		blockFallPause = 0.896f;
		probAllMata = 0.061152305f;
		probAllAntiMata = 0.30656493f;
		probCornerMata = 0.32395238f;
		probCornerAntiMata = 0.5745098f;
		probStraightSplit = 0.83197606f;
		probDiagonalSplit = 1.000f;
		probPowerBlock = 0.87078017f;
		probBlueSpark = 0.3638576f;
		probRedSpark = 0.7277152f;
		probFireBall = 0.76260155f;
		probRedDebris = 1.00f;
	}

	/**
	 * probFireBall equals probRedSpark (0.7488132), so the fireball step is zero and the spark
	 * steps are 0.3744, 0.3744, 0 and 0.2512. The same zero step recurs every twenty levels, at
	 * 35, 55, 75 and 95.
	 */
	private void loadLevel15() {
		levelID = 15;
		nextLevelScore = 10 + 68;
		scoreMultiplier = 15;
		blockFallPause = 0.888f;
		probAllMata = 0.030326257f;
		probAllAntiMata = 0.26044866f;
		probCornerMata = 0.34541604f;
		probCornerAntiMata = 0.5678635f;
		probStraightSplit = 0.82936627f;
		probDiagonalSplit = 1.000f;
		probPowerBlock = 0.8639989f;
		probBlueSpark = 0.3744066f;
		probRedSpark = 0.7488132f;
		probFireBall = 0.7488132f;
		probRedDebris = 1.00f;
	}

	/**
	 * probAllMata is 7.8796544e-17: positive, but many orders of magnitude below every other value
	 * here. That makes the first block step negligible next to the 0.2069 step that follows.
	 * Levels 15 and 17 on either side both sit near 0.030. The same tiny first value appears at
	 * levels 41, 66 and 91, twenty-five levels apart.
	 */
	private void loadLevel16() {
		levelID = 16;
		nextLevelScore = 10 + 70;
		scoreMultiplier = 16;
		blockFallPause = 0.880f;
		probAllMata = 7.8796544e-17f;
		probAllAntiMata = 0.20688877f;
		probCornerMata = 0.3574571f;
		probCornerAntiMata = 0.54981613f;
		probStraightSplit = 0.8219899f;
		probDiagonalSplit = 1.000f;
		probPowerBlock = 0.8582969f;
		probBlueSpark = 0.35878417f;
		probRedSpark = 0.71756834f;
		probFireBall = 0.7529523f;
		probRedDebris = 1.00f;
	}

	/**
	 * probAllMata climbs back to 0.030143378 after level 16's near-zero value, close to level 15's
	 * 0.030326257 on the other side.
	 */
	private void loadLevel17() {
		levelID = 17;
		nextLevelScore = 10 + 72;
		scoreMultiplier = 17;
		blockFallPause = 0.872f;
		probAllMata = 0.030143378f;
		probAllAntiMata = 0.19478098f;
		probCornerMata = 0.39769906f;
		probCornerAntiMata = 0.54685354f;
		probStraightSplit = 0.8202863f;
		probDiagonalSplit = 1.000f;
		probPowerBlock = 0.85376227f;
		probBlueSpark = 0.34445328f;
		probRedSpark = 0.68890655f;
		probFireBall = 0.75695956f;
		probRedDebris = 1.00f;
	}

	private void loadLevel18() {
		levelID = 18;
		nextLevelScore = 10 + 74;
		scoreMultiplier = 18;
		blockFallPause = 0.864f;
		probAllMata = 0.06049669f;
		probAllAntiMata = 0.17768885f;
		probCornerMata = 0.42672125f;
		probCornerAntiMata = 0.53133637f;
		probStraightSplit = 0.8132796f;
		probDiagonalSplit = 1.000f;
		probPowerBlock = 0.8504738f;
		probBlueSpark = 0.33152455f;
		probRedSpark = 0.6630491f;
		probFireBall = 0.76063186f;
		probRedDebris = 1.00f;
	}

	private void loadLevel19() {
		levelID = 19;
		nextLevelScore = 10 + 76;
		scoreMultiplier = 19;
		blockFallPause = 0.856f;
		probAllMata = 0.09332694f;
		probAllAntiMata = 0.1563748f;
		probCornerMata = 0.44594464f;
		probCornerAntiMata = 0.50196457f;
		probStraightSplit = 0.8003369f;
		probDiagonalSplit = 1.000f;
		probPowerBlock = 0.84849954f;
		probBlueSpark = 0.320061f;
		probRedSpark = 0.640122f;
		probFireBall = 0.7638078f;
		probRedDebris = 1.00f;
	}

	/**
	 * Two pairs of block values coincide. probAllMata equals probAllAntiMata at 0.13126865, and
	 * probCornerMata equals probCornerAntiMata at 0.4556506, so the second and fourth steps are
	 * zero. The remaining steps are 0.1313, 0.3244, 0.3244 and 0.2200, the middle two both
	 * 0.32438. Level 70 repeats this shape.
	 */
	private void loadLevel20() {
		levelID = 20;
		nextLevelScore = 10 + 78;
		scoreMultiplier = 20;
		blockFallPause = 0.848f;
		probAllMata = 0.13126865f;
		probAllAntiMata = 0.13126865f;
		probCornerMata = 0.4556506f;
		probCornerAntiMata = 0.4556506f;
		probStraightSplit = 0.7800326f;
		probDiagonalSplit = 1.000f;
		probPowerBlock = 0.847896f;
		probBlueSpark = 0.31009072f;
		probRedSpark = 0.62018144f;
		probFireBall = 0.76635957f;
		probRedDebris = 1.00f;
	}

	/**
	 * The equal pairs of level 20 separate again. probAllAntiMata 0.19671704 sits 0.0585 above
	 * probAllMata, and probCornerAntiMata 0.5234629 sits 0.0530 above probCornerMata.
	 */
	private void loadLevel21() {
		levelID = 21;
		nextLevelScore = 10 + 80;
		scoreMultiplier = 21;
		blockFallPause = 0.840f;
		probAllMata = 0.1382317f;
		probAllAntiMata = 0.19671704f;
		probCornerMata = 0.47049755f;
		probCornerAntiMata = 0.5234629f;
		probStraightSplit = 0.80556595f;
		probDiagonalSplit = 1.000f;
		probPowerBlock = 0.8487073f;
		probBlueSpark = 0.3016184f;
		probRedSpark = 0.6032368f;
		probFireBall = 0.7681851f;
		probRedDebris = 1.00f;
	}

	private void loadLevel22() {
		levelID = 22;
		nextLevelScore = 10 + 82;
		scoreMultiplier = 22;
		blockFallPause = 0.832f;
		probAllMata = 0.1448274f;
		probAllAntiMata = 0.24675044f;
		probCornerMata = 0.47174722f;
		probCornerAntiMata = 0.5662653f;
		probStraightSplit = 0.82099646f;
		probDiagonalSplit = 1.000f;
		probPowerBlock = 0.8509645f;
		probBlueSpark = 0.29463482f;
		probRedSpark = 0.58926964f;
		probFireBall = 0.76920015f;
		probRedDebris = 1.00f;
	}

	private void loadLevel23() {
		levelID = 23;
		nextLevelScore = 10 + 84;
		scoreMultiplier = 23;
		blockFallPause = 0.824f;
		probAllMata = 0.15185179f;
		probAllAntiMata = 0.2867615f;
		probCornerMata = 0.4628206f;
		probCornerAntiMata = 0.59223247f;
		probStraightSplit = 0.8294726f;
		probDiagonalSplit = 1.000f;
		probPowerBlock = 0.85468477f;
		probBlueSpark = 0.28912455f;
		probRedSpark = 0.5782491f;
		probFireBall = 0.7693326f;
		probRedDebris = 1.00f;
	}

	/**
	 * Another doubling preset: probAllAntiMata 0.31969172 is twice probAllMata 0.15984586, giving
	 * two equal first steps of 0.1598. nextLevelScore is 96 and blockFallPause is 0.816.
	 */
	private void loadLevel24() {
		levelID = 24;
		nextLevelScore = 10 + 86;
		scoreMultiplier = 24;
		blockFallPause = 0.816f;
		probAllMata = 0.15984586f;
		probAllAntiMata = 0.31969172f;
		probCornerMata = 0.44523785f;
		probCornerAntiMata = 0.6056297f;
		probStraightSplit = 0.83257216f;
		probDiagonalSplit = 1.000f;
		probPowerBlock = 0.8598712f;
		probBlueSpark = 0.2850716f;
		probRedSpark = 0.5701432f;
		probFireBall = 0.7685164f;
		probRedDebris = 1.00f;
	}

	private void loadLevel25() {
		levelID = 25;
		nextLevelScore = 10 + 88;
		scoreMultiplier = 25;
		blockFallPause = 0.808f;
		probAllMata = 0.16926345f;
		probAllAntiMata = 0.3471749f;
		probCornerMata = 0.4194336f;
		probCornerAntiMata = 0.60860926f;
		probStraightSplit = 0.83099854f;
		probDiagonalSplit = 1.000f;
		probPowerBlock = 0.8665122f;
		probBlueSpark = 0.28246388f;
		probRedSpark = 0.56492776f;
		probFireBall = 0.7666877f;
		probRedDebris = 1.00f;
	}

	/**
	 * nextLevelScore reaches 100 here (10 + 90), and blockFallPause is 0.800, exactly 0.2 below
	 * level 1.
	 */
	private void loadLevel26() {
		levelID = 26;
		nextLevelScore = 10 + 90;
		scoreMultiplier = 26;
		blockFallPause = 0.800f;
		probAllMata = 0.18056074f;
		probAllAntiMata = 0.3700389f;
		probCornerMata = 0.3850906f;
		probCornerAntiMata = 0.6019895f;
		probStraightSplit = 0.82486916f;
		probDiagonalSplit = 1.000f;
		probPowerBlock = 0.87458146f;
		probBlueSpark = 0.28129587f;
		probRedSpark = 0.56259173f;
		probFireBall = 0.7637809f;
		probRedDebris = 1.00f;
	}

	private void loadLevel27() {
		levelID = 27;
		nextLevelScore = 10 + 92;
		scoreMultiplier = 27;
		blockFallPause = 0.792f;
		probAllMata = 0.17748015f;
		probAllAntiMata = 0.3549603f;
		probCornerMata = 0.39814416f;
		probCornerAntiMata = 0.62136364f;
		probStraightSplit = 0.82988995f;
		probDiagonalSplit = 1.000f;
		probPowerBlock = 0.88403773f;
		probBlueSpark = 0.28157055f;
		probRedSpark = 0.5631411f;
		probFireBall = 0.75972646f;
		probRedDebris = 1.00f;
	}

	private void loadLevel28() {
		levelID = 28;
		nextLevelScore = 10 + 94;
		scoreMultiplier = 28;
		blockFallPause = 0.784f;
		probAllMata = 0.17126179f;
		probAllAntiMata = 0.32653046f;
		probCornerMata = 0.42068496f;
		probCornerAntiMata = 0.6413831f;
		probStraightSplit = 0.8351648f;
		probDiagonalSplit = 1.000f;
		probPowerBlock = 0.89482516f;
		probBlueSpark = 0.2833f;
		probRedSpark = 0.5666f;
		probFireBall = 0.75444907f;
		probRedDebris = 1.00f;
	}

	private void loadLevel29() {
		levelID = 29;
		nextLevelScore = 10 + 96;
		scoreMultiplier = 29;
		blockFallPause = 0.776f;
		probAllMata = 0.16718931f;
		probAllAntiMata = 0.2962656f;
		probCornerMata = 0.43530363f;
		probCornerAntiMata = 0.6517085f;
		probStraightSplit = 0.83587736f;
		probDiagonalSplit = 1.000f;
		probPowerBlock = 0.9068733f;
		probBlueSpark = 0.286505f;
		probRedSpark = 0.57301f;
		probFireBall = 0.74786717f;
		probRedDebris = 1.00f;
	}

	/**
	 * Spark steps here are 0.2912, 0.2912, 0.1575 and 0.2601, the last being 1.00 - 0.73989344.
	 * nextLevelScore is 108 and blockFallPause is 0.768.
	 */
	private void loadLevel30() {
		levelID = 30;
		nextLevelScore = 10 + 98;
		scoreMultiplier = 30;
		blockFallPause = 0.768f;
		probAllMata = 0.16510668f;
		probAllAntiMata = 0.26390395f;
		probCornerMata = 0.4428286f;
		probCornerAntiMata = 0.6531671f;
		probStraightSplit = 0.8320918f;
		probDiagonalSplit = 1.000f;
		probPowerBlock = 0.92009765f;
		probBlueSpark = 0.2912131f;
		probRedSpark = 0.5824262f;
		probFireBall = 0.73989344f;
		probRedDebris = 1.00f;
	}

	private void loadLevel31() {
		levelID = 31;
		nextLevelScore = 10 + 100;
		scoreMultiplier = 31;
		blockFallPause = 0.760f;
		probAllMata = 0.16500488f;
		probAllAntiMata = 0.22887316f;
		probCornerMata = 0.44338495f;
		probCornerAntiMata = 0.64556056f;
		probStraightSplit = 0.8233282f;
		probDiagonalSplit = 1.000f;
		probPowerBlock = 0.9344002f;
		probBlueSpark = 0.2974553f;
		probRedSpark = 0.5949106f;
		probFireBall = 0.7304374f;
		probRedDebris = 1.00f;
	}

	private void loadLevel32() {
		levelID = 32;
		nextLevelScore = 10 + 102;
		scoreMultiplier = 32;
		blockFallPause = 0.752f;
		probAllMata = 0.16703881f;
		probAllAntiMata = 0.19017641f;
		probCornerMata = 0.43634963f;
		probCornerAntiMata = 0.6275369f;
		probStraightSplit = 0.8084157f;
		probDiagonalSplit = 1.000f;
		probPowerBlock = 0.94967f;
		probBlueSpark = 0.30526063f;
		probRedSpark = 0.61052126f;
		probFireBall = 0.7194098f;
		probRedDebris = 1.00f;
	}

	private void loadLevel33() {
		levelID = 33;
		nextLevelScore = 10 + 104;
		scoreMultiplier = 33;
		blockFallPause = 0.744f;
		probAllMata = 0.16327415f;
		probAllAntiMata = 0.1875108f;
		probCornerMata = 0.4481804f;
		probCornerAntiMata = 0.61565804f;
		probStraightSplit = 0.7955169f;
		probDiagonalSplit = 1.000f;
		probPowerBlock = 0.9657842f;
		probBlueSpark = 0.31464744f;
		probRedSpark = 0.6292949f;
		probFireBall = 0.70673066f;
		probRedDebris = 1.00f;
	}

	private void loadLevel34() {
		levelID = 34;
		nextLevelScore = 10 + 106;
		scoreMultiplier = 34;
		blockFallPause = 0.736f;
		probAllMata = 0.15317181f;
		probAllAntiMata = 0.226352f;
		probCornerMata = 0.4802422f;
		probCornerAntiMata = 0.6117927f;
		probStraightSplit = 0.78585136f;
		probDiagonalSplit = 1.000f;
		probPowerBlock = 0.9826088f;
		probBlueSpark = 0.32561162f;
		probRedSpark = 0.65122324f;
		probFireBall = 0.6923409f;
		probRedDebris = 1.00f;
	}

	/**
	 * probPowerBlock is exactly 1.0 here, the highest value it takes in any numbered preset; level
	 * 34 has 0.9826088 and level 36 has 0.9821947. probFireBall also equals probRedSpark at
	 * 0.67621964, giving a zero fireball step as at level 15.
	 */
	private void loadLevel35() {
		levelID = 35;
		nextLevelScore = 10 + 108;
		scoreMultiplier = 35;
		blockFallPause = 0.728f;
		probAllMata = 0.14445587f;
		probAllAntiMata = 0.26849267f;
		probCornerMata = 0.5056066f;
		probCornerAntiMata = 0.596176f;
		probStraightSplit = 0.76844937f;
		probDiagonalSplit = 1.000f;
		probPowerBlock = 1.0f;
		probBlueSpark = 0.33810982f;
		probRedSpark = 0.67621964f;
		probFireBall = 0.67621964f;
		probRedDebris = 1.00f;
	}

	private void loadLevel36() {
		levelID = 36;
		nextLevelScore = 10 + 110;
		scoreMultiplier = 36;
		blockFallPause = 0.720f;
		probAllMata = 0.13670486f;
		probAllAntiMata = 0.3159079f;
		probCornerMata = 0.52412367f;
		probCornerAntiMata = 0.565064f;
		probStraightSplit = 0.74009293f;
		probDiagonalSplit = 1.000f;
		probPowerBlock = 0.9821947f;
		probBlueSpark = 0.3225749f;
		probRedSpark = 0.6451498f;
		probFireBall = 0.6869962f;
		probRedDebris = 1.00f;
	}

	private void loadLevel37() {
		levelID = 37;
		nextLevelScore = 10 + 112;
		scoreMultiplier = 37;
		blockFallPause = 0.712f;
		probAllMata = 0.123435505f;
		probAllAntiMata = 0.35527137f;
		probCornerMata = 0.510234f;
		probCornerAntiMata = 0.53308666f;
		probStraightSplit = 0.7084212f;
		probDiagonalSplit = 1.000f;
		probPowerBlock = 0.9641352f;
		probBlueSpark = 0.308382f;
		probRedSpark = 0.616764f;
		probFireBall = 0.69685876f;
		probRedDebris = 1.00f;
	}

	private void loadLevel38() {
		levelID = 38;
		nextLevelScore = 10 + 114;
		scoreMultiplier = 38;
		blockFallPause = 0.704f;
		probAllMata = 0.09823353f;
		probAllAntiMata = 0.36035553f;
		probCornerMata = 0.43219814f;
		probCornerAntiMata = 0.52754664f;
		probStraightSplit = 0.6907918f;
		probDiagonalSplit = 1.000f;
		probPowerBlock = 0.94598734f;
		probBlueSpark = 0.29564884f;
		probRedSpark = 0.5912977f;
		probFireBall = 0.7056348f;
		probRedDebris = 1.00f;
	}

	private void loadLevel39() {
		levelID = 39;
		nextLevelScore = 10 + 116;
		scoreMultiplier = 39;
		blockFallPause = 0.696f;
		probAllMata = 0.06773196f;
		probAllAntiMata = 0.33954966f;
		probCornerMata = 0.36440623f;
		probCornerAntiMata = 0.5329573f;
		probStraightSplit = 0.67868495f;
		probDiagonalSplit = 1.000f;
		probPowerBlock = 0.92792124f;
		probBlueSpark = 0.2844333f;
		probRedSpark = 0.5688666f;
		probFireBall = 0.71320707f;
		probRedDebris = 1.00f;
	}

	/**
	 * nextLevelScore is 128 and blockFallPause is 0.688. probCornerAntiMata jumps from 0.5329573
	 * at level 39 to 0.5913028 here, widening the fourth block step to 0.2134.
	 */
	private void loadLevel40() {
		levelID = 40;
		nextLevelScore = 10 + 118;
		scoreMultiplier = 40;
		blockFallPause = 0.688f;
		probAllMata = 0.030940792f;
		probAllAntiMata = 0.26572642f;
		probCornerMata = 0.3779124f;
		probCornerAntiMata = 0.5913028f;
		probStraightSplit = 0.7034888f;
		probDiagonalSplit = 1.000f;
		probPowerBlock = 0.9101099f;
		probBlueSpark = 0.27475202f;
		probRedSpark = 0.54950404f;
		probFireBall = 0.71949816f;
		probRedDebris = 1.00f;
	}

	/**
	 * probAllMata of 1.4890195e-16 is the second near-zero first value, twenty-five levels after
	 * level 16. The first block step is negligible, and the second is almost the full 0.195479.
	 */
	private void loadLevel41() {
		levelID = 41;
		nextLevelScore = 10 + 120;
		scoreMultiplier = 41;
		blockFallPause = 0.680f;
		probAllMata = 1.4890195e-16f;
		probAllAntiMata = 0.195479f;
		probCornerMata = 0.38008428f;
		probCornerAntiMata = 0.6312316f;
		probStraightSplit = 0.71691126f;
		probDiagonalSplit = 1.000f;
		probPowerBlock = 0.8927275f;
		probBlueSpark = 0.26659626f;
		probRedSpark = 0.5331925f;
		probFireBall = 0.7244567f;
		probRedDebris = 1.00f;
	}

	private void loadLevel42() {
		levelID = 42;
		nextLevelScore = 10 + 122;
		scoreMultiplier = 42;
		blockFallPause = 0.672f;
		probAllMata = 0.026631331f;
		probAllAntiMata = 0.17208678f;
		probCornerMata = 0.40536132f;
		probCornerAntiMata = 0.6755516f;
		probStraightSplit = 0.7355148f;
		probDiagonalSplit = 1.000f;
		probPowerBlock = 0.8759476f;
		probBlueSpark = 0.25994414f;
		probRedSpark = 0.5198883f;
		probFireBall = 0.7280458f;
		probRedDebris = 1.00f;
	}

	private void loadLevel43() {
		levelID = 43;
		nextLevelScore = 10 + 124;
		scoreMultiplier = 43;
		blockFallPause = 0.664f;
		probAllMata = 0.05032417f;
		probAllAntiMata = 0.14781046f;
		probCornerMata = 0.41812587f;
		probCornerAntiMata = 0.7049352f;
		probStraightSplit = 0.74359685f;
		probDiagonalSplit = 1.000f;
		probPowerBlock = 0.85994166f;
		probBlueSpark = 0.25476992f;
		probRedSpark = 0.50953984f;
		probFireBall = 0.730234f;
		probRedDebris = 1.00f;
	}

	private void loadLevel44() {
		levelID = 44;
		nextLevelScore = 10 + 126;
		scoreMultiplier = 44;
		blockFallPause = 0.656f;
		probAllMata = 0.073417336f;
		probAllAntiMata = 0.12301508f;
		probCornerMata = 0.42111766f;
		probCornerAntiMata = 0.72343796f;
		probStraightSplit = 0.74276316f;
		probDiagonalSplit = 1.000f;
		probPowerBlock = 0.844877f;
		probBlueSpark = 0.25105092f;
		probRedSpark = 0.50210184f;
		probFireBall = 0.730988f;
		probRedDebris = 1.00f;
	}

	/**
	 * probAllMata equals probAllAntiMata (0.09792299), and probCornerAntiMata equals
	 * probStraightSplit (0.73312175). The zero steps are therefore the second and fifth, unlike
	 * level 20, where they are the second and fourth. The other steps are 0.0979, 0.3176, 0.3176
	 * and 0.2669, the middle two both 0.31759938. Level 95 has this same shape.
	 */
	private void loadLevel45() {
		levelID = 45;
		nextLevelScore = 10 + 128;
		scoreMultiplier = 45;
		blockFallPause = 0.648f;
		probAllMata = 0.09792299f;
		probAllAntiMata = 0.09792299f;
		probCornerMata = 0.41552237f;
		probCornerAntiMata = 0.73312175f;
		probStraightSplit = 0.73312175f;
		probDiagonalSplit = 1.000f;
		probPowerBlock = 0.83091545f;
		probBlueSpark = 0.24877231f;
		probRedSpark = 0.49754462f;
		probFireBall = 0.7302671f;
		probRedDebris = 1.00f;
	}

	/**
	 * The equal pairs of level 45 split apart. probAllAntiMata 0.1560824 sits 0.0464 above
	 * probAllMata, and probStraightSplit 0.7506075 sits 0.0185 above probCornerAntiMata.
	 */
	private void loadLevel46() {
		levelID = 46;
		nextLevelScore = 10 + 130;
		scoreMultiplier = 46;
		blockFallPause = 0.640f;
		probAllMata = 0.10967802f;
		probAllAntiMata = 0.1560824f;
		probCornerMata = 0.4420526f;
		probCornerAntiMata = 0.73206884f;
		probStraightSplit = 0.7506075f;
		probDiagonalSplit = 1.000f;
		probPowerBlock = 0.81821126f;
		probBlueSpark = 0.24793069f;
		probRedSpark = 0.49586138f;
		probFireBall = 0.7280187f;
		probRedDebris = 1.00f;
	}

	private void loadLevel47() {
		levelID = 47;
		nextLevelScore = 10 + 132;
		scoreMultiplier = 47;
		blockFallPause = 0.632f;
		probAllMata = 0.12176027f;
		probAllAntiMata = 0.20744972f;
		probCornerMata = 0.457239f;
		probCornerAntiMata = 0.7222698f;
		probStraightSplit = 0.7579957f;
		probDiagonalSplit = 1.000f;
		probPowerBlock = 0.8069099f;
		probBlueSpark = 0.24853623f;
		probRedSpark = 0.49707246f;
		probFireBall = 0.724175f;
		probRedDebris = 1.00f;
	}

	private void loadLevel48() {
		levelID = 48;
		nextLevelScore = 10 + 134;
		scoreMultiplier = 48;
		blockFallPause = 0.624f;
		probAllMata = 0.13521622f;
		probAllAntiMata = 0.2553464f;
		probCornerMata = 0.46301785f;
		probCornerAntiMata = 0.7035533f;
		probStraightSplit = 0.75693524f;
		probDiagonalSplit = 1.000f;
		probPowerBlock = 0.7971461f;
		probBlueSpark = 0.25061408f;
		probRedSpark = 0.50122815f;
		probFireBall = 0.7186507f;
		probRedDebris = 1.00f;
	}

	/**
	 * Doubling preset: probAllAntiMata 0.302192 is twice probAllMata 0.151096, so the first two
	 * block steps are both 0.1511.
	 */
	private void loadLevel49() {
		levelID = 49;
		nextLevelScore = 10 + 136;
		scoreMultiplier = 49;
		blockFallPause = 0.616f;
		probAllMata = 0.151096f;
		probAllAntiMata = 0.302192f;
		probCornerMata = 0.45990324f;
		probCornerAntiMata = 0.6744624f;
		probStraightSplit = 0.7476599f;
		probDiagonalSplit = 1.000f;
		probPowerBlock = 0.7890426f;
		probBlueSpark = 0.25420466f;
		probRedSpark = 0.5084093f;
		probFireBall = 0.7113413f;
		probRedDebris = 1.00f;
	}

	/**
	 * Halfway preset: nextLevelScore 148, scoreMultiplier 50, blockFallPause 0.608. Reached
	 * through loadCrushLevel(50), crushDelay comes out at 4 - (50 / 66f) * 4 + 2, about 4 - 3.0303
	 * + 2 = 2.9697, and the eleven probabilities set here are replaced.
	 */
	private void loadLevel50() {
		levelID = 50;
		nextLevelScore = 10 + 138;
		scoreMultiplier = 50;
		blockFallPause = 0.608f;
		probAllMata = 0.17068344f;
		probAllAntiMata = 0.35008746f;
		probCornerMata = 0.44724062f;
		probCornerAntiMata = 0.6320369f;
		probStraightSplit = 0.72919005f;
		probDiagonalSplit = 1.000f;
		probPowerBlock = 0.7827086f;
		probBlueSpark = 0.25936294f;
		probRedSpark = 0.5187259f;
		probFireBall = 0.70212317f;
		probRedDebris = 1.00f;
	}

	private void loadLevel51() {
		levelID = 51;
		nextLevelScore = 10 + 140;
		scoreMultiplier = 51;
		blockFallPause = 0.600f;
		probAllMata = 0.19577484f;
		probAllAntiMata = 0.40121847f;
		probCornerMata = 0.42305195f;
		probCornerAntiMata = 0.57110363f;
		probStraightSplit = 0.69910765f;
		probDiagonalSplit = 1.000f;
		probPowerBlock = 0.7782385f;
		probBlueSpark = 0.26615614f;
		probRedSpark = 0.5323123f;
		probFireBall = 0.6908548f;
		probRedDebris = 1.00f;
	}

	/**
	 * Doubling preset: probAllAntiMata 0.3985967 is twice probAllMata 0.19929835.
	 */
	private void loadLevel52() {
		levelID = 52;
		nextLevelScore = 10 + 142;
		scoreMultiplier = 52;
		blockFallPause = 0.592f;
		probAllMata = 0.19929835f;
		probAllAntiMata = 0.3985967f;
		probCornerMata = 0.46369636f;
		probCornerAntiMata = 0.55009574f;
		probStraightSplit = 0.69801915f;
		probDiagonalSplit = 1.000f;
		probPowerBlock = 0.7757107f;
		probBlueSpark = 0.27465925f;
		probRedSpark = 0.5493185f;
		probFireBall = 0.6773813f;
		probRedDebris = 1.00f;
	}

	private void loadLevel53() {
		levelID = 53;
		nextLevelScore = 10 + 144;
		scoreMultiplier = 53;
		blockFallPause = 0.584f;
		probAllMata = 0.19557224f;
		probAllAntiMata = 0.37288117f;
		probCornerMata = 0.51773405f;
		probCornerAntiMata = 0.53909576f;
		probStraightSplit = 0.7029915f;
		probDiagonalSplit = 1.000f;
		probPowerBlock = 0.77518684f;
		probBlueSpark = 0.2849475f;
		probRedSpark = 0.569895f;
		probFireBall = 0.6615427f;
		probRedDebris = 1.00f;
	}

	private void loadLevel54() {
		levelID = 54;
		nextLevelScore = 10 + 146;
		scoreMultiplier = 54;
		blockFallPause = 0.576f;
		probAllMata = 0.17827076f;
		probAllAntiMata = 0.31590232f;
		probCornerMata = 0.51635784f;
		probCornerAntiMata = 0.5557723f;
		probStraightSplit = 0.7242778f;
		probDiagonalSplit = 1.000f;
		probPowerBlock = 0.7767103f;
		probBlueSpark = 0.29708403f;
		probRedSpark = 0.59416807f;
		probFireBall = 0.6431888f;
		probRedDebris = 1.00f;
	}

	/**
	 * Third zero fireball step: probFireBall and probRedSpark are both 0.6222021, leaving a final
	 * spark step of 0.3778.
	 */
	private void loadLevel55() {
		levelID = 55;
		nextLevelScore = 10 + 148;
		scoreMultiplier = 55;
		blockFallPause = 0.568f;
		probAllMata = 0.15873094f;
		probAllAntiMata = 0.25371304f;
		probCornerMata = 0.48716238f;
		probCornerAntiMata = 0.5763321f;
		probStraightSplit = 0.745943f;
		probDiagonalSplit = 1.000f;
		probPowerBlock = 0.7803059f;
		probBlueSpark = 0.31110105f;
		probRedSpark = 0.6222021f;
		probFireBall = 0.6222021f;
		probRedDebris = 1.00f;
	}

	/**
	 * After level 55's zero fireball step, that step reopens to 0.0499 (0.63858694 - 0.588703).
	 */
	private void loadLevel56() {
		levelID = 56;
		nextLevelScore = 10 + 150;
		scoreMultiplier = 56;
		blockFallPause = 0.560f;
		probAllMata = 0.14339186f;
		probAllAntiMata = 0.19889443f;
		probCornerMata = 0.45284995f;
		probCornerAntiMata = 0.5844343f;
		probStraightSplit = 0.75853777f;
		probDiagonalSplit = 1.000f;
		probPowerBlock = 0.7859796f;
		probBlueSpark = 0.2943515f;
		probRedSpark = 0.588703f;
		probFireBall = 0.63858694f;
		probRedDebris = 1.00f;
	}

	private void loadLevel57() {
		levelID = 57;
		nextLevelScore = 10 + 152;
		scoreMultiplier = 57;
		blockFallPause = 0.552f;
		probAllMata = 0.13083914f;
		probAllAntiMata = 0.14896248f;
		probCornerMata = 0.41267765f;
		probCornerAntiMata = 0.5821121f;
		probStraightSplit = 0.76407236f;
		probDiagonalSplit = 1.000f;
		probPowerBlock = 0.7937174f;
		probBlueSpark = 0.27928f;
		probRedSpark = 0.55856f;
		probFireBall = 0.6533115f;
		probRedDebris = 1.00f;
	}

	private void loadLevel58() {
		levelID = 58;
		nextLevelScore = 10 + 154;
		scoreMultiplier = 58;
		blockFallPause = 0.544f;
		probAllMata = 0.11596991f;
		probAllAntiMata = 0.13318466f;
		probCornerMata = 0.38741726f;
		probCornerAntiMata = 0.5848638f;
		probStraightSplit = 0.7716644f;
		probDiagonalSplit = 1.000f;
		probPowerBlock = 0.80348563f;
		probBlueSpark = 0.26594678f;
		probRedSpark = 0.53189355f;
		probFireBall = 0.6662351f;
		probRedDebris = 1.00f;
	}

	private void loadLevel59() {
		levelID = 59;
		nextLevelScore = 10 + 156;
		scoreMultiplier = 59;
		blockFallPause = 0.536f;
		probAllMata = 0.09990274f;
		probAllAntiMata = 0.14763281f;
		probCornerMata = 0.37595174f;
		probCornerAntiMata = 0.59114045f;
		probStraightSplit = 0.7803502f;
		probDiagonalSplit = 1.000f;
		probPowerBlock = 0.8152309f;
		probBlueSpark = 0.25435078f;
		probRedSpark = 0.50870156f;
		probFireBall = 0.67729074f;
		probRedDebris = 1.00f;
	}

	/**
	 * Block steps are 0.0862, 0.0740, 0.1960, 0.2304, 0.1960 and 0.2175. As at level 10, the third
	 * and fifth steps match, here at 0.19595725.
	 */
	private void loadLevel60() {
		levelID = 60;
		nextLevelScore = 10 + 158;
		scoreMultiplier = 60;
		blockFallPause = 0.528f;
		probAllMata = 0.086220466f;
		probAllAntiMata = 0.16025352f;
		probCornerMata = 0.35621077f;
		probCornerAntiMata = 0.58657235f;
		probStraightSplit = 0.7825296f;
		probDiagonalSplit = 1.000f;
		probPowerBlock = 0.82888013f;
		probBlueSpark = 0.24445435f;
		probRedSpark = 0.4889087f;
		probFireBall = 0.68645763f;
		probRedDebris = 1.00f;
	}

	private void loadLevel61() {
		levelID = 61;
		nextLevelScore = 10 + 160;
		scoreMultiplier = 61;
		blockFallPause = 0.520f;
		probAllMata = 0.073934235f;
		probAllAntiMata = 0.1708528f;
		probCornerMata = 0.32745048f;
		probCornerAntiMata = 0.571186f;
		probStraightSplit = 0.77861434f;
		probDiagonalSplit = 1.000f;
		probPowerBlock = 0.84434104f;
		probBlueSpark = 0.2362018f;
		probRedSpark = 0.4724036f;
		probFireBall = 0.6937395f;
		probRedDebris = 1.00f;
	}
	private void loadLevel62() {
		levelID = 62;
		nextLevelScore = 10 + 162;
		scoreMultiplier = 62;
		blockFallPause = 0.512f;
		probAllMata = 0.06220409f;
		probAllAntiMata = 0.17903547f;
		probCornerMata = 0.28811616f;
		probCornerAntiMata = 0.5438013f;
		probStraightSplit = 0.768303f;
		probDiagonalSplit = 1.000f;
		probPowerBlock = 0.86150265f;
		probBlueSpark = 0.22953266f;
		probRedSpark = 0.45906532f;
		probFireBall = 0.69914824f;
		probRedDebris = 1.00f;
	}
	private void loadLevel63() {
		levelID = 63;
		nextLevelScore = 10 + 164;
		scoreMultiplier = 63;
		blockFallPause = 0.504f;
		probAllMata = 0.050187f;
		probAllAntiMata = 0.18410377f;
		probCornerMata = 0.23560779f;
		probCornerAntiMata = 0.5018345f;
		probStraightSplit = 0.75053716f;
		probDiagonalSplit = 1.000f;
		probPowerBlock = 0.880236f;
		probBlueSpark = 0.22439124f;
		probRedSpark = 0.44878247f;
		probFireBall = 0.70269215f;
		probRedDebris = 1.00f;
	}
	/**
	 * probPowerBlock passes 0.9 here at 0.90039533. It climbs from 0.84434104 at level 61 to
	 * 0.9918458 at level 68.
	 */
	private void loadLevel64() {
		levelID = 64;
		nextLevelScore = 10 + 166;
		scoreMultiplier = 64;
		blockFallPause = 0.496f;
		probAllMata = 0.03552157f;
		probAllAntiMata = 0.17807452f;
		probCornerMata = 0.19645295f;
		probCornerAntiMata = 0.46129063f;
		probStraightSplit = 0.73343086f;
		probDiagonalSplit = 1.000f;
		probPowerBlock = 0.90039533f;
		probBlueSpark = 0.22073285f;
		probRedSpark = 0.4414657f;
		probFireBall = 0.70436645f;
		probRedDebris = 1.00f;
	}
	private void loadLevel65() {
		levelID = 65;
		nextLevelScore = 10 + 168;
		scoreMultiplier = 65;
		blockFallPause = 0.488f;
		probAllMata = 0.017190518f;
		probAllAntiMata = 0.147636f;
		probCornerMata = 0.23593663f;
		probCornerAntiMata = 0.4671107f;
		probStraightSplit = 0.7388721f;
		probDiagonalSplit = 1.000f;
		probPowerBlock = 0.9218187f;
		probBlueSpark = 0.21852839f;
		probRedSpark = 0.43705678f;
		probFireBall = 0.70414704f;
		probRedDebris = 1.00f;
	}


	/**
	 * Third near-zero probAllMata (4.9504103e-17), twenty-five levels after level 41.
	 * nextLevelScore is 180 and blockFallPause is 0.480.
	 */
	private void loadLevel66() {
		levelID = 66;
		nextLevelScore = 10 + 170;
		scoreMultiplier = 66;
		blockFallPause = 0.480f;
		probAllMata = 4.9504103e-17f;
		probAllAntiMata = 0.113721445f;
		probCornerMata = 0.26662362f;
		probCornerAntiMata = 0.46196422f;
		probStraightSplit = 0.73835665f;
		probDiagonalSplit = 1.000f;
		probPowerBlock = 0.94432986f;
		probBlueSpark = 0.21776733f;
		probRedSpark = 0.43553466f;
		probFireBall = 0.70198476f;
		probRedDebris = 1.00f;
	}

	private void loadLevel67() {
		levelID = 67;
		nextLevelScore = 10 + 172;
		scoreMultiplier = 67;
		blockFallPause = 0.472f;
		probAllMata = 0.016415007f;
		probAllAntiMata = 0.10607076f;
		probCornerMata = 0.311833f;
		probCornerAntiMata = 0.46307808f;
		probStraightSplit = 0.7403433f;
		probDiagonalSplit = 1.000f;
		probPowerBlock = 0.9677392f;
		probBlueSpark = 0.21845992f;
		probRedSpark = 0.43691984f;
		probFireBall = 0.6978011f;
		probRedDebris = 1.00f;
	}

	private void loadLevel68() {
		levelID = 68;
		nextLevelScore = 10 + 174;
		scoreMultiplier = 68;
		blockFallPause = 0.464f;
		probAllMata = 0.032470360f;
		probAllAntiMata = 0.095370844f;
		probCornerMata = 0.34628215f;
		probCornerAntiMata = 0.4516866f;
		probStraightSplit = 0.735757f;
		probDiagonalSplit = 1.000f;
		probPowerBlock = 0.9918458f;
		probBlueSpark = 0.2206389f;
		probRedSpark = 0.4412778f;
		probFireBall = 0.69148415f;
		probRedDebris = 1.00f;
	}

	private void loadLevel69() {
		levelID = 69;
		nextLevelScore = 10 + 176;
		scoreMultiplier = 69;
		blockFallPause = 0.456f;
		probAllMata = 0.049140144f;
		probAllAntiMata = 0.082337216f;
		probCornerMata = 0.37094003f;
		probCornerAntiMata = 0.4267729f;
		probStraightSplit = 0.7241488f;
		probDiagonalSplit = 1.000f;
		probPowerBlock = 0.98356146f;
		probBlueSpark = 0.22436066f;
		probRedSpark = 0.44872132f;
		probFireBall = 0.6828851f;
		probRedDebris = 1.00f;
	}

	/**
	 * Repeats level 20's shape with equal pairs at 0.0674932 and 0.3859. The steps are 0.0675, 0,
	 * 0.3184, 0, 0.3184 and 0.2957, the two middle nonzero ones both 0.3184068.
	 */
	private void loadLevel70() {
		levelID = 70;
		nextLevelScore = 10 + 178;
		scoreMultiplier = 70;
		blockFallPause = 0.448f;
		probAllMata = 0.0674932f;
		probAllAntiMata = 0.0674932f;
		probCornerMata = 0.3859f;
		probCornerAntiMata = 0.3859f;
		probStraightSplit = 0.7043068f;
		probDiagonalSplit = 1.000f;
		probPowerBlock = 0.9587013f;
		probBlueSpark = 0.22970586f;
		probRedSpark = 0.4594117f;
		probFireBall = 0.6718157f;
		probRedDebris = 1.00f;
	}

	/**
	 * The pairs of level 70 separate again: probAllAntiMata rises 0.0312 above probAllMata, and
	 * probCornerAntiMata rises 0.0544 above probCornerMata.
	 */
	private void loadLevel71() {
		levelID = 71;
		nextLevelScore = 10 + 180;
		scoreMultiplier = 71;
		blockFallPause = 0.440f;
		probAllMata = 0.07366819f;
		probAllAntiMata = 0.10483694f;
		probCornerMata = 0.38584223f;
		probCornerAntiMata = 0.44020528f;
		probStraightSplit = 0.7297527f;
		probDiagonalSplit = 1.000f;
		probPowerBlock = 0.93379873f;
		probBlueSpark = 0.23677906f;
		probRedSpark = 0.47355813f;
		probFireBall = 0.65804625f;
		probRedDebris = 1.00f;
	}
	
	private void loadLevel72() {
		levelID = 72;
		nextLevelScore = 10 + 182;
		scoreMultiplier = 72;
		blockFallPause = 0.432f;
		probAllMata = 0.07918683f;
		probAllAntiMata =  0.13491498f;
		probCornerMata = 0.37399313f;
		probCornerAntiMata = 0.47442663f;
		probStraightSplit = 0.7451001f;
		probDiagonalSplit = 1.000f;
		probPowerBlock = 0.9090828f;
		probBlueSpark = 0.24570675f;
		probRedSpark = 0.4914135f;
		probFireBall = 0.6413068f;
		probRedDebris = 1.00f;
	}
	
	private void loadLevel73() {
		levelID = 73;
		nextLevelScore = 10 + 184;
		scoreMultiplier = 73;
		blockFallPause = 0.424f;
		probAllMata = 0.08458586f;
		probAllAntiMata =  0.15973447f;
		probCornerMata = 0.3521026f;
		probCornerAntiMata = 0.4935024f;
		probStraightSplit = 0.752719f;
		probDiagonalSplit = 1.000f;
		probPowerBlock = 0.8847841f;
		probBlueSpark = 0.25663227f;
		probRedSpark = 0.51326454f;
		probFireBall = 0.6212925f;
		probRedDebris = 1.00f;
	}
	
	/**
	 * Doubling preset: probAllAntiMata 0.18046735 is twice probAllMata 0.090233676.
	 */
	private void loadLevel74() {
		levelID = 74;
		nextLevelScore = 10 + 186;
		scoreMultiplier = 74;
		blockFallPause = 0.416f;
		probAllMata = 0.090233676f;
		probAllAntiMata =  0.18046735f;
		probCornerMata = 0.32082036f;
		probCornerAntiMata = 0.5001288f;
		probStraightSplit = 0.7538368f;
		probDiagonalSplit = 1.000f;
		probPowerBlock = 0.8611335f;
		probBlueSpark = 0.26970598f;
		probRedSpark = 0.53941196f;
		probFireBall = 0.59767616f;
		probRedDebris = 1.00f;
	}
	
	/**
	 * Fourth zero fireball step, with probRedSpark and probFireBall both 0.5701349. The final
	 * spark step is 0.4299, wider than in any earlier numbered preset.
	 */
	private void loadLevel75() {
		levelID = 75;
		nextLevelScore = 10 + 188;
		scoreMultiplier = 75;
		blockFallPause = 0.408f;
		probAllMata = 0.096414424f;
		probAllAntiMata =  0.19775486f;
		probCornerMata = 0.2800736f;
		probCornerAntiMata = 0.4955869f;
		probStraightSplit = 0.74893796f;
		probDiagonalSplit = 1.000f;
		probPowerBlock = 0.83835906f;
		probBlueSpark = 0.28506744f;
		probRedSpark = 0.5701349f;
		probFireBall = 0.5701349f;
		probRedDebris = 1.00f;
	}
	
	/**
	 * The fireball step reopens to 0.0593 (0.59311056 - 0.53384423) after level 75's zero width.
	 */
	private void loadLevel76() {
		levelID = 76;
		nextLevelScore = 10 + 190;
		scoreMultiplier = 76;
		blockFallPause = 0.400f;
		probAllMata = 0.103371486f;
		probAllAntiMata =  0.21184821f;
		probCornerMata = 0.22925837f;
		probCornerAntiMata = 0.48014292f;
		probStraightSplit = 0.7379453f;
		probDiagonalSplit = 1.000f;
		probPowerBlock = 0.81668437f;
		probBlueSpark = 0.26692212f;
		probRedSpark = 0.53384423f;
		probFireBall = 0.59311056f;
		probRedDebris = 1.00f;
	}
	
	private void loadLevel77() {
		levelID = 77;
		nextLevelScore = 10 + 192;
		scoreMultiplier = 77;
		blockFallPause = 0.392f;
		probAllMata = 0.10024098f;
		probAllAntiMata =  0.20048197f;
		probCornerMata = 0.2502788f;
		probCornerAntiMata = 0.50768113f;
		probStraightSplit = 0.7481402f;
		probDiagonalSplit = 1.000f;
		probPowerBlock = 0.79632616f;
		probBlueSpark = 0.25089678f;
		probRedSpark = 0.50179356f;
		probFireBall = 0.61336315f;
		probRedDebris = 1.00f;
	}
	
	private void loadLevel78() {
		levelID = 78;
		nextLevelScore = 10 + 194;
		scoreMultiplier = 78;
		blockFallPause = 0.384f;
		probAllMata = 0.094621316f;
		probAllAntiMata =  0.18040651f;
		probCornerMata = 0.28776675f;
		probCornerAntiMata = 0.5394192f;
		probStraightSplit = 0.7603799f;
		probDiagonalSplit = 1.000f;
		probPowerBlock = 0.77749234f;
		probBlueSpark = 0.23695217f;
		probRedSpark = 0.47390434f;
		probFireBall = 0.6308566f;
		probRedDebris = 1.00f;
	}
	
	private void loadLevel79() {
		levelID = 79;
		nextLevelScore = 10 + 196;
		scoreMultiplier = 79;
		blockFallPause = 0.376f;
		probAllMata = 0.0900723f;
		probAllAntiMata =  0.15961142f;
		probCornerMata = 0.31593686f;
		probCornerAntiMata = 0.5592486f;
		probStraightSplit = 0.76631635f;
		probDiagonalSplit = 1.000f;
		probPowerBlock = 0.76037973f;
		probBlueSpark = 0.22499712f;
		probRedSpark = 0.44999424f;
		probFireBall = 0.6456368f;
		probRedDebris = 1.00f;
	}
	/**
	 * nextLevelScore is 208 and blockFallPause is 0.368. Block steps are 0.0865, 0.0517, 0.1978,
	 * 0.2326, 0.1978 and 0.2336, with the third and fifth equal again at about 0.19782.
	 */
	private void loadLevel80() {
		levelID = 80;
		nextLevelScore = 10 + 198;
		scoreMultiplier = 80;
		blockFallPause = 0.368f;
		probAllMata = 0.08646709f;
		probAllAntiMata =  0.13820764f;
		probCornerMata = 0.3360264f;
		probCornerAntiMata = 0.5685763f;
		probStraightSplit = 0.76639503f;
		probDiagonalSplit = 1.000f;
		probPowerBlock = 0.74517214f;
		probBlueSpark = 0.21491762f;
		probRedSpark = 0.42983523f;
		probFireBall = 0.65778977f;
		probRedDebris = 1.00f;
	}
	private void loadLevel81() {
		levelID = 81;
		nextLevelScore = 10 + 200;
		scoreMultiplier = 81;
		blockFallPause = 0.360f;
		probAllMata = 0.08371801f;
		probAllAntiMata =  0.116122656f;
		probCornerMata = 0.3486363f;
		probCornerAntiMata = 0.5677785f;
		probStraightSplit = 0.76046443f;
		probDiagonalSplit = 1.000f;
		probPowerBlock = 0.73203844f;
		probBlueSpark = 0.20659606f;
		probRedSpark = 0.41319212f;
		probFireBall = 0.66741306f;
		probRedDebris = 1.00f;
	}
	private void loadLevel82() {
		levelID = 82;
		nextLevelScore = 10 + 202;
		scoreMultiplier = 82;
		blockFallPause = 0.352f;
		probAllMata = 0.08177548f;
		probAllAntiMata =  0.093102716f;
		probCornerMata = 0.35375467f;
		probCornerAntiMata = 0.5561867f;
		probStraightSplit = 0.74770397f;
		probDiagonalSplit = 1.000f;
		probPowerBlock = 0.7211307f;
		probBlueSpark = 0.19992371f;
		probRedSpark = 0.39984742f;
		probFireBall = 0.6745954f;
		probRedDebris = 1.00f;
	}
	private void loadLevel83() {
		levelID = 83;
		nextLevelScore = 10 + 204;
		scoreMultiplier = 83;
		blockFallPause = 0.344f;
		probAllMata = 0.0787465f;
		probAllAntiMata =  0.090435736f;
		probCornerMata = 0.3658223f;
		probCornerAntiMata = 0.5427554f;
		probStraightSplit = 0.7327688f;
		probDiagonalSplit = 1.000f;
		probPowerBlock = 0.71258277f;
		probBlueSpark = 0.1948084f;
		probRedSpark = 0.3896168f;
		probFireBall = 0.67940396f;
		probRedDebris = 1.00f;
	}
	private void loadLevel84() {
		levelID = 84;
		nextLevelScore = 10 + 206;
		scoreMultiplier = 84;
		blockFallPause = 0.336f;
		probAllMata = 0.074604906f;
		probAllAntiMata =  0.11024854f;
		probCornerMata = 0.38471672f;
		probCornerAntiMata = 0.52692944f;
		probStraightSplit = 0.71509576f;
		probDiagonalSplit = 1.000f;
		probPowerBlock = 0.70650834f;
		probBlueSpark = 0.19117922f;
		probRedSpark = 0.38235843f;
		probFireBall = 0.6818747f;
		probRedDebris = 1.00f;
	}
	/**
	 * blockFallPause is 0.328 and nextLevelScore is 218. probPowerBlock 0.703 is one level above
	 * the lowest value, which comes at level 86.
	 */
	private void loadLevel85() {
		levelID = 85;
		nextLevelScore = 10 + 208;
		scoreMultiplier = 85;
		blockFallPause = 0.328f;
		probAllMata = 0.07111111f;
		probAllAntiMata =  0.13217056f;
		probCornerMata = 0.39479902f;
		probCornerAntiMata = 0.49511418f;
		probStraightSplit = 0.68592495f;
		probDiagonalSplit = 1.000f;
		probPowerBlock = 0.703f;
		probBlueSpark = 0.18898955f;
		probRedSpark = 0.3779791f;
		probFireBall = 0.68200576f;
		probRedDebris = 1.00f;
	}
	/**
	 * probPowerBlock reaches its lowest numbered-preset value here, 0.7021279, between 0.703 at
	 * level 85 and 0.7039386 at level 87.
	 */
	private void loadLevel86() {
		levelID = 86;
		nextLevelScore = 10 + 210;
		scoreMultiplier = 86;
		blockFallPause = 0.320f;
		probAllMata = 0.06811842f;
		probAllAntiMata =  0.15741318f;
		probCornerMata = 0.39417937f;
		probCornerAntiMata = 0.44073343f;
		probStraightSplit = 0.63976216f;
		probDiagonalSplit = 1.000f;
		probPowerBlock = 0.7021279f;
		probBlueSpark = 0.1882191f;
		probRedSpark = 0.3764382f;
		probFireBall = 0.6797517f;
		probRedDebris = 1.00f;
	}
	private void loadLevel87() {
		levelID = 87;
		nextLevelScore = 10 + 212;
		scoreMultiplier = 87;
		blockFallPause = 0.312f;
		probAllMata = 0.061951622f;
		probAllAntiMata =  0.17830881f;
		probCornerMata = 0.35841915f;
		probCornerAntiMata = 0.38498035f;
		probStraightSplit = 0.5887686f;
		probDiagonalSplit = 1.000f;
		probPowerBlock = 0.7039386f;
		probBlueSpark = 0.18887569f;
		probRedSpark = 0.37775138f;
		probFireBall = 0.6750176f;
		probRedDebris = 1.00f;
	}
	private void loadLevel88() {
		levelID = 88;
		nextLevelScore = 10 + 214;
		scoreMultiplier = 88;
		blockFallPause = 0.304f;
		probAllMata = 0.048731927f;
		probAllAntiMata =  0.17876604f;
		probCornerMata = 0.26256785f;
		probCornerAntiMata = 0.37378845f;
		probStraightSplit = 0.56420803f;
		probDiagonalSplit = 1.000f;
		probPowerBlock = 0.70845485f;
		probBlueSpark = 0.19099724f;
		probRedSpark = 0.3819945f;
		probFireBall = 0.66765344f;
		probRedDebris = 1.00f;
	}
	/**
	 * probStraightSplit 0.5545181 is the lowest in any numbered preset, so the final block step,
	 * 1.000 - 0.5545181 = 0.4455, is the widest.
	 */
	private void loadLevel89() {
		levelID = 89;
		nextLevelScore = 10 + 216;
		scoreMultiplier = 89;
		blockFallPause = 0.296f;
		probAllMata = 0.032668f;
		probAllAntiMata =  0.16376916f;
		probCornerMata = 0.1924087f;
		probCornerAntiMata = 0.3866119f;
		probStraightSplit = 0.5545181f;
		probDiagonalSplit = 1.000f;
		probPowerBlock = 0.71567434f;
		probBlueSpark = 0.19465391f;
		probRedSpark = 0.38930783f;
		probFireBall = 0.65744656f;
		probRedDebris = 1.00f;
	}
	/**
	 * nextLevelScore is 228 and blockFallPause is 0.288. probAllMata 0.0141156 sits one level
	 * before level 91's near-zero value.
	 */
	private void loadLevel90() {
		levelID = 90;
		nextLevelScore = 10 + 218;
		scoreMultiplier = 90;
		blockFallPause = 0.288f;
		probAllMata = 0.0141156f;
		probAllAntiMata =  0.12122792f;
		probCornerMata = 0.245524f;
		probCornerAntiMata = 0.4819492f;
		probStraightSplit = 0.6062453f;
		probDiagonalSplit = 1.000f;
		probPowerBlock = 0.72556996f;
		probBlueSpark = 0.1999506f;
		probRedSpark = 0.3999012f;
		probFireBall = 0.64411414f;
		probRedDebris = 1.00f;
	}
	/**
	 * Last of the near-zero first values (1.2842764e-16), twenty-five levels after level 66. The
	 * second block step is almost the full 0.08430013.
	 */
	private void loadLevel91() {
		levelID = 91;
		nextLevelScore = 10 + 220;
		scoreMultiplier = 91;
		blockFallPause = 0.280f;
		probAllMata = 1.2842764e-16f;
		probAllAntiMata =  0.08430013f;
		probCornerMata = 0.28098577f;
		probCornerAntiMata = 0.54856783f;
		probStraightSplit = 0.6398543f;
		probDiagonalSplit = 1.000f;
		probPowerBlock = 0.7380895f;
		probBlueSpark = 0.20702969f;
		probRedSpark = 0.41405937f;
		probFireBall = 0.6272942f;
		probRedDebris = 1.00f;
	}
	private void loadLevel92() {
		levelID = 92;
		nextLevelScore = 10 + 222;
		scoreMultiplier = 92;
		blockFallPause = 0.272f;
		probAllMata = 0.011186646f;
		probAllAntiMata =  0.072286054f;
		probCornerMata = 0.3187416f;
		probCornerAntiMata = 0.6041987f;
		probStraightSplit = 0.6675501f;
		probDiagonalSplit = 1.000f;
		probPowerBlock = 0.7531556f;
		probBlueSpark = 0.21607307f;
		probRedSpark = 0.43214613f;
		probFireBall = 0.60653746f;
		probRedDebris = 1.00f;
	}
	private void loadLevel93() {
		levelID = 93;
		nextLevelScore = 10 + 224;
		scoreMultiplier = 93;
		blockFallPause = 0.264f;
		probAllMata = 0.020511195f;
		probAllAntiMata =  0.06024479f;
		probCornerMata = 0.34256956f;
		probCornerAntiMata = 0.642121f;
		probStraightSplit = 0.68250036f;
		probDiagonalSplit = 1.000f;
		probPowerBlock = 0.7706665f;
		probBlueSpark = 0.22730292f;
		probRedSpark = 0.45460585f;
		probFireBall = 0.5813013f;
		probRedDebris = 1.00f;
	}
	private void loadLevel94() {
		levelID = 94;
		nextLevelScore = 10 + 226;
		scoreMultiplier = 94;
		blockFallPause = 0.256f;
		probAllMata = 0.0289434f;
		probAllAntiMata =  0.048496377f;
		probCornerMata = 0.35556823f;
		probCornerAntiMata = 0.6669847f;
		probStraightSplit = 0.6868913f;
		probDiagonalSplit = 1.000f;
		probPowerBlock = 0.7904964f;
		probBlueSpark = 0.2409785f;
		probRedSpark = 0.481957f;
		probFireBall = 0.5509502f;
		probRedDebris = 1.00f;
	}
	/**
	 * Combines two earlier shapes: equal pairs at 0.037232656 and 0.6812799 as at level 45, and
	 * probFireBall equal to probRedSpark at 0.51477116 as at levels 15, 35, 55 and 75. Block steps
	 * are 0.0372, 0, 0.3220, 0.3220, 0 and 0.3187. Spark steps are 0.2574, 0.2574, 0 and 0.4852.
	 */
	private void loadLevel95() {
		levelID = 95;
		nextLevelScore = 10 + 228;
		scoreMultiplier = 95;
		blockFallPause = 0.248f;
		probAllMata = 0.037232656f;
		probAllAntiMata =  0.037232656f;
		probCornerMata = 0.35925627f;
		probCornerAntiMata = 0.6812799f;
		probStraightSplit = 0.6812799f;
		probDiagonalSplit = 1.000f;
		probPowerBlock = 0.8124965f;
		probBlueSpark = 0.25738558f;
		probRedSpark = 0.51477116f;
		probFireBall = 0.51477116f;
		probRedDebris = 1.00f;
	}
	/**
	 * After level 95 the zero steps reopen. probAllAntiMata sits 0.0180 above probAllMata,
	 * probStraightSplit sits 0.0196 above probCornerAntiMata, and the fireball step is 0.0702.
	 */
	private void loadLevel96() {
		levelID = 96;
		nextLevelScore = 10 + 230;
		scoreMultiplier = 96;
		blockFallPause = 0.240f;
		probAllMata = 0.04262031f;
		probAllAntiMata =  0.06065281f;
		probCornerMata = 0.3633768f;
		probCornerAntiMata = 0.6703839f;
		probStraightSplit = 0.69000864f;
		probDiagonalSplit = 1.000f;
		probPowerBlock = 0.8364959f;
		probBlueSpark = 0.23797087f;
		probRedSpark = 0.47594175f;
		probFireBall = 0.5461f;
		probRedDebris = 1.00f;
	}
	/**
	 * probPowerBlock keeps climbing from its low of 0.7021279 at level 86, reaching 0.86230296
	 * here and 0.94837666 at level 100.
	 */
	private void loadLevel97() {
		levelID = 97;
		nextLevelScore = 10 + 232;
		scoreMultiplier = 97;
		blockFallPause = 0.232f;
		probAllMata = 0.048120163f;
		probAllAntiMata =  0.08198498f;
		probCornerMata = 0.35698444f;
		probCornerAntiMata = 0.6487636f;
		probStraightSplit = 0.6880953f;
		probDiagonalSplit = 1.000f;
		probPowerBlock = 0.86230296f;
		probBlueSpark = 0.22119239f;
		probRedSpark = 0.44238478f;
		probFireBall = 0.57311666f;
		probRedDebris = 1.00f;
	}
	private void loadLevel98() {
		levelID = 98;
		nextLevelScore = 10 + 234;
		scoreMultiplier = 98;
		blockFallPause = 0.224f;
		probAllMata = 0.054195583f;
		probAllAntiMata =  0.102344565f;
		probCornerMata = 0.33972168f;
		probCornerAntiMata = 0.6146638f;
		probStraightSplit = 0.67568153f;
		probDiagonalSplit = 1.000f;
		probPowerBlock = 0.8897069f;
		probBlueSpark = 0.20686214f;
		probRedSpark = 0.41372427f;
		probFireBall = 0.59602684f;
		probRedDebris = 1.00f;
	}
	/**
	 * Last doubling preset (0.061347418 * 2 = 0.122694836), and the last preset that loadLevel
	 * reaches through an exact equality. blockFallPause is 0.216 and nextLevelScore is 246.
	 */
	private void loadLevel99() {
		levelID = 99;
		nextLevelScore = 10 + 236;
		scoreMultiplier = 99;
		blockFallPause = 0.216f;
		probAllMata = 0.061347418f;
		probAllAntiMata =  0.122694835f;
		probCornerMata = 0.30986914f;
		probCornerAntiMata = 0.5645115f;
		probStraightSplit = 0.6513835f;
		probDiagonalSplit = 1.000f;
		probPowerBlock = 0.91847944f;
		probBlueSpark = 0.19476742f;
		probRedSpark = 0.38953483f;
		probFireBall = 0.6150972f;
		probRedDebris = 1.00f;
	}
	/**
	 * loadLevel reaches this preset for any argument of 100 or more, so these values also apply to
	 * every higher level number. probFireBall 0.63060194 and probRedSpark 0.36939806 add up to
	 * exactly 1, so the final spark step, 1.00 - 0.63060194, equals probRedSpark. The linear
	 * fields end here at nextLevelScore 248, scoreMultiplier 100 and blockFallPause 0.208.
	 */
	private void loadLevel100() {
		levelID = 100;
		nextLevelScore = 10 + 238;
		scoreMultiplier = 100;
		blockFallPause = 0.208f;
		probAllMata = 0.0702234f;
		probAllAntiMata =  0.14403465f;
		probCornerMata = 0.2639483f;
		probCornerAntiMata = 0.49203762f;
		probStraightSplit = 0.6119513f;
		probDiagonalSplit = 1.000f;
		probPowerBlock = 0.94837666f;
		probBlueSpark = 0.18469903f;
		probRedSpark = 0.36939806f;
		probFireBall = 0.63060194f;
		probRedDebris = 1.00f;
	}
}
