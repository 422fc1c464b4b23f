/*
 * Keeps the game's score. Gameplay code reports events through the notify methods, which add
 * points to a pending combo score, count blocks toward a combo multiplier and a level meter, and
 * start or extend five ComboTimers. update() must run every frame: when a timer reports running
 * and timed out it is reset and its end method runs. Those end methods add run bonuses to the
 * combo score, or, for the combo timer, bank the combo score into the total and start a count-up
 * of the shown score. render() then draws the board texture, three meters and six text labels, all
 * placed once in the constructor from the screen size.
 */
package com.syvatia.games.antimata.game.systems.score;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Disposable;
import com.syvatia.games.antimata.AntiMata;
import com.syvatia.games.antimata.game.Assets;
import com.syvatia.games.antimata.game.WorldController;
import com.syvatia.games.antimata.game.fonts.FuroreFont;
import com.syvatia.games.antimata.game.systems.achievements.AchievementManager;
import com.syvatia.games.antimata.game.systems.effects.CelebrationManager;
import com.syvatia.games.antimata.game.systems.playarea.GrooveController;
import com.syvatia.games.antimata.game.systems.sfx.SoundFXManager;

import java.text.DecimalFormat;

public class ScoreOMatic implements Disposable{
	
	private static final String TAG = ScoreOMatic.class.getName();
	
	// CONSTANTS:
	public static final int SCORE_FORM_SQUARE = 5;	
	/**
	 * Each point value here is added to comboScore, not to score; it reaches score only when
	 * endCombo multiplies it by the level multiplier and the combo multiplier.
	 */
	public static final int SCORE_EXPLOSION = 50;
	public static final int SCORE_EXPLODE_SQUARE = 10;
	public static final int SCORE_CHAIN = 1;
	/**
	 * Run sizes are checked with >= in the end methods, so a run of exactly 15 explosions earns
	 * SCORE_BOOM_BONUS.
	 */
	public static final int BOOM_BONUS_SIZE = 15;
	public static final int SCORE_BOOM_BONUS = 1000;
	public static final int SCORE_RED_SPARK = 10;
	public static final int SCORE_BLUE_SPARK = 10;	
	public static final int SPARK_BONUS_SIZE = 20;
	public static final int SCORE_SPARK_BONUS = 500;
	public static final int CHAIN_SIZE_GOOD = 40;		
	public static final int SCORE_GOOD_CHAIN = 250;		
	public static final int CHAIN_SIZE_AWESOME = 80;
	public static final int SCORE_AWESOME_CHAIN = 1000;
	/**
	 * Window lengths handed to the ComboTimer constructors; the combo window is eight times the
	 * chain, boom and spark windows.
	 */
	public static final float COMBO_WINDOW_SIZE = 4f;
	public static final float CHAIN_WINDOW_SIZE = .5f;
	public static final float BOOM_WINDOW_SIZE = .5f;
	public static final float SPARK_WINDOW_SIZE = .5f;
	public static final int SCORE_ALL_CLEAR = 1000;
	/**
	 * Each notify call starts its timer when timedOut is set and services it otherwise; update()
	 * ends the run once the timer is both running and timed out.
	 */
	public ComboTimer comboTimer;
	public ComboTimer chainTimer;
	public ComboTimer boomTimer;
	public ComboTimer redSparkTimer;
	public ComboTimer blueSparkTimer;
	
	public WorldController worldController;
	public CelebrationManager celebrationManager;
	
	
	// Displayable data:
	public float score = 0;
	/**
	 * Shown value that trails score: update() moves it toward score over DISPLAY_SCORE_LAG after
	 * each endCombo, and the score label is formatted from it, not from score.
	 */
	public float displayScore;
	public String comboBlocksString;
	public int totalBlocksCleared = 0;
	public String totalBlocksString; // not in use atm
	public int levelBlocksCleared = 0;
	public String levelString;
	public String levelBlocksString; // not in use atm
	public String levelMultString;
	
