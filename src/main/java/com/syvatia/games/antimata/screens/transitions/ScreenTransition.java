/*
 * Contract for a transition drawn from the current and next screen textures through one sprite
 * batch, over a duration it reports.
 */
package com.syvatia.games.antimata.screens.transitions;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public interface ScreenTransition {

	float getDuration();

	void render(SpriteBatch spriteBatch, Texture curScreen, Texture nextScreen, float alpha);

}
