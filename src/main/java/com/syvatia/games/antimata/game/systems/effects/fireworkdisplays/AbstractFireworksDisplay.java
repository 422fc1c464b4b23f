/*
 * Base for timed effect displays, holding a shared EffectsManager, a size fDim and an alive flag.
 * Its helpers each spawn one firework through the manager and play the firework sound. Subclasses
 * override update to spawn over time and clear alive when finished, and some override addFirework
 * to spawn other effect types.
 */
package com.syvatia.games.antimata.game.systems.effects.fireworkdisplays;

import com.badlogic.gdx.math.Vector2;
import com.syvatia.games.antimata.game.systems.effects.EffectsManager;
import com.syvatia.games.antimata.game.systems.sfx.SoundFXManager;

public class AbstractFireworksDisplay {
	public boolean alive = true;
	public EffectsManager eMan;
	public float fDim;
	public AbstractFireworksDisplay(float fDim, EffectsManager eMan){
		this.eMan = eMan;
		this.fDim = fDim;
	}
	/**
	 * Does nothing here. Each display overrides it to advance by the frame's deltaTime.
	 */
	public void update(float deltaTime){}
	
	/**
	 * fDim is passed as both width and height, so every effect spawned here is square; the GUI
	 * variants below differ only in calling addFireworkGUI.
	 */
	public void addFirework(float fPosX, float fPosY){
		eMan.addFirework(fPosX, fPosY, fDim, fDim);
		SoundFXManager.instance.playFireworkSFX(false);
	}
	public void addFirework(Vector2 fPos){
		eMan.addFirework(fPos.x,fPos.y, fDim, fDim);
		SoundFXManager.instance.playFireworkSFX(false);
	}
	public void addFireworkGUI(float fPosX, float fPosY){
		eMan.addFireworkGUI(fPosX, fPosY, fDim, fDim);
		SoundFXManager.instance.playFireworkSFX(false);
	}
	public void addFireworkGUI(Vector2 fPos){
		eMan.addFireworkGUI(fPos.x,fPos.y, fDim, fDim);
		SoundFXManager.instance.playFireworkSFX(false);
	}
}
