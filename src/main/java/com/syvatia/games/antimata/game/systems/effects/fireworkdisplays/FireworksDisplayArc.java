/*
 * Places fNum standard fireworks evenly along a circular arc and fires them one at a time,
 * timeSpacing seconds apart, through the inherited addFirework. The constructor derives the timing
 * and calls init, which builds and orders fPositions by mode. update walks that list with
 * fTriggered and clears alive after the last one.
 */
package com.syvatia.games.antimata.game.systems.effects.fireworkdisplays;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.syvatia.games.antimata.game.systems.effects.EffectsManager;

public class FireworksDisplayArc extends AbstractFireworksDisplay {
	private Vector2 centerPos = new Vector2();
	
	private float radius, startAngle, endAngle,  timeSpacing;
	private int fNum;
	
	private int fTriggered = 0;
	
	private float stateTime = 0;
	
	public static final int MODE_LINEAR_LR = 0, MODE_LINEAR_RL = 1, MODE_LINEAR_RANDOM = 2;
	public int mode;
	Array<Vector2> fPositions = new Array<Vector2>();
	
	public FireworksDisplayArc(	EffectsManager eMan,float cPosX, float cPosY,
							float radius, float startAngle, float endAngle,
							float fDim,int mode,int fNum,float duration){
		super(fDim, eMan);
		centerPos.set(cPosX, cPosY);
		this.radius = radius;
		this.startAngle = startAngle;
		this.endAngle = endAngle;
		this.mode = mode;
		// The minimum of two keeps init's divisor fNum-1 nonzero; duration 3 with fNum 3 gives
		// timeSpacing 1.
		this.fNum = Math.max(2, fNum);
		timeSpacing = duration / this.fNum;
		
		// The full timer fires the first firework on the first update.
		stateTime = timeSpacing;
		
		init();
	}
	public void init(){
		Vector2 vUnit = new Vector2(radius,0);
		float length = endAngle - startAngle;
		float spacing = length / (fNum-1);
		for(int i=0;i<fNum;i++){
			// Degrees offset by -90 put startAngle 0 at (0, -radius) from the center, with later
			// points turning by spacing degrees each.
			vUnit.setAngle(-90 + startAngle + (i*spacing));
			
			fPositions.add(new Vector2(centerPos.x + vUnit.x, centerPos.y + vUnit.y));
			
		}
		// An unlisted mode leaves the built order.
		switch(mode){
			case MODE_LINEAR_LR : 		break;
			case MODE_LINEAR_RL : 		fPositions.reverse();
										break;
			case MODE_LINEAR_RANDOM : 	fPositions.shuffle();
										break;
		}
	}
	@Override
	public void update(float deltaTime){
		stateTime+= deltaTime;
		if(fTriggered<fPositions.size){
			if(stateTime>=timeSpacing){
				addFirework(fPositions.get(fTriggered));
				
				// Overshoot is dropped, so at most one firework fires per call.
				stateTime=0;
				
				fTriggered++;
			}
		}else{
			alive = false;
		}
	}
}
