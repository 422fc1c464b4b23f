/*
 * Reuses the inherited arc display and replaces only the step that fires at each point: both
 * addFirework overloads send a square red firework, fDim on each side, to the effects manager and
 * play the firework sound with false.
 */
package com.syvatia.games.antimata.game.systems.effects.fireworkdisplays;

import com.badlogic.gdx.math.Vector2;
import com.syvatia.games.antimata.game.systems.effects.EffectsManager;
import com.syvatia.games.antimata.game.systems.sfx.SoundFXManager;

/**
 * The blue arc display with red fireworks: same points, order and timing.
 */
public class RedFireworksDisplayArc extends BlueFireworksDisplayArc {

	public RedFireworksDisplayArc(	EffectsManager eMan,float cPosX, float cPosY,
							float radius, float startAngle, float endAngle,
							float fDim,int mode,int fNum,float duration){
		super(eMan, cPosX, cPosY, radius, startAngle, endAngle, fDim, mode, fNum, duration);
	}
	@Override
	public void addFirework(float fPosX, float fPosY){
		eMan.addRedFirework(fPosX, fPosY, fDim, fDim);
		SoundFXManager.instance.playFireworkSFX(false);
	}
	@Override
	public void addFirework(Vector2 fPos){
		// Only x and y are read from fPos, so the caller's vector is not kept.
		eMan.addRedFirework(fPos.x,fPos.y, fDim, fDim);
		SoundFXManager.instance.playFireworkSFX(false);
	}
}