	/**
	 * Raw points of the running combo plus any run bonuses, before any multiplier; reset to 0 when
	 * the combo is banked.
	 */
	public float comboScore = 0;
	public int comboBlocks = 0; // blocks in current multiplier range
	public int totalComboBlocks = 0;
	/**
	 * Starts at 1 and rises by one each time comboBlocks passes blocksForNextMultiplier; endCombo
	 * returns it to 1.
	 */
	public int comboMultiplier = 1;
	public int blocksForNextMultiplier = 10; // blocks required to reach next multiplier level
	public String scoreString;
	public String comboScoreString;
	public String comboMultString;
	/**
	 * Counts for the current chain, boom and spark runs; each is zeroed by its end method whether
	 * or not a bonus was paid.
	 */
	public int chainCount = 0;
	public int boomCount = 0;
	public int redSparkCount = 0;
	public int blueSparkCount = 0;
		
	// Score label scaling characteristics:
	public float fontScale;

	// Where the score bar sits:
	public float sBOriX;
	public float sBOriY;
	public float sBPosX;
	public float sBPosY;
	public float sBDimX;
	public float sBDimY;
	public static final float sBXYRatio = 0.20635f; 

	// Where the multiplier meter area sits:
	public float meterOriX;
	public float meterOriY;
	public float meterScaleX;
	public float meterPosX;
	public float meterPosY;
	public float meterDimX;
	public float meterDimY;
	public float multiMeterScaleX;
	public float multiMeterPosX;
	public float levelMeterScaleX;
	public float levelMeterPosX;
		
	// Textures
	public TextureRegion regScoreBoard;
	public TextureRegion regMeter;
	
	
	// Furore Font:
	public FuroreFont mFont;
	
	// Internal elements:
	private float startScore;
	/**
	 * Gap between score and displayScore captured when the count-up starts, so the animation is
	 * linear from startScore.
	 */
	private float displayScoreDeficit;
	private float displayScoreTimer = 1f;
	private boolean scoreLag = false;
	/**
	 * Label bounds are fixed at construction; only their text and horizontal offset change
	 * afterwards.
	 */
	ScoreLabel	lblScore,
				lblCombo,
				lblBlockCount,
				lblBlockMult,
				lblLevel,
				lblLevelMult;
	// Meter Objects:
	ScoreMeter comboMeter;
	ScoreMeter multiMeter;
	ScoreMeter levelMeter;


	// Colours:
	Color	titleColorRGB = new Color(0.7f, 0.7f, 0f, 1f),
			textColorRGB = new Color(1f, 1f, 1f, 1f);

	
	
	
	/**
	 * Order matters: the font is created before the score board because each ScoreLabel
	 * constructor measures its text with mFont, and the score board needs the textures' sizes only
	 * at render time.
	 */
	public ScoreOMatic(WorldController worldController){
		
		this.worldController = worldController;
		// Copied once, so worldController.celebrationManager must already be set when this object
		// is built.
		celebrationManager = worldController.celebrationManager;
		
		initialiseAchievementManager();
		initialiseFont();
		initialiseComboTimers();		
		initialiseTextures();
		initialiseScoreBoard();
	}
	
	private void initialiseAchievementManager(){
		// The achievement singleton is initialised with the current sign-in state reported by the
		// action resolver.
		AchievementManager.instance.init(
				AntiMata.ActionResolver.getSignedInGPGS());
	}
	
	private void initialiseFont(){
    	mFont = new FuroreFont();
    	mFont.setSize(FuroreFont.FONT_SIZE_NORMAL);		
	}
	
	private void initialiseComboTimers(){
		comboTimer = new ComboTimer(COMBO_WINDOW_SIZE);
		chainTimer = new ComboTimer(CHAIN_WINDOW_SIZE);
		boomTimer = new ComboTimer(BOOM_WINDOW_SIZE);
		redSparkTimer = new ComboTimer(SPARK_WINDOW_SIZE);
		blueSparkTimer = new ComboTimer(SPARK_WINDOW_SIZE);
	}

