/*
 * Shows translucent square markers that pop in with a bounce, stay at full size, and then shrink
 * and fade away when released. add takes a pooled block, starts its bounce and returns it, so the
 * caller can hold it and later pass it to free. free only begins the fade; the block stays in the
 * active list until update sees it has died, then removes it and returns it to the pool. render
 * draws every active block inside the caller's SpriteBatch.
 */
package com.syvatia.games.antimata.game.systems.effects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.syvatia.games.antimata.game.Assets;

public class ProhibitionBlocks {
    private static final String TAG = ProhibitionBlocks.class.getName();

    // pooling
    private final Pool<ProhibitionBlock> prohibitionPool = new Pool<ProhibitionBlock>() {
        @Override
        protected ProhibitionBlock newObject() {
            return new ProhibitionBlock();
        }
    };

    // array
    private Array<ProhibitionBlock> activeProhibitions;

    // constructor
    public ProhibitionBlocks() {
        activeProhibitions = new Array<ProhibitionBlock>();
    }

    /**
     * The returned block keeps being updated and drawn until it is passed to free and its fade
     * finishes.
     */
    public ProhibitionBlock add(float posX, float posY, float dimX, float dimY) {
        ProhibitionBlock pB = prohibitionPool.obtain();
        pB.init(posX, posY, dimX, dimY);
        activeProhibitions.add(pB);
        return pB;
    }

    /**
     * Starts a 0.5 s shrink-and-fade rather than removing the block at once; calling it again
     * during the fade restarts the fade from full size and alpha.
     */
    public void free(ProhibitionBlock pB) {
        pB.setStateFade();
    }


    public void update(float deltaTime) {
        int i;
        int len = activeProhibitions.size;
        // Walks the array backwards so removing the current index does not skip the next block.
        for (i = len; --i >= 0;) {
            final ProhibitionBlock pB = activeProhibitions.get(i);
            pB.update(deltaTime);

            // alive turns false only in setStateDispose, which the fade reaches after
            // FADE_DURATION.
            if(!pB.alive) { // particle is not alive
                activeProhibitions.removeIndex(i);
                prohibitionPool.free(pB);
            }
        }
    }

    public void render(SpriteBatch batch) {
        for (ProhibitionBlock pB : activeProhibitions) {
            pB.render(batch);
        }
    }

    // inner class
    public class ProhibitionBlock implements Pool.Poolable {
        /**
         * Flow is BOUNCE_IN, then STATIC until free is called, then FADE, then DISPOSE.
         */
        public static final int STATE_BOUNCE_IN = 0;
        public static final int STATE_STATIC = 1;
        public static final int STATE_FADE = 2;
        public static final int STATE_DISPOSE = 3;
        public static final float BOUNCE_IN_DURATION = 0.5f;
        public static final float FADE_DURATION = 0.5f;

        public float posX;
        public float posY;
        public float dimX;
        public float dimY;
        public float oriX;
        public float oriY;
        public float scale;
        public float rotation;

        public TextureRegion regBlock;

        public boolean alive;
        public int state;

        private float stateTimer = 0.0F;
        private float alpha = 1.0F;

        /**
         * posX and posY are the lower-left corner passed to draw, and the origin is the centre, so
         * the bounce and fade scale the square about its middle.
         */
        public void init(float p_posX, float p_posY, float p_dimX, float p_dimY) {
            alive = true;
            posX = p_posX;
            posY = p_posY;
            dimX = p_dimX;
            dimY = p_dimY;
            oriX = p_dimX/2f;
            oriY = p_dimY/2f;
            scale = 0;
            rotation = 0;
            regBlock = Assets.instance.mataGame.fillSquare;
            // Scale starts at 0, so a new block is invisible until its first update.
            setStateBounceIn();
        }

        @Override
        public void reset() {
            posX = 0;
            posY = 0;
            dimX = 0;
            dimY = 0;
            oriX = 0;
            oriY = 0;
            scale = 0;
            rotation = 0;
            regBlock = null;
            stateTimer = 0;
            state = STATE_BOUNCE_IN;
            alpha = 1;
        }

        public void setStateBounceIn() {
            state = STATE_BOUNCE_IN;
            stateTimer = 0;
            scale = 0;
            alpha = 1;
        }

        public void setStateStatic() {
            state = STATE_STATIC;
            stateTimer = 0;
            scale = 1;
        }

        /**
         * Starting the fade from any state jumps the scale to 1, so a block freed during its
         * bounce shrinks from full size.
         */
        public void setStateFade() {
            state = STATE_FADE;
            stateTimer = 0;
            alpha = 1;
            scale = 1;
        }

        /**
         * Clearing alive is the signal the outer update uses to remove and free this block.
         */
        public void setStateDispose() {
            state = STATE_DISPOSE;
            alpha = 0;
            scale = 0;
            alive = false;
        }

        /**
         * STATE_DISPOSE has no case, so a disposed block does nothing until the outer update
         * removes it.
         */
        public void update(float deltaTime) {
            switch (state) {
                case STATE_BOUNCE_IN:
                    updateBounceIn(deltaTime);
                    break;
                case STATE_STATIC:
                    updateStatic(deltaTime);
                    break;
                case STATE_FADE:
                    updateFade(deltaTime);
                    break;
            }
        } // update

        private void updateBounceIn(float deltaTime) {
            stateTimer += deltaTime;
            float timeAlpha = stateTimer/BOUNCE_IN_DURATION;
            if (timeAlpha >= 1) {
                scale = 1;
                setStateStatic();
            }
            else {
                // bounceOut overshoots in bounces and settles at 1, which gives the pop-in effect
                // over 0.5 s.
                scale = Interpolation.bounceOut.apply(timeAlpha);
            }
        } // updateBounceIn

        /**
         * A static block keeps its size and alpha until free switches it to the fade.
         */
        private void updateStatic(float deltaTime) {
        }

        private void updateFade(float deltaTime) {
            stateTimer += deltaTime;
            float timeAlpha = stateTimer/FADE_DURATION;
            if (timeAlpha >= 1) {
                setStateDispose();
            }
            else {
                // Scale and alpha fall together in a straight line; for example, 0.25 s into the
                // 0.5 s fade both are 0.5.
                scale = 1 - timeAlpha;
                alpha = scale;
            }
        }

        public void render(SpriteBatch batch) {
            try {
                TextureRegion reg = regBlock;
                // The colour is white, and opacity is capped at 20% of the block's alpha, so even
                // a static block is drawn faint.
                batch.setColor( 1,1,1, alpha * 0.2F);
                batch.draw(
                        reg.getTexture(),
                        posX,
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
                        false
                );
                // The tint is reset here inside the try block, after the draw succeeds.
                batch.setColor(1,1,1,1);
            } catch (NullPointerException e) {
                Gdx.app.error(TAG, "NullPointerException in ProhibitionBlock render loop", e);
            }
        }
    }

}
