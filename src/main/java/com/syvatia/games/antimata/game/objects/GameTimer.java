/*
 * Measures a fixed 120 second game clock. Each update adds the frame time, recomputes the
 * remaining fraction and places the pointer along the meter from right (full) to left (empty).
 * Three stages of 75%, 12.5% and 12.5% of the limit run in sequence. The second and third stages
 * make the pointer blink, the third twice as fast. gameTimeOver is called on every update once the
 * limit is reached, so the listener sees it each frame after that.
 */
package com.syvatia.games.antimata.game.objects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.syvatia.games.antimata.game.Assets;

/**
 * Counts the game time up to the time limit, moves the meter pointer accordingly,
 * blinks the pointer as time runs out and notifies the listener when time is over.
 */
public class GameTimer {
	
	public static final String TAG = GameTimer.class.getName();
	
	//constants
	public static final float TIME_LIMIT			= 120;
	public static final float DECAY_RATE			= 0.02f;
	
	//states
	public static final int STATE_PLENTY_OF_TIME	= 0;
	public static final int STATE_NOT_SO_MUCH_TIME	= 1;
	public static final int STATE_RUNNING_OUT_OF_TIME = 2;
	
	//state durations
	private float period1Duration;
	/**
	 * Stage lengths in seconds: 90, 15 and 15, summing to TIME_LIMIT, so the last stage ends as
	 * the game does.
	 */
	private float period2Duration;
	private float period3Duration;
	
	//state
	private int state;
	private float stateTimer		= 0f;
	
	
	//meter level
	public float scaledLevel		= 0;
	
	//variables
	public Vector2 position			= new Vector2();
	public Vector2 dimension		= new Vector2();
	public Vector2 origin			= new Vector2();
	public Vector2 scale			= new Vector2();
	public float rotation			= 90;
	public float alpha				= 1;
	
	//timer states
	public float gameTimer			= 0;
			
		
	//game over callback
	private GameTimeOutListener gTOL;
	
	//image representation
	public float leftXPos;
	public float rightXPos;
	public float meterWidth;
	TextureRegion regMeterPointer;
	
	//constructor
	public GameTimer (GameTimeOutListener gTOL, float minPosX, float maxPosX, float posY, float dimX, float dimY) {
		this.gTOL = gTOL;
		
		//image positioning
		dimension.set(dimX, dimY);
		origin.set(dimension.x / 2f, dimension.y / 2f);
		scale.set(1f, 1f);
		// Placed at the left end here, but setLevel below immediately moves it to the right end,
		// since no time has passed.
		position.set(minPosX - origin.x, posY - dimension.y);
		leftXPos = minPosX - origin.x;
		rightXPos = maxPosX - origin.x;
		meterWidth = rightXPos - leftXPos;
		
		//image loading
		regMeterPointer = Assets.instance.mataGame.meterPointer;
		
		//start
		gameTimer = 0;
		period1Duration = TIME_LIMIT * 0.75f;
		period2Duration = TIME_LIMIT * 0.125f;
		period3Duration = TIME_LIMIT * 0.125f;
		setLevel();
	} 

	/**
	 * scaledLevel falls from 1 to 0. After 30 seconds it is 0.75 and the pointer sits three
	 * quarters of meterWidth right of leftXPos.
	 */
	private void setLevel () {
		scaledLevel = 1f - (gameTimer / TIME_LIMIT);
		position.x = leftXPos + (meterWidth * scaledLevel);
	}
	
	//update game timer
	public void update (float deltaTime) {
		gameTimer += deltaTime;
		
		//set meter level
		setLevel();
		
		//if game timer runs out, call listener
		if (gameTimer >= TIME_LIMIT) {
			// No latch: this repeats every update after the limit.
			gTOL.gameTimeOver();
		}
		
		// Stages only step forward; nothing resets state or stateTimer back to the first stage.
		switch (state) {
			case STATE_PLENTY_OF_TIME: 		updatePlenty(deltaTime);
											break;
			case STATE_NOT_SO_MUCH_TIME:	updateNotSoMuch(deltaTime);
											break;
			case STATE_RUNNING_OUT_OF_TIME:	updateRunningOut(deltaTime);
											break;
		}
		
	}
	
	private void updatePlenty (float deltaTime) {
		stateTimer += deltaTime;
		float timeAlpha = stateTimer / period1Duration;
		if (timeAlpha >= 1) {
			state = STATE_NOT_SO_MUCH_TIME;
			stateTimer = 0;
			alpha = 1;
		}
	}
	
	private void updateNotSoMuch (float deltaTime) {
		stateTimer += deltaTime;
		float timeAlpha = stateTimer / period2Duration;
		if (timeAlpha >= 1) {
			state = STATE_RUNNING_OUT_OF_TIME;
			stateTimer = 0;
			alpha = 1;
		} else {
			// abs(cos) peaks whenever the angle passes a multiple of about pi, so 10 peaks over
			// the 15 second stage: one blink about every 1.5 seconds.
			alpha = (float)(Math.abs(Math.cos(10 * 3.14f * timeAlpha)));
		}
	}
	
	private void updateRunningOut (float deltaTime) {
		stateTimer += deltaTime;
		float timeAlpha = stateTimer / period3Duration;
		if (timeAlpha < 1) {
			// 20 peaks over 15 seconds, about every 0.75 seconds. Once the stage ends, alpha keeps
			// its last value.
			alpha = (float)(Math.abs(Math.cos(20 * 3.14f * timeAlpha)));
		}
	}
	
	/**
	 * The colour reset sits outside the try, so it runs even after a logged exception.
	 */
	public void render (SpriteBatch batch) {
		try {
			//render image
			TextureRegion reg = regMeterPointer;
			
			//set alpha
			batch.setColor(1, 1, 1, alpha);
			
			batch.draw(reg.getTexture(), position.x, position.y, origin.x, origin.y, dimension.x,
					dimension.y, scale.x, scale.y, rotation, reg.getRegionX(), reg.getRegionY(), reg
					.getRegionWidth(), reg.getRegionHeight(), false, false);
		} catch (NullPointerException e) {
			Gdx.app.error(TAG, "NullPointerException in MultiplierMeter render loop", e);
		}
		//reset alpha
		batch.setColor(1, 1, 1, 1);
	}	
	
	//callback for when the time limit is reached
	public interface GameTimeOutListener {
		public void gameTimeOver();
	}
}