	private void initialiseTextures(){
		regScoreBoard = Assets.instance.mataGame.scoreBoard;
		regMeter = Assets.instance.mataGame.meter;
	}
	
	private void initialiseScoreBoard(){
		// As coords relate to full screen dimensions:
		
		sBDimY = Gdx.graphics.getHeight() / 7f;
		// Board height is one seventh of the screen height and the width follows from it; for a
		// 700-pixel-high screen the board is 100 high and 847.1 wide, sitting 7 pixels from the
		// bottom edge.
		sBDimX = sBDimY * 8.471f;
		sBOriX = sBDimX / 2.f; // start at centre of panel
		sBPosX = Gdx.graphics.getWidth()/2f - (sBDimX / 2.f);
		sBPosY = 0f + sBDimY * 7f / 100f;
		
		sBOriX = sBDimX / 2.f; // start at centre of panel
		sBOriY = sBDimY / 2.f;
		
		// We need to sort out our boundary dimensions for centring texts:
		float scoreLblSY = sBPosY + sBDimY / 3.448f;	
		// Label rows and columns are fixed fractions of the board, so the layout scales with
		// screen height; the block and level columns are split into two rows at scoreLblMY, while
		// score and combo span both.
		float scoreLblMY = sBPosY + sBDimY / 1.635f;
		float scoreLblEY = sBPosY + sBDimY / 1.043f;
		
		float scoreLblSX = sBPosX + sBDimX / 288f;
		float scoreLblEX = sBPosX + sBDimX / 2.4f;
		float comboLblSX = sBPosX + sBDimX / 2.182f;
		float blockLblSX = sBPosX + sBDimX / 1.567f; 
		float levelLblSX = sBPosX + sBDimX / 1.224f; 
		float levelLblEX = sBPosX + sBDimX / 1.004f; 
		
		// And our meter locations (all meters share the same vertical position):
		meterPosX = sBPosX + sBDimX / 2.149f;
		// The three meters share this y position and size and differ only in x.
		meterPosY = sBPosY + sBDimY / 2.429f;
		meterDimX = sBDimX / 6;
		meterDimY = sBDimY / 2.429f;
		meterOriX = 0f;
		meterOriY = meterDimY / 2.f;
		meterScaleX = 1f;
		multiMeterPosX = sBPosX + sBDimX / 1.552f;
		// The multiplier and level meters start empty; the combo meter's value is driven from its
		// timer in update().
		multiMeterScaleX = 0f;
		levelMeterPosX = sBPosX + sBDimX / 1.213f;
		levelMeterScaleX = 0f;

		comboMeter = new ScoreMeter(meterPosX, meterPosY, meterDimX, meterDimY);
		multiMeter = new ScoreMeter(multiMeterPosX, meterPosY, meterDimX, meterDimY);
		levelMeter = new ScoreMeter(levelMeterPosX, meterPosY, meterDimX, meterDimY);
		comboMeter.setColor(.8f,.8f,0f);
		multiMeter.setColor(.8f,0f,.8f);
		levelMeter.setColor(0f,.8f,.8f);
		
		// Create our score labels (combo area ends where the block area starts):
		lblScore = new ScoreLabel(scoreLblSX, scoreLblSY, scoreLblEX - scoreLblSX, scoreLblEY - scoreLblSY, textColorRGB, "0", ScoreLabel.JUST_CENTER, ScoreLabel.JUST_CENTER);
		// Each label's width runs up to the next column's start, so text centred in one column
		// does not spill over the next.
		lblCombo = new ScoreLabel(comboLblSX, scoreLblSY, blockLblSX - comboLblSX, scoreLblEY - scoreLblSY, textColorRGB, "0", ScoreLabel.JUST_CENTER, ScoreLabel.JUST_CENTER);
		lblBlockCount = new ScoreLabel(blockLblSX, scoreLblSY, levelLblSX - blockLblSX, scoreLblMY - scoreLblSY, textColorRGB, "0", ScoreLabel.JUST_CENTER, ScoreLabel.JUST_CENTER);
		lblBlockMult = new ScoreLabel(blockLblSX, scoreLblMY, levelLblSX - blockLblSX, scoreLblEY - scoreLblMY, textColorRGB, "x1", ScoreLabel.JUST_CENTER, ScoreLabel.JUST_CENTER);
		lblLevel = new ScoreLabel(levelLblSX, scoreLblSY, levelLblEX - levelLblSX, scoreLblMY - scoreLblSY, textColorRGB, "1", ScoreLabel.JUST_CENTER, ScoreLabel.JUST_CENTER);
		lblLevelMult = new ScoreLabel(levelLblSX, scoreLblMY, levelLblEX - levelLblSX, scoreLblEY - scoreLblMY, textColorRGB, "x1", ScoreLabel.JUST_CENTER, ScoreLabel.JUST_CENTER);
	}
	
