/*
 * A pooled game piece on a grid play area. init places it in a GridSquare and starts it in
 * avalanche state, and update is called each frame to dispatch on the integer state: fall, land,
 * prime, detonate or clear. moveDown relinks the block into lower squares at once, then
 * updatePosition eases the drawn position there over TRANSFORMATION_DURATION. A primed block waits
 * out its timer, then a detonate method scores, primes neighbours through their grid squares and
 * switches to clearing, which fades alpha, frees the square and sets dispose. The neighbour type
 * fields are cached by updateNeighbours and read by setLive and the detonate methods.
 */
package com.syvatia.games.antimata.game.objects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pool;
import com.syvatia.games.antimata.game.Assets;
import com.syvatia.games.antimata.game.systems.effects.AnimatedFlares;
import com.syvatia.games.antimata.game.systems.effects.ScoreParticles;
import com.syvatia.games.antimata.game.systems.playarea.PlayArea;
import com.syvatia.games.antimata.game.systems.sfx.SoundFXManager;

public class Block extends AbstractGameObject implements Pool.Poolable {
	private static final String TAG = Block.class.getName();

	/**
	 * State values are ordered: several guards use state < STATE_PRIMED to mean falling, landed or
	 * avalanche, so any new unprimed state must be numbered below STATE_PRIMED.
	 */
	public static final int STATE_FALLING = 0;
	public static final int STATE_LANDED = 1;
	public static final int STATE_AVALANCHE = 2;
	public static final int STATE_PRIMED = 3;
	public static final int STATE_PRIMED_BLUE = 4;
	public static final int STATE_PRIMED_RED = 5;
	public static final int STATE_PRIMED_FIREBALL = 6;
	public static final int STATE_PRIMED_FIREBALL_SECONDARY = 7;
	public static final int STATE_CLEARING = 8;

	/**
	 * Durations are in seconds and are compared with timers that accumulate deltaTime; fireball
	 * priming lasts a quarter of the others.
	 */
	public static final float TRANSFORMATION_DURATION = 0.25f;
	public static final float PRIMED_DURATION = 0.25f;
	public static final float REDBLUE_PRIMED_DURATION = 0.25f;
	public static final float CLEARING_DURATION = 0.25f;
	public static final float FIREBALL_PRIMED_DURATION = 0.0625f;
	public static final float DETONATION_DURATION = 0.5f;

	/**
	 * Holds a PlayArea block type constant, compared directly with the cached neighbour types in
	 * setLive and the detonate methods.
	 */
	public int blockType;
	public boolean isLive = false;
	public boolean isMoving = false;

	public Vector2 targetPos = new Vector2();
	public Vector2 startPos = new Vector2();

	public int state;
	public float stateTime = 0;
	public boolean dispose = false;

	/**
	 * The square this block currently occupies; moveDown replaces it step by step while the drawn
	 * position catches up later.
	 */
	public GridSquare gSquare = null;

	public float alpha = 1f;
	public float transformationTimer = 0;
	/**
	 * Seconds between one-row steps while in STATE_FALLING; with the default 1 and 60 frames per
	 * second a step happens roughly every 60 frames.
	 */
	public float fallPause = 1f;
	public float fallTimer = 0;

	/**
	 * Block types of the four adjacent squares as of the last updateNeighbours call, or 0 where
	 * the bounds check finds no neighbour.
	 */
	public int leftBlock;
	public int topBlock;
	public int rightBlock;
	public int bottomBlock;

	public PlayArea playArea;

	/**
	 * Flare tint chosen in init by block type and passed to the effects manager in setLive.
	 */
	private Color color = new Color();
	public AnimatedFlares.AnimatedFlare animFlare;
	public TextureRegion regBlock;

	/**
	 * Cached from regBlock by getRegionInfo so render can use the texture-plus-source-rectangle
	 * draw overload.
	 */
	private int regX;
	private int regY;
	private int regWidth;
	private int regHeight;

	public boolean crushed = false;

	public Block() {}

