/*
 * Checks a flare taken with getFlare. EffectsManager's own render skips it and only the owner's
 * flare.render draws it. It keeps the tint it had when taken and keeps looping, and freeFlare
 * returns it to a pool that hands the same object out next.
 */
package com.syvatia.games.antimata.game.systems.effects;

import static org.junit.Assert.assertSame;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.syvatia.games.antimata.GdxTestSupport;
import com.syvatia.games.antimata.game.Assets;
import com.syvatia.games.antimata.game.systems.effects.AnimatedFlares.AnimatedFlare;

/**
 * A flare handed to a block, the way Block.setLive gets and Block.freeFlare returns it.
 */
public class AnimatedFlaresTest {

	@BeforeClass
	public static void setUp() {
		GdxTestSupport.loadAssets();
	}

	@Test
	public void handedFlareIsDrawnOnlyByItsOwnerKeepsItsTintAndGoesBackToThePool() {
		EffectsManager eMan = new EffectsManager(true, 1f);
		Color blockColor = new Color(0.5f, 0.8f, 1f, 1f);
		AnimatedFlare flare = eMan.getFlare(2f, 3f, 1f, 1f, blockColor);
		blockColor.set(1f, 0f, 0f, 1f);

		SpriteBatch batch = mock(SpriteBatch.class);
		eMan.update(0.1f);
		eMan.render(batch);
		verify(batch, never()).draw(any(TextureRegion.class), anyFloat(), anyFloat(), anyFloat(), anyFloat());

		// Loops: still drawn long after one play of the animation.
		flare.update(Assets.instance.mataSquares.animFlare.getAnimationDuration() * 3);
		flare.render(batch);
		verify(batch).setColor(new Color(0.5f, 0.8f, 1f, 1f));
		verify(batch).draw(any(TextureRegion.class), eq(2f), eq(3f), eq(1f), eq(1f));

		eMan.freeFlare(flare);
		assertSame(flare, eMan.getFlare(0f, 0f, 1f, 1f, blockColor));
	}
}
