/*
 * Draws each frame in two passes that share one SpriteBatch: the world, through a game camera that
 * worldController.cameraHelper moves, then the GUI, through a window-sized camera with y pointing
 * down. Whenever gameState is at or above GAME_STATE_GAME_OVER, except GAME_STATE_RESET, both
 * passes swap in a monochrome shader whose strength comes from worldController.monoValue. The
 * WorldController must already hold its viewport size and sub-renderers when this is built.
 * dispose releases the batch and the shader.
 */
package com.syvatia.games.antimata.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.syvatia.games.antimata.util.Constants;
import com.syvatia.games.antimata.util.GamePreferences;
import com.syvatia.games.antimata.util.PerformanceMonitor;

/**
 * 
 * This class handles all game rendering.
 * 
 */
public class WorldRenderer implements Disposable {
	
	/**
	 * Static, so every new WorldRenderer replaces the cameras that other code reads here.
	 */
	public static OrthographicCamera camera;
	public static OrthographicCamera cameraGUI;
	
	//Performance Monitor
	PerformanceMonitor pMon = new PerformanceMonitor();
	private SpriteBatch batch;
	private WorldController worldController;
	private ShaderProgram shaderMonochrome;
	
	private float viewportWidth, viewportHeight;
	
	//Simple FPS counter
	private int fps;
	
	//Scaling factor for GUI text
	private float fontScale;
	
	public WorldRenderer( WorldController worldController) {
		this.worldController = worldController;
		init();
	}
	
	private void init() {
		// The batch holds up to 1000 sprites before it flushes to the GPU on its own.
		batch = new SpriteBatch(1000);
		
		viewportHeight = worldController.viewportHeight;
		viewportWidth = worldController.viewportWidth;
		
		camera = new OrthographicCamera(viewportWidth, viewportHeight);
		camera.position.set(0,0,0);
		camera.update();
		
		cameraGUI = new OrthographicCamera(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		cameraGUI.position.set(0, 0, 0);
		// setToOrtho(true) sizes the view to the window and puts the origin at the top-left, with
		// y growing downward, so GUI code can place items in screen pixels.
		cameraGUI.setToOrtho(true);
		cameraGUI.update();
		
		// Scales against a 1920-pixel-wide reference, e.g. a 1280-wide window gives 0.7 * 0.667 ≈
		// 0.467.
		fontScale = 0.7f * (cameraGUI.viewportWidth / 1920f);
		
		//load shaders
		shaderMonochrome = new ShaderProgram(Gdx.files.internal(Constants.shaderMonochromeVertex),Gdx.files.internal(Constants.shaderMonochromeFragment));
		// A shader that fails to compile stops start-up and reports the GLSL log, rather than
		// rendering wrongly later.
		if (shaderMonochrome.isCompiled() == false) {
			String msg = "Could not compile shader program: " + shaderMonochrome.getLog();
			throw new GdxRuntimeException(msg);
		}
	}

	
	/**
	 * Maps screen coordinates into world space using the camera as it was last set by renderWorld,
	 * and returns a new vector each call.
	 */
	public Vector3 unProject(float x, float y, float z){
		Vector3 worldCoords = new Vector3(x, y, z);
		camera.unproject(worldCoords);
		return worldCoords;
	}
	
	public void render() {
		renderWorld(batch);
		renderGui(batch);
	}

	private void renderWorld(SpriteBatch batch) {
		// The helper must update the camera before the batch reads camera.combined, or this frame
		// would use last frame's view.
		worldController.cameraHelper.applyTo(camera);
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		
		//render background
		if(GamePreferences.instance.gfx == true){
			// The grey-out applies from GAME_STATE_GAME_OVER upward, except GAME_STATE_RESET, which
			// keeps full colour.
			if(worldController.gameState >= WorldController.GAME_STATE_GAME_OVER){
				if(worldController.gameState != WorldController.GAME_STATE_RESET){
					//set the monochrome shader for this batch, and fade it with the value from WorldController
					batch.setShader(shaderMonochrome);
					// The batch has already begun, so setShader binds the program at once and this
					// uniform reaches the monochrome shader.
					shaderMonochrome.setUniformf("u_amount", worldController.monoValue);
				}
			}
			
			//render background
			batch.disableBlending();
			worldController.bgiFader.render(batch);
			
			// disable the shader for future batches
			if(worldController.gameState >= WorldController.GAME_STATE_GAME_OVER){
				// This also runs in GAME_STATE_RESET, where no shader was set; null just restores
				// the default shader.
				batch.setShader(null);
			}
		}
		
		//render
		//apply monochrome shader if state is frozen and beyond
		if(worldController.gameState >= WorldController.GAME_STATE_GAME_OVER){
			if(worldController.gameState != WorldController.GAME_STATE_RESET){
				batch.setShader(shaderMonochrome);
				shaderMonochrome.setUniformf("u_amount", worldController.monoValue);
			}
		}
		// Blending is turned back on because the play area, effects and overlays rely on alpha.
		batch.enableBlending();
			worldController.playArea.render(batch);
			worldController.effectsManager.render(batch);
			if(worldController.gameMode == WorldController.MODE_TIME_TRIAL){
				worldController.gameTimer.render(batch);
			}else if(worldController.gameMode == WorldController.MODE_CRUSH){
				worldController.crushController.render(batch);
			}
			
			worldController.cWarning.render(batch);
			// revert to default blending
			batch.setBlendFunction(GL20.GL_SRC_ALPHA,
					GL20.GL_ONE_MINUS_SRC_ALPHA);
			//revert to no shaders
			if(worldController.gameState >= WorldController.GAME_STATE_GAME_OVER){
				batch.setShader(null);
			}
		batch.end();
	}
	
	private void renderGui (SpriteBatch batch) {
		batch.setProjectionMatrix(cameraGUI.combined);
		fps = Gdx.graphics.getFramesPerSecond();
		batch.begin();
		
		//apply monochrome shader if state is frozen and beyond
		if(worldController.gameState >= WorldController.GAME_STATE_GAME_OVER && worldController.gameState != WorldController.GAME_STATE_RESET){
			batch.setShader(shaderMonochrome);
			shaderMonochrome.setUniformf("u_amount", worldController.monoValue);
		}
		
		batch.setColor(1, 1, 1,1);
		worldController.gameControlsUI.render(batch);
		if(worldController.showPauseMenu){
			worldController.pauseMenu.render(batch);
		}
		//render the score
		worldController.scoreOMatic.render(batch);
		
		
		// The shader is removed before the game-over menus, so they draw in full colour over the
		// greyed GUI.
		if(worldController.gameState >= WorldController.GAME_STATE_GAME_OVER){
			batch.setShader(null);
		}
		
		//render the game over menus
		if(worldController.gameState >= WorldController.GAME_STATE_PLAY_AGAIN){
			worldController.gameoverMenu.render(batch);
			worldController.playAgainMenu.render(batch);
		}
		batch.end();
	}
	
	public void resize (int width, int height) {
	}

	@Override
	public void dispose() {
		batch.dispose();
		shaderMonochrome.dispose();
	}

}