	/**
	 * gSquare must be non-null, since its position and dimension are copied and the block
	 * registers itself in it before anything else.
	 */
	public void init(PlayArea playArea, GridSquare gSquare, int type) {
		this.playArea = playArea;
		this.gSquare = gSquare;
		position.set(gSquare.position);
		dimension.set(gSquare.dimension);
		origin.set(dimension.x / 2,  dimension.y / 2);
		scale.set(1f, 1f);

		blockType = type;
		this.gSquare.insertBlock(this);

		// Mata uses the mata region and antimata the antimata region, with matching flare tints
		// below.
		if (blockType == PlayArea.BLOCK_TYPE_MATA) createMata();
		else if (blockType == PlayArea.BLOCK_TYPE_ANTIMATA) createAntiMata();

		// A new block starts in STATE_AVALANCHE, so on its first update it drops straight to
		// the lowest free square.
		setState(STATE_AVALANCHE);
		// This needs regBlock, which only the mata and antimata types set above. The block type
		// must be one of those two.
		getRegionInfo();

		if (blockType == PlayArea.BLOCK_TYPE_MATA) {
			this.color.set(0.5f, 0.8f, 1f, 1f);
		} else if (blockType == PlayArea.BLOCK_TYPE_ANTIMATA) {
			this.color.set(1f, 0.8f, 0.5f, 1f);
		}
	}

	/**
	 * Called by the pool when the block is freed. freeFlare runs first because it reaches the
	 * effects manager through playArea, which is nulled further down.
	 */
	@Override
	public void reset() {
		freeFlare();

		blockType = PlayArea.BLOCK_TYPE_EMPTY;
		isLive = false;
		isMoving = false;

		targetPos.set(0,0);
		startPos.set(0,0);

		// 0 is STATE_FALLING.
		state = 0;
		stateTime = 0;
		dispose = false;

		gSquare = null;

		regBlock = null;
		alpha = 1f;
		transformationTimer = 0;
		fallPause = 1f;
		fallTimer = 0;

		leftBlock = 0;
		topBlock = 0;
		rightBlock = 0;
		bottomBlock = 0;

		playArea = null;
		position.set(0.0f,  0.0f);
		origin.set(0.0f,  0.0f);
		dimension.set(0.0f,  0.0f);
		scale.set(1.0f,  1.0f);

		regX = 0;
		regY = 0;
		regWidth = 0;
		regHeight = 0;
	}

	public void createMata() {
		regBlock = Assets.instance.mataSquares.mata;
	}

	public void createAntiMata() {
		regBlock = Assets.instance.mataSquares.antimata;
	}

	/**
	 * Must be called before setLive or a detonate method, which act on the cached types rather
	 * than reading the grid.
	 */
	public void updateNeighbours() {
		updateLeftNeighbour();
		updateTopNeighbour();
		updateRightNeighbour();
		updateBottomNeighbour();
	}

	public void updateLeftNeighbour() {
		// Columns at or below 1 and the last column, and rows at or below 1 and the last row,
		// count as edges, so neighbourID is indexed only when the guard passes.
		if (gSquare.column > 1) leftBlock = playArea.gSquares.get(gSquare.neighbourID[0]).getBlockType();
		else leftBlock = 0;
	}

	public void updateTopNeighbour() {
		if (gSquare.row < playArea.totalRows -1) topBlock = playArea.gSquares.get(gSquare.neighbourID[1]).getBlockType();
		else topBlock = 0;
	}

	public void updateRightNeighbour() {
		if (gSquare.column < playArea.totalColumns -1) rightBlock = playArea.gSquares.get(gSquare.neighbourID[2]).getBlockType();
		else rightBlock = 0;
	}

	public void updateBottomNeighbour() {
		if (gSquare.row > 1) bottomBlock = playArea.gSquares.get(gSquare.neighbourID[3]).getBlockType();
		else bottomBlock = 0;
	}