	/**
	 * Resets only the score and combo state; timers, run counts, totalBlocksCleared and
	 * levelBlocksCleared keep their values. The strings are rebuilt so the labels show the reset
	 * values at once.
	 */
	public void clear(){
		score = 0;
		displayScore = 0;
		displayScoreDeficit = 0;
		scoreLag = false;
		comboScore = 0;
		totalComboBlocks = 0;
		comboBlocks = 0;
		comboMultiplier = 1;
		blocksForNextMultiplier = 10;
		updateScoreString();
		updateComboString();
		updateComboMultString();
		updateComboBlocksString();
		updateLevelStrings();
	}
	
	public void notifyFormSquare(){
		// Forming a square adds points and extends the combo but counts no block toward the
		// multiplier or level.
		if (comboTimer.timedOut){ // new combo
			startCombo();
		} else { // combo in progress
			serviceCombo();
		}
		comboScore += SCORE_FORM_SQUARE;
	}

	public void notifyExplodeSquare(){
		if (comboTimer.timedOut){ // new combo
			startCombo();
		} else { // combo in progress
			serviceCombo();
		}
		comboScore += SCORE_EXPLODE_SQUARE;
	}
	
	/**
	 * A chain block pays its points, feeds both meters, keeps the combo alive and extends the
	 * chain run before the cleared total is counted.
	 */
	public void notifyChain(){		
		comboScore += SCORE_CHAIN;
		addBlockToComboMultiplier(); // for standard chains, we want to award both together
		addBlockToLevel(); // for standard chains, we want to award both together
		if (comboTimer.timedOut){ // new combo
			startCombo();
		} else { // combo in progress
			serviceCombo();
		}
		// Now start the chain award bonus logic:
		if (chainTimer.timedOut){ // new chain
			startChain();
		} else { // chain in progress
			serviceChain();
		}
		totalBlocksCleared++;
	}

	public void notifyBlueSpark(){
		comboScore += SCORE_BLUE_SPARK;
		addBlockToComboMultiplier(); // for standard sparks, we want to award both together
		addBlockToLevel(); // for standard sparks, we want to award both together
		if (comboTimer.timedOut){ // new combo
			startCombo();
		} else { // combo in progress
			serviceCombo();
		}
		// Now start the spark award bonus logic:
		if (blueSparkTimer.timedOut){ // new spark run
			startBlueSpark();
		} else { // spark run in progress
			serviceBlueSpark();
		}
		totalBlocksCleared++;
	}

	public void notifyRedSpark(){
		comboScore += SCORE_RED_SPARK;
		addBlockToComboMultiplier(); // for standard sparks, we want to award both together
		addBlockToLevel(); // for standard sparks, we want to award both together
		if (comboTimer.timedOut){ // new combo
			startCombo();
		} else { // combo in progress
			serviceCombo();
		}
		// Now start the spark award bonus logic:
		if (redSparkTimer.timedOut){
			startRedSpark();
		} else {
			serviceRedSpark();
		}
		totalBlocksCleared++;
	}
	
