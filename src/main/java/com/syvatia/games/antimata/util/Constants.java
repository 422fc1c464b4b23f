/*
 * Shared static values for the game: asset paths for skins, texture atlases and shaders,
 * per-language atlas and score-label strings, layout multipliers for three button sizes, input
 * repeat timings, viewport sizes and the preferences store name. Every member is static final, so
 * callers read the values directly and nothing here holds state.
 */
package com.syvatia.games.antimata.util;

public class Constants {
	
	// Toggle functions on and off
	public static final boolean USE_ADS 							= true;
	
	// Language Constants
	public static final String SKIN_MATA_UI_EN 						= "images/mata-ui.json";
	
	
	public static final String SKIN_MATA_UI_LAN 					= "images/mata-language.json";
	
	
	/**
	 * The atlas suffixes follow the same five languages as the LANGUAGE_ indices below (EN, DE,
	 * ES, FR, KO), so adding a language means adding an entry to each of these groups.
	 */
	public static final String TEXTURE_ATLAS_MATA_UI_EN				= "images/mata-ui-en.pack";
	public static final String TEXTURE_ATLAS_MATA_UI_DE 			= "images/mata-ui-de.pack";
	public static final String TEXTURE_ATLAS_MATA_UI_ES 			= "images/mata-ui-es.pack";
	public static final String TEXTURE_ATLAS_MATA_UI_FR 			= "images/mata-ui-fr.pack";
	public static final String TEXTURE_ATLAS_MATA_UI_KO 			= "images/mata-ui-ko.pack";
	public static final String TEXTURE_ATLAS_MATA_UI_LANGUAGE		= "images/language_pack.pack";
	
	
	public static final String MATA_TEXTURE_ATLAS_OBJECTS_EN 		= "images/mata-pack-en.pack";
	public static final String MATA_TEXTURE_ATLAS_OBJECTS_DE 		= "images/mata-pack-de.pack";
	public static final String MATA_TEXTURE_ATLAS_OBJECTS_ES 		= "images/mata-pack-es.pack";
	public static final String MATA_TEXTURE_ATLAS_OBJECTS_FR 		= "images/mata-pack-fr.pack";
	public static final String MATA_TEXTURE_ATLAS_OBJECTS_KO 		= "images/mata-pack-ko.pack";
	
	
	/**
	 * Language indices stored by GamePreferences under the "language" key, which falls back to
	 * LANGUAGE_EN when nothing is saved; they run from 0 to 4 with no gaps.
	 */
	public static final int LANGUAGE_EN = 0;
	public static final int LANGUAGE_DE = 1;
	public static final int LANGUAGE_ES = 2;
	public static final int LANGUAGE_FR = 3;
	public static final int LANGUAGE_KO = 4;
	
	// Version Number
	public static final String VERSION_NUMBER						= "v2.1";
	
	// Buttons and such
	public static final float BTN_SMALL_DIM_MUL 					= 0.15f;
	/**
	 * Each button size has one dimension multiplier plus an edge-gap and a top-gap multiplier for
	 * each of rows R1 to R3; within a size the values grow from R1 to R3, e.g. the small top gaps
	 * are 0.4, 0.55 and 0.7.
	 */
	public static final float BTN_SMALL_R1_EDGE_GAP_MUL 			= 0.001f;
	public static final float BTN_SMALL_R2_EDGE_GAP_MUL 			= 0.026f;
	public static final float BTN_SMALL_R3_EDGE_GAP_MUL 			= 0.041f;
	public static final float BTN_SMALL_R1_TOP_GAP_MUL 				= 0.4f;
	public static final float BTN_SMALL_R2_TOP_GAP_MUL 				= 0.55f;
	public static final float BTN_SMALL_R3_TOP_GAP_MUL 				= 0.7f;

	/**
	 * The medium and large sets follow the same pattern with a bigger dimension multiplier (0.2
	 * and 0.25 against 0.15), and their R2 and R3 edge gaps grow along with it.
	 */
	public static final float BTN_MEDIUM_DIM_MUL 					= 0.2f;
	public static final float BTN_MEDIUM_R1_EDGE_GAP_MUL 			= 0.001f;
	public static final float BTN_MEDIUM_R2_EDGE_GAP_MUL 			= 0.034333333f;
	public static final float BTN_MEDIUM_R3_EDGE_GAP_MUL 			= 0.054333333f;
	public static final float BTN_MEDIUM_R1_TOP_GAP_MUL 			= 0.35f;
	public static final float BTN_MEDIUM_R2_TOP_GAP_MUL 			= 0.55f;
	public static final float BTN_MEDIUM_R3_TOP_GAP_MUL 			= 0.75f;