	/**
	 * Flood fill: marks this block live, then calls setLive on same-type neighbours through their
	 * squares. The !isLive guard stops revisiting, so the recursion ends even on loops of matching
	 * blocks. A flare is fetched whenever none is held and the square is not part of a square,
	 * even when the guard fails.
	 */
	public void setLive() {

		if (state < STATE_PRIMED && !isMoving && !isLive) {

			isLive = true;

			if (leftBlock == blockType) {
				playArea.gSquares.get(gSquare.neighbourID[0]).setLive();
			}

			if (rightBlock == blockType) {
				playArea.gSquares.get(gSquare.neighbourID[2]).setLive();
			}

			if (topBlock == blockType) {
				playArea.gSquares.get(gSquare.neighbourID[1]).setLive();
			}

			if (bottomBlock == blockType) {
				playArea.gSquares.get(gSquare.neighbourID[3]).setLive();
			}
		}

		if (animFlare == null && !gSquare.isPartOfSquare) animFlare = playArea.worldController.effectsManager.getFlare(position.x, position.y, dimension.x, dimension.y, color);
	}

	/**
	 * Steps down numRows times. Each step moves into the square below if it is free; otherwise it
	 * sets STATE_LANDED. Example: numRows 10 from row 5, with rows 4 and 3 free and row 2
	 * occupied, moves twice and then lands. Returns false without doing anything while a tween is
	 * running, so callers can retry next frame.
	 */
	public boolean moveDown(int numRows) {
		if (!isMoving) {
			for (int i = 0; i < numRows; i++) {
				if (!playArea.gSquares.get(gSquare.neighbourID[3]).isOccupied) {
					gSquare.removeBlock();
					gSquare = playArea.gSquares.get(gSquare.neighbourID[3]);
					gSquare.insertBlock(this);
				} else {
					setState(STATE_LANDED);
				}
			}

			startPos.set(position);
			targetPos.set(gSquare.position);
			// A tolerance of 0 starts a tween only when the target square actually differs from
			// the drawn position.
			if (!startPos.epsilonEquals(targetPos, 0)) {
				isMoving = true;
				transformationTimer = 0;
			}
			if (state == STATE_LANDED) {
				SoundFXManager.instance.playLandSFX();
			}

			return true;
		} else return false;
	}

	/**
	 * Eases from startPos to targetPos. Example: 0.125 s in, timeAlpha is 0.5 and exp5 gives 0.5,
	 * so a move from y 100 to y 60 draws at y 80.
	 */
	public void updatePosition(float deltaTime) {
		transformationTimer += deltaTime;
		float timeAlpha = transformationTimer/TRANSFORMATION_DURATION;

		// Snapping to the square position at the end removes any leftover easing error and ends
		// the move, which lets update settle the square.
		if (timeAlpha >= 1f) {
			position.set(gSquare.position);
			isMoving = false;
			transformationTimer = 0;
		} else {
			float movAlpha = Interpolation.exp5.apply(timeAlpha);
			float xPos = startPos.x + (targetPos.x - startPos.x) * movAlpha;
			float yPos = startPos.y + (targetPos.y - startPos.y) * movAlpha;
			position.set(xPos, yPos);
			bounds.set(position.x, position.y, dimension.x, dimension.y);

		}
	}

	/**
	 * The guard reduces to "landed and not moving". The flare is freed before priming, and the
	 * firework is centred on the block through origin.
	 */
	public void prime() {
		if (state < STATE_PRIMED && state == STATE_LANDED && !isMoving) {
			freeFlare();
			setState(STATE_PRIMED);
			playArea.worldController.effectsManager.addFirework(position.x + origin.x, position.y + origin.y, 2f, 2f);
		}
	}

	public void primeBlue() {
		if (state < STATE_PRIMED && state == STATE_LANDED && !isMoving) {
			freeFlare();
			setState(STATE_PRIMED_BLUE);
			playArea.worldController.effectsManager.addBlueFirework(position.x + origin.x, position.y + origin.y, 2f, 2f);
		}
	}

