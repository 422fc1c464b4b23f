package com.syvatia.games.antimata.screens;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.syvatia.games.antimata.screens.transitions.ScreenTransition;
import com.syvatia.games.antimata.util.Constants;

/**
 * Runs one screen at a time and switches screens through a transition: while it lasts, both the
 * outgoing and the incoming screen are drawn into frame buffers and the transition draws the two
 * textures. Input reaches a screen only once it is current.
 */
public abstract class DirectedGame implements ApplicationListener {

	// World units of the game camera; the height follows the screen's aspect so squares stay square.
	public float viewportWidth, viewportHeight;

	private boolean init;
	private AbstractGameScreen currScreen;
	private AbstractGameScreen nextScreen;
	private FrameBuffer currFbo;
	private FrameBuffer nextFbo;
	private SpriteBatch batch;
	private float t;
	private ScreenTransition screenTransition;

	public void initViewportValues() {
		viewportWidth = Constants.VIEWPORT_WIDTH;
		viewportHeight = viewportWidth * Gdx.graphics.getHeight() / Gdx.graphics.getWidth();
	}

	/**
	 * Shows the new screen at once and fades it in over the current one. The old screen is only
	 * hidden, never disposed or paused: its dispose would free the shared Assets.
	 */
	public void setScreen(AbstractGameScreen screen, ScreenTransition transition) {
		int w = Gdx.graphics.getWidth();
		int h = Gdx.graphics.getHeight();
		if (!init) {
			currFbo = new FrameBuffer(Format.RGB888, w, h, false);
			nextFbo = new FrameBuffer(Format.RGB888, w, h, false);
			batch = new SpriteBatch();
			init = true;
		}
		// Nothing takes input until the transition has ended.
		Gdx.input.setInputProcessor(null);
		nextScreen = screen;
		nextScreen.show();
		nextScreen.resize(w, h);
		nextScreen.render(0);
		screenTransition = transition;
		t = 0;
	}

	@Override
	public void render() {
		float deltaTime = Gdx.graphics.getDeltaTime();
		if (nextScreen == null) {
			if (currScreen != null)
				currScreen.render(deltaTime);
			return;
		}
		float duration = screenTransition == null ? 0 : screenTransition.getDuration();
		t = Math.min(t + deltaTime, duration);
		if (t >= duration) {
			// The transition is over: the new screen becomes current and takes the input.
			if (currScreen != null)
				currScreen.hide();
			currScreen = nextScreen;
			nextScreen = null;
			screenTransition = null;
			Gdx.input.setInputProcessor(currScreen.getInputProcessor());
			return;
		}
		Texture currTex = null;
		if (currScreen != null) {
			currFbo.begin();
			currScreen.render(deltaTime);
			currFbo.end();
			currTex = currFbo.getColorBufferTexture();
		}
		nextFbo.begin();
		nextScreen.render(deltaTime);
		nextFbo.end();
		screenTransition.render(batch, currTex, nextFbo.getColorBufferTexture(), t / duration);
	}

	@Override
	public void resize(int width, int height) {
		if (currScreen != null)
			currScreen.resize(width, height);
		if (nextScreen != null)
			nextScreen.resize(width, height);
	}

	@Override
	public void pause() {
		if (currScreen != null)
			currScreen.pause();
	}

	@Override
	public void resume() {
		if (currScreen != null)
			currScreen.resume();
	}

	@Override
	public void dispose() {
		if (currScreen != null) {
			currScreen.hide();
			currScreen.dispose();
		}
		if (init) {
			currFbo.dispose();
			nextFbo.dispose();
			batch.dispose();
		}
	}
}