	public void notifyExplosion(){
		comboScore += SCORE_EXPLOSION;
		addBlockToComboMultiplier(); // for explosions, we want to count both together
		addBlockToLevel(); // for explosions, we want to count both together
		if (comboTimer.timedOut){ // new combo
			startCombo();
		} else { // combo in progress
			serviceCombo();
		}
		// Now start the boom award bonus logic:
		if (boomTimer.timedOut){ // new boom
			startBoom();
		} else { // boom in progress
			serviceBoom();
		}
		totalBlocksCleared++;
	}

	public void notifyAllClear(){
		if (comboTimer.timedOut){ // new combo
			startCombo();
		} else { // combo in progress
			serviceCombo();
		}
		// The all-clear bonus joins comboScore, so it is multiplied along with the rest of the
		// combo when banked.
		comboScore += SCORE_ALL_CLEAR;
		celebrationManager.celebrateAllClear();
		AchievementManager.instance.notifyAllClear();
	}
	
	private void startDisplayLag(){
		
		// Example: displayScore 1000 and score 1720 give a deficit of 720; after 0.25 s the shown
		// score is 1180. A new endCombo during the animation restarts it from the currently shown
		// value.
		displayScoreTimer = 0f; // this starts the score count-up animation in update()
		displayScoreDeficit = score - displayScore;
		startScore = displayScore;
		scoreLag = true;
	}
	
	public void addBlockToLevel(){
		levelBlocksCleared++;
		// The numerator is cast, so the division is in float; 30 blocks toward a nextLevelScore of
		// 100 fills the meter to 0.3.
		levelMeterScaleX = (float)levelBlocksCleared/ worldController.level.nextLevelScore;
		levelMeter.setValue((float)levelBlocksCleared/ worldController.level.nextLevelScore);
	}
	
	public void levelUp(){
		// The labels and meter read currentLevel and nextLevelScore from worldController, so those
		// should already hold the new level's values when this is called.
		levelBlocksCleared = 0;
		updateLevelStrings();
		celebrationManager.celebrateLevelUp();
		levelMeter.setValue((float)levelBlocksCleared/ worldController.level.nextLevelScore);
		AchievementManager.instance.notifyLevelUp(worldController.currentLevel);
	}

	// ========================== COMBOS ================================
	private void startCombo(){ // for a new combo occuring
		comboTimer.start();
	}
	
	private void serviceCombo(){ // for an ongoing combo
		comboTimer.service();
	}
	
	private void addBlockToComboMultiplier(){
		// With the threshold at 10, the 11th block (11 > 10) raises the multiplier to x2, doubles
		// the threshold to 20 and empties the meter; x3 then needs 21 more blocks. Between steps
		// the meter shows, for example, 5/10 = 0.5.
		comboBlocks++;
		totalComboBlocks++;
		// In crush mode each combo block also feeds the crush controller.
		if (worldController.gameMode == WorldController.MODE_CRUSH){
			worldController.crushController.incrementReleaseBlocks();
		}
		updateComboBlocksString();
		if (comboBlocks > blocksForNextMultiplier){
			comboMultiplier++;
			// The groove level trails the multiplier by two, so x2 gives level 0 and x3 gives
			// level 1; endCombo puts it back to 0.
			GrooveController.instance.gListener.setGrooveLevel(comboMultiplier - 2);
			updateComboMultString();
			blocksForNextMultiplier *= 2;
			comboBlocks = 0;
		}
		multiMeterScaleX = (float)comboBlocks / blocksForNextMultiplier;
		multiMeter.setValue((float)comboBlocks / blocksForNextMultiplier);
	}
	