	public void primeRed() {
		if (state < STATE_PRIMED && state == STATE_LANDED && !isMoving) {
			freeFlare();
			setState(STATE_PRIMED_RED);
			playArea.worldController.effectsManager.addRedFirework(position.x + origin.x, position.y + origin.y, 2f, 2f);
		}
	}

	/**
	 * Two explosions are placed at the block's lower-left corner with size 1, unlike the centred
	 * fireworks of the other priming methods.
	 */
	public void primeFireBall() {
		if (state < STATE_PRIMED && state == STATE_LANDED && !isMoving) {
			freeFlare();
			setState(STATE_PRIMED_FIREBALL);
			playArea.worldController.effectsManager.addExplosion(position.x, position.y, 1, 1);
			playArea.worldController.effectsManager.addExplosion(position.x, position.y, 1, 1);
		}
	}

	/**
	 * When crushed, the landed and not-moving checks are skipped, so a falling or avalanching
	 * block is primed too; only already-primed or clearing blocks are left alone.
	 */
	public void primeFireBallSecondary(boolean crushed) {
		//If the block has been crushed, it will always blow up
		this.crushed = crushed;
		if (!crushed) {
			if (state < STATE_PRIMED && state == STATE_LANDED && !isMoving) {
				freeFlare();
				setState(STATE_PRIMED_FIREBALL_SECONDARY);
				playArea.worldController.effectsManager.addExplosion(position.x, position.y, 0.8f, 0.8f);
				playArea.worldController.effectsManager.addExplosion(position.x, position.y, 1, 1);
			}
		} else if (state < STATE_PRIMED)	{
				freeFlare();
				setState(STATE_PRIMED_FIREBALL_SECONDARY);
				playArea.worldController.effectsManager.addExplosion(position.x, position.y, 0.8f, 0.8f);
				playArea.worldController.effectsManager.addExplosion(position.x, position.y, 1, 1);
		}
	}

	/**
	 * Returns the flare to the effects manager and clears isLive, so a later setLive can spread
	 * through this block again.
	 */
	public void freeFlare() {
		if (animFlare != null) {
			playArea.worldController.effectsManager.freeFlare(animFlare);
			isLive = false;
			animFlare = null;
		}
	}

	public void setGridSquare(GridSquare gSquare) {
		this.gSquare = gSquare;
	}

	/**
	 * Every handled state resets stateTime. Falling, avalanche and clearing mark the square
	 * unsettled so update resettles it once movement stops. Landed re-inserts the block into its
	 * square. Unknown values leave the state unchanged.
	 */
	public void setState(int newState) {
		switch (newState) {
			case STATE_FALLING:
				state = STATE_FALLING;
				fallTimer = 0;
				stateTime = 0;
				gSquare.isSettled = false;
				break;
			case STATE_LANDED:
				state = STATE_LANDED;
				gSquare.insertBlock(this);
				stateTime = 0;
				break;
			case STATE_AVALANCHE:
				freeFlare();
				state = STATE_AVALANCHE;
				stateTime = 0;
				gSquare.isSettled = false;
				break;
			case STATE_PRIMED:
				state = STATE_PRIMED;
				stateTime = 0;
				isLive = false;
				break;
			case STATE_PRIMED_BLUE:
				state = STATE_PRIMED_BLUE;
				stateTime = 0;
				isLive = false;
				break;
			case STATE_PRIMED_RED:
				state = STATE_PRIMED_RED;
				stateTime = 0;
				isLive = false;
				break;
			case STATE_PRIMED_FIREBALL:
				state = STATE_PRIMED_FIREBALL;
				stateTime = 0;
				isLive = false;
				break;
			case STATE_PRIMED_FIREBALL_SECONDARY:
				state = STATE_PRIMED_FIREBALL_SECONDARY;
				stateTime = 0;
				isLive = false;
				break;
			case STATE_CLEARING:
				freeFlare();
				state = STATE_CLEARING;
				stateTime = 0;
				isLive = false;
				gSquare.isSettled = false;
				break;
			default:
				break;
		}
	}

