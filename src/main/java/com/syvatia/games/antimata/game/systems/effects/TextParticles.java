/*
 * Keeps a list of timed text sprites that fade in, hold, and fade out while growing in scale. Each
 * sprite shows one texture region from Assets, and is dropped from the list once its timeline
 * ends. Callers add a particle by type code or through a specific add method. They then call
 * update once per frame, followed by render or renderGUI. update advances every particle's state
 * machine and removes those that reached STATE_DISPOSE, and an optional delay keeps a particle
 * invisible before its fade-in starts.
 */
package com.syvatia.games.antimata.game.systems.effects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.syvatia.games.antimata.game.Assets;
import com.syvatia.games.antimata.game.objects.AbstractGameObject;

import java.util.Iterator;

public class TextParticles {
	private static final String TAG = ScoreParticles.class.getName();

	/**
	 * Type codes matched by the two add dispatchers; each value selects one particle subclass.
	 */
	public static final int TYPE_ALL_CLEAR = 0;
	public static final int TYPE_LEVEL_UP = 1;
	public static final int TYPE_OK_CHAIN = 2;
	public static final int TYPE_GOOD_CHAIN = 3;
	public static final int TYPE_AWESOME_CHAIN =4;
	public static final int TYPE_SPARK_BONUS = 5;
	public static final int TYPE_BOOM_BONUS = 6;
	public static final int TYPE_NEW_SCORE = 7;



	/**
	 * Live particles, filled by the add methods and pruned by update; they are drawn in insertion
	 * order, so a later particle draws over an earlier one.
	 */
	Array<TextParticle> tParticles;

	/**
	 * Only TYPE_ALL_CLEAR and TYPE_LEVEL_UP are handled by this overload; any other code,
	 * including the chain, bonus and score types, falls to default and adds nothing.
	 */
	public void add(Vector2 position, float dimY, int type, float delay) {
		switch (type) {
			case TYPE_ALL_CLEAR:
				addAllClearParticle(position, dimY, delay);
				break;
			case TYPE_LEVEL_UP:
				addLevelUpParticle(position, dimY, delay);
				break;
			default:
				break;
		}
	}

	/**
	 * All eight type codes are dispatched here; an unknown code falls to default and is silently
	 * ignored.
	 */
	public void add (float posX, float posY, float dimY, int type, float delay) {
		switch (type) {
			case TYPE_ALL_CLEAR:
				addAllClearParticle(posX, posY, dimY, delay);
				break;
			case TYPE_LEVEL_UP:
				addLevelUpParticle(posX, posY, dimY, delay);
				break;
			case TYPE_OK_CHAIN:
				addOKChainParticle(posX, posY, dimY, delay);
				break;
			case TYPE_GOOD_CHAIN:
				addGoodChainParticle(posX, posY, dimY, delay);
				break;
			case TYPE_AWESOME_CHAIN:
				addAwesomeChainParticle(posX, posY, dimY, delay);
				break;
			case TYPE_SPARK_BONUS:
				addSparkBonusParticle(posX, posY, dimY, delay);
				break;
			case TYPE_BOOM_BONUS:
				addBoomBonusParticle(posX, posY, dimY, delay);
				break;
			case TYPE_NEW_SCORE:
				addNewScoreParticle(posX, posY, dimY, delay);
				break;
			default:
				break;
		}
	}

	public TextParticles () {
		tParticles = new Array<TextParticle>();
	}

	public void addLevelUpParticle(Vector2 position, float dimY, float delay) {
		tParticles.add(new LevelUpTextParticle(position, dimY, delay));
	}

	public void addLevelUpParticle (float posX, float posY, float dimY, float delay) {
		tParticles.add(new LevelUpTextParticle(posX, posY, dimY, delay));
	}

	public void addAllClearParticle(Vector2 position, float dimY, float delay) {
		tParticles.add(new AllClearTextParticle(position, dimY, delay));
	}

	public void addAllClearParticle (float posX, float posY, float dimY, float delay) {
		tParticles.add(new AllClearTextParticle(posX, posY, dimY, delay));
	}