	public void endCombo(){ // bank the combo score and reset the combo state
		// Example: comboScore 120, level multiplier 2 and combo multiplier 3 bank 720 points; the
		// achievement manager gets that value truncated to int.
		float finalComboScore = comboScore*worldController.level.scoreMultiplier*comboMultiplier;
		score += finalComboScore;
		AchievementManager.instance.notifyComboEnd((int)finalComboScore, totalComboBlocks);
		comboBlocks = 0;
		totalComboBlocks = 0;
		comboScore = 0;
		comboMultiplier = 1;
		blocksForNextMultiplier = 10;
		updateComboBlocksString();
		updateComboMultString();
		SoundFXManager.instance.playComboEndSFX();
		// Runs after score has grown so the count-up covers the newly banked points.
		startDisplayLag();
		GrooveController.instance.gListener.setGrooveLevel(0);
	}
	
	// ========================== CHAINS ===============================
	private void startChain(){ // for a new chain occuring
		chainTimer.start();
		chainCount++;
	}
	
	private void serviceChain(){ // for an ongoing chain
		chainTimer.service();
		chainCount++;
	}
	
	private void endChain(){
		// Only the higher tier pays: 85 chain blocks earn 1000 points, 40 to 79 earn 250, fewer
		// earn nothing. The bonus goes to comboScore, so it is banked by a later endCombo with
		// that combo's multipliers.
		if (chainCount >= CHAIN_SIZE_AWESOME){
			comboScore += SCORE_AWESOME_CHAIN;
			celebrationManager.celebrateAwesomeChain();
			AchievementManager.instance.notifyAwesomeChain();
		} else if (chainCount >= CHAIN_SIZE_GOOD){
			comboScore += SCORE_GOOD_CHAIN;
			celebrationManager.celebrateGoodChain();
			AchievementManager.instance.notifyNiceChain();
		}
		chainCount = 0;
	}

	// ========================== BOOMS ===============================
	private void startBoom(){ // for a new boom run occuring
		boomTimer.start();
		boomCount++;
	}
	
	private void serviceBoom(){ // for an ongoing boom run
		boomTimer.service();
		boomCount++;
	}
	
	private void endBoom(){
		// Fewer than BOOM_BONUS_SIZE explosions in the run pay nothing, but the count is still
		// cleared.
		if (boomCount >= BOOM_BONUS_SIZE){
			comboScore += SCORE_BOOM_BONUS;
			celebrationManager.celebrateBoom();
			AchievementManager.instance.notifyBoomBonus();
		}
		boomCount = 0;
	}

	// ========================== RED SPARKS =============================
	private void startRedSpark(){ // for a new spark run occuring
		redSparkTimer.start();
		redSparkCount++;
	}
	
	private void serviceRedSpark(){ // for an ongoing spark run
		redSparkTimer.service();
		redSparkCount++;
	}

	private void endRedSpark(){
		// Red and blue runs are counted separately, so 20 sparks split between the colours earn no
		// bonus.
		if (redSparkCount >= SPARK_BONUS_SIZE){
			comboScore += SCORE_SPARK_BONUS;
			celebrationManager.celebrateRedSpark();
			AchievementManager.instance.notifySparkChain();
		}
		redSparkCount = 0;
	}

	// ========================== BLUE SPARKS =============================
	private void startBlueSpark(){ // for a new spark run occuring
		blueSparkTimer.start();
		blueSparkCount++;
	}
	
	private void serviceBlueSpark(){ // for an ongoing spark run
		blueSparkTimer.service();
		blueSparkCount++;
	}

	private void endBlueSpark(){
		if (blueSparkCount >= SPARK_BONUS_SIZE){
			comboScore += SCORE_SPARK_BONUS;
			celebrationManager.celebrateBlueSpark();
			AchievementManager.instance.notifySparkChain();
		}
		blueSparkCount = 0;
	}
	
	public class ScoreLabel{
		
		public static final float MARGIN_FACTOR = .10f;

