package com.syvatia.games.antimata.game.systems.effects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.syvatia.games.antimata.game.Assets;

/**
 * Pooled tinted flares over a square. A flare from add plays the flare animation once and is
 * updated and drawn here; a flare from getFlare loops and belongs to the caller, which updates and
 * draws it itself and hands it back through freeFlare.
 */
public class AnimatedFlares {
	private static final String TAG = AnimatedFlares.class.getName();

	private final Pool<AnimatedFlare> flarePool = new Pool<AnimatedFlare>() {
		@Override
		protected AnimatedFlare newObject() {
			return new AnimatedFlare();
		}
	};

	/**
	 * Only the one-shot flares from add; flares handed out by getFlare are never in this list.
	 */
	private Array<AnimatedFlare> activeFlares = new Array<AnimatedFlare>();

	public AnimatedFlares() {
	}

	public void add(float posX, float posY, float dimX, float dimY, Color fColor) {
		AnimatedFlare flare = flarePool.obtain();
		flare.init(posX, posY, dimX, dimY, fColor, false);
		activeFlares.add(flare);
	}

	/**
	 * The returned flare loops until the caller passes it to freeFlare.
	 */
	public AnimatedFlare getFlare(float posX, float posY, float dimX, float dimY, Color fColor) {
		AnimatedFlare flare = flarePool.obtain();
		flare.init(posX, posY, dimX, dimY, fColor, true);
		return flare;
	}

	public void freeFlare(AnimatedFlare flare) {
		flarePool.free(flare);
	}

	public void update(float deltaTime) {
		int i = activeFlares.size;
		// Walk backwards so that removeIndex does not skip the element after a removed one.
		while (--i >= 0) {
			AnimatedFlare flare = activeFlares.get(i);
			flare.update(deltaTime);
			if (!flare.alive) {
				activeFlares.removeIndex(i);
				flarePool.free(flare);
			}
		}
	}

	public void render(SpriteBatch batch) {
		for (AnimatedFlare flare : activeFlares) {
			flare.render(batch);
		}
	}

	public static class AnimatedFlare implements Pool.Poolable {
		public float posX, posY;
		public float dimX, dimY;
		/**
		 * A copy of the tint passed to init, so later changes to the caller's Color do not reach
		 * the flare.
		 */
		public final Color color = new Color(1, 1, 1, 1);
		public boolean loop;
		public boolean alive;

		private Animation anim;
		private float stateTime;

		public void init(float posX, float posY, float dimX, float dimY, Color fColor, boolean loop) {
			this.posX = posX;
			this.posY = posY;
			this.dimX = dimX;
			this.dimY = dimY;
			color.set(fColor);
			this.loop = loop;
			anim = Assets.instance.mataSquares.animFlare;
			stateTime = 0;
			alive = true;
		}

		/**
		 * A looping flare stays alive; a one-shot flare dies once its last frame has shown.
		 */
		public void update(float deltaTime) {
			stateTime += deltaTime;
			if (!loop && anim.isAnimationFinished(stateTime)) alive = false;
		}

		public void render(SpriteBatch batch) {
			try {
				TextureRegion reg = (TextureRegion) anim.getKeyFrame(stateTime, true);
				batch.setColor(color);
				batch.draw(reg, posX, posY, dimX, dimY);
			} catch (NullPointerException e) {
				Gdx.app.error(TAG, "NullPointerException in AnimatedFlare render loop", e);
			}
			batch.setColor(1, 1, 1, 1);
		}

		@Override
		public void reset() {
			posX = 0;
			posY = 0;
			dimX = 0;
			dimY = 0;
			color.set(1, 1, 1, 1);
			loop = false;
			alive = false;
			anim = null;
			stateTime = 0;
		}
	}
}
