package com.syvatia.games.antimata.util;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;

/**
 * Holds where the game camera looks and how far it zooms, and applies that to the camera.
 */
public class CameraHelper {

	private final Vector2 position = new Vector2();
	private float zoom = 1.0f;

	public CameraHelper() {}

	public void applyTo(OrthographicCamera camera) {
		camera.position.x = position.x;
		camera.position.y = position.y;
		camera.zoom = zoom;
		camera.update();
	}
}