		public static final int JUST_LEFT = 0;
		public static final int JUST_CENTER = 1;
		public static final int JUST_RIGHT = 2;
		public static final int JUST_TOP = 3;
		public static final int JUST_BOTTOM = 4;

		public int vJustification = JUST_CENTER; // one of the Just constants
		public int hJustification = JUST_LEFT; // one of the Just constants
		public float vMargin;
		public float hMargin;
		public float textX;
		public float textY;
		public Vector2 position = new Vector2();
		public Vector2 dimension = new Vector2();
		public Color textColorRGB = new Color(1f, 1f, 1f, .9f);
		public String text = new String();

		
		/**
		 * The margins come from the label height: a 40-high label gets 4 on each axis.
		 */
		public ScoreLabel(float posX, float posY, float dimX, float dimY, Color textColorRGB, String text, int hJust, int vJust){
			position.set(posX, posY);
			dimension.set(dimX, dimY);
			this.textColorRGB.set(textColorRGB);
			hJustification = hJust;
			vJustification = vJust;
			vMargin = dimension.y * MARGIN_FACTOR;
			hMargin = vMargin;
			this.text = text;
			calcHJustification();
			calcVJustification();
		}
		
		public void calcVJustification(){
			switch (vJustification){
			case JUST_TOP: 
				textY = position.y + vMargin*2; 
				break;
			case JUST_BOTTOM: 
				textY = position.y + dimension.y - (vMargin/2) - mFont.getCharHeight(); 
				break;
			case JUST_CENTER: 
				default:
					// Centred text sits half a character height below the middle, e.g. y 10,
					// height 40 and char height 20 give textY 20.
					textY = position.y + dimension.y/2 - (mFont.getCharHeight() / 2); 
				break;
			}
		}
		
		public void calcHJustification(){
				switch (hJustification){
				case JUST_CENTER: 
					// Centring depends on the string's width, so this must be recomputed after
					// every text change; a 100-wide label at x 0 with 30-wide text gives textX 35.
					textX = position.x + (dimension.x/2) - (mFont.getStringWidth(text) / 2); 
					break;
				case JUST_RIGHT: 
					textX = position.x + dimension.x - (hMargin*2) - mFont.getStringWidth(text); 
					break;
				case JUST_LEFT: default:
					textX = position.x + hMargin; 
					break;
				}
		}
		
		/**
		 * Only stores the text; the update methods in this class set text directly and call
		 * calcHJustification themselves.
		 */
		public void setText(String text){
			this.text = text;
		}
		
		public void render(SpriteBatch batch){
			// Drawn at the font's normal scale with the label colour's own alpha.
			mFont.drawExplicit(
					batch, 
					text,
					mFont.normalFontScale,
					textColorRGB,
					textColorRGB.a,
					textX,
					textY
					);
		}
		
	}
	
	// ========================= END COMBOS =============================
	