	/**
	 * The prohibited-square check runs even after dispose is set, while the state dispatch below
	 * does not.
	 */
	@Override
	public void update(float deltaTime) {
		//If this GridSquare is prohibited from containing a block BUT the block is not in a priming state...
		//...then we should set it to be primedFBSecondary, which will cause it to blow up...
		//...the next time this block is in a priming state (or immediately if the block is in a prime state already)
		if (gSquare.prohibited && state < STATE_PRIMED) gSquare.setPrimedFireBallSecondary(true);

		if (isLive && !gSquare.isPartOfSquare && animFlare != null) animFlare.update(deltaTime);

		if (!dispose) {
			// A square is resettled only when no tween is running, so it stays unsettled until the
			// block visibly arrives.
			if (isMoving) updatePosition(deltaTime);
			else if (!gSquare.isSettled) gSquare.setSettled();

			switch (state) {
				case STATE_FALLING: updateFalling(deltaTime);
				break;
				case STATE_LANDED: updateLanded(deltaTime);
				break;
				case STATE_AVALANCHE: updateAvalanche(deltaTime);
				break;
				case STATE_PRIMED: updatePrimed(deltaTime);
				break;
				case STATE_PRIMED_BLUE: updatePrimedBlue(deltaTime);
				break;
				case STATE_PRIMED_RED: updatePrimedRed(deltaTime);
				break;
				case STATE_PRIMED_FIREBALL: updatePrimedFireBall(deltaTime);
				break;
				case STATE_PRIMED_FIREBALL_SECONDARY: updatePrimedFireBallSecondary(deltaTime);
				break;
				case STATE_CLEARING: updateClearing(deltaTime);
				break;
				default:
					break;
			}
		}
	}

	/**
	 * If moveDown refuses because a tween is still running, fallTimer is not reset and the step is
	 * retried on the next frame.
	 */
	public void updateFalling(float deltaTime) {
		fallTimer += deltaTime;
		if (fallTimer/fallPause >= 1f) {
			if (moveDown(1)) fallTimer = 0;
		}
	}

	/**
	 * If the square below empties, the block goes back to avalanche and drops on its next update.
	 */
	public void updateLanded(float deltaTime) {
		if (!playArea.gSquares.get(gSquare.neighbourID[3]).isOccupied) setState(STATE_AVALANCHE);
		else if (!gSquare.isSettled && !isMoving) gSquare.setSettled();
	}

	public void updateAvalanche(float deltaTime) {
		// Passing totalRows gives enough steps to reach the lowest free square in one call.
		moveDown(playArea.totalRows);
	}

	/**
	 * Each primed state counts stateTime up to its duration, then calls the matching detonate
	 * method, which acts only if the block is still in that state and not moving.
	 */
	public void updatePrimed(float deltaTime) {
		stateTime += deltaTime;
		float timeAlpha = stateTime/PRIMED_DURATION;
		if (timeAlpha >= 1f) {
			alpha = 1f;
			detonate(DETONATION_DURATION);
		}
	}

	public void updatePrimedBlue(float deltaTime) {
		stateTime += deltaTime;
		float timeAlpha = stateTime/REDBLUE_PRIMED_DURATION;
		if (timeAlpha >= 1f) {
			alpha = 1f;
			detonateBlue(DETONATION_DURATION);
		}
	}

	public void updatePrimedRed(float deltaTime) {
		stateTime += deltaTime;
		float timeAlpha = stateTime/REDBLUE_PRIMED_DURATION;
		if (timeAlpha >= 1f) {
			alpha = 1f;
			detonateRed(DETONATION_DURATION);
		}
	}

	public void updatePrimedFireBall(float deltaTime) {
		stateTime += deltaTime;
		float timeAlpha = stateTime/FIREBALL_PRIMED_DURATION;
		if (timeAlpha >= 1f) {
			alpha = 1f;
			detonateFireBall(DETONATION_DURATION);
		}
	}

