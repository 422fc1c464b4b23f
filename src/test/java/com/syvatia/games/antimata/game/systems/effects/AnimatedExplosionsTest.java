/*
 * Checks where EffectsManager draws explosions and that each plays only once. The two addExplosion
 * calls at (2, 3), size 1, must draw at (1.75, 2.75) and (1.5, 2.5). After one animation length no
 * explosion is drawn any more.
 */
package com.syvatia.games.antimata.game.systems.effects;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.syvatia.games.antimata.GdxTestSupport;
import com.syvatia.games.antimata.game.Assets;

/**
 * Explosions as blocks (square corner) and explosion displays (centre) add them.
 */
public class AnimatedExplosionsTest {

	@BeforeClass
	public static void setUp() {
		GdxTestSupport.loadAssets();
	}

	@Test
	public void explosionLandsOnTheSquareOrOnThePointAndPlaysOnce() {
		EffectsManager eMan = new EffectsManager(true, 0.5f);
		eMan.addExplosion(2f, 3f, 1f, 1f);
		eMan.addExplosion(2f, 3f, 1f, 1f, false);

		SpriteBatch batch = mock(SpriteBatch.class);
		eMan.render(batch);
		verify(batch).draw(any(TextureRegion.class), eq(1.75f), eq(2.75f), eq(1f), eq(1f));
		verify(batch).draw(any(TextureRegion.class), eq(1.5f), eq(2.5f), eq(1f), eq(1f));

		// The explosion animation is set to loop; the effect must still end after one play.
		eMan.update(Assets.instance.mataSquares.animExplosion.getAnimationDuration() * 1.01f);
		SpriteBatch after = mock(SpriteBatch.class);
		eMan.render(after);
		verify(after, never()).draw(any(TextureRegion.class), anyFloat(), anyFloat(), anyFloat(), anyFloat());
	}
}
