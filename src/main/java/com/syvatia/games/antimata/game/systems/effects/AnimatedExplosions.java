package com.syvatia.games.antimata.game.systems.effects;

import com.syvatia.games.antimata.game.Assets;

/**
 * Pooled one-shot explosions, white or tinted. With sqOffset the given point is a square's
 * lower-left corner and the explosion is centred on that square; without it the point is the
 * centre.
 */
public class AnimatedExplosions extends OneShotAnimations {

	private final float sqDim;

	public AnimatedExplosions(float sqDim) {
		this.sqDim = sqDim;
	}

	public void add(float posX, float posY, float dimX, float dimY) {
		add(posX, posY, dimX, dimY, true, 1, 1, 1);
	}

	public void add(float posX, float posY, float dimX, float dimY, boolean sqOffset) {
		add(posX, posY, dimX, dimY, sqOffset, 1, 1, 1);
	}

	public void add(float posX, float posY, float dimX, float dimY, boolean sqOffset,
			float r, float g, float b) {
		if (sqOffset) {
			spawn(Assets.instance.mataSquares.animExplosion, posX + sqDim / 2, posY + sqDim / 2,
					dimX, dimY, r, g, b);
		} else {
			spawn(Assets.instance.mataSquares.animExplosion, posX, posY, dimX, dimY, r, g, b);
		}
	}
}
