package com.syvatia.games.antimata.game.systems.effects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

/**
 * Pooled animations that play once, each centred on a point and tinted. The base of
 * AnimatedFireworks and AnimatedExplosions, which choose the animation and the centre.
 */
public class OneShotAnimations {
	private static final String TAG = OneShotAnimations.class.getName();

	private final Pool<OneShot> oneShotPool = new Pool<OneShot>() {
		@Override
		protected OneShot newObject() {
			return new OneShot();
		}
	};

	protected Array<OneShot> activeOneShots = new Array<OneShot>();

	/**
	 * (posX, posY) is the centre of the drawn animation.
	 */
	protected void spawn(Animation anim, float posX, float posY, float dimX, float dimY,
			float r, float g, float b) {
		OneShot oS = oneShotPool.obtain();
		oS.init(anim, posX, posY, dimX, dimY, r, g, b);
		activeOneShots.add(oS);
	}

	public void update(float deltaTime) {
		int i = activeOneShots.size;
		// Walk backwards so that removeIndex does not skip the element after a removed one.
		while (--i >= 0) {
			OneShot oS = activeOneShots.get(i);
			oS.update(deltaTime);
			if (!oS.alive) {
				activeOneShots.removeIndex(i);
				oneShotPool.free(oS);
			}
		}
	}

	public void render(SpriteBatch batch) {
		for (OneShot oS : activeOneShots) {
			oS.render(batch);
		}
	}

	public static class OneShot implements Pool.Poolable {
		public float posX, posY;
		public float dimX, dimY;
		public float red, green, blue;
		public boolean alive;

		private Animation anim;
		private float stateTime;

		public void init(Animation anim, float posX, float posY, float dimX, float dimY,
				float r, float g, float b) {
			this.anim = anim;
			this.posX = posX;
			this.posY = posY;
			this.dimX = dimX;
			this.dimY = dimY;
			red = r;
			green = g;
			blue = b;
			stateTime = 0;
			alive = true;
		}

		/**
		 * The end is taken from the animation's length, not its play mode, so an animation set to
		 * loop still plays once.
		 */
		public void update(float deltaTime) {
			stateTime += deltaTime;
			if (anim.isAnimationFinished(stateTime)) alive = false;
		}

		public void render(SpriteBatch batch) {
			try {
				TextureRegion reg = (TextureRegion) anim.getKeyFrame(stateTime);
				batch.setColor(red, green, blue, 1);
				batch.draw(reg, posX - dimX / 2, posY - dimY / 2, dimX, dimY);
			} catch (NullPointerException e) {
				Gdx.app.error(TAG, "NullPointerException in OneShot render loop", e);
			}
			batch.setColor(1, 1, 1, 1);
		}

		@Override
		public void reset() {
			anim = null;
			posX = 0;
			posY = 0;
			dimX = 0;
			dimY = 0;
			red = 1;
			green = 1;
			blue = 1;
			alive = false;
			stateTime = 0;
		}
	}
}
