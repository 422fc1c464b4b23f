package com.syvatia.games.antimata.game.systems.score;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.syvatia.games.antimata.game.Assets;

/**
 * One meter bar of the score board, in GUI pixels (y down). The bar is the meter region, tinted,
 * scaled in x from its left edge; the shown scale eases toward the value set on it.
 */
public class ScoreMeter {

	private static final String TAG = ScoreMeter.class.getName();

	//share of the remaining distance covered each second, as a rate
	public static final float EASE_RATE = 8f;

	public float posX, posY;
	public float dimX, dimY;
	public float oriX, oriY;
	public float value = 0;		// target, 0..1
	public float scaleX = 0;	// shown
	public Color colorRGB = new Color(1f, 1f, 1f, 1f);

	TextureRegion regMeter;

	public ScoreMeter(float posX, float posY, float dimX, float dimY) {
		this.posX = posX;
		this.posY = posY;
		this.dimX = dimX;
		this.dimY = dimY;
		// Origin on the left edge, half way up, so the bar grows to the right.
		oriX = 0f;
		oriY = dimY / 2f;
		regMeter = Assets.instance.mataGame.meter;
	}

	public void setColor(float r, float g, float b) {
		colorRGB.set(r, g, b, 1f);
	}

	public void setValue(float value) {
		this.value = value;
	}

	/**
	 * Eases scaleX toward value; a long frame lands on it.
	 */
	public void update(float deltaTime) {
		float step = EASE_RATE * deltaTime;
		if (step >= 1f) scaleX = value;
		else scaleX += (value - scaleX) * step;
	}

	public void render(SpriteBatch batch) {
		try {
			TextureRegion reg = regMeter;
			batch.setColor(colorRGB);
			batch.draw(reg.getTexture(), posX, posY, oriX, oriY, dimX, dimY, scaleX, 1f, 0,
					reg.getRegionX(), reg.getRegionY(), reg.getRegionWidth(), reg.getRegionHeight(),
					false, true);
		} catch (NullPointerException e) {
			Gdx.app.error(TAG, "NullPointerException in ScoreMeter render loop", e);
		}
		batch.setColor(1f, 1f, 1f, 1f);
	}
}
