/*
 * Animates star sprites that travel in a straight line from a start point toward a destination,
 * fading in, pulsing in size, then fading out. Sparks are taken from a libGDX Pool, set up with
 * init and held in activeSparks. They go back to the pool once update sees them reach
 * STATE_DISPOSE, so update must run every frame for sparks to be recycled. render draws each
 * active spark using the star region bounds that the enclosing object captures when it is
 * constructed.
 */
package com.syvatia.games.antimata.game.systems.effects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.syvatia.games.antimata.game.Assets;

public class GrooveSparks {

	/**
	 * Log tag used by the error path in GrooveSpark.render.
	 */
	private static final String TAG = GrooveSparks.class.getName();

	/**
	 * obtain returns a previously freed spark if one is available and otherwise calls newObject;
	 * free calls the spark's reset before storing it.
	 */
	private final Pool<GrooveSpark> gSparkPool = new Pool<GrooveSpark>() {
		@Override
		protected GrooveSpark newObject() {
			return new GrooveSpark();
		}
	};

	private Array<GrooveSpark> activeSparks = new Array<GrooveSpark>();

	/**
	 * Region bounds are read once, when this object is constructed, so
	 * Assets.instance.mataGame.star must already be loaded.
	 */
	public int sparkRegX = Assets.instance.mataGame.star
			.getRegionX();
	public int sparkRegY = Assets.instance.mataGame.star
			.getRegionY();
	public int sparkRegWidth = Assets.instance.mataGame.star
			.getRegionWidth();
	public int sparkRegHeight = Assets.instance.mataGame.star
			.getRegionHeight();

	/**
	 * Untinted variant: passes white (1, 1, 1) as the colour.
	 */
	public void add(float sPosX, float sPosY, float dPosX, float dPosY,
			float dimX, float dimY) {
		GrooveSpark gS = gSparkPool.obtain();
		gS.init(sPosX, sPosY, dPosX, dPosY, dimX, dimY, 1.0f, 1.0f, 1.0f);
		activeSparks.add(gS);
	}

	public void add(float sPosX, float sPosY, float dPosX, float dPosY,
			float dimX, float dimY, float r, float g, float b) {
		GrooveSpark gS = gSparkPool.obtain();
		gS.init(sPosX, sPosY, dPosX, dPosY, dimX, dimY, r, g, b);
		activeSparks.add(gS);
	}

	/**
	 * Walks backward so that removing index i does not skip the next spark; a removed spark is
	 * returned to the pool in the same step.
	 */
	public void update(float deltaTime) {
		int len = activeSparks.size;
		int i = len;
		while (--i >= 0) {
			GrooveSpark gS = activeSparks.get(i);
			gS.update(deltaTime);
			if (gS.state == GrooveSpark.STATE_DISPOSE) {
				activeSparks.removeIndex(i);
				gSparkPool.free(gS);
			}
		}
	}

	public void render(SpriteBatch batch) {
		for (GrooveSpark gS : activeSparks) {
			gS.render(batch);
		}
	}

	/**
	 * A non-static inner class, so render can read the enclosing object's sparkReg fields.
	 */
	public class GrooveSpark implements Pool.Poolable {

		public static final int STATE_BORN = 0;
		public static final int STATE_LIVE = 1;
		public static final int STATE_DIE = 2;
		public static final int STATE_DISPOSE = 3;

		/**
		 * The three phases add up to TOTAL_DURATION of 0.5 seconds.
		 */
		public static final float BORN_DURATION = 0.1f;
		public static final float LIVE_DURATION = 0.3f;
		public static final float DIE_DURATION = 0.1f;

		public static final float TOTAL_DURATION = BORN_DURATION
				+ LIVE_DURATION + DIE_DURATION;

		public int state;
		private float stateTimer = 0.0f;
		private float timeAlpha = 0.0f;

		public float posX, posY;
		public float velX, velY;
		public float dimX, dimY;
		public float oriX, oriY;
		public float scl;

		private float red, green, blue, alpha;

		private TextureRegion regSpark;

		public GrooveSpark() {
		}

