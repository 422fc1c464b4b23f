/*
 * Shows the game-over panel over a darkened screen and displays the final score. fadeIn or
 * fadeInNewHighScore stores the score, formats it and starts a one second fade-in. On a new high
 * score, arcs of fireworks and a text particle then burst in the gaps left and right of the panel,
 * repeating every 4 seconds. fadeOut runs a half second fade and sets fadeOutComplete, which the
 * owner can poll. update drives a small state machine, and render draws the curtain, the effects
 * manager's GUI effects, the panel and the score, all scaled by the shared alpha.
 */
package com.syvatia.games.antimata.game.objects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.syvatia.games.antimata.game.Assets;
import com.syvatia.games.antimata.game.WorldController;
import com.syvatia.games.antimata.game.fonts.FuroreFont;
import com.syvatia.games.antimata.game.systems.effects.EffectsManager;
import com.syvatia.games.antimata.game.systems.effects.TextParticles;

import java.text.DecimalFormat;

public class GameoverMenu extends AbstractGameObject {
	
	private static final String TAG = GameoverMenu.class.getName();
	
	private static final int STATE_FADE_MENU_IN = 0;
	private static final int STATE_FADE_MENU_IN_NEW_HIGHSCORE = 1;
	private static final int STATE_STATIC = 2;
	private static final int STATE_STATIC_NEW_HIGHSCORE = 3;
	private static final int STATE_FADE_MENU_OUT = 4;
	
	private static final float FADE_IN_TIME = 1;
	private static final float FADE_OUT_TIME = 0.5f;
	
	/**
	 * Starts static with alpha 0, so before any fade call everything is drawn fully transparent
	 * and the score is hidden.
	 */
	private int state = STATE_STATIC;
	
	private float stateTime = 0;
	private float alpha;
	/**
	 * Set true only when updateFadeOut finishes; fadeOut clears it.
	 */
	public boolean fadeOutComplete = false;

	private FuroreFont fFont;

	//final score
	private int score;
	
	//new highscore animation
	private float fireworkInterval = 4f;
	/**
	 * Counts seconds since the last celebration; only advanced in STATE_STATIC_NEW_HIGHSCORE.
	 */
	private float fireworkTimer = 0;
	private ScoreLabel lblScore;
	public WorldController worldController;
	public EffectsManager effectsManager;
	private float scrWidth;
	private float scrHeight;
	float curtainDimX;
	float curtainDimY;
	float curtainPosX;
	float curtainPosY;
	float curtainOriX;
	float curtainOriY;
	private TextureRegion regCurtain;
	private TextureRegion regMenu;

