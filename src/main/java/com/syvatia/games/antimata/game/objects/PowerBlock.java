/*
 * Block subclass for bomb, red trigger, blue trigger and debris types, recycled through a libGDX
 * Pool. init picks a looping animation for the three power types, or a still region and a decay
 * level for debris. update advances the animation clock and decays debris. Priming moves a landed,
 * still power block to a primed state with a visual effect. Detonation then clears it and primes
 * nearby cells through GridSquare's index arrays, which lets explosions chain across the grid. Red
 * priming spreads only to antimata and red triggers, and blue priming only to mata and blue
 * triggers.
 */
package com.syvatia.games.antimata.game.objects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Pool;
import com.syvatia.games.antimata.game.Assets;
import com.syvatia.games.antimata.game.systems.playarea.PlayArea;
import com.syvatia.games.antimata.game.systems.sfx.SoundFXManager;

public class PowerBlock extends Block implements Pool.Poolable {

	private static final String TAG = Block.class.getName();
	
	//Seconds before debris drops one level
	public static final float DEBRIS_DECAY_TIME = 4.0f;
	
	/**
	 * Debris levels count down from red towards clear, and only CLEAR stops decay.
	 */
	private static final int DEBRIS_LEVEL_CLEAR = 0;
	private static final int DEBRIS_LEVEL_GREEN = 1;
	private static final int DEBRIS_LEVEL_YELLOW = 2;
	private static final int DEBRIS_LEVEL_RED = 3;
	
	private Animation animPowerBlock;
	
	/**
	 * Animation clock in seconds, kept in [0, 1) by update.
	 */
	private float animTime;
	private int debrisLevel;
	private float debrisTimer;
	
	
	public void init(PlayArea playArea, GridSquare gSquare, int blockType) {
		
		super.init(playArea, gSquare, blockType);
		animTime = 0.0f;
		
		switch(blockType) {
			case PlayArea.BLOCK_TYPE_BOMB:
				createBombBlock();
				// A random start phase of up to 0.6 s puts each new power block at its own point
				// in the loop.
				animTime = MathUtils.random(0.0f, 0.6f);
				break;
			case PlayArea.BLOCK_TYPE_RED_TRIGGER:
				createRedTriggerBlock();
				animTime = MathUtils.random(0.0f, 0.6f);
				break;
			case PlayArea.BLOCK_TYPE_BLUE_TRIGGER:
				createBlueTriggerBlock();
				animTime = MathUtils.random(0.0f, 0.6f);
				break;
			case PlayArea.BLOCK_TYPE_DEBRIS_GREEN:
				createGreenDebrisBlock();
				break;
			case PlayArea.BLOCK_TYPE_DEBRIS_YELLOW:
				createYellowDebrisBlock();
				break;
			case PlayArea.BLOCK_TYPE_DEBRIS_RED:
				createRedDebrisBlock();
				break;
			default:
				break;
		}
		// debrisLevel is set only by the debris cases; other types keep the CLEAR value left by
		// reset or the field default.
		debrisTimer = 0.0f;
		
	}
	
	@Override
	public void reset() {
		// The Pool calls this when the block is freed, so a reused object starts with no
		// animation, clock or debris level.
		super.reset();
		animPowerBlock = null;
		animTime = 0.0f;
		debrisLevel = DEBRIS_LEVEL_CLEAR;
		debrisTimer = 0.0f;
	}
	
	//gameplay
	@Override
	public void update(float deltaTime) {
		super.update(deltaTime);
		animTime+= deltaTime;
		if (animTime >= 1f) {
			// Subtracting rather than zeroing keeps the overshoot: 0.95 + 0.1 gives 0.05.
			animTime -= 1f;
		}
		// Types from BLOCK_TYPE_DEBRIS_GREEN upward are debris and decay; lower types only
		// animate.
		if (blockType >= PlayArea.BLOCK_TYPE_DEBRIS_GREEN) {
			updateDebris(deltaTime);
		}
	}
	
