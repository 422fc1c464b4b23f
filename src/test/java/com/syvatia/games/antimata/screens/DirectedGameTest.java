/*
 * Drives a DirectedGame through two fade transitions between recording screens and checks when
 * input passes to each screen. A mock Input records every setInputProcessor call, and each screen
 * counts the lifecycle calls the game makes on it. The mocked graphics delta is fixed, so each
 * render advances a transition by a known amount.
 */
package com.syvatia.games.antimata.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.inOrder;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import org.junit.Test;
import org.mockito.InOrder;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputProcessor;
import com.syvatia.games.antimata.GdxTestSupport;
import com.syvatia.games.antimata.screens.transitions.ScreenTransitionFade;

public class DirectedGameTest {

	/** A screen that only records what the game asks of it. */
	static class RecordingScreen extends AbstractGameScreen {
		/**
		 * One processor per screen, so verify can tell whose input the game installed.
		 */
		final InputProcessor input = new InputAdapter();
		int shown, hidden, rendered, disposed, paused;

		RecordingScreen(DirectedGame game) { super(game); }
		@Override public void show() { shown++; }
		@Override public void render(float deltaTime) { rendered++; }
		@Override public void resize(int width, int height) {}
		@Override public void pause() { paused++; }
		@Override public void hide() { hidden++; }
		@Override public void dispose() { disposed++; }
		@Override public InputProcessor getInputProcessor() { return input; }
	}

	@Test
	public void transitionHandsInputToTheNewScreenOnlyWhenItEnds() {
		GdxTestSupport.start();
		Input input = mock(Input.class);
		Gdx.input = input;
		// At 0.1 s per frame the first 0.05 s fade is over after one render, while the 0.5 s fade
		// outlasts the next two.
		doReturn(0.1f).when(Gdx.graphics).getDeltaTime();
		// create is left empty so nothing is loaded; only the viewport and screen switching run.
		DirectedGame game = new DirectedGame() { @Override public void create() {} };
		game.initViewportValues();
		// The viewport is 16 units wide, so its height follows the window's aspect ratio.
		assertEquals(16f * GdxTestSupport.HEIGHT / GdxTestSupport.WIDTH, game.viewportHeight, 1e-4f);

		RecordingScreen first = new RecordingScreen(game);
		RecordingScreen second = new RecordingScreen(game);
		game.setScreen(first, ScreenTransitionFade.init(0.05f));
		assertEquals(1, first.shown);
		game.render();
		verify(input).setInputProcessor(first.input);

		game.setScreen(second, ScreenTransitionFade.init(0.5f));
		game.render();
		game.render();
		// Mid-transition both screens are drawn and nobody takes input.
		assertTrue(first.rendered > 0 && second.rendered > 1);
		verify(input, never()).setInputProcessor(second.input);
		assertEquals(0, first.hidden);
		// Ten more frames, a full second, outlast the rest of the 0.5 s fade.
		for (int i = 0; i < 10; i++) game.render();

		InOrder order = inOrder(input);
		order.verify(input).setInputProcessor(null);
		order.verify(input).setInputProcessor(second.input);
		// The old screen is hidden, but neither paused nor disposed: that would free the shared assets.
		assertEquals(1, first.hidden);
		assertEquals(0, first.disposed + first.paused);
		// After the transition ends, further renders no longer draw the old screen.
		int before = first.rendered;
		game.render();
		assertEquals(before, first.rendered);
		assertFalse(second.hidden > 0);
	}
}