	public void addOKChainParticle(Vector2 position, float dimY, float delay) {
		tParticles.add(new OKChainTextParticle(position, dimY, delay));
	}

	public void addOKChainParticle (float posX, float posY, float dimY, float delay) {
		tParticles.add(new OKChainTextParticle(posX, posY, dimY, delay));
	}

	public void addGoodChainParticle(Vector2 position, float dimY, float delay) {
		tParticles.add(new GoodChainTextParticle(position, dimY, delay));
	}

	public void addGoodChainParticle (float posX, float posY, float dimY, float delay) {
		tParticles.add(new GoodChainTextParticle(posX, posY, dimY, delay));
	}

	public void addAwesomeChainParticle(Vector2 position, float dimY, float delay) {
		tParticles.add(new AwesomeChainTextParticle(position, dimY, delay));
	}

	public void addAwesomeChainParticle (float posX, float posY, float dimY, float delay) {
		tParticles.add(new AwesomeChainTextParticle(posX, posY, dimY, delay));
	}

	public void addSparkBonusParticle (Vector2 position, float dimY, float delay) {
		tParticles.add(new SparkBonusTextParticle(position, dimY, delay));
	}

	public void addSparkBonusParticle (float posX, float posY, float dimY, float delay) {
		tParticles.add(new SparkBonusTextParticle(posX, posY, dimY, delay));
	}

	public void addBoomBonusParticle (Vector2 position, float dimY, float delay) {
		tParticles.add(new BoomBonusTextParticle(position, dimY, delay));
	}

	public void addBoomBonusParticle (float posX, float posY, float dimY, float delay) {
		tParticles.add(new BoomBonusTextParticle(posX, posY, dimY, delay));
	}

	public void addNewScoreParticle (Vector2 position, float dimY, float delay) {
		tParticles.add(new NewScoreTextParticle(position, dimY, delay));
	}

	public void addNewScoreParticle (float posX, float posY, float dimY, float delay) {
		tParticles.add(new NewScoreTextParticle(posX, posY, dimY, delay));
	}

	/**
	 * Removal goes through the iterator so the array can shrink during the pass; a particle that
	 * reaches STATE_DISPOSE in this update is removed before the next render.
	 */
	public void update(float deltaTime) {
		Iterator<TextParticle> tPIt = tParticles.iterator();
		while (tPIt.hasNext()) {
			TextParticle tP = tPIt.next();
			tP.update(deltaTime);
			if (tP.state == TextParticle.STATE_DISPOSE) tPIt.remove();
		}
	}

	/**
	 * Draws every particle with its texture unflipped; use renderGUI instead for a batch whose
	 * projection needs the image flipped vertically.
	 */
	public void render (SpriteBatch batch) {
		for (TextParticle tP : tParticles) {
			tP.render(batch);
		}
	}

	public void renderGUI (SpriteBatch batch) {
		for (TextParticle tP : tParticles) {
			tP.renderGUI(batch);
		}
	}

	/**
	 * Non-static inner class, so each particle is created through a TextParticles instance, as the
	 * add methods do. Subclasses only set regTP and the width.
	 */
	public class TextParticle extends AbstractGameObject {
		public TextureRegion regTP;

		public final static int STATE_DELAY = 0;
		public final static int STATE_DEVELOPING = 1;
		public final static int STATE_LIVING = 2;
		public final static int STATE_DYING = 3;
		public final static int STATE_DISPOSE = 4;

		/**
		 * Timeline after any delay: 0.5 s fade-in, 1.1 s at full opacity, 0.5 s fade-out, giving a
		 * TOTAL_DURATION of 2.1 s.
		 */
		public final static float DEVELOPING_DURATION = 0.5f;
		public final static float LIVING_DURATION = 1.1f;
		public final static float DYING_DURATION = 0.5f;

		public final static float TOTAL_DURATION = DEVELOPING_DURATION +
			LIVING_DURATION + DYING_DURATION;

