package com.syvatia.games.antimata.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;
import com.syvatia.games.antimata.game.WorldController;
import com.syvatia.games.antimata.game.WorldRenderer;

/**
 * The screen of a running game in one of the three modes: WorldController plays it and
 * WorldRenderer draws it.
 */
public class GameScreen extends AbstractGameScreen {

	private final int mode;
	private WorldController worldController;
	private WorldRenderer worldRenderer;

	public GameScreen(DirectedGame game, int mode) {
		super(game);
		this.mode = mode;
	}

	@Override
	public void show() {
		// The renderer reads the controller's viewport values, so the controller comes first.
		worldController = new WorldController(game, mode);
		worldRenderer = new WorldRenderer(worldController);
	}

	@Override
	public void render(float deltaTime) {
		worldController.update(deltaTime);
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		worldRenderer.render();
	}

	@Override
	public void resize(int width, int height) {
		worldRenderer.resize(width, height);
	}

	/**
	 * Pauses a running game, as the pause button does.
	 */
	@Override
	public void pause() {
		if (worldController.gameState == WorldController.GAME_STATE_RUNNING)
			worldController.setGameStatePaused();
	}

	@Override
	public void hide() {
		worldController.dispose();
		worldRenderer.dispose();
	}

	@Override
	public InputProcessor getInputProcessor() {
		return worldController.getInputProcessor();
	}
}
