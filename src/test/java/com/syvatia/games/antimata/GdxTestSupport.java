package com.syvatia.games.antimata;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.when;

import java.io.File;
import java.nio.IntBuffer;
import java.nio.file.Files;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;

/**
 * Test helper: one libGDX headless application for the whole test JVM (files, mock audio,
 * preferences in a temporary folder), a 1280x720 screen and a mocked GL20 whose shader and
 * framebuffer status queries answer success, so textures, fonts, shaders and SpriteBatches can be
 * made without a window. Tests drive the game on their own thread: the headless loop never renders.
 */
public final class GdxTestSupport {

	public static final int WIDTH = 1280, HEIGHT = 720;

	private static boolean started;

	private GdxTestSupport() {}

	public static synchronized void start() {
		if (!started) {
			HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
			config.updatesPerSecond = -1;
			try {
				File prefs = Files.createTempDirectory("antimata-prefs").toFile();
				prefs.deleteOnExit();
				config.preferencesDirectory = prefs.getAbsolutePath() + "/";
			} catch (java.io.IOException e) {
				throw new IllegalStateException(e);
			}
			new HeadlessApplication(new ApplicationAdapter() {}, config);
			Graphics graphics = spy(Gdx.graphics);
			doReturn(WIDTH).when(graphics).getWidth();
			doReturn(HEIGHT).when(graphics).getHeight();
			doReturn(WIDTH).when(graphics).getBackBufferWidth();
			doReturn(HEIGHT).when(graphics).getBackBufferHeight();
			Gdx.graphics = graphics;
			started = true;
		}
		GL20 gl = mockGL();
		Gdx.gl = gl;
		Gdx.gl20 = gl;
	}

	/** Clears every preference the game keeps, as on a first start. */
	public static void clearPreferences() {
		Gdx.app.getPreferences(com.syvatia.games.antimata.util.Constants.PREFERENCES).clear();
		Gdx.app.getPreferences(com.syvatia.games.antimata.util.Constants.PREFERENCES).flush();
	}

	/** Loads every asset as the menu does: preferences, Assets.init, the manager until done, postLoad. */
	public static void loadAssets() {
		start();
		com.syvatia.games.antimata.util.GamePreferences.instance.load();
		com.syvatia.games.antimata.game.Assets.instance.init(new com.badlogic.gdx.assets.AssetManager());
		com.syvatia.games.antimata.game.Assets.instance.assetManager.finishLoading();
		com.syvatia.games.antimata.game.Assets.instance.postLoad();
		com.syvatia.games.antimata.game.systems.sfx.SoundFXManager.instance.init();
	}

	/** A game in the given mode as GameScreen builds it, the assets loaded and resolver set first. */
	public static com.syvatia.games.antimata.game.WorldController newGame(int mode, ActionResolver resolver) {
		loadAssets();
		AntiMata.ActionResolver = resolver;
		com.syvatia.games.antimata.screens.DirectedGame game = new com.syvatia.games.antimata.screens.DirectedGame() {
			@Override public void create() {}
		};
		game.initViewportValues();
		return new com.syvatia.games.antimata.game.WorldController(game, mode);
	}

	public static GL20 mockGL() {
		GL20 gl = mock(GL20.class);
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		when(gl.glGenTexture()).thenReturn(1);
		when(gl.glGenBuffer()).thenReturn(1);
		when(gl.glGenFramebuffer()).thenReturn(1);
		when(gl.glCheckFramebufferStatus(anyInt())).thenReturn(GL20.GL_FRAMEBUFFER_COMPLETE);
		when(gl.glGetShaderInfoLog(anyInt())).thenReturn("");
		when(gl.glGetProgramInfoLog(anyInt())).thenReturn("");
		doAnswer(inv -> {
			((IntBuffer) inv.getArgument(2)).put(0, 1);
			return null;
		}).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any(IntBuffer.class));
		doAnswer(inv -> {
			((IntBuffer) inv.getArgument(2)).put(0, 1);
			return null;
		}).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any(IntBuffer.class));
		return gl;
	}
}
