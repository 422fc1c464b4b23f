package com.syvatia.games.antimata.game.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

/**
 * Base of every object drawn in the game world: where it is, how big, about which point it
 * scales and turns, and its own clock.
 */
public abstract class AbstractGameObject {

	public Vector2 position;
	public Vector2 dimension;
	public Vector2 origin;
	public Vector2 scale;
	public float rotation;
	public Rectangle bounds;
	public float stateTime;

	public AbstractGameObject() {
		position = new Vector2();
		dimension = new Vector2(1, 1);
		origin = new Vector2();
		scale = new Vector2(1, 1);
		rotation = 0;
		bounds = new Rectangle();
	}

	public void update(float deltaTime) {
		stateTime += deltaTime;
	}

	public abstract void render(SpriteBatch batch);
}