	/**
	 * Debris loses one level every DEBRIS_DECAY_TIME. Red goes to yellow at 4 s, green at 8 s and
	 * is removed through STATE_CLEARING at 12 s.
	 */
	public void updateDebris(float deltaTime) {
		// The timer is zeroed after each drop, so any overshoot is lost: 3.99 + 0.02 drops a level
		// and starts the next one at 0, not 0.01.
		if (debrisLevel > DEBRIS_LEVEL_CLEAR) {
			debrisTimer += deltaTime;
			if (debrisTimer >= DEBRIS_DECAY_TIME) {
				debrisLevel--;
				if (debrisLevel == DEBRIS_LEVEL_CLEAR) {
					// Reaching CLEAR hands the block to STATE_CLEARING without resetting the
					// timer; the level guard stops further counting.
					this.setState(STATE_CLEARING);
				} else {
					setDebrisRegion();
					debrisTimer = 0.0f;
				}
			}
		}
	}
	
	public void setDebrisRegion() {
		// Only green and yellow need handling, since levels only fall and the red region is set at
		// creation.
		switch(debrisLevel) {
			case DEBRIS_LEVEL_GREEN:
				regBlock = Assets.instance.mataSquares.debrisGreen;
				break;
			case DEBRIS_LEVEL_YELLOW:
				regBlock = Assets.instance.mataSquares.debrisYellow;
				break;
			default:
				break;
		}
	}
	
	//Set Animation
	public void createBombBlock() {
		// Power types draw from animPowerBlock, while debris types set regBlock and a level
		// instead.
		animPowerBlock = Assets.instance.mataSquares.animFireBall;
	}
	
	public void createRedTriggerBlock() {
		animPowerBlock = Assets.instance.mataSquares.animRedSparkle;
	}
	
	public void createBlueTriggerBlock() {
		animPowerBlock = Assets.instance.mataSquares.animBlueSparkle;
	}
	
	public void createGreenDebrisBlock() {
		debrisLevel = DEBRIS_LEVEL_GREEN;
		regBlock = Assets.instance.mataSquares.debrisGreen;
	}
	
	public void createYellowDebrisBlock() {
		debrisLevel = DEBRIS_LEVEL_YELLOW;
		regBlock = Assets.instance.mataSquares.debrisYellow;
	}
	
	public void createRedDebrisBlock() {
		debrisLevel = DEBRIS_LEVEL_RED;
		regBlock = Assets.instance.mataSquares.debrisRed;
	}
	
	//Power Block Actions
	public void setLive() {}
	
	/**
	 * The detonate methods only fire after prime has moved the block from STATE_LANDED to
	 * STATE_PRIMED while it is still.
	 */
	public void detonate(float duration) {
		// Debris types fall through to default and never detonate; detonateRed and detonateBlue
		// are not reached from this switch.
		switch(blockType) {
			case PlayArea.BLOCK_TYPE_BOMB:
				detonateBomb(duration);
				break;
			case PlayArea.BLOCK_TYPE_RED_TRIGGER:
				detonateRedTrigger(duration);
				break;
			case PlayArea.BLOCK_TYPE_BLUE_TRIGGER:
				detonateBlueTrigger(duration);
				break;
			default:
				break;
		}
	}

	public void prime() {
		// Debris types have no priming.
		switch(blockType) {
			case PlayArea.BLOCK_TYPE_BOMB:
				primeBomb();
				break;
			case PlayArea.BLOCK_TYPE_RED_TRIGGER:
				primeRedTrigger();
				break;
			case PlayArea.BLOCK_TYPE_BLUE_TRIGGER:
				primeBlueTrigger();
				break;
			default:
				break;
		}
	}
	
	//Set Prime Methods
	public void primeBomb() {
		// Only a landed block that is not moving is primed, so falling, primed or clearing blocks
		// are left alone. Two explosions are spawned at the same spot.
		if (state < STATE_PRIMED && state == STATE_LANDED && !isMoving) {
			setState(STATE_PRIMED);
			playArea.worldController.effectsManager.addExplosion(this.position.x, position.y, 1.0f, 1.0f);
			playArea.worldController.effectsManager.addExplosion(this.position.x, position.y, 1.0f, 1.0f);
		}
	}

	@Override
	public void primeFireBall() {
		// Any fireball priming starts the block's own type of priming.
		prime();
	}
	
	@Override
	public void primeFireBallSecondary(boolean crushed) {
		// The crushed flag plays no part, so a prohibited cell's power block primes the same way
		// as one hit by a fireball.
		prime();
	}
	
