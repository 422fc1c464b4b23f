/*
 * Drives the two crush walls drawn at the sides of the play area. A timer counts toward the
 * level's crush delay while the wall colour blends toward orange; when the delay is reached, the
 * listener is told to crush. The walls then slide to the positions the listener reports afterward.
 * Block counts fed in through incrementReleaseBlocks trigger a release the same way through
 * cLRelease. Each slide is a 0.3 second eased move advanced by update, and during it the colour
 * runs back toward green. The listener owns the real wall positions; this class only animates the
 * sprites toward them.
 */
package com.syvatia.games.antimata.game.objects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.syvatia.games.antimata.game.Assets;
import com.syvatia.games.antimata.game.WorldController;
import com.syvatia.games.antimata.game.systems.playarea.NextBlock;

public class CrushController {

	private static final String TAG = CrushController.class.getName();

	//scrolling interval
	public static final float CRUSH_INTERVAL = 6f;
	
	//block release threshold
	public static final int RELEASE_THRESHOLD_BLOCKS = 15;
	
	//world controller
	public WorldController worldController;
	
	//event listener
	public CrushListener cListener;
	
	//crush variables
	public float crushTimer					= 0;
	/**
	 * Counts blocks reported through incrementReleaseBlocks; reset to 0 each time it reaches
	 * RELEASE_THRESHOLD_BLOCKS.
	 */
	public int releaseBlocks				= 0;
	
	//graphical attributes
	public float rotation					= 0;
	public float posY;
	public float dimX, dimY;
	public float oriX, oriY;
	public float scale						= 1;
	public float alpha						= 0.75f;
	
	//wall movement
	public boolean isMoving					= false;
	public float moveTimer					= 0;
	public static final float MOVE_DURATION	= 0.3f;
	/**
	 * Start, end and current x of each wall sprite's left edge. They are always the listener's
	 * wall x minus oriX, so the sprite is centred on the wall line.
	 */
	public float leftStartX, rightStartX;
	public float leftEndX, rightEndX;
	public float leftPosX, rightPosX;
	
	//color attributes
	public Color colorOneRGB				= new Color(0f, 1f, 0.3f, 1); //green
	public Color colorTwoRGB				= new Color(1f, 0.3f, 0, 1); //orange
	public float colorOffset				= 0f;
	public float r							= 1f;
	public float g							= 1f;
	public float b							= 1f;
	public float colorTimer					= 0f;
	public float colorFreq					= 0.25f;
	public float colorAmplitude				= 0.5f;
	
	//reg image
	public TextureRegion regWall;
	
	
	/**
	 * Sizes the sprite so that totalRows - 1 rows fill 92% of its height, leaving 4% above and
	 * below. For example, 21 rows of 10 units give dimY = 200 / 0.92 ≈ 217.4, dimX ≈ 10.9, and
	 * posY sits about 8.7 units below the top of the first row.
	 */
	public CrushController (WorldController worldController, CrushListener cListener) {
		this.worldController = worldController;
		this.cListener = cListener;
		dimY			= ((worldController.playArea.totalRows - 1) * worldController.playArea.squareDim)
				/ 0.92f;
		dimX			= dimY / 20f;
		posY			= worldController.playArea.playAreaOrigin.y + worldController.playArea.squareDim
				- (dimY * 0.04f);
		oriX			= dimX / 2;
		oriY			= dimY / 2;
		leftPosX		= cListener.cLGetLeftWallX() - oriX;
		rightPosX		= cListener.cLGetRightWallX() - oriX;
		regWall			= Assets.instance.mataGame.crushWall;
	}
	
	/**
	 * Must be called once per frame before render. A crush is blocked only while the next block is
	 * in STATE_PASS_BLOCK, so crushTimer can sit at the delay for several frames.
	 */
	public void update (float deltaTime) {
		crushTimer += deltaTime;
		
		//animate the walls while they move, otherwise clamp the timer and fade the color
		if (isMoving) {
			updateMoving(deltaTime);
		} else {
			// Clamping keeps the mix factor within 0..1. If a crush is held back by
			// STATE_PASS_BLOCK, the timer waits at the delay and the crush fires on the first update
			// after that state ends.
			if (crushTimer > worldController.level.crushDelay) crushTimer = worldController.level.crushDelay;
			// Timer over delay gives the blend toward orange. With a 6 second delay at 3 seconds,
			// mix is 0.5 and the colour is r 0.5, g 0.65, b 0.15.
			mixColor(crushTimer / worldController.level.crushDelay);
		}
		
		//crush if enough time has passed and no message display is showing (STATE_PASS_BLOCK)
		if (crushTimer >= worldController.level.crushDelay
				&& worldController.playArea.nextBlock.state != NextBlock.STATE_PASS_BLOCK) {
			
			// The listener crushes first, so the wall x values read inside applyCrush are already
			// the new ones.
			applyCrush();
			resetCrushTimer();
		}
	}
	
