/*
 * Spawns short-lived score sprites that grow and brighten, pause briefly, then shrink and fade
 * while easing toward a fixed target point. Each add is skipped unless the graphics preference is
 * on; otherwise a pooled particle is set up for one of the TYPE_ constants, which selects its
 * texture region and peak scale. update advances every particle and returns dead ones to the pool,
 * and render draws the survivors inside the caller's SpriteBatch. All particles share the square
 * size and centre origin that were fixed when the outer object was built.
 */
package com.syvatia.games.antimata.game.systems.effects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.syvatia.games.antimata.game.Assets;
import com.syvatia.games.antimata.util.GamePreferences;

public class ScoreParticles {
    private static final String TAG = ScoreParticles.class.getName();

    // particle dimentions
    public final float SPDim;
    public final float SPOri;

    // particle types
    public static final int TYPE_FORM_SQUARE = 0;
    public static final int TYPE_EXPLODE_SQUARE = 1;
    public static final int TYPE_CHAIN = 2;
    public static final int TYPE_BLUE_SPARK = 3;
    public static final int TYPE_RED_SPARK = 4;
    public static final int TYPE_EXPLOSION = 5;
    public static final int TYPE_CLEAR = 6;

    /**
     * Dying particles are pulled toward this point in world units, here (0, 4).
     */
    public static final float TARGET_POS_X = 0.0F;
    public static final float TARGET_POS_Y = 4F;

    // pooling
    private final Pool<ScoreParticle> sParticlePool = new Pool<ScoreParticle>() {
        @Override
        protected ScoreParticle newObject() {
            return new ScoreParticle();
        }
    };

    // array
    Array<ScoreParticle> sParticles;

    // constructor
    public ScoreParticles(float sqDim) {
        // The origin is half the side, so particles scale about their centre.
        this.SPDim = sqDim;
        this.SPOri = sqDim/2;

        sParticles = new Array<ScoreParticle>();
    }
    
    /**
     * The drawn size always comes from SPDim, and type must be one of the TYPE_ constants.
     */
    public void add(float posX, float posY, float dimX, float dimY, int type) {
        // When the graphics preference is off, no particle is obtained or stored, so update and
        // render have nothing to do for it.
        if (GamePreferences.instance.gfx) {
            ScoreParticle sP = sParticlePool.obtain();
            sP.init(posX, posY, SPDim, SPDim, type);
            sParticles.add(sP);
        }
    }


    public void update(float deltaTime)	{
        int i;
        int len = sParticles.size;
        // Iterates backwards so that removeIndex cannot skip the particle after a removed one.
        for (i = len; --i >= 0;) {
            final ScoreParticle sP = sParticles.get(i);
            sP.update(deltaTime);

            if(!sP.isAlive) { // particle is not alive
                sParticles.removeIndex(i);
                // Pool.free calls reset, which clears the region and timers before the particle is
                // reused.
                sParticlePool.free(sP);
            }
        }
    }


    public void render(SpriteBatch batch) {
        for (ScoreParticle sP : sParticles) {
            sP.render(batch);
        }
    }


    // inner class
	public class ScoreParticle implements Pool.Poolable  {
        /**
         * Phases run DEVELOPING for 1 s, then LIVING for 0.1 s, then DYING for 0.6 s, then
         * DISPOSE.
         */
        public static final int STATE_DEVELOPING = 0;
        public static final int STATE_LIVING = 1;
        public static final int STATE_DYING = 2;
        public static final int STATE_DISPOSE = 3;

        public static final float DEVELOPING_DURATION = 1f;
        public static final float LIVING_DURATION = 0.1f;
        public static final float DYING_DURATION = 0.6f;
        /**
         * Here this adds up to 1.7 s.
         */
        public static final float TOTAL_DURATION = DEVELOPING_DURATION + LIVING_DURATION + DYING_DURATION;

		public float posX;
		public float posY;

        public float startPosX;
        public float startPosY;

        public TextureRegion regSP;

		private int regionX;
		private int regionY;
		private int regionWidth;
		private int regionHeight;

		public int state;
		private float stateTime = 0F;
		private float timeAlpha = 0F;
        /**
         * The eased fraction of the path toward the target; it is only computed while the particle
         * is dying.
         */
        float movAlpha = 0F;
		public float spAlpha = 0F;
        public float maxScale = 1F;
		private float scl = 1F;
		public float rotation = 0F;

		public boolean isAlive = true;