	public void primeRedTrigger() {
		if (state < STATE_PRIMED && state == STATE_LANDED && !isMoving) {
			setState(STATE_PRIMED);
			// The firework is centred by adding origin to the position, unlike the bomb's
			// explosions.
			playArea.worldController.effectsManager.addRedFirework(this.position.x + origin.x, 
					this.position.y + origin.y, 2.0f, 2.0f);
		}
	}
	
	public void primeBlueTrigger() {
		if (state < STATE_PRIMED && state == STATE_LANDED && !isMoving) {
			setState(STATE_PRIMED);
			playArea.worldController.effectsManager.addBlueFirework(this.position.x + origin.x, 
					this.position.y + origin.y, 2.0f, 2.0f);
		}
	}
	
	//Actual Block Actions

	private void detonateBomb(float duration) {
		if (state == STATE_PRIMED && !isMoving) {
			// The state is set to STATE_CLEARING before neighbours are primed, so a chain that comes
			// back to this block finds it no longer primed and does not set it off again.
			state = STATE_CLEARING;
			for( int i = 0; i < 8; i++) {
				// All eight surrounding cells from bombID are primed as fireballs;
				// GridSquare.setPrimedFireBall skips empty cells.
				playArea.gSquares.get(gSquare.bombID[i]).setPrimedFireBall();
			}
			SoundFXManager.instance.playFireworkSFX(false);
			setState(STATE_CLEARING);
		}
	}
	
	public void detonateRed(float duration) {
		// Runs only from STATE_PRIMED_RED, not STATE_PRIMED. As in detonateBomb, the state becomes
		// clearing before any neighbour is primed.
		if (state == STATE_PRIMED_RED && !isMoving) {
			state = STATE_CLEARING;
			
			// The side fields leftBlock, rightBlock, topBlock and bottomBlock map to neighbourID
			// indices 0, 2, 1 and 3.
			if (leftBlock == PlayArea.BLOCK_TYPE_ANTIMATA || leftBlock == PlayArea.BLOCK_TYPE_RED_TRIGGER)
				playArea.gSquares.get(gSquare.neighbourID[0]).setPrimedRed();
			if (rightBlock == PlayArea.BLOCK_TYPE_ANTIMATA || rightBlock == PlayArea.BLOCK_TYPE_RED_TRIGGER)
				playArea.gSquares.get(gSquare.neighbourID[2]).setPrimedRed();
			if (topBlock == PlayArea.BLOCK_TYPE_ANTIMATA || topBlock == PlayArea.BLOCK_TYPE_RED_TRIGGER)
				playArea.gSquares.get(gSquare.neighbourID[1]).setPrimedRed();
			if (bottomBlock == PlayArea.BLOCK_TYPE_ANTIMATA || bottomBlock == PlayArea.BLOCK_TYPE_RED_TRIGGER)
				playArea.gSquares.get(gSquare.neighbourID[3]).setPrimedRed();
			SoundFXManager.instance.playClearSFX(false);
			setState(STATE_CLEARING);
		}
	}

	public void detonateBlue(float duration) {
		// Mirrors detonateRed with blue priming, starting from STATE_PRIMED_BLUE and spreading
		// only to mata and blue trigger neighbours.
		if (state == STATE_PRIMED_BLUE && !isMoving) {
			state = STATE_CLEARING;
			
			if (leftBlock == PlayArea.BLOCK_TYPE_MATA || leftBlock == PlayArea.BLOCK_TYPE_BLUE_TRIGGER)
				playArea.gSquares.get(gSquare.neighbourID[0]).setPrimedBlue();
			if (rightBlock == PlayArea.BLOCK_TYPE_MATA || rightBlock == PlayArea.BLOCK_TYPE_BLUE_TRIGGER)
				playArea.gSquares.get(gSquare.neighbourID[2]).setPrimedBlue();
			if (topBlock == PlayArea.BLOCK_TYPE_MATA || topBlock == PlayArea.BLOCK_TYPE_BLUE_TRIGGER)
				playArea.gSquares.get(gSquare.neighbourID[1]).setPrimedBlue();
			if (bottomBlock == PlayArea.BLOCK_TYPE_MATA || bottomBlock == PlayArea.BLOCK_TYPE_BLUE_TRIGGER)
				playArea.gSquares.get(gSquare.neighbourID[3]).setPrimedBlue();
			SoundFXManager.instance.playClearSFX(false);
			setState(STATE_CLEARING);
		}
	}
	