	public void updatePrimedFireBallSecondary(float deltaTime) {
		stateTime += deltaTime;
		float timeAlpha = stateTime/FIREBALL_PRIMED_DURATION;
		if (timeAlpha >= 1f) {
			alpha = 1f;
			detonateFireBallSecondary(DETONATION_DURATION);
		}
	}

	/**
	 * Fades alpha linearly: at stateTime 0.1 s alpha is 0.6. At the end the square is emptied and
	 * dispose stops further state updates.
	 */
	public void updateClearing(float deltaTime) {

		stateTime += deltaTime;
		float timeAlpha = stateTime/CLEARING_DURATION;
		if (timeAlpha >= 1f) {
			alpha = 0f;
			gSquare.removeBlock();
			dispose = true;
		} else {
			alpha =  1f - timeAlpha;
		}
	}

	/**
	 * Uses the cached neighbour types, so neighbours primed here are those of the last
	 * updateNeighbours call. state is set to clearing before neighbours are primed, and setState
	 * below then performs the full clearing transition: it frees the flare and unsettles the
	 * square.
	 */
	public void detonate(float duration) {
		if (state == STATE_PRIMED && !isMoving) {
			playArea.worldController.scoreOMatic.notifyChain();
				playArea.worldController.effectsManager.addScoreParticle(position, dimension, ScoreParticles.TYPE_CHAIN);

			state = STATE_CLEARING;
			// A plain chain also spreads into bomb neighbours. Blue and red chains spread only
			// to the same type.
			if (leftBlock == blockType || leftBlock == PlayArea.BLOCK_TYPE_BOMB) playArea.gSquares.get(gSquare.neighbourID[0]).setPrimed();
			if (rightBlock == blockType || rightBlock == PlayArea.BLOCK_TYPE_BOMB) playArea.gSquares.get(gSquare.neighbourID[2]).setPrimed();
			if (topBlock == blockType || topBlock == PlayArea.BLOCK_TYPE_BOMB) playArea.gSquares.get(gSquare.neighbourID[1]).setPrimed();
			if (bottomBlock == blockType || bottomBlock == PlayArea.BLOCK_TYPE_BOMB) playArea.gSquares.get(gSquare.neighbourID[3]).setPrimed();
			SoundFXManager.instance.playClearSFX(false);
			setState(STATE_CLEARING);
		}
	}

	/**
	 * Spreads only to neighbours of the same type, and scores as a blue spark instead of a chain.
	 */
	public void detonateBlue(float duration) {
		if (state == STATE_PRIMED_BLUE && !isMoving) {
			playArea.worldController.scoreOMatic.notifyBlueSpark();
			playArea.worldController.effectsManager.addScoreParticle(position, dimension, ScoreParticles.TYPE_BLUE_SPARK);
			state = STATE_CLEARING;
			if (leftBlock == blockType) playArea.gSquares.get(gSquare.neighbourID[0]).setPrimedBlue();
			if (rightBlock == blockType) playArea.gSquares.get(gSquare.neighbourID[2]).setPrimedBlue();
			if (topBlock == blockType) playArea.gSquares.get(gSquare.neighbourID[1]).setPrimedBlue();
			if (bottomBlock == blockType) playArea.gSquares.get(gSquare.neighbourID[3]).setPrimedBlue();
			SoundFXManager.instance.playClearSFX(false);
			setState(STATE_CLEARING);
		}
	}

	/**
	 * Same as detonateBlue but with the red score, particle and priming path.
	 */
	public void detonateRed(float duration) {
		if (state == STATE_PRIMED_RED && !isMoving) {
			playArea.worldController.scoreOMatic.notifyRedSpark();
			playArea.worldController.effectsManager.addScoreParticle(position, dimension, ScoreParticles.TYPE_RED_SPARK);
			state = STATE_CLEARING;
			if (leftBlock == blockType) playArea.gSquares.get(gSquare.neighbourID[0]).setPrimedRed();
			if (rightBlock == blockType) playArea.gSquares.get(gSquare.neighbourID[2]).setPrimedRed();
			if (topBlock == blockType) playArea.gSquares.get(gSquare.neighbourID[1]).setPrimedRed();
			if (bottomBlock == blockType) playArea.gSquares.get(gSquare.neighbourID[3]).setPrimedRed();
			SoundFXManager.instance.playClearSFX(false);
			setState(STATE_CLEARING);
		}
	}