	private float scorePosX, scoreDimX, scorePosY, scoreDimY;
	private float fOuterRadius;
	private float fMiddleRadius;
	private float fInnerRadius;
	private float scrMiddleX;
	private float scrMiddleY;
	private float scrMiddleLeftX;
	private float scrMiddleRightX;

	
	public GameoverMenu (float posX, float posY, float dimX, float dimY, WorldController worldController) {
		this.worldController = worldController;
		effectsManager = worldController.effectsManager;
		
		//get screen dimensions
		scrWidth = Gdx.graphics.getWidth();
		scrHeight	= Gdx.graphics.getHeight();
		
		//fonts
		fFont = new FuroreFont();
		fFont.setSize(FuroreFont.FONT_SIZE_LARGE);
		
		//image positioning
		position.set(posX, posY);
		dimension.set(dimX, dimY);
		origin.set(dimX / 2f, dimY / 2f);
		scale.set(1, 1);
		rotation = 0;
		regMenu = Assets.instance.mataGame.gameoverMenu;
		
		//dim full screen image
		curtainDimX = scrWidth * 2f;
		curtainDimY = scrHeight * 2f;
		curtainPosX = -(curtainDimX) / 4f;
		curtainPosY = -(curtainDimY) / 4f;
		curtainOriX = 0;
		curtainOriY = 0;
		//image loading
		regCurtain = Assets.instance.mataGame.fillSquare;
		
		//set up score position
		scorePosX = position.x;
		scoreDimX = dimension.x;
		// The score band covers 33% to 53% of the panel height measured from position.y.
		scorePosY = position.y + dimension.y * 0.33f;
		scoreDimY = dimension.y * 0.2f;
		
		//format score string
		DecimalFormat myFormatter = new DecimalFormat("#,###");
		// score is still zero here; fadeIn and fadeInNewHighScore replace this text.
		String scoreString = myFormatter.format(score);
		
		//set up score label
		lblScore = new ScoreLabel(
				scorePosX,
				scorePosY,
				scoreDimX,
				scoreDimY,
				new Color (1, 1, 1, 1),
				scoreString,
				ScoreLabel.JUST_CENTER,
				ScoreLabel.JUST_CENTER);
		
		
		//full length fireworks radii
		fOuterRadius = (scrWidth - dimX) / 4f;
		// The outer radius is half the free width on each side of the panel, for example 160 for a
		// 1280 wide screen and 640 wide panel; middle and inner radii are about 107 and 72.
		fMiddleRadius = fOuterRadius * 0.67f;
		fInnerRadius = fMiddleRadius * 0.67f;
		
		//midpoint of screen
		scrMiddleX = scrWidth / 2f;
		scrMiddleY = scrHeight / 2f;
		// Centre of the gap left of the panel and its mirror on the right. For the 1280/640
		// example, these are 160 and 1120.
		scrMiddleLeftX = (scrMiddleX - (dimX / 2f)) / 2f;
		scrMiddleRightX = scrMiddleX + (dimX / 2f) + scrMiddleLeftX;

	}
	
	/**
	 * The text is set and re-justified here because centring depends on the new string's width.
	 * Grouping follows the default locale, e.g. 1,234,567 in an English locale.
	 */
	public void fadeIn (int score) {
		state = STATE_FADE_MENU_IN;
		stateTime = 0;
		alpha = 0;
		
		//add score 
		this.score = score;
		
		//format score string
		DecimalFormat myFormatter = new DecimalFormat("#,###");
		String scoreString = myFormatter.format(score);
				
		//update text
		lblScore.text = scoreString;
		lblScore.calcHJustification();

	}
	
	/**
	 * Identical to fadeIn except for the state, which leads to the fireworks once the fade
	 * completes.
	 */
	public void fadeInNewHighScore (int score) {
		state = STATE_FADE_MENU_IN_NEW_HIGHSCORE;
		stateTime = 0;
		alpha = 0;
		
		//add score 
		this.score = score;
		
		//format score string
		DecimalFormat myFormatter = new DecimalFormat("#,###");
		String scoreString = myFormatter.format(score);
				
		//update text
		lblScore.text = scoreString;
		lblScore.calcHJustification();

	}
	
	/**
	 * Starts from full opacity regardless of where a fade-in had reached.
	 */
	public void fadeOut () {
		fadeOutComplete = false;
		state = STATE_FADE_MENU_OUT;
		stateTime = 0;
		alpha = 1;
	}	
	
	//special effects
	private void celebrateNewHighscore (float posX, float posY) {
		//triple combo effect
		effectsManager.addTripleTextParticle(posX, posY, scrHeight / 8f, TextParticles.TYPE_NEW_SCORE, 0);

		// Three nested arcs around the given point; the middle one lists its angles in the
		// opposite order to the other two.
		effectsManager.addGUIFireworksDisplayArc(posX, posY, fInnerRadius, 90f, 449f, scrHeight / 4f,
				0, 10, 0.5f);
		effectsManager.addGUIFireworksDisplayArc(posX, posY, fMiddleRadius, 449f, 90f, scrHeight / 4f,
				0, 10, 0.75f);
		effectsManager.addGUIFireworksDisplayArc(posX, posY, fOuterRadius, 90f, 449f, scrHeight / 4f,
				0, 10, 1f);
	}

