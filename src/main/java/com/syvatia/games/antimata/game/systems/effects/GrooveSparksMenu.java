/*
 * Manages a pool of tinted star sparks that each drift in a straight line from a start point
 * toward a destination while fading in, holding and fading out. Callers add sparks, call update
 * every frame to advance them and recycle finished ones, then call render inside an open
 * SpriteBatch. The outer object's globalAlpha is multiplied into every spark's draw colour, so
 * fadeAlpha can dim or reveal all sparks together while each keeps its own life cycle. The star
 * region's bounds are cached once in the constructor and shared by every spark's draw call.
 */
package com.syvatia.games.antimata.game.systems.effects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.syvatia.games.antimata.game.Assets;

public class GrooveSparksMenu {
    private static final String TAG = GrooveSparksMenu.class.getName();

    // main color alpha
    public float globalAlpha;

    // fading out
    public float startAlpha;
    public float endAlpha;
    public float fadeTimer;
    public float fadeDuration;
    public boolean isFading;

    // pooling
    private final Pool<GrooveSpark> gSparkPool = new Pool<GrooveSpark>() {
        @Override
        protected GrooveSpark newObject() {
            return new GrooveSpark();
        }
    };
    // array
    private Array<GrooveSpark> activeSparks;
    // region of spark
    public int sparkRegX;
    public int sparkRegY;
    public int sparkRegWidth;
    public int sparkRegHeight;

    public GrooveSparksMenu() {
        // globalAlpha starts at 0.8, so even a fully faded-in spark draws at 80% opacity until a
        // fade changes it.
        globalAlpha = .8f;

        fadeTimer = 0.0f;
        // Every fade started by fadeAlpha lasts this long; fadeAlpha resets the timer but never
        // changes the duration.
        fadeDuration = 0.5f;
        activeSparks = new Array<GrooveSpark>();

        // Assets.instance must already be loaded, since the constructor reads the star region and
        // keeps its bounds for all later draws.
        sparkRegX = Assets.instance.mataGame.star.getRegionX();
        sparkRegY = Assets.instance.mataGame.star.getRegionY();
        sparkRegWidth = Assets.instance.mataGame.star.getRegionWidth();
        sparkRegHeight = Assets.instance.mataGame.star.getRegionHeight();
    }

    /**
     * Picks a random tint: red in [0.5, 1], green in [0, 0.5], and blue so that red plus blue is
     * always 1.5, which keeps blue in [0.5, 1].
     */
    public void add(float sPosX, float sPosY, float dPosX, float dPosY, float dimX, float dimY) {
        GrooveSpark gS = gSparkPool.obtain();
        float r = MathUtils.random(0.5f, 1f);
        float g = MathUtils.random(0f, 0.5f);
        // Example: r = 0.7 gives b = 0.8; r = 1 gives b = 0.5.
        float b = 1.5f - r;
        gS.init(sPosX, sPosY, dPosX, dPosY, dimX, dimY, r, g, b);
        activeSparks.add(gS);
    }

    public void add(float sPosX, float sPosY, float dPosX, float dPosY, float dimX, float dimY, float r, float g, float b) {
        GrooveSpark gS = gSparkPool.obtain();
        gS.init(sPosX, sPosY, dPosX, dPosY, dimX, dimY, r, g, b);
        activeSparks.add(gS);
    }

    public void update(float deltaTime) {
        int i;
        int len = activeSparks.size;
        // Walks the array backwards so that removeIndex only shifts elements that have already
        // been visited and none is skipped.
        for (i = len; --i >= 0;) {
            final GrooveSpark gS = activeSparks.get(i);
            gS.update(deltaTime);

            if(gS.state == GrooveSpark.STATE_DISPOSE) { // particle is not alive
                activeSparks.removeIndex(i);
                // The libGDX Pool calls reset on a Poolable when it is freed, so the spark goes
                // back cleared and is set up again by init on its next obtain.
                gSparkPool.free(gS);
            }
        }

        // The global fade advances after the sparks and only while isFading is set, so a finished
        // fade leaves globalAlpha fixed at endAlpha.
        if(isFading) {
            updateFade(deltaTime);
        }
    }

    private void updateFade(float deltaTime) {
        fadeTimer += deltaTime;
        // Example with startAlpha 0.8, endAlpha 0 and duration 0.5: after 0.125 s timeAlpha is
        // 0.25, pow2 eases that to 0.125, and globalAlpha becomes 0.8 - 0.8 * 0.125 = 0.7.
        float timeAlpha = fadeTimer / fadeDuration;
        if(timeAlpha >= 1) {
            isFading = false;
            globalAlpha = endAlpha;
        }
        else {
            float interAlpha = Interpolation.pow2.apply(timeAlpha);
            globalAlpha = startAlpha + (endAlpha-startAlpha) * interAlpha;
        }
    }

    /**
     * Only arms the fade; globalAlpha keeps its current value until the next update computes the
     * first eased step from startAlpha.
     */
    public void fadeAlpha(float startAlpha, float endAlpha) {
        this.startAlpha = startAlpha;
        this.endAlpha = endAlpha;
        fadeTimer = 0;
        isFading = true;
    }

    public void render(SpriteBatch batch) {
        for (GrooveSpark gS : activeSparks) {
            gS.render(batch);
        }
    }

    // inner class
    public class GrooveSpark implements Pool.Poolable {
        /**
         * Life cycle runs BORN, then LIVE, then DIE, then DISPOSE; the outer update removes a
         * spark once it reaches DISPOSE.
         */
        public static final int STATE_BORN = 0;
        public static final int STATE_LIVE = 1;
        public static final int STATE_DIE = 2;
        public static final int STATE_DISPOSE = 3;