	private void detonateRedTrigger(float duration) {
		// Differs from detonateRed only in starting from STATE_PRIMED, the state primeRedTrigger
		// sets.
		if (state == STATE_PRIMED && !isMoving) {
			state = STATE_CLEARING;
			
			// Only antimata and red trigger neighbours take the red priming. Index 1 is up and
			// index 3 is down.
			if (leftBlock == PlayArea.BLOCK_TYPE_ANTIMATA || leftBlock == PlayArea.BLOCK_TYPE_RED_TRIGGER)
				playArea.gSquares.get(gSquare.neighbourID[0]).setPrimedRed();
			if (rightBlock == PlayArea.BLOCK_TYPE_ANTIMATA || rightBlock == PlayArea.BLOCK_TYPE_RED_TRIGGER)
				playArea.gSquares.get(gSquare.neighbourID[2]).setPrimedRed();
			if (topBlock == PlayArea.BLOCK_TYPE_ANTIMATA || topBlock == PlayArea.BLOCK_TYPE_RED_TRIGGER)
				playArea.gSquares.get(gSquare.neighbourID[1]).setPrimedRed();
			if (bottomBlock == PlayArea.BLOCK_TYPE_ANTIMATA || bottomBlock == PlayArea.BLOCK_TYPE_RED_TRIGGER)
				playArea.gSquares.get(gSquare.neighbourID[3]).setPrimedRed();
			SoundFXManager.instance.playClearSFX(false);
			setState(STATE_CLEARING);
		}
	}
	
	private void detonateBlueTrigger(float duration) {
		// Differs from detonateBlue only in starting from STATE_PRIMED, the state primeBlueTrigger
		// sets.
		if (state == STATE_PRIMED && !isMoving) {
			state = STATE_CLEARING;
			
			// Only mata and blue trigger neighbours take the blue priming.
			if (leftBlock == PlayArea.BLOCK_TYPE_MATA || leftBlock == PlayArea.BLOCK_TYPE_BLUE_TRIGGER)
				playArea.gSquares.get(gSquare.neighbourID[0]).setPrimedBlue();
			if (rightBlock == PlayArea.BLOCK_TYPE_MATA || rightBlock == PlayArea.BLOCK_TYPE_BLUE_TRIGGER)
				playArea.gSquares.get(gSquare.neighbourID[2]).setPrimedBlue();
			if (topBlock == PlayArea.BLOCK_TYPE_MATA || topBlock == PlayArea.BLOCK_TYPE_BLUE_TRIGGER)
				playArea.gSquares.get(gSquare.neighbourID[1]).setPrimedBlue();
			if (bottomBlock == PlayArea.BLOCK_TYPE_MATA || bottomBlock == PlayArea.BLOCK_TYPE_BLUE_TRIGGER)
				playArea.gSquares.get(gSquare.neighbourID[3]).setPrimedBlue();
			SoundFXManager.instance.playClearSFX(false);
			setState(STATE_CLEARING);
		}
	}
	
	public void getRegionInfo() {}
	
	//rendering
	@Override
	public void render(SpriteBatch batch) {
		TextureRegion reg;
		
		// Types below BLOCK_TYPE_DEBRIS_GREEN animate; debris draws the still region set for its current level.
		if (blockType < PlayArea.BLOCK_TYPE_DEBRIS_GREEN) {
			// animTime stays below 1, so getKeyFrame always receives a point within the first
			// second of the animation.
			reg = (TextureRegion) animPowerBlock.getKeyFrame(animTime);
		} else {
			reg = regBlock;
		}
		
		// A null reg throws inside this block and is logged rather than propagated.
		try {
		batch.setColor(1, 1, 1, alpha);
		// Draws the region's sub-rectangle of its texture with the block's origin, scale and
		// rotation, with both flip flags off.
		batch.draw(reg.getTexture(),
				 position.x,
				 position.y,
				 origin.x,
				 origin.y,
				 dimension.x,
				 dimension.y,
				 scale.x,
				 scale.y,
				 rotation,
				 reg.getRegionX(),
				 reg.getRegionY(),
				 reg.getRegionWidth(),
				 reg.getRegionHeight(),
				 false,
				 false);
		} catch (NullPointerException e) {
			Gdx.app.error(TAG, "NullPointerException in PowerBlock render loop", e);
		}
		// Runs after the try, so the tint is restored to opaque white even when drawing failed.
		batch.setColor(1, 1, 1, 1);
	}

}