		/**
		 * posX and posY are the lower-left corner given to draw; the position is also saved as the
		 * start of the later move toward the target.
		 */
		public void init (float posX, float posY, float dimX, float dimY, int type)	{
			this.posX = posX;
			this.posY = posY;
            scl = 1F;

            startPosX = posX;
            startPosY = posY;

            stateTime = 0F;
            state = STATE_DEVELOPING;

					// Each case sets the region and the peak scale.
					switch(type) {
						case TYPE_FORM_SQUARE :
							regSP = Assets.instance.mataSquares.scrPtclChain;
                            maxScale = 2;
							break;
						case TYPE_EXPLODE_SQUARE :
							regSP = Assets.instance.mataSquares.scrPtclFormSquare;
                            maxScale = 3F;
							break;
						case TYPE_CHAIN :
							regSP = Assets.instance.mataSquares.scrPtclOne;
                            maxScale = 1F;
							break;
						case TYPE_BLUE_SPARK :
							regSP = Assets.instance.mataSquares.scrPtclFormSquare;
                            maxScale = 2F;
							break;
						case TYPE_RED_SPARK :
							regSP = Assets.instance.mataSquares.scrPtclFormSquare;
                            maxScale = 2F;
							break;
						case TYPE_EXPLOSION :
							regSP = Assets.instance.mataSquares.scrPtclExplosion;
                            maxScale = 2F;
							break;
						case TYPE_CLEAR :
							regSP = Assets.instance.mataGame.scrPtclClear;
                            maxScale = 2F;
							break;
					}

			// The region bounds are cached for render; an unmatched type leaves regSP null on a
			// new or reset particle, so these lookups throw.
			regionX = regSP.getRegionX();
			regionY = regSP.getRegionY();
			regionWidth = regSP.getRegionWidth();
			regionHeight = regSP.getRegionHeight();

			// reset does not restore isAlive, so it must be set here for a reused particle to
			// survive its first update.
			isAlive = true;
		}

        /**
         * Does not touch maxScale, isAlive or the cached region bounds; init sets all three again
         * before reuse.
         */
        @Override
		public void reset()	{
			posX = 0;
			posY = 0;
            scl = 1F;
            startPosX = 0;
            startPosY = 0;
            state = STATE_DEVELOPING;
            regSP = null;
            rotation = 0F;
            movAlpha = 0F;
            spAlpha = 0F;
            stateTime = 0F;
		}

		/**
		 * STATE_DISPOSE has no case; the outer update removes the particle in the same frame it
		 * dies.
		 */
		public void update(float deltaTime)	{
            switch(state) {
                case STATE_DEVELOPING:
                    updateDeveloping(deltaTime);
                    break;
                case STATE_LIVING:
                    updateLiving(deltaTime);
                    break;
                case STATE_DYING:
                    updateDying(deltaTime);
                    break;
            }
		}

        /**
         * Alpha and scale grow linearly together; for example, 0.5 s in with maxScale 2 gives
         * alpha 0.5 and scale 1.
         */
        private void updateDeveloping(float deltaTime) {
            stateTime += deltaTime;
            timeAlpha = stateTime/DEVELOPING_DURATION;

            if(timeAlpha >= 1) {
                spAlpha = 1;
                state = STATE_LIVING;
                stateTime = 0;
                scl = maxScale;
            }
            else {
                spAlpha = timeAlpha;
                scl = timeAlpha * maxScale;
            }
        }

        /**
         * A short hold at full alpha and peak scale, with no movement.
         */
        private void updateLiving(float deltaTime) {
            stateTime += deltaTime;
            timeAlpha = stateTime/LIVING_DURATION;

            if(timeAlpha >= 1) {
                state = STATE_DYING;
                stateTime = 0;
            }
        }

        /**
         * Linear shrink and fade: 0.3 s into the 0.6 s phase, timeAlpha is 0.5, alpha is 0.5 and
         * scale is half of maxScale.
         */
        private void updateDying(float deltaTime) {
            stateTime += deltaTime;
            timeAlpha = stateTime/DYING_DURATION;

            if(timeAlpha >= 1) {
                spAlpha = 0;
                state = STATE_DISPOSE;
                isAlive = false;
                stateTime = 0;
                scl = 0;
            }
            else {
                spAlpha = 1 - timeAlpha;
                scl = (1 - timeAlpha) * maxScale;
            }

            // pow4 eases in and out, so motion starts slowly; for example, from (4, 0) at
            // timeAlpha 0.25 movAlpha is 0.03125 and posX is 4 - 4 * 0.03125 = 3.875.
            movAlpha = Interpolation.pow4.apply(timeAlpha);

            posX = startPosX + (TARGET_POS_X - startPosX) * movAlpha;
            posY = startPosY + (TARGET_POS_Y - startPosY) * movAlpha;
        }

		public void render(SpriteBatch batch) {
			try {
					// Opacity is capped at 65% of the particle's alpha.
					batch.setColor( 1,1,1, spAlpha * 0.65F);
					batch.draw(
							regSP.getTexture(),
							posX,
							posY,
							SPOri,
							SPOri,
							SPDim,
							SPDim,
							scl,
							scl,
							rotation,
							regionX,
							regionY,
							regionWidth,
							regionHeight,
							false,
							false
					);

			} catch (NullPointerException e) {
				Gdx.app.error(TAG, "NullPointerException in ScoreParticle render loop", e);
			}
			// Resets the tint even after a caught exception, so later draws on the batch are not
			// faded.
			batch.setColor(1,1,1,1);
		}
	}
}