        public static final float BORN_DURATION = 1.0f;
        public static final float DIE_DURATION = 1.0f;


        public int state;
        private float stateTimer;
        public float totalDuration;
        public float liveDuration;
        private float timeAlpha;

        public float posX;
        public float posY;
        public float velX;
        public float velY;
        public float dimX;
        public float dimY;
        public float oriX;
        public float oriY;
        public float scl;

        private float red;
        private float green;
        private float blue;
        private float alpha;

        private TextureRegion regSpark;

        /**
         * Sets up a freshly obtained spark; sPos and dPos are the centres of the start and
         * destination points.
         */
        public void init(float sPosX, float sPosY, float dPosX, float dPosY, float dimX, float dimY, float r, float g, float b) {
            state = STATE_BORN;
            stateTimer = 0;
            timeAlpha = 0;

            // The hold phase is random per spark, so sparks added together drift at different
            // speeds and expire at different times.
            liveDuration = MathUtils.random(5f, 10f);
            totalDuration = liveDuration + BORN_DURATION + DIE_DURATION;

            posX = sPosX;
            posY = sPosY;

            // Velocity spreads the whole path over born, live and die; for example, a start of 0
            // and a destination of 8 with liveDuration 6 give totalDuration 8 and velX = 1 unit
            // per second.
            velX = (dPosX - sPosX) / totalDuration;
            velY = (dPosY - sPosY) / totalDuration;

            this.dimX = dimX;
            this.dimY = dimY;
            oriX = dimX / 2;
            oriY = dimY / 2;
            // Shifts the stored position to the sprite's lower-left corner, because batch.draw
            // takes that corner while the origin stays at the centre.
            posX -= oriX;
            posY -= oriY;

            scl = 1;

            red = r;
            green = g;
            blue = b;
            alpha = 0;

            regSpark = Assets.instance.mataGame.star;
        }

        /**
         * DISPOSE has no case, so a finished spark stays frozen until the outer update removes it.
         */
        public void update(float deltaTime) {
            switch(state) {
                case STATE_BORN:
                    updateBorn(deltaTime);
                    break;
                case STATE_LIVE:
                    updateLive(deltaTime);
                    break;
                case STATE_DIE:
                    updateDie(deltaTime);
                    break;
            }
        }

        /**
         * Movement continues in every phase; only the alpha curve differs.
         */
        private void updateBorn(float deltaTime) {
            stateTimer += deltaTime;
            timeAlpha = stateTimer / BORN_DURATION;

            posX += velX * deltaTime;
            posY += velY * deltaTime;

            // On crossing the phase end the timer restarts at zero, and any time beyond
            // BORN_DURATION in that frame is not carried into LIVE.
            if(timeAlpha >= 1) {
                timeAlpha = 0;
                stateTimer = 0;
                state = STATE_LIVE;
                alpha = 1;
            }
            else {
                // pow4 eases in and out, so the spark stays nearly invisible early on and reaches
                // 0.5 alpha at half of BORN_DURATION.
                alpha = Interpolation.pow4.apply(timeAlpha);
            }
        } // updateBorn

        /**
         * Alpha stays at 1 for the whole hold; only position and the timer change.
         */
        private void updateLive(float deltaTime) {
            stateTimer += deltaTime;
            timeAlpha = stateTimer / liveDuration;

            posX += velX * deltaTime;
            posY += velY * deltaTime;

            if(timeAlpha >= 1) {
                timeAlpha = 0;
                stateTimer = 0;
                state = STATE_DIE;
                alpha = 1;
            }
        }

        private void updateDie(float deltaTime) {
            stateTimer += deltaTime;
            timeAlpha = stateTimer / DIE_DURATION;

            posX += velX * deltaTime;
            posY += velY * deltaTime;

            if(timeAlpha >= 1) {
                timeAlpha = 0;
                stateTimer = 0;
                state = STATE_DISPOSE;
                alpha = 0;
            }
            else {
                // Mirrors the birth curve by feeding 1 - timeAlpha, so alpha drops from 1 to 0
                // over DIE_DURATION.
                alpha = Interpolation.pow4.apply(1 - timeAlpha);
            }
        }

        @Override
        public void reset() {
            state = STATE_BORN;
            stateTimer = 0;
            timeAlpha = 0;
            posX = 0;
            posY = 0;
            velX = 0;
            velY = 0;
            dimX = 0;
            dimY = 0;
            oriX = 0;
            oriY = 0;
            scl = 1;
            red = 1;
            green = 1;
            blue = 1;
            alpha = 0;
            totalDuration = 0;
            liveDuration = 0;
        }

        /**
         * Takes the texture from regSpark but the source rectangle from the bounds cached in the
         * outer class, with no rotation and scl as the scale.
         */
        public void render(SpriteBatch batch) {
            try {
                TextureRegion reg = regSpark;
                // The spark's own alpha is multiplied by the outer globalAlpha, so a menu-wide
                // fade affects every spark on the same frame.
                batch.setColor( red, green, blue, alpha * globalAlpha);
                batch.draw(
                        reg.getTexture(),
                        posX,
                        posY,
                        oriX,
                        oriY,
                        dimX,
                        dimY,
                        scl,
                        scl,
                        0,
                        sparkRegX,
                        sparkRegY,
                        sparkRegWidth,
                        sparkRegHeight,
                        false,
                        false
                );
            } catch (NullPointerException e) {
                Gdx.app.error(TAG, "NullPointerException in GrooveSpark render loop", e);
            }
            // Restores a white tint even after a caught exception, so later draws on the same
            // batch are not coloured by this spark.
            batch.setColor(1,1,1,1);
        }
    }
}