		/**
		 * stateTime is time spent in the current state and is reset at each transition. scaleTime
		 * accumulates from the end of the delay and drives growth. timeAlpha is stateTime as a
		 * fraction of the current state's duration.
		 */
		private float stateTime = 0;
		private float scaleTime = 0;
		private float timeAlpha = 0;

		public int state;
		/**
		 * Opacity from 0 to 1; it starts at 0, so the particle is invisible while delayed.
		 */
		public float spAlpha = 0;
		/**
		 * Growth added over TOTAL_DURATION on top of a base scale of 0.5, not an upper cap.
		 */
		public float maxScale = 1.5f;
		private float scl = 1f;
		public float delay = 0;

		/**
		 * This constructor leaves state at its default 0, which is STATE_DELAY. With delay 0, the
		 * first update only switches to STATE_DEVELOPING, so fading and growth begin one update
		 * later than with the Vector2 constructor.
		 */
		public TextParticle(float posX, float posY, float dimY, float delay) {
			position.set(posX, posY);
			dimension.set(0, dimY);
			// Width is still 0 here, so origin.x is 0 until a subclass sets the width and
			// recomputes the origin.
			origin.set(dimension.x/ 2f, dimension.y / 2f);
			scale.set(1f, 1f);
			this.delay = delay;
		}

		/**
		 * position.set copies the components, so later changes to the caller's vector do not move
		 * the particle.
		 */
		public TextParticle(Vector2 position, float dimY, float delay) {
			this.position.set(position);
			dimension.set(0, dimY);
			origin.set(dimension.x / 2f, dimension.y / 2f);
			scale.set(1f, 1f);
			this.delay = delay;
			if (delay == 0) {
				state = STATE_DEVELOPING;
			} else state = STATE_DELAY;
		}

