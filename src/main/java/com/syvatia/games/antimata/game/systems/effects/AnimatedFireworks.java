package com.syvatia.games.antimata.game.systems.effects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Disposable;
import com.syvatia.games.antimata.game.Assets;

/**
 * Pooled one-shot fireworks, white or tinted, each centred on the point it was added at. A
 * firework lives exactly as long as the firework animation, whatever the graphics setting, since
 * getCount is what the play area waits on. The same class serves the world pass and the GUI pass;
 * both draw additively.
 */
public class AnimatedFireworks extends OneShotAnimations implements Disposable {

	/**
	 * useShaders is taken for the callers' sake only: no shader ships for fireworks, so they are
	 * drawn with plain additive blending either way.
	 */
	public AnimatedFireworks(boolean useShaders) {
	}

	public void add(float posX, float posY, float dimX, float dimY) {
		spawn(Assets.instance.mataSquares.animFirework, posX, posY, dimX, dimY, 1, 1, 1);
	}

	/**
	 * Only the components of fColor are read; the Color itself is not kept.
	 */
	public void add(float posX, float posY, float dimX, float dimY, Color fColor) {
		spawn(Assets.instance.mataSquares.animFirework, posX, posY, dimX, dimY,
				fColor.r, fColor.g, fColor.b);
	}

	/**
	 * Fireworks still playing.
	 */
	public int getCount() {
		return activeOneShots.size;
	}

	/**
	 * Draws additively (source alpha, one), then puts back the blend function the batch had.
	 */
	@Override
	public void render(SpriteBatch batch) {
		int srcFunc = batch.getBlendSrcFunc();
		int dstFunc = batch.getBlendDstFunc();
		batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
		super.render(batch);
		batch.setBlendFunction(srcFunc, dstFunc);
	}

	/**
	 * Holds no native resources; drops the fireworks still playing.
	 */
	@Override
	public void dispose() {
		activeOneShots.clear();
	}
}