	@Override
	public void update(float dt) {
		switch (state) {
			case STATE_FADE_MENU_IN: 				updateFadeIn(dt);
													break;
			case STATE_FADE_MENU_IN_NEW_HIGHSCORE:	updateFadeInNewHighScore(dt);
													break;
			case STATE_STATIC: 						updateStatic(dt);
													break;
			case STATE_STATIC_NEW_HIGHSCORE: 		updateStaticNewHighScore(dt);
													break;
			case STATE_FADE_MENU_OUT: 				updateFadeOut(dt);											
													break;
		}
	}

	private void updateFadeIn(float dt) {
		stateTime += dt;
		float timeAlpha = stateTime / FADE_IN_TIME;
		if (timeAlpha >= 1) {
			alpha = 1;
			stateTime = 0;
			state = STATE_STATIC;
		} else {
			alpha = timeAlpha;
		}
	}

	/**
	 * On completion, it fires one celebration on each side of the panel before the repeating timer
	 * takes over.
	 */
	private void updateFadeInNewHighScore(float dt) {
		stateTime += dt;
		float timeAlpha = stateTime / FADE_IN_TIME;
		if (timeAlpha >= 1) {
			alpha = 1;
			stateTime = 0;
			state = STATE_STATIC_NEW_HIGHSCORE;
			celebrateNewHighscore(scrMiddleLeftX, scrMiddleY);
			celebrateNewHighscore(scrMiddleRightX, scrMiddleY);
		} else {
			alpha = timeAlpha;
		}
	}

	private void updateStatic (float dt) {
		//do nothing
	}
	
	private void updateStaticNewHighScore (float dt) {
		//update and launch fireworks occasionally
		fireworkTimer += dt;
		// The first repeat comes 4 seconds after the fade-in celebration, since the timer only
		// runs in this state.
		if (fireworkTimer >= fireworkInterval) {
			//chain the two together
			celebrateNewHighscore(scrMiddleLeftX, scrMiddleY);
			celebrateNewHighscore(scrMiddleRightX, scrMiddleY);
			
			//reset
			fireworkInterval = 4f;
			fireworkTimer = 0;
		}
	}
	
	/**
	 * Ends in STATE_STATIC with alpha 0, which hides everything again, and raises fadeOutComplete.
	 */
	private void updateFadeOut (float dt) {
		stateTime += dt;
		float timeAlpha = stateTime / FADE_OUT_TIME;
		if (timeAlpha >= 1) {
			alpha = 0;
			stateTime = 0;
			state = STATE_STATIC;
			fadeOutComplete = true;
		} else {
			alpha = 1 - timeAlpha;
		}
	}
	
	@Override
	public void render (SpriteBatch batch) {
		
		try {
			//darken background
			TextureRegion reg;
			reg = regCurtain;
			// Black at the current alpha, so the screen darkens in step with the panel fading in.
			batch.setColor(0, 0, 0, alpha);
			batch.draw(
					reg.getTexture(),
					curtainPosX,
					curtainPosY,
					curtainOriX,
					curtainOriY,
					curtainDimX,
					curtainDimY,
					1,
					1,
					0,
					reg.getRegionX(),
					reg.getRegionY(),
					reg.getRegionWidth(),
					reg.getRegionHeight(),
					false,
					true);
			
			//system effects
			batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
			// Additive blending is active for the effects and the panel, and the alpha set here
			// fades both together.
			batch.setColor(1, 1, 1, alpha);
			worldController.effectsManager.renderGUI(batch);

			//main image
			reg = regMenu;
			batch.draw(
					reg.getTexture(),
					position.x,				//x
					position.y,				//y
					origin.x,				//origin x
					origin.y,				//origin y
					dimension.x,			//dimX
					dimension.y,			//dimY
					scale.x,				//scaleX
					scale.x,				//scaleY
					rotation,				//rotation
					reg.getRegionX(),	//srcX
					reg.getRegionY(),	//srcY
					reg.getRegionWidth(),	//srcWidth
					reg.getRegionHeight(),	//srcHeight
					false,					//flipX
					true);					//flipY
			// White is restored before the label, which draws with its own colour.
			batch.setColor(1, 1, 1, 1);
			
			//score
			if (alpha >= 1) lblScore.render(batch);
			
		} catch (NullPointerException e) {
			Gdx.app.error(TAG, "NullPointerException in GameoverMenu render loop", e);
		}
		//reset blend function
		batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		
	}	
	
