/*
 * Singleton that tracks lifetime achievement progress and reports unlocks and scores through
 * AntiMata.ActionResolver. init copies the stored counters from GamePreferences into fields; the
 * notify methods update those fields and, when a threshold is reached and its flag is unset, call
 * unlockAchievementGPGS (only if gpgsPresent) and set the flag on GamePreferences. Counters stay
 * in memory until flush copies them back and saves, so init must come before any notify, and flush
 * is needed to keep progress. syncWithGPGS reloads preferences and re-sends every stored flag.
 */
package com.syvatia.games.antimata.game.systems.achievements;

import com.syvatia.games.antimata.AntiMata;
import com.syvatia.games.antimata.util.GamePreferences;

public class AchievementManager {

	/**
	 * Created eagerly at class load; the private constructor keeps this the only instance.
	 */
	public static final AchievementManager instance = new AchievementManager();
	
	/**
	 * When false, unlock and submit calls are skipped but flags are still set locally, so
	 * syncWithGPGS can send them later.
	 */
	private boolean gpgsPresent = false;
	/**
	 * Running totals that live only in these fields between init and flush; they start at 0 until
	 * init runs.
	 */
	private int totalBlocksCleared;
	private int allClearCount;
	private int niceChainCount;
	private int awesomeChainCount;
	private int sparkChainCount;
	private int boomBonusCount;
	
	private AchievementManager() {}
	
	/**
	 * Must run before any notify call, otherwise the counters count up from 0 and a later flush
	 * overwrites the stored totals with those smaller values.
	 */
	public void init(boolean isPresent) {
		gpgsPresent = isPresent;
		GamePreferences.instance.load();
		totalBlocksCleared = GamePreferences.instance.totalBlocksCleared;
		allClearCount = GamePreferences.instance.allClearCount;
		niceChainCount = GamePreferences.instance.niceChainCount;
		awesomeChainCount = GamePreferences.instance.awesomeChainCount;
		sparkChainCount = GamePreferences.instance.sparkChainCount;
		boomBonusCount = GamePreferences.instance.boomBonusCount;
	}
	
	/**
	 * The else-if chain handles at most one branch per call, and each branch needs an exact level,
	 * so a level that is skipped (for example going from 4 straight to 6) never triggers its
	 * check.
	 */
	public void notifyLevelUp(int level) {
		if (GamePreferences.instance.achLevel5 == false && level == 5) {
			if (gpgsPresent)
				AntiMata.ActionResolver.unlockAchievementGPGS("CgkI4fm_4d0YEAIQCQ");
			GamePreferences.instance.achLevel5 = true;
		} else if (GamePreferences.instance.achLevel10 == false && level == 10) {
			if (gpgsPresent)
				AntiMata.ActionResolver.unlockAchievementGPGS("CgkI4fm_4d0YEAIQCg");
			GamePreferences.instance.achLevel10 = true;
		} else if (GamePreferences.instance.achLevel50 == false && level == 25) {
			if (gpgsPresent)
				AntiMata.ActionResolver.unlockAchievementGPGS("CgkI4fm_4d0YEAIQCw");
			GamePreferences.instance.achLevel50 = true;
		} else if (GamePreferences.instance.achLevel100 == false && level == 50) {
			if (gpgsPresent)
				AntiMata.ActionResolver.unlockAchievementGPGS("CgkI4fm_4d0YEAIQDA");
			GamePreferences.instance.achLevel100 = true;
		}
	}
	