	/**
	 * Advances the slide started by move. On the frame where 0.3 seconds pass, it snaps exactly to
	 * the end positions and clears isMoving.
	 */
	private void updateMoving (float deltaTime) {
		moveTimer += deltaTime;
		float timeAlpha = moveTimer / MOVE_DURATION;
		if (timeAlpha >= 1) {
			leftPosX = leftEndX;
			rightPosX = rightEndX;
			moveTimer = 0;
			isMoving = false;
		} else {
			// pow4 eases in and out, so a half-elapsed move also lands at the halfway point.
			float moveAlpha = Interpolation.pow4.apply(timeAlpha);
			leftPosX = leftStartX + (leftEndX - leftStartX) * moveAlpha;
			rightPosX = rightStartX + (rightEndX - rightStartX) * moveAlpha;
		}
		// Runs the colour from orange back to green over the slide, the reverse of the pre-crush
		// blend.
		mixColor(1 - timeAlpha);
	}
	
	/**
	 * Expects mixAlpha in 0..1, where 0 gives colourOne and 1 gives colourTwo. It writes r, g and
	 * b, which render reads.
	 */
	public void mixColor (float mixAlpha) {
		//override color if all are 7s
		if (worldController.playArea.leftWall == 7) {
			r = colorOneRGB.r;
			g = colorOneRGB.g;
			b = colorOneRGB.b;
		} else {
			r = colorOneRGB.r * (1 - mixAlpha) + colorTwoRGB.r * (mixAlpha);
			g = colorOneRGB.g * (1 - mixAlpha) + colorTwoRGB.g * (mixAlpha);
			b = colorOneRGB.b * (1 - mixAlpha) + colorTwoRGB.b * (mixAlpha);
		}
	}
	
	public void updateColor (float deltaTime) {
	}
	
	/**
	 * The fifteenth call triggers a release and restarts the count at zero.
	 */
	public void incrementReleaseBlocks () {
		releaseBlocks++;
		if (releaseBlocks >= RELEASE_THRESHOLD_BLOCKS) {
			applyRelease();
			resetReleaseBlocks();
		}
	}
	
	/**
	 * Starts from the current sprite positions, so calling it mid-slide continues smoothly from
	 * where the walls are.
	 */
	public void move (float leftDestX, float rightDestX) {
		leftEndX = leftDestX;
		rightEndX = rightDestX;
		leftStartX = leftPosX;
		rightStartX = rightPosX;
		isMoving = true;
		moveTimer = 0;
	}
	
	public void applyCrush () {
		cListener.cLCrush();
		move(cListener.cLGetLeftWallX() - oriX, cListener.cLGetRightWallX() - oriX);
	}
	
	/**
	 * Same order as applyCrush: the listener moves the walls before their new x values are read.
	 */
	public void applyRelease () {
		cListener.cLRelease();
		move(cListener.cLGetLeftWallX() - oriX, cListener.cLGetRightWallX() - oriX);
	}
	
	public void resetCrushTimer () {
		crushTimer = 0;
	}
	
	public void resetReleaseBlocks () {
		releaseBlocks = 0;
	}
	
	/**
	 * Draws the same region for both walls with the shared tint, then restores white so later
	 * draws in the batch are not tinted.
	 */
	public void render (SpriteBatch batch) {
		try {
			TextureRegion reg = regWall;
			batch.setColor(r, g, b, alpha);
			batch.draw(
					reg.getTexture(),
					leftPosX,
					posY,
					oriX,
					oriY,
					dimX,
					dimY,
					scale,
					scale,
					rotation,
					reg.getRegionX(),
					reg.getRegionY(),
					reg.getRegionWidth(),
					reg.getRegionHeight(),
					false,
					false);
			batch.draw(
					reg.getTexture(),
					rightPosX,
					posY,
					oriX,
					oriY,
					dimX,
					dimY,
					scale,
					scale,
					rotation,
					reg.getRegionX(),
					reg.getRegionY(),
					reg.getRegionWidth(),
					reg.getRegionHeight(),
					false,
					false);
			batch.setColor(1f, 1f, 1f, 1f);
		} catch (NullPointerException e) {
			Gdx.app.error(TAG, "NullPointerException in CrushController render loop", e);
		}
	}
	
	/**
	 * Implemented by the owner of the wall positions; the getters are read right after cLCrush or
	 * cLRelease to find where to slide.
	 */
	public interface CrushListener {
		public void cLCrush ();
		public void cLRelease ();
		public float cLGetLeftWallX ();
		public float cLGetRightWallX ();
	}
}