	public static final float BTN_LARGE_DIM_MUL 					= 0.25f;
	public static final float BTN_LARGE_R1_EDGE_GAP_MUL 			= 0.001f;
	public static final float BTN_LARGE_R2_EDGE_GAP_MUL 			= 0.042666666f;
	public static final float BTN_LARGE_R3_EDGE_GAP_MUL 			= 0.067666665f;
	public static final float BTN_LARGE_R1_TOP_GAP_MUL 			= 0.30f;
	public static final float BTN_LARGE_R2_TOP_GAP_MUL 				= 0.55f;
	public static final float BTN_LARGE_R3_TOP_GAP_MUL 				= 0.80f;
	
	// Button repeat delays, in seconds
	public static final float BUTTON_REPEAT_DELAY_SLOW 				= 0.175f;
	/**
	 * Delays shrink from slow to min (0.175, 0.125, 0.09, 0.065); the ROT set is longer at each
	 * step, e.g. 0.35 against 0.175 for slow.
	 */
	public static final float BUTTON_REPEAT_DELAY_FAST 				= 0.125f;
	public static final float BUTTON_REPEAT_DELAY_FASTER 			= 0.09f;
	public static final float BUTTON_REPEAT_DELAY_MIN 				= 0.065f;
	public static final float BUTTON_REPEAT_DELAY_ROT_SLOW 			= 0.35f;
	public static final float BUTTON_REPEAT_DELAY_ROT_FAST 			= 0.25f;
	public static final float BUTTON_REPEAT_DELAY_ROT_FASTER 		= 0.18f;
	// Button repeat divisors
	public static final float BUTTON_REPEAT_DIVISOR_SLOW 			= 10.0f;
	/**
	 * All three divisors hold the same value, 10.0.
	 */
	public static final float BUTTON_REPEAT_DIVISOR_FAST 			= 10.0f;
	public static final float BUTTON_REPEAT_DIVISOR_FASTER 			= 10.0f;
	
	/**
	 * Name of the libGDX Preferences store that GamePreferences opens in its constructor; changing
	 * it points the game at a different store, so settings and scores saved earlier would no
	 * longer be read.
	 */
	public static final String PREFERENCES 							= "com.syvatia.games.mata.prefs"; 
	
	// Viewport dimensions
	// Game view
	public static final float VIEWPORT_WIDTH 						= 16.0f;
	/**
	 * The game view is 16 by 9.6 units, a 5:3 ratio (16 / 9.6 ≈ 1.667), while the GUI view below
	 * is 1920 by 1080, a 16:9 ratio (≈ 1.778), so the two views do not share one aspect ratio.
	 */
	public static final float VIEWPORT_HEIGHT 						= 9.6f;
	
	// GUI view
	public static final float VIEWPORT_GUI_WIDTH 					= 1920.0f;
	public static final float VIEWPORT_GUI_HEIGHT 					= 1080.0f;
	
	// Shaders
	public static final String shaderAlphaGlowVertex 				= "shaders/alphaglow.vs";
	/**
	 * Shader paths come in vertex and fragment pairs, one pair for each effect.
	 */
	public static final String shaderAlphaGlowFragment 				= "shaders/alphaglow.fs";
	public static final String shaderMonochromeVertex 				= "shaders/monochrome.vs";
	public static final String shaderMonochromeFragment 			= "shaders/monochrome.fs";
	
	/**
	 * Each label ends with a space so a number can be appended directly; labels exist for four
	 * languages, EN, DE, ES and FR.
	 */
	public static final String HIGHSCORE_STRING_EN 					= "Local Highscore: ";
	public static final String HIGHSCORE_STRING_DE 					= "Lokalen Highscore: ";
	public static final String HIGHSCORE_STRING_ES 					= "Highscore locales: ";
	public static final String HIGHSCORE_STRING_FR 					= "Highscore locale: ";
	
    // Game Constants
	public final static int MAX_MIN_GRID_SQUARE 					= 8;

    // Assets
	public static final String MATA_SQUARE_ATLAS_OBJECTS 			= "images/mata_squares.pack";


}
