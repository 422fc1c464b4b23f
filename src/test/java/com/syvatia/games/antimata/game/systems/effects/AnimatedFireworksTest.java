/*
 * Drives fireworks through EffectsManager: one firework's lifetime and additive blending, a red
 * line display spawning on a schedule, and an arc display drawn only on the GUI layer. life, read
 * once from the firework animation, is the unit every timing here is built from.
 */
package com.syvatia.games.antimata.game.systems.effects;

import static org.junit.Assert.assertEquals;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.inOrder;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import org.junit.BeforeClass;
import org.junit.Test;
import org.mockito.InOrder;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.syvatia.games.antimata.GdxTestSupport;
import com.syvatia.games.antimata.game.Assets;
import com.syvatia.games.antimata.util.GamePreferences;

/**
 * Fireworks and firework displays, driven through EffectsManager as the game drives them.
 */
public class AnimatedFireworksTest {

	private static float life;

	@BeforeClass
	public static void setUp() {
		GdxTestSupport.loadAssets();
		life = Assets.instance.mataSquares.animFirework.getAnimationDuration();
	}

	@Test
	public void fireworkIsCentredAdditiveAndCountedUntilItsAnimationEndsEvenWithGfxOff() {
		// gfx belongs to the shared preferences singleton, so the finally block below puts it back
		// for later tests.
		boolean gfx = GamePreferences.instance.gfx;
		GamePreferences.instance.gfx = false;
		try {
			EffectsManager eMan = new EffectsManager(true, 1f);
			eMan.addFirework(5f, 5f, 2f, 2f);
			eMan.update(life * 0.9f);
			assertEquals(1, eMan.getFireworkCount());

			SpriteBatch batch = mock(SpriteBatch.class);
			// The mock reports the normal blend functions, so the check at 651 shows the batch is
			// set back to them after the additive draw.
			when(batch.getBlendSrcFunc()).thenReturn(GL20.GL_SRC_ALPHA);
			when(batch.getBlendDstFunc()).thenReturn(GL20.GL_ONE_MINUS_SRC_ALPHA);
			eMan.render(batch);
			InOrder order = inOrder(batch);
			order.verify(batch).setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
			// Centred: 5 minus half of the size 2 puts the corner at (4, 4).
			order.verify(batch).draw(any(TextureRegion.class), eq(4f), eq(4f), eq(2f), eq(2f));
			order.verify(batch).setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

			eMan.update(life * 0.2f);
			assertEquals(0, eMan.getFireworkCount());
		} finally {
			GamePreferences.instance.gfx = gfx;
		}
	}

	@Test
	public void redLineDisplaySpawnsOneRedFireworkPerStepThenStops() {
		EffectsManager eMan = new EffectsManager(true, 1f);
		// 4 fireworks over half a firework's life: all 4 are still playing after the 4th step.
		eMan.addRedFireworksDisplayLine(0f, 0f, 3f, 0f, 1f, 0, 4, life / 2);
		// Four fireworks over life / 2 means one every life / 8, and the 1% margin makes each
		// update cross one spawn time. After four steps only about 0.505 life has passed, so the
		// first is still alive.
		float step = life / 8 * 1.01f;
		for (int i = 1; i <= 4; i++) {
			eMan.update(step);
			assertEquals(i, eMan.getFireworkCount());
		}
		SpriteBatch batch = mock(SpriteBatch.class);
		eMan.render(batch);
		// One red tint per firework drawn.
		verify(batch, times(4)).setColor(1.0f, 0.1f, 0.1f, 1.0f);

		// Sixteen more steps bring the total to about 2.02 life, past the end of every firework,
		// with no more spawned.
		for (int i = 0; i < 16; i++) eMan.update(step);
		assertEquals(0, eMan.getFireworkCount());
	}

	@Test
	public void guiArcDisplaySpawnsOnTheGuiLayerOnly() {
		EffectsManager eMan = new EffectsManager(true, 1f);
		eMan.addGUIFireworksDisplayArc(640f, 360f, 100f, 90f, 449f, 180f, 0, 10, 1f);
		eMan.update(0.01f);
		// A GUI firework does not count in getFireworkCount, which stays 0.
		assertEquals(0, eMan.getFireworkCount());

		SpriteBatch batch = mock(SpriteBatch.class);
		eMan.render(batch);
		verify(batch, times(0)).draw(any(TextureRegion.class), anyFloat(), anyFloat(), anyFloat(), anyFloat());
		eMan.renderGUI(batch);
		// Only renderGUI draws the GUI firework, at size 180.
		verify(batch).draw(any(TextureRegion.class), anyFloat(), anyFloat(), eq(180f), eq(180f));

		// disposed with the scene, the GUI fireworks go too
		eMan.dispose();
		SpriteBatch after = mock(SpriteBatch.class);
		eMan.renderGUI(after);
		verify(after, times(0)).draw(any(TextureRegion.class), anyFloat(), anyFloat(), anyFloat(), anyFloat());
	}
}
