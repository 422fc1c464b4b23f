/*
 * Cross-fades between two frame buffer textures during a screen switch. init sets the duration on
 * one shared instance and returns it. render draws the outgoing texture opaque, then the incoming
 * one over it with an eased alpha.
 */
package com.syvatia.games.antimata.screens.transitions;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;

/**
 * Cross-fade: the incoming screen is drawn over the outgoing one with a rising alpha.
 */
public class ScreenTransitionFade implements ScreenTransition {

	private static final ScreenTransitionFade instance = new ScreenTransitionFade();

	private float duration;

	/**
	 * Every call returns the same object, so a later init also changes the duration of a
	 * transition handed out earlier.
	 */
	public static ScreenTransition init(float duration) {
		instance.duration = duration;
		return instance;
	}

	@Override
	public float getDuration() {
		return duration;
	}

	@Override
	public void render(SpriteBatch batch, Texture curScreen, Texture nextScreen, float alpha) {
		float w = nextScreen.getWidth();
		float h = nextScreen.getHeight();
		// Eases the progress: 0 and 1 stay put, 0.5 stays 0.5, and 0.25 becomes about 0.10.
		alpha = Interpolation.fade.apply(alpha);

		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// Maps the texture size, such as 1280x720, onto the screen, so one texel lands on one
		// pixel.
		batch.getProjectionMatrix().setToOrtho2D(0, 0, w, h);
		batch.begin();
		// Frame buffer textures are upside down for the batch, hence flipY.
		batch.setColor(1, 1, 1, 1);
		// On the first switch there is no outgoing screen, so the black clear shows under the
		// incoming one.
		if (curScreen != null)
			batch.draw(curScreen, 0, 0, 0, 0, w, h, 1, 1, 0, 0, 0, (int) w, (int) h, false, true);
		batch.setColor(1, 1, 1, alpha);
		batch.draw(nextScreen, 0, 0, 0, 0, w, h, 1, 1, 0, 0, 0, (int) w, (int) h, false, true);
		batch.setColor(1, 1, 1, 1);
		batch.end();
	}
}
