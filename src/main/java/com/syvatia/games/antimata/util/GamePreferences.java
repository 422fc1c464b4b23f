/*
 * Keeps the game's persisted settings, high scores, achievement flags and counters in public
 * fields and copies them to and from one libGDX Preferences store. The single instance is created
 * when the class is first loaded, and its constructor calls Gdx.app.getPreferences, so the libGDX
 * application must be running before the class is touched. Callers run load to fill the fields
 * from the store, change fields directly, then call save, which writes every field back and
 * flushes; field changes with no later save are not written to the store.
 */
package com.syvatia.games.antimata.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class GamePreferences {
	
	/**
	 * Control speed and size are stored as these int codes, each from 0 to 2; load falls back to
	 * CTRL_SPEED_FAST and CTRL_SIZE_MEDIUM when no value is saved.
	 */
	public static final int CTRL_SPEED_SLOW = 0;
	public static final int CTRL_SPEED_FAST = 1;
	public static final int CTRL_SPEED_FASTER = 2;
	
	public static final int CTRL_SIZE_SMALL = 0;
	public static final int CTRL_SIZE_MEDIUM = 1;
	public static final int CTRL_SIZE_LARGE = 2;
	
	public static final String TAG = GamePreferences.class.getName();
	public static final GamePreferences instance = new GamePreferences();
	
	public boolean sound;
	public boolean music;
	public boolean gfx;
	
	public float localHighScore;
	public float localTimeTrialHighScore;
	public float localCrushHighScore;
	
	public int ctrlSize;
	public int ctrlSpeed;
	
	public int niceChainCount;    
	public int awesomeChainCount; 
	public int sparkChainCount;  
	public int allClearCount;       
	public int totalBlocksCleared;     
	public int boomBonusCount;
	
	public boolean achClear500Mata;
	public boolean achClear5000Mata;
	public boolean achClear10000Mata;
	public boolean achLevel5;
	public boolean achLevel10;
	public boolean achLevel50;
	public boolean achLevel100;
	public boolean ach100000Combo;
	public boolean ach25AllClear;
	public boolean ach25NiceChains;
	public boolean ach10AwesomeChains;
	public boolean ach20SparkChains;
	public boolean ach10BoomBonuses;
	
	public boolean speedy;
	public boolean superSpeedy;
	
	public boolean signInGPGS;
	/**
	 * Starts true before load runs, and load also defaults it to true, so a store with no saved
	 * value reports a first play either way.
	 */
	public boolean firstPlay = true;
	
	public boolean languageSet;
	public int language;
	public boolean shownCookieMessage = false;
	
	/**
	 * Store opened once in the constructor; load and save both read and write through it.
	 */
	private Preferences prefs;
	
	// singleton: prevent instantiation from other classes
	private GamePreferences () {	
		prefs = Gdx.app.getPreferences(Constants.PREFERENCES); 
	}
	
	/**
	 * Each field is read with a default, so on an empty store sound, music and gfx are on, scores
	 * and counters are 0, achievements and the speed flags are off, and the language is English.
	 * The key strings must match those in save exactly, or a value saved under one key is never
	 * read back.
	 */
	public void load () {
		sound = prefs.getBoolean("sound", true);
		music = prefs.getBoolean("music", true);
		gfx = prefs.getBoolean("gfx", true);
		
		localHighScore = prefs.getFloat("localHighScore", 0.0f);
		localTimeTrialHighScore = prefs.getFloat("localTimeTrialHighScore", 0.0f);
		localCrushHighScore = prefs.getFloat("localCrushHighScore", 0.0f);
		
		ctrlSpeed = prefs.getInteger("ctrlSpeed", CTRL_SPEED_FAST);
		ctrlSize = prefs.getInteger("ctrlSize", CTRL_SIZE_MEDIUM);
		
		achClear500Mata = prefs.getBoolean("achClear500Mata", false);
		achClear5000Mata = prefs.getBoolean("achClear5000Mata", false);
		achClear10000Mata = prefs.getBoolean("achClear10000Mata", false);
		achLevel5 = prefs.getBoolean("achLevel5", false);
		achLevel10 = prefs.getBoolean("achLevel10", false);
		achLevel50 = prefs.getBoolean("achLevel50", false);
		achLevel100 = prefs.getBoolean("achLevel100", false);
		ach100000Combo = prefs.getBoolean("ach100000Combo", false);
		ach25AllClear = prefs.getBoolean("ach25AllClear", false);
		ach25NiceChains = prefs.getBoolean("ach25NiceChains", false);
		ach10AwesomeChains = prefs.getBoolean("ach10AwesomeChains", false);
		ach20SparkChains = prefs.getBoolean("ach20SparkChains", false);
		ach10BoomBonuses = prefs.getBoolean("ach10BoomBonuses", false);
		
		speedy = prefs.getBoolean("speedy", false);
		superSpeedy = prefs.getBoolean("superSpeedy", false);
		
		totalBlocksCleared = prefs.getInteger("totalBlocksCleared", 0);
		allClearCount = prefs.getInteger("allClearCount", 0);
		niceChainCount = prefs.getInteger("niceChainCount", 0);
		awesomeChainCount = prefs.getInteger("awesomeChainCount", 0);
		sparkChainCount = prefs.getInteger("sparkChainCount", 0);
		boomBonusCount = prefs.getInteger("boomBonusCount", 0);
		
		languageSet = prefs.getBoolean("languageSet", false);
		// The stored integer is returned unchanged, so it holds whichever language index was last
		// saved.
		language = prefs.getInteger("language", Constants.LANGUAGE_EN);
		
		firstPlay = prefs.getBoolean("firstPlay", true);
		shownCookieMessage = prefs.getBoolean("shownCookieMessage", false);
	}
	
	/**
	 * Only localHighScore is zeroed; the time trial and crush scores, counters and achievements
	 * are kept. The change is saved at once, which also writes the current value of every other
	 * field.
	 */
	public void resetScores () {
		localHighScore = 0.0f;
		this.save();
	}
	
	/**
	 * Writes every field under the same key that load reads. The puts only change the in-memory
	 * Preferences and the flush at the end persists them, so any new field must be put before that
	 * flush.
	 */
	public void save () {
		prefs.putBoolean("sound", sound);
		prefs.putBoolean("music", music);
		prefs.putBoolean("gfx", gfx);
		
		prefs.putFloat("localHighScore", localHighScore);
		prefs.putFloat("localTimeTrialHighScore", localTimeTrialHighScore);
		prefs.putFloat("localCrushHighScore", localCrushHighScore);
		
		prefs.putInteger("ctrlSize", ctrlSize);
		prefs.putInteger("ctrlSpeed", ctrlSpeed);
		
		prefs.putBoolean("achClear500Mata", achClear500Mata);
		prefs.putBoolean("achClear5000Mata", achClear5000Mata);
		prefs.putBoolean("achClear10000Mata", achClear10000Mata);
		prefs.putBoolean("achLevel5", achLevel5);
		prefs.putBoolean("achLevel10", achLevel10);
		prefs.putBoolean("achLevel50", achLevel50);
		prefs.putBoolean("achLevel100", achLevel100);
		prefs.putBoolean("ach100000Combo", ach100000Combo);
		prefs.putBoolean("ach25AllClear", ach25AllClear);
		prefs.putBoolean("ach25NiceChains", ach25NiceChains);
		prefs.putBoolean("ach10AwesomeChains", ach10AwesomeChains);
		prefs.putBoolean("ach20SparkChains", ach20SparkChains);
		prefs.putBoolean("ach10BoomBonuses", ach10BoomBonuses);
		
		prefs.putBoolean("speedy", speedy);
		prefs.putBoolean("superSpeedy", superSpeedy);
		
		prefs.putInteger("totalBlocksCleared", totalBlocksCleared);
		prefs.putInteger("allClearCount", allClearCount);
		prefs.putInteger("niceChainCount", niceChainCount);
		prefs.putInteger("awesomeChainCount", awesomeChainCount);
		prefs.putInteger("sparkChainCount", sparkChainCount);
		prefs.putInteger("boomBonusCount", boomBonusCount);
		
		prefs.putBoolean("languageSet", languageSet);
		prefs.putInteger("language", language);
		
		prefs.putBoolean("firstPlay", firstPlay);
		
		prefs.putBoolean("shownCookieMessage", shownCookieMessage);
		
		prefs.flush();
	}

}