	public void notifyComboEnd(int comboScore, int totalComboBlocks) {
		// The total grows on every call, even after all block flags are set. Example: a stored
		// total of 480 plus a 30-block combo gives 510, which passes the 500 check below.
		totalBlocksCleared += totalComboBlocks;
		
		if (GamePreferences.instance.ach100000Combo == false && comboScore >= 250000) {
			if (gpgsPresent)
				AntiMata.ActionResolver.unlockAchievementGPGS("CgkI4fm_4d0YEAIQBw");
			GamePreferences.instance.ach100000Combo = true;
		}
		
		// These checks are independent ifs rather than else-ifs, so one large combo can unlock
		// several block-count achievements in the same call.
		if (GamePreferences.instance.achClear500Mata == false && totalBlocksCleared >= 500) {
			if (gpgsPresent)
				AntiMata.ActionResolver.unlockAchievementGPGS("CgkI4fm_4d0YEAIQAQ");
			GamePreferences.instance.achClear500Mata = true;
		}
		
		if (GamePreferences.instance.achClear5000Mata == false && totalBlocksCleared >= 5000) {
			if (gpgsPresent)
				AntiMata.ActionResolver.unlockAchievementGPGS("CgkI4fm_4d0YEAIQAg");
			GamePreferences.instance.achClear5000Mata = true;
		}
		
		if (GamePreferences.instance.achClear10000Mata == false && totalBlocksCleared >= 10000) {
			if (gpgsPresent)
				AntiMata.ActionResolver.unlockAchievementGPGS("CgkI4fm_4d0YEAIQAw");
			GamePreferences.instance.achClear10000Mata = true;
		}
	}
	
	public void notifyAllClear() {
		// Counting stops once the flag is set. Example: with 24 stored, the next call makes 25 and
		// unlocks; later calls leave the counter at 25.
		if (GamePreferences.instance.ach25AllClear == false) {
			allClearCount++;
			
			if (allClearCount >= 25) {
				if (gpgsPresent)
					AntiMata.ActionResolver.unlockAchievementGPGS("CgkI4fm_4d0YEAIQBA");
				GamePreferences.instance.ach25AllClear = true;
			}
		}
	}
	
	public void notifyNiceChain() {
		if (GamePreferences.instance.ach25NiceChains == false) {
			niceChainCount++;
			
			if (niceChainCount >= 25) {
				if (gpgsPresent)
					AntiMata.ActionResolver.unlockAchievementGPGS("CgkI4fm_4d0YEAIQDw");
				GamePreferences.instance.ach25NiceChains = true;
			}
		}
	}
	
	public void notifyAwesomeChain() {
		if (GamePreferences.instance.ach10AwesomeChains == false) {
			awesomeChainCount++;
			
			if (awesomeChainCount >= 10) {
				if (gpgsPresent)
					AntiMata.ActionResolver.unlockAchievementGPGS("CgkI4fm_4d0YEAIQEQ");
				GamePreferences.instance.ach10AwesomeChains = true;
			}
		}
	}
	
	public void notifySparkChain() {
		if (GamePreferences.instance.ach20SparkChains == false) {
			sparkChainCount++;
			
			if (sparkChainCount >= 20) {
				if (gpgsPresent)
					AntiMata.ActionResolver.unlockAchievementGPGS("CgkI4fm_4d0YEAIQEg");
				GamePreferences.instance.ach20SparkChains = true;
			}
		}
	}
	
	public void notifyBoomBonus() {
		if (GamePreferences.instance.ach10BoomBonuses == false) {
			boomBonusCount++;
			
			if (boomBonusCount >= 10) {
				if (gpgsPresent)
					AntiMata.ActionResolver.unlockAchievementGPGS("CgkI4fm_4d0YEAIQEw");
				GamePreferences.instance.ach10BoomBonuses = true;
			}
		}
	}
	
	/**
	 * The cast to int drops the fraction, so 1234.9 is submitted as 1234.
	 */
	public void notifyScore(float score) {
		if (gpgsPresent)
			AntiMata.ActionResolver.submitScoreGPGS(((int)score));
	}
	