	/**
	 * Primes all four neighbours regardless of type, each with crushed false, so each neighbour
	 * still applies its own landed and not-moving check.
	 */
	public void detonateFireBall(float duration) {
			if (state == STATE_PRIMED_FIREBALL && !isMoving) {
				playArea.worldController.scoreOMatic.notifyExplosion();
				playArea.worldController.effectsManager.addScoreParticle(position, dimension, ScoreParticles.TYPE_EXPLOSION);
				state = STATE_CLEARING;
				//Prime all four neighbours for secondary explosions
				playArea.gSquares.get(gSquare.neighbourID[0]).setPrimedFireBallSecondary(false);
				playArea.gSquares.get(gSquare.neighbourID[2]).setPrimedFireBallSecondary(false);
				playArea.gSquares.get(gSquare.neighbourID[1]).setPrimedFireBallSecondary(false);
				playArea.gSquares.get(gSquare.neighbourID[3]).setPrimedFireBallSecondary(false);
				SoundFXManager.instance.playFireworkSFX(false);
				setState(STATE_CLEARING);
			}
	}

	/**
	 * Either path ends in clearing. The non-crushed path does nothing if the block is moving or
	 * has left the secondary primed state, while the crushed path skips scoring and particles.
	 */
	public void detonateFireBallSecondary(float duration) {
		if (!crushed)	{
			if (state == STATE_PRIMED_FIREBALL_SECONDARY && !isMoving) {
				playArea.worldController.scoreOMatic.notifyExplosion();
				playArea.worldController.effectsManager.addScoreParticle(position, dimension, ScoreParticles.TYPE_EXPLOSION);
				state = STATE_CLEARING;
				//DO NOT set primedFBSecondary for any blocks so we don't get a chain reaction!!
				SoundFXManager.instance.playFireworkSFX(false);
				setState(STATE_CLEARING);
			}
		}
		else	{
			//if this block has been crushed, then it ALWAYS blows up when primedFBSecondary is called for it!
			state = STATE_CLEARING;
			SoundFXManager.instance.playFireworkSFX(false);
			setState(STATE_CLEARING);
		}
	}

	/**
	 * Requires regBlock to be set, which init does only for mata and antimata.
	 */
	public void getRegionInfo() {
		regX = regBlock.getRegionX();
		regY = regBlock.getRegionY();
		regWidth = regBlock.getRegionWidth();
		regHeight = regBlock.getRegionHeight();
	}

	/**
	 * The batch tint carries the clearing fade through alpha, and is restored to opaque white so
	 * later draws are unaffected. A NullPointerException, for example from a region cleared by
	 * reset, is logged instead of stopping the render loop.
	 */
	@Override
	public void render(SpriteBatch batch) {
		try {
			batch.setColor(1f, 1f, 1f, alpha);
			batch.draw(regBlock.getTexture(), position.x, position.y, origin.x, origin.y,
					dimension.x, dimension.y, scale.x, scale.x, rotation,
					regX, regY, regWidth, regHeight, false, false);
			batch.setColor(1,1,1,1);
		} catch (NullPointerException e) {
			Gdx.app.error(TAG, "NullPointerException in Block render loop", e);
		}
	}

	/**
	 * Draws the flare under the same conditions that update uses to advance it.
	 */
	public void renderLive(SpriteBatch batch) {
		try {
			if (isLive && !gSquare.isPartOfSquare && animFlare != null) animFlare.render(batch);
		} catch (NullPointerException e) {
			Gdx.app.error(TAG, "NullPointerException in Block Live render loop", e);
		}
	}
}
