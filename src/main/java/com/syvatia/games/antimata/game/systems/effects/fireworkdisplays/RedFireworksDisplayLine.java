/*
 * Reuses the inherited line display and replaces only the firing step: each point becomes a red
 * firework through the effects manager, fDim square, with the firework sound played with false.
 */
package com.syvatia.games.antimata.game.systems.effects.fireworkdisplays;

import com.badlogic.gdx.math.Vector2;
import com.syvatia.games.antimata.game.systems.effects.EffectsManager;
import com.syvatia.games.antimata.game.systems.sfx.SoundFXManager;

/**
 * The blue line display with red fireworks: same points, order and timing.
 */
public class RedFireworksDisplayLine extends BlueFireworksDisplayLine {

	public RedFireworksDisplayLine(	EffectsManager eMan,
								float xPos1, float yPos1, float xPos2, float yPos2,
								float fDim,int mode,int fNum,float duration){
		super(eMan, xPos1, yPos1, xPos2, yPos2, fDim, mode, fNum, duration);
	}
	@Override
	public void addFirework(float fPosX, float fPosY){
		eMan.addRedFirework(fPosX, fPosY, fDim, fDim);
		SoundFXManager.instance.playFireworkSFX(false);
	}
	@Override
	public void addFirework(Vector2 fPos){
		// Only x and y are read from fPos; the vector itself goes no further.
		eMan.addRedFirework(fPos.x,fPos.y, fDim, fDim);
		SoundFXManager.instance.playFireworkSFX(false);
	}
}