	public void notifyTimeTrialScore(float score) {
		// The two checks are independent, so a score of 20000 unlocks both in one call. The score
		// is submitted after the checks, whether or not any threshold was reached.
		if (GamePreferences.instance.speedy == false && score >= 10000f) {
			if (gpgsPresent)
				AntiMata.ActionResolver.unlockAchievementGPGS("CgkI4fm_4d0YEAIQFQ");
			GamePreferences.instance.speedy = true;
		}
		
		if (GamePreferences.instance.superSpeedy == false && score >= 20000f) {
			if (gpgsPresent)
				AntiMata.ActionResolver.unlockAchievementGPGS("CgkI4fm_4d0YEAIQFg");
			GamePreferences.instance.superSpeedy = true;
		}
		
		if (gpgsPresent)
			AntiMata.ActionResolver.submitTimeTrialScoreGPGS(((int)score));
	}
	
	public void notifyCrushScore(float score) {
		if (gpgsPresent)
			AntiMata.ActionResolver.submitCrushScoreGPGS(((int)score));
	}
	
	/**
	 * Flags were already written straight to GamePreferences by the notify methods, so this save
	 * persists them together with the counters.
	 */
	public void flush() {
		GamePreferences.instance.allClearCount = allClearCount;
		GamePreferences.instance.totalBlocksCleared = totalBlocksCleared;
		GamePreferences.instance.niceChainCount = niceChainCount;
		GamePreferences.instance.awesomeChainCount = awesomeChainCount;
		GamePreferences.instance.sparkChainCount = sparkChainCount;
		GamePreferences.instance.boomBonusCount = boomBonusCount;
		GamePreferences.instance.save();
	}
	
	/**
	 * Unlike the notify methods, this does not check gpgsPresent, and it sends every flag that is
	 * set on each call, including ones that were sent before.
	 */
	public void syncWithGPGS() {
		// LOAD ACHIEVEMENT PROGRESS
		GamePreferences.instance.load();
		
		if (GamePreferences.instance.achLevel5 == true)
			AntiMata.ActionResolver.unlockAchievementGPGS("CgkI4fm_4d0YEAIQCQ");
		
		if (GamePreferences.instance.achLevel10 == true)
			AntiMata.ActionResolver.unlockAchievementGPGS("CgkI4fm_4d0YEAIQCg");
		
		if (GamePreferences.instance.achLevel50 == true)
			AntiMata.ActionResolver.unlockAchievementGPGS("CgkI4fm_4d0YEAIQCw");
		
		if (GamePreferences.instance.achLevel100 == true)
			AntiMata.ActionResolver.unlockAchievementGPGS("CgkI4fm_4d0YEAIQDA");
		
		if (GamePreferences.instance.ach100000Combo == true)
			AntiMata.ActionResolver.unlockAchievementGPGS("CgkI4fm_4d0YEAIQBw");
		
		if (GamePreferences.instance.achClear500Mata == true)
			AntiMata.ActionResolver.unlockAchievementGPGS("CgkI4fm_4d0YEAIQAQ");
		
		if (GamePreferences.instance.achClear5000Mata == true)
			AntiMata.ActionResolver.unlockAchievementGPGS("CgkI4fm_4d0YEAIQAg");
		
		if (GamePreferences.instance.achClear10000Mata == true)
			AntiMata.ActionResolver.unlockAchievementGPGS("CgkI4fm_4d0YEAIQAw");
		
		if (GamePreferences.instance.ach25AllClear == true)
			AntiMata.ActionResolver.unlockAchievementGPGS("CgkI4fm_4d0YEAIQBA");
		
		if (GamePreferences.instance.ach25NiceChains == true)
			AntiMata.ActionResolver.unlockAchievementGPGS("CgkI4fm_4d0YEAIQDw");
		
		if (GamePreferences.instance.ach10AwesomeChains == true)
			AntiMata.ActionResolver.unlockAchievementGPGS("CgkI4fm_4d0YEAIQEQ");
		
		if (GamePreferences.instance.ach20SparkChains == true)
			AntiMata.ActionResolver.unlockAchievementGPGS("CgkI4fm_4d0YEAIQEg");
		
		if (GamePreferences.instance.ach10BoomBonuses == true)
			AntiMata.ActionResolver.unlockAchievementGPGS("CgkI4fm_4d0YEAIQEw");
	}
}
