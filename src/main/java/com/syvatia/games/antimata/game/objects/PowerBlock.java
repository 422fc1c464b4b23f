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

/**
 * Types: 4 bomb, 5 red trigger, 6 blue trigger, 7 to 9 green, yellow and red debris.
 */
public class PowerBlock extends Block implements Pool.Poolable {

	private static final String TAG = Block.class.getName();
	
	//Seconds before debris drops one level
	public static final float DEBRIS_DECAY_TIME = 4.0f;
	
	private static final int DEBRIS_LEVEL_CLEAR = 0;
	private static final int DEBRIS_LEVEL_GREEN = 1;
	private static final int DEBRIS_LEVEL_YELLOW = 2;
	private static final int DEBRIS_LEVEL_RED = 3;
	
	private Animation animPowerBlock;
	
	private float animTime;
	private int debrisLevel;
	private float debrisTimer;
	
	
	public void init(PlayArea playArea, GridSquare gSquare, int blockType) {
		
		super.init(playArea, gSquare, blockType);
		animTime = 0.0f;
		
		switch(blockType) {
			case 4:
				createBombBlock();
				animTime = MathUtils.random(0.0f, 0.6f);
				break;
			case 5:
				createRedTriggerBlock();
				animTime = MathUtils.random(0.0f, 0.6f);
				break;
			case 6:
				createBlueTriggerBlock();
				animTime = MathUtils.random(0.0f, 0.6f);
				break;
			case 7:
				createGreenDebrisBlock();
				break;
			case 8:
				createYellowDebrisBlock();
				break;
			case 9:
				createRedDebrisBlock();
				break;
			default:
				break;
		}
		debrisTimer = 0.0f;
		
	}
	
	@Override
	public void reset() {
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
		// Keeps animTime in [0, 1), so the key frame lookup stays within one loop.
		if (animTime >= 1f) {
			animTime -= 1f;
		}
		if (blockType >= 7) {
			updateDebris(deltaTime);
		}
	}
	
	/**
	 * Debris loses one level every DEBRIS_DECAY_TIME. Red goes to yellow at 4 s, green at 8 s and
	 * is removed through state 8 at 12 s.
	 */
	public void updateDebris(float deltaTime) {
		if (debrisLevel > DEBRIS_LEVEL_CLEAR) {
			debrisTimer += deltaTime;
			if (debrisTimer >= DEBRIS_DECAY_TIME) {
				debrisLevel--;
				if (debrisLevel == 0) {
					this.setState(8);
				} else {
					setDebrisRegion();
					debrisTimer = 0.0f;
				}
			}
		}
	}
	