	public void update(float deltaTime){ 
		
		// =================== TIMER UPDATES ===============================
		comboTimer.update(deltaTime);
		// Each timer is reset before its end method runs; the five timers are checked
		// independently in a fixed order, so a combo can be banked in the same frame a run ends,
		// before that run's bonus is added to comboScore.
		if (comboTimer.running && comboTimer.timedOut){
			comboTimer.reset();
			endCombo();
		}
		
		chainTimer.update(deltaTime);
		if (chainTimer.running && chainTimer.timedOut){
			chainTimer.reset();
			endChain();
		}

		boomTimer.update(deltaTime);
		if (boomTimer.running && boomTimer.timedOut){
			boomTimer.reset();
			endBoom();
		}
		
		redSparkTimer.update(deltaTime);
		if (redSparkTimer.running && redSparkTimer.timedOut){
			redSparkTimer.reset();
			endRedSpark();
		}

		blueSparkTimer.update(deltaTime);
		if (blueSparkTimer.running && blueSparkTimer.timedOut){
			blueSparkTimer.reset();
			endBlueSpark();
		}

		// =================== TIMER UPDATES ===============================
		
		// Score display lag:
		if (scoreLag){
			// Linear count-up: once the elapsed time reaches DISPLAY_SCORE_LAG the shown score
			// snaps to score and the animation stops.
			displayScoreTimer += deltaTime;
			float timeAlpha = (displayScoreTimer/DISPLAY_SCORE_LAG);
			if (timeAlpha >= 1f){
				displayScore = score;
				scoreLag = false; // stop this animation loop
			} else {
				displayScore = startScore + (displayScoreDeficit * timeAlpha);
			}
		}
		
		// meters:
		comboMeter.setValue(1-(comboTimer.timer / comboTimer.duration));		
		// The combo meter drains as the combo timer advances, e.g. a timer of 1 against a duration
		// of 4 shows 0.75.
		comboMeter.update(deltaTime);
		multiMeter.update(deltaTime);
		levelMeter.update(deltaTime);
		
				
		// update score labels:
		updateScoreString();
		// Rebuilt every frame because displayScore and comboScore can change without a notify
		// call.
		updateComboString();
		
	}
	
	
	
	private final static float DISPLAY_SCORE_LAG = 1f; // duration of the score count-up animation, in seconds
	
	private void updateScoreString(){ 
		// Truncated to int and grouped by thousands with the default locale's separator, so
		// 1234567 shows as 1,234,567 in an English locale.
		scoreString = myFormatter.format((int)displayScore);
		lblScore.text = scoreString;
		lblScore.calcHJustification();
	}
	
	private void updateComboString(){ 
		comboScoreString = Integer.toString((int)comboScore);
		lblCombo.text = comboScoreString;
		lblCombo.calcHJustification();
	}

	private void updateComboBlocksString(){ 
		comboBlocksString = Integer.toString(totalComboBlocks);
		lblBlockCount.text = comboBlocksString;
		lblBlockCount.calcHJustification();
	}

	private void updateComboMultString(){ 
		comboMultString = "x" + Integer.toString(comboMultiplier);
		lblBlockMult.text = comboMultString;
		lblBlockMult.calcHJustification();
	}

	private void updateLevelStrings(){
		levelString = Integer.toString(worldController.currentLevel);
		lblLevel.text = levelString;
		lblLevel.calcHJustification();
		levelMultString = "x" + Integer.toString(worldController.currentLevel);
		lblLevelMult.text = levelMultString;
		lblLevelMult.calcHJustification();
	}

    /**
     * Field initialisers run before the constructor body, so this formatter exists before clear()
     * or update() first use it.
     */
    DecimalFormat myFormatter = new DecimalFormat("#,###");
	
	public void render(SpriteBatch batch){		
		
		TextureRegion reg = regScoreBoard;
		// The board is tinted yellow; the colour is set back to white only after a successful
		// draw.
		batch.setColor(.8f, .8f, 0f, 1f);
		try {
			batch.draw(reg.getTexture(),
					sBPosX,
					sBPosY,
					sBOriX,
					sBOriY,
					sBDimX,
					sBDimY,
					1f,
					1f,
					0,
					reg.getRegionX(),
					reg.getRegionY(),
					reg.getRegionWidth(),
					reg.getRegionHeight(),
					false,
					true);
			batch.setColor(1f,1f,1f,1f);
		} catch (NullPointerException e) {
			// A null texture region is logged and the meters and labels are still drawn.
			Gdx.app.error(TAG, "NullPointerException in Score render loop", e);
		}
		
	
		// Meters are drawn before labels so the text sits on top of them.
		comboMeter.render(batch);
		multiMeter.render(batch);
		levelMeter.render(batch);
		
		lblScore.render(batch);
		lblCombo.render(batch);
		lblBlockCount.render(batch);
		lblBlockMult.render(batch);
		lblLevel.render(batch);
		lblLevelMult.render(batch);		
	}

	@Override
	public void dispose() {
	}
}
