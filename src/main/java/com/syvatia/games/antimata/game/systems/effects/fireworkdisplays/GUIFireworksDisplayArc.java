package com.syvatia.games.antimata.game.systems.effects.fireworkdisplays;

import com.badlogic.gdx.math.Vector2;
import com.syvatia.games.antimata.game.systems.effects.EffectsManager;

/**
 * The arc display on the GUI layer: positions and sizes are in screen pixels, and each firework
 * goes to the GUI fireworks through the inherited addFireworkGUI.
 */
public class GUIFireworksDisplayArc extends FireworksDisplayArc {

	public GUIFireworksDisplayArc(	EffectsManager eMan,float cPosX, float cPosY,
							float radius, float startAngle, float endAngle,
							float fDim,int mode,int fNum,float duration){
		super(eMan, cPosX, cPosY, radius, startAngle, endAngle, fDim, mode, fNum, duration);
	}
	@Override
	public void addFirework(float fPosX, float fPosY){
		addFireworkGUI(fPosX, fPosY);
	}
	@Override
	public void addFirework(Vector2 fPos){
		addFireworkGUI(fPos);
	}
}