		public void init(float sPosX, float sPosY, float dPosX, float dPosY,
				float dimX, float dimY, float r, float g, float b) {
			state = STATE_BORN;
			stateTimer = 0.0f;
			timeAlpha = 0.0f;

			posX = sPosX;
			posY = sPosY;
			// The velocity covers the whole distance over all three phases. For example, going
			// from x=0 to x=10 gives velX = 10 / 0.5 = 20 units per second.
			velX = (dPosX - sPosX) / TOTAL_DURATION;
			velY = (dPosY - sPosY) / TOTAL_DURATION;
			this.dimX = dimX;
			this.dimY = dimY;
			// The origin is the sprite's centre, and the position is moved back by the same
			// amount, so the sprite is centred on the start point and scales about its middle.
			oriX = dimX / 2.0f;
			oriY = dimY / 2.0f;
			posX -= oriX;
			posY -= oriY;
			scl = 1.0f;
			this.red = r;
			this.green = g;
			this.blue = b;
			alpha = 0.0f;

			regSpark = Assets.instance.mataGame.star;
		}

		public void update(float deltaTime) {
			switch (state) {
			case STATE_BORN: {
				updateBorn(deltaTime);
				break;
			}
			case STATE_LIVE: {
				updateLive(deltaTime);
				break;
			}
			case STATE_DIE: {
				updateDie(deltaTime);
				break;
			}
			default:
				break;
			}
		}

		/**
		 * Fades in along pow4. For example, at timeAlpha 0.25 alpha is (0.5^4)/2, which is about
		 * 0.031. When the phase ends the timer goes back to zero and any time past the duration is
		 * dropped.
		 */
		private void updateBorn(float deltaTime) {
			stateTimer += deltaTime;
			timeAlpha = stateTimer / BORN_DURATION;
			posX += velX * deltaTime;
			posY += velY * deltaTime;
			if (timeAlpha >= 1.0f) {
				timeAlpha = 0.0f;
				stateTimer = 0.0f;
				state = STATE_LIVE;
				alpha = 1.0f;
			} else {
				alpha = Interpolation.pow4.apply(timeAlpha);
			}
		}

		/**
		 * Alpha stays at 1 in this phase. scl follows 1 + 0.5*sin(12.56*t), so it ranges from 0.5
		 * to 1.5; at t=0.125 the sine is about 1 and scl is about 1.5. The die phase never changes
		 * scl, so a spark fades out at whatever scale the last live frame left.
		 */
		private void updateLive(float deltaTime) {
			stateTimer += deltaTime;
			timeAlpha = stateTimer / LIVE_DURATION;
			posX += velX * deltaTime;
			posY += velY * deltaTime;
			if (timeAlpha >= 1.0f) {
				timeAlpha = 0.0f;
				stateTimer = 0.0f;
				state = STATE_DIE;
				alpha = 1.0f;
			} else {
				// pulse the scale while alive
				scl = 1.0f + 0.5f * (float) Math.sin(12.56f * stateTimer);
			}
		}

		/**
		 * Fades out as the mirror image of the born fade, ending with alpha 0 and STATE_DISPOSE,
		 * which the outer update watches for.
		 */
		private void updateDie(float deltaTime) {
			stateTimer += deltaTime;
			timeAlpha = stateTimer / DIE_DURATION;
			posX += velX * deltaTime;
			posY += velY * deltaTime;
			if (timeAlpha >= 1.0f) {
				timeAlpha = 0.0f;
				stateTimer = 0.0f;
				state = STATE_DISPOSE;
				alpha = 0.0f;
			} else {
				alpha = Interpolation.pow4.apply(1.0f - timeAlpha);
			}
		}

		@Override
		public void reset() {
			state = STATE_BORN;
			stateTimer = 0.0f;
			timeAlpha = 0.0f;

			posX = 0.0f;
			posY = 0.0f;
			velX = 0.0f;
			velY = 0.0f;
			dimX = 0.0f;
			dimY = 0.0f;
			oriX = 0.0f;
			oriY = 0.0f;
			scl = 1.0f;
			red = 1.0f;
			green = 1.0f;
			blue = 1.0f;
			alpha = 0.0f;

		}

		public void render(SpriteBatch batch) {
			try {
				TextureRegion reg = regSpark;
				// Opacity is capped at 0.8 of the spark's alpha.
				batch.setColor(red, green, blue, 0.8f * alpha);
				// Draws the star region from its texture with rotation 0 and no flip, scaling by
				// scl about the centre origin.
				batch.draw(reg.getTexture(), posX, posY, oriX, oriY, dimX,
						dimY, scl, scl, 0.0f, sparkRegX, sparkRegY,
						sparkRegWidth, sparkRegHeight, false, false);
				batch.setColor(1, 1, 1, 1);
			} catch (NullPointerException e) {
				Gdx.app.error(TAG,
						"NullPointerException in GrooveSpark render loop", e);
			}
			// Runs whether or not the draw threw, so later draws on the same batch are never left
			// tinted.
			batch.setColor(1, 1, 1, 1);
		}
	}

}
