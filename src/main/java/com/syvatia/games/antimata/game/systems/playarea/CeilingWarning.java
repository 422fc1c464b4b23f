package com.syvatia.games.antimata.game.systems.playarea;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.syvatia.games.antimata.game.Assets;

/**
 * Watches the two ceiling rows of the play area. Once a settled block is in them it pulses a red
 * band over the rows, one pulse a beat; if they are still not clear after BREACH_DELAY the play
 * area is told the ceiling is breached, which ends the game.
 */
public class CeilingWarning {

	private static final String TAG = CeilingWarning.class.getName();

	//how long a settled block may stay in the ceiling rows: one bar of the groove
	public static final float BREACH_DELAY = 2f;
	public static final float PULSE_PERIOD = GrooveController.BEAT_DURATION;
	public static final float MAX_ALPHA = 0.6f;

	public PlayArea playArea;

	//band
	public Vector2 position = new Vector2();
	public Vector2 dimension = new Vector2();
	public float alpha = 0;
	public float warningTimer = 0;
	TextureRegion regBand;

	public CeilingWarning(PlayArea playArea, float posX, float posY, float dimX, float dimY) {
		this.playArea = playArea;
		position.set(posX, posY);
		dimension.set(dimX, dimY);
		regBand = Assets.instance.mataGame.fillSquare;
	}

	/**
	 * checkCeilingRegion and showWarning are set while a settled block is in the rows, and cleared
	 * as soon as the rows are clear again.
	 */
	public void update(float deltaTime) {
		if (playArea.isCeilingClear()) {
			playArea.checkCeilingRegion = false;
			playArea.showWarning = false;
		} else if (!playArea.checkCeilingRegion) {
			// a settled block has just come into the rows: start timing it
			playArea.checkCeilingRegion = true;
			playArea.showWarning = true;
			warningTimer = 0;
			alpha = 0;
		} else {
			warningTimer += deltaTime;
			if (warningTimer >= BREACH_DELAY) {
				// the band stays fully lit over the game over
				alpha = MAX_ALPHA;
				playArea.ceilingBreached();
			} else {
				// |sin| peaks once every PULSE_PERIOD, starting dark
				alpha = MAX_ALPHA * Math.abs((float) Math.sin(Math.PI * warningTimer / PULSE_PERIOD));
			}
		}
	}

	/**
	 * Drawn additively; the caller sets the default blend function back afterwards.
	 */
	public void render(SpriteBatch batch) {
		if (!playArea.showWarning) return;
		try {
			TextureRegion reg = regBand;
			batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
			batch.setColor(1f, 0.2f, 0f, alpha);
			batch.draw(reg.getTexture(), position.x, position.y, 0, 0, dimension.x, dimension.y,
					1, 1, 0, reg.getRegionX(), reg.getRegionY(), reg.getRegionWidth(),
					reg.getRegionHeight(), false, false);
		} catch (NullPointerException e) {
			Gdx.app.error(TAG, "NullPointerException in CeilingWarning render loop", e);
		}
		batch.setColor(1, 1, 1, 1);
	}
}