	public void setDebrisRegion() {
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
	 * The detonate methods only fire after prime has moved the block from state 1 to state 3 while
	 * it is still.
	 */
	public void detonate(float deltaTime) {
		switch(blockType) {
			case 4:
				detonateBomb(deltaTime);
				break;
			case 5:
				detonateRedTrigger(deltaTime);
				break;
			case 6:
				detonateBlueTrigger(deltaTime);
				break;
			default:
				break;
		}
	}

	public void prime() {
		switch(blockType) {
			case 4:
				primeBomb();
				break;
			case 5:
				primeRedTrigger();
				break;
			case 6:
				primeBlueTrigger();
				break;
			default:
				break;
		}
	}
	
	//Set Prime Methods
	public void primeBomb() {
		if (state < 3 && state == 1 && !isMoving) {
			setState(3);
			playArea.worldController.effectsManager.addExplosion(this.position.x, position.y, 1.0f, 1.0f);
			playArea.worldController.effectsManager.addExplosion(this.position.x, position.y, 1.0f, 1.0f);
		}
	}

	@Override
	public void primeFireBall() {
		// Fireballs from a nearby bomb prime this block by its own type, which lets explosions
		// chain.
		prime();
	}
	
	@Override
	public void primeFireBallSecondary(boolean preAttack) {
		prime();
	}
	
	public void primeRedTrigger() {
		if (state < 3 && state == 1 && !isMoving) {
			setState(3);
			playArea.worldController.effectsManager.addRedFirework(this.position.x + origin.x, 
					this.position.y + origin.y, 2.0f, 2.0f);
		}
	}
	
	public void primeBlueTrigger() {
		if (state < 3 && state == 1 && !isMoving) {
			setState(3);
			playArea.worldController.effectsManager.addBlueFirework(this.position.x + origin.x, 
					this.position.y + origin.y, 2.0f, 2.0f);
		}
	}
	
	//Actual Block Actions

	private void detonateBomb(float deltaTime) {
		if (state == 3 && !isMoving) {
			// The state is set to 8 before neighbours are primed, so a chain that comes back to
			// this block finds it no longer primed and does not set it off again.
			state = 8;
			for( int i = 0; i < 8; i++) {
				// Cells whose power blocks are primed here go off on their own detonate call.
				playArea.gSquares.get(gSquare.bombID[i]).setPrimedFireBall();
			}
			SoundFXManager.instance.playFireworkSFX(false);
			setState(8);
		}
	}
	
	public void detonateRed(float deltaTime) {
		if (state == 5 && !isMoving) {
			state = 8;
			
			if (leftBlock == 3 || leftBlock == 5)
				playArea.gSquares.get(gSquare.neighbourID[0]).setPrimedRed();
			if (rightBlock == 3 || rightBlock == 5)
				playArea.gSquares.get(gSquare.neighbourID[2]).setPrimedRed();
			if (topBlock == 3 || topBlock == 5)
				playArea.gSquares.get(gSquare.neighbourID[1]).setPrimedRed();
			if (bottomBlock == 3 || bottomBlock == 5)
				playArea.gSquares.get(gSquare.neighbourID[3]).setPrimedRed();
			SoundFXManager.instance.playClearSFX(false);
			setState(8);
		}
	}

	public void detonateBlue(float deltaTime) {
		if (state == 4 && !isMoving) {
			state = 8;
			
			if (leftBlock == 2 || leftBlock == 6)
				playArea.gSquares.get(gSquare.neighbourID[0]).setPrimedBlue();
			if (rightBlock == 2 || rightBlock == 6)
				playArea.gSquares.get(gSquare.neighbourID[2]).setPrimedBlue();
			if (topBlock == 2 || topBlock == 6)
				playArea.gSquares.get(gSquare.neighbourID[1]).setPrimedBlue();
			if (bottomBlock == 2 || bottomBlock == 6)
				playArea.gSquares.get(gSquare.neighbourID[3]).setPrimedBlue();
			SoundFXManager.instance.playClearSFX(false);
			setState(8);
		}
	}
	
	private void detonateRedTrigger(float deltaTime) {
		if (state == 3 && !isMoving) {
			state = 8;
			
			// Only neighbour types 3 and 5 take the red priming. Index 1 is up and index 3 is
			// down.
			if (leftBlock == 3 || leftBlock == 5)
				playArea.gSquares.get(gSquare.neighbourID[0]).setPrimedRed();
			if (rightBlock == 3 || rightBlock == 5)
				playArea.gSquares.get(gSquare.neighbourID[2]).setPrimedRed();
			if (topBlock == 3 || topBlock == 5)
				playArea.gSquares.get(gSquare.neighbourID[1]).setPrimedRed();
			if (bottomBlock == 3 || bottomBlock == 5)
				playArea.gSquares.get(gSquare.neighbourID[3]).setPrimedRed();
			SoundFXManager.instance.playClearSFX(false);
			setState(8);
		}
	}
	
	private void detonateBlueTrigger(float deltaTime) {
		if (state == 3 && !isMoving) {
			state = 8;
			
			// Only neighbour types 2 and 6 take the blue priming.
			if (leftBlock == 2 || leftBlock == 6)
				playArea.gSquares.get(gSquare.neighbourID[0]).setPrimedBlue();
			if (rightBlock == 2 || rightBlock == 6)
				playArea.gSquares.get(gSquare.neighbourID[2]).setPrimedBlue();
			if (topBlock == 2 || topBlock == 6)
				playArea.gSquares.get(gSquare.neighbourID[1]).setPrimedBlue();
			if (bottomBlock == 2 || bottomBlock == 6)
				playArea.gSquares.get(gSquare.neighbourID[3]).setPrimedBlue();
			SoundFXManager.instance.playClearSFX(false);
			setState(8);
		}
	}
	
	public void getRegionInfo() {}
	
	//rendering
	@Override
	public void render(SpriteBatch batch) {
		TextureRegion reg;
		
		// Types below 7 animate; debris draws the still region set for its current level.
		if (blockType < 7) {
			reg = (TextureRegion) animPowerBlock.getKeyFrame(animTime);
		} else {
			reg = regBlock;
		}
		
		try {
		batch.setColor(1, 1, 1, alpha);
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
		// Placed outside the try, so the batch tint is put back even when drawing fails.
		batch.setColor(1, 1, 1, 1);
	}

}