	/**
	 * Non-static inner class because it measures and draws with the enclosing menu's fFont.
	 */
	public class ScoreLabel {
		public static final int JUST_LEFT = 0;
		public static final int JUST_CENTER = 1;
		public static final int JUST_RIGHT = 2;
		public static final int JUST_TOP = 3;
		public static final int JUST_BOTTOM = 4;
		public static final float MARGIN_FACTOR = 0.1f;
		public int vJustification = JUST_CENTER;
		public int hJustification = JUST_LEFT;
		public Vector2 position = new Vector2();
		public Vector2 dimension = new Vector2();
		public Color textColorRGB = new Color (1, 1, 1, 0.9f);
		public String text = new String();
		public float vMargin;
		public float hMargin;
		public float textX;
		public float textY;
			
		public ScoreLabel (float posX, float posY, float dimX,  float dimY,
				Color textColorRGB, String text, int hJust, int vJust) {
			
			//set label parameters
			position.set(posX, posY);
			dimension.set(dimX, dimY);
			this.textColorRGB.set(textColorRGB);
			hJustification = hJust;
			vJustification = vJust;
			// Both margins are 10% of the label height.
			vMargin = dimension.y * MARGIN_FACTOR;
			hMargin = vMargin;
			this.text = text;
			
			//calculate text position
			calcHJustification();
			calcVJustification();
		}
		
		/**
		 * With position.y 100, height 50 and a char height of 20, centring gives textY = 100 + 25
		 * - 10 = 115. JUST_BOTTOM ends the text half a margin short of position.y + dimension.y.
		 */
		public void calcVJustification () {
			switch (vJustification) {
				case JUST_TOP: 		textY = position.y + vMargin * 2f;
									break;
				case JUST_CENTER:	textY = position.y + (dimension.y / 2f)
										- (fFont.getCharHeight() / 2f);
									break;
				case JUST_BOTTOM:	textY = position.y + dimension.y
										- vMargin / 2f
										- fFont.getCharHeight();
									break;
				default:			textY = position.y + (dimension.y / 2f)
										- (fFont.getCharHeight() / 2f);
									break;
			}
		}
		
		/**
		 * Centred and right-justified positions depend on the current text width, so this must be
		 * rerun after the text changes.
		 */
		public void calcHJustification () {
			switch (hJustification) {
			
				//left
				case JUST_LEFT: 	textX = position.x + hMargin;
									break;
				
				//center
				case JUST_CENTER:	textX = position.x + (dimension.x / 2f)
										- (fFont.getStringWidth(text) / 2f);
									break;
	
				//right
				case JUST_RIGHT:	textX = position.x + dimension.x
										- hMargin * 2f
										- fFont.getStringWidth(text);
									break;
				default:			textX = position.x + hMargin;
									break;
			}
		}
		
		/**
		 * Only stores the string; calcHJustification is not rerun here.
		 */
		public void setText (String text) {
			this.text = text;
		}
		
		/**
		 * Draws at the large font scale, using the label colour's own alpha rather than the menu's
		 * fade alpha.
		 */
		public void render (SpriteBatch batch) {
			//render text
			fFont.drawExplicit(batch, text, fFont.largeFontScale,
					textColorRGB, textColorRGB.a, textX, textY);
		}
	}		
}