		@Override
		public void update (float deltaTime) {
			// While delayed, neither scale nor alpha changes; any time beyond delay in the
			// switching frame is discarded when stateTime resets.
			if (state == STATE_DELAY) {
				stateTime += deltaTime;
				if (stateTime >= delay) {
					stateTime = 0f;
					state = STATE_DEVELOPING;
				}
			} else {
				scaleTime += deltaTime;
				// Scale grows linearly from 0.5. At scaleTime 1.05, scl = 0.5 + 0.5 * 1.5 = 1.25,
				// and at 2.1 it reaches 2.0.
				scl = 0.5f + (scaleTime / TOTAL_DURATION) * maxScale;
				scale.set(scl, scl);
				// STATE_DISPOSE has no case; such a particle stays unchanged until the outer
				// update removes it.
				switch (state) {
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
		}

		private void updateDeveloping (float deltaTime) {
			stateTime += deltaTime;
			// With stateTime 0.25, timeAlpha is 0.5 and so is spAlpha. If stateTime goes from 0.45
			// to 0.55, the particle switches to living and the extra 0.05 is dropped.
			timeAlpha = stateTime / DEVELOPING_DURATION;
			if (timeAlpha >= 1) {
				spAlpha = 1f;
				state = STATE_LIVING;
				stateTime = 0;
			} else {
				spAlpha = timeAlpha;
			}
		}

		/**
		 * Alpha stays at the 1 set when developing finished; only the timer advances.
		 */
		private void updateLiving (float deltaTime) {
			stateTime += deltaTime;
			timeAlpha = stateTime / LIVING_DURATION;
			if (timeAlpha >= 1) {
				state = STATE_DYING;
				stateTime = 0;
			}
		}

		private void updateDying(float deltaTime) {
			stateTime += deltaTime;
			timeAlpha = stateTime / DYING_DURATION;
			if (timeAlpha >= 1) {
				// Forcing alpha to exactly 0 avoids a faint leftover value from the last partial
				// step before disposal.
				spAlpha = 0f;
				state = STATE_DISPOSE;
				stateTime = 0;
			} else {
				spAlpha = 1f - timeAlpha;
			}
		}

		@Override
		public void render (SpriteBatch batch) {
			try {
				TextureRegion reg = regTP;
				// Peak opacity is capped at 0.9 by this factor.
				batch.setColor(1f, 1f, 1f, spAlpha * 0.9f);
				// The sprite is centred on position and scaled around its origin; scale.x is
				// passed for both axes.
				batch.draw(reg.getTexture(), position.x - origin.x, position.y - origin.y, origin.x, origin.y,
					dimension.x, dimension.y, scale.x, scale.x, rotation, reg.getRegionX(), reg.getRegionY(),
					reg.getRegionWidth(), reg.getRegionHeight(), false, false);
				batch.setColor(1f, 1f, 1f, 1f);
			} catch (NullPointerException e) {
				Gdx.app.error(TAG, "NullPointerException in ScoreParticle render loop", e);
			}
			// Resetting the colour again after the try covers the exception path, so later draws
			// with the batch are not tinted.
			batch.setColor(1f, 1f, 1f, 1f);
		}

		public void renderGUI(SpriteBatch batch) {
			try {
				TextureRegion reg = regTP;
				batch.setColor(1f, 1f, 1f, spAlpha * 0.9f);
				// Same draw as render, but with flipY set to true, so the region is drawn upside
				// down relative to render.
				batch.draw(reg.getTexture(), position.x - origin.x, position.y - origin.y, origin.x, origin.y,
					dimension.x, dimension.y, scale.x, scale.x, rotation, reg.getRegionX(), reg.getRegionY(),
					reg.getRegionWidth(), reg.getRegionHeight(), false, true);
				batch.setColor(1f, 1f, 1f, 1f);
			} catch (NullPointerException e) {
				Gdx.app.error(TAG, "NullPointerException in ScoreParticle render loop", e);
			}
			batch.setColor(1f, 1f, 1f, 1f);
		}

	}

	/**
	 * Width is set to 2.083 times the height, and the origin is recomputed to the new centre. For
	 * dimY 1, width is 2.083 and origin is (1.0415, 0.5).
	 */
	public class LevelUpTextParticle extends TextParticle {
		public LevelUpTextParticle(Vector2 position, float dimY, float delay) {
			super(position, dimY, delay);
			dimension.x = dimension.y * 2.083f;
			origin.set(dimension.x / 2f, dimension.y / 2f);
			regTP = Assets.instance.mataGame.levelUpText;
		}

		public LevelUpTextParticle(float posX, float posY, float dimY, float delay) {
			super(posX, posY, dimY, delay);
			dimension.x = dimension.y * 2.083f;
			origin.set(dimension.x / 2f, dimension.y / 2f);
			regTP = Assets.instance.mataGame.levelUpText;
		}
	}

	/**
	 * Same sizing as the level-up particle, showing the allClearText region.
	 */
	public class AllClearTextParticle extends TextParticle {
		public AllClearTextParticle(Vector2 position, float dimY, float delay) {
			super(position, dimY, delay);
			dimension.x = dimension.y * 2.083f;
			origin.set(dimension.x / 2f, dimension.y / 2f);
			regTP = Assets.instance.mataGame.allClearText;
		}

		public AllClearTextParticle(float posX, float posY, float dimY, float delay) {
			super(posX, posY, dimY, delay);
			dimension.x = dimension.y * 2.083f;
			origin.set(dimension.x / 2f, dimension.y / 2f);
			regTP = Assets.instance.mataGame.allClearText;
		}
	}

	/**
	 * Same sizing, showing the okChainText region for TYPE_OK_CHAIN.
	 */
	public class OKChainTextParticle extends TextParticle {
		public OKChainTextParticle(Vector2 position, float dimY, float delay) {
			super(position, dimY, delay);
			dimension.x = dimension.y * 2.083f;
			origin.set(dimension.x / 2f, dimension.y / 2f);
			regTP = Assets.instance.mataGame.okChainText;
		}

		public OKChainTextParticle(float posX, float posY, float dimY, float delay) {
			super(posX, posY, dimY, delay);
			dimension.x = dimension.y * 2.083f;
			origin.set(dimension.x / 2f, dimension.y / 2f);
			regTP = Assets.instance.mataGame.okChainText;
		}
	}

	/**
	 * Same sizing, showing the goodChainText region for TYPE_GOOD_CHAIN.
	 */
	public class GoodChainTextParticle extends TextParticle {
		public GoodChainTextParticle(Vector2 position, float dimY, float delay) {
			super(position, dimY, delay);
			dimension.x = dimension.y * 2.083f;
			origin.set(dimension.x / 2f, dimension.y / 2f);
			regTP = Assets.instance.mataGame.goodChainText;
		}

		public GoodChainTextParticle(float posX, float posY, float dimY, float delay) {
			super(posX, posY, dimY, delay);
			dimension.x = dimension.y * 2.083f;
			origin.set(dimension.x / 2f, dimension.y / 2f);
			regTP = Assets.instance.mataGame.goodChainText;
		}
	}

	/**
	 * Same sizing, showing the awesomeChainText region for TYPE_AWESOME_CHAIN.
	 */
	public class AwesomeChainTextParticle extends TextParticle {
		public AwesomeChainTextParticle(Vector2 position, float dimY, float delay) {
			super(position, dimY, delay);
			dimension.x = dimension.y * 2.083f;
			origin.set(dimension.x / 2f, dimension.y / 2f);
			regTP = Assets.instance.mataGame.awesomeChainText;
		}

		public AwesomeChainTextParticle(float posX, float posY, float dimY, float delay) {
			super(posX, posY, dimY, delay);
			dimension.x = dimension.y * 2.083f;
			origin.set(dimension.x / 2f, dimension.y / 2f);
			regTP = Assets.instance.mataGame.awesomeChainText;
		}
	}

	/**
	 * Same sizing, showing the sparkBonusText region for TYPE_SPARK_BONUS.
	 */
	public class SparkBonusTextParticle extends TextParticle {
		public SparkBonusTextParticle(Vector2 position, float dimY, float delay) {
			super(position, dimY, delay);
			dimension.x = dimension.y * 2.083f;
			origin.set(dimension.x / 2f, dimension.y / 2f);
			regTP = Assets.instance.mataGame.sparkBonusText;
		}

		public SparkBonusTextParticle(float posX, float posY, float dimY, float delay) {
			super(posX, posY, dimY, delay);
			dimension.x = dimension.y * 2.083f;
			origin.set(dimension.x / 2f, dimension.y / 2f);
			regTP = Assets.instance.mataGame.sparkBonusText;
		}
	}

	/**
	 * Same sizing, showing the boomBonusText region for TYPE_BOOM_BONUS.
	 */
	public class BoomBonusTextParticle extends TextParticle {
		public BoomBonusTextParticle(Vector2 position, float dimY, float delay) {
			super(position, dimY, delay);
			dimension.x = dimension.y * 2.083f;
			origin.set(dimension.x / 2f, dimension.y / 2f);
			regTP = Assets.instance.mataGame.boomBonusText;
		}

		public BoomBonusTextParticle(float posX, float posY, float dimY, float delay) {
			super(posX, posY, dimY, delay);
			dimension.x = dimension.y * 2.083f;
			origin.set(dimension.x / 2f, dimension.y / 2f);
			regTP = Assets.instance.mataGame.boomBonusText;
		}
	}

	/**
	 * Same sizing, showing the newHighScoreText region for TYPE_NEW_SCORE.
	 */
	public class NewScoreTextParticle extends TextParticle {
		public NewScoreTextParticle(Vector2 position, float dimY, float delay) {
			super(position, dimY, delay);
			dimension.x = dimension.y * 2.083f;
			origin.set(dimension.x / 2f, dimension.y / 2f);
			regTP = Assets.instance.mataGame.newHighScoreText;
		}

		public NewScoreTextParticle(float posX, float posY, float dimY, float delay) {
			super(posX, posY, dimY, delay);
			dimension.x = dimension.y * 2.083f;
			origin.set(dimension.x / 2f, dimension.y / 2f);
			regTP = Assets.instance.mataGame.newHighScoreText;
		}
	}

}
