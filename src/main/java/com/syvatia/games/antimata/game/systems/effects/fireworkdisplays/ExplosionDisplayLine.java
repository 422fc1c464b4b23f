/*
 * Spreads fNum explosions evenly from position1 to position2 and sets them off one per timeSpacing
 * seconds. The constructor clamps the count, sets the timing and calls init, which by mode builds
 * fPositions either in straight order or in an order that alternates outward from the middle.
 * update walks the list with fTriggered and clears alive once all have fired.
 */
package com.syvatia.games.antimata.game.systems.effects.fireworkdisplays;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.syvatia.games.antimata.game.systems.effects.EffectsManager;
import com.syvatia.games.antimata.game.systems.sfx.SoundFXManager;

public class ExplosionDisplayLine extends AbstractFireworksDisplay {
	Vector2 position1 = new Vector2();
	Vector2 position2 = new Vector2();
	Vector2 vDiff = new Vector2();
	
	private float timeSpacing;
	private int fNum;
	
	private int fTriggered = 0;
	
	private float stateTime = 0;
	
	public static final int MODE_LINEAR_LR = 0, MODE_LINEAR_RL = 1,MODE_WIGGLE_OUT = 2,
			MODE_WIGGLE_IN = 3,MODE_WIGGLE_RANDOM = 4;
	public int mode;
	Array<Vector2> fPositions = new Array<Vector2>();
	
	public ExplosionDisplayLine(	EffectsManager eMan,
								float xPos1, float yPos1, float xPos2, float yPos2,
								float fDim,int mode,int fNum,float duration){
		
		super(fDim, eMan);
		
		position1.set(xPos1, yPos1);
		position2.set(xPos2, yPos2);
		
		// Clamping to two keeps the spacing divisor nonzero; duration 2 with fNum 8 gives 0.25
		// seconds between explosions.
		this.fNum = Math.max(2, fNum);
		timeSpacing = duration / this.fNum;
		
		// A full timer sets off the first explosion on the first update.
		stateTime = timeSpacing;
		
		this.mode = mode;
		
		init();
	}
	private void init(){
		// An unlisted mode runs neither builder, leaving fPositions empty, so the first update
		// clears alive.
		switch(mode){
			case MODE_LINEAR_LR : 				initLinear();
										break;
			case MODE_LINEAR_RL : 				initLinear();
										break;
			case MODE_WIGGLE_OUT : 		initWiggle();
										break;
			case MODE_WIGGLE_IN : 		initWiggle();
										break;
			case MODE_WIGGLE_RANDOM : 	initWiggle();
										break;
		}
	}
	private void initLinear(){
		vDiff.set(position2.x - position1.x,position2.y - position1.y);
		float length = vDiff.len();
		float spacing = length / (fNum-1);
		for(int i=0;i<fNum;i++){
			// scl steps from 0 to 1 by 1/(fNum-1); fNum 4 gives 0, 1/3, 2/3 and 1, covering both
			// endpoints.
			float scl = (i*spacing)/length;
			fPositions.add(new Vector2(position1.x + (vDiff.x*scl), position1.y + vDiff.y*scl));
		}
		if(mode == MODE_LINEAR_RL){
			fPositions.reverse();
		}
	}
	private void initWiggle(){
		vDiff.set(position2.x - position1.x,position2.y - position1.y);
		float length = vDiff.len();
		float spacing = length / (fNum-1);
		Vector2 fPos = new Vector2();
		int i;
		for(i=0;i<fNum;i++){
			float scl = (i*spacing)/length;
			fPos.x = position1.x + (vDiff.x*scl);
			fPos.y = position1.y + (vDiff.y*scl);
			fPositions.add(new Vector2(fPos));
		}
		
		Array<Vector2> leftSide = new Array<Vector2>();
		Array<Vector2> rightSide = new Array<Vector2>();
		
		// Splits the straight-order points at the middle so they can be interleaved outward from
		// it.
		if(fNum%2!=0){ // ODD
			// Example with fNum 7: cIndex is 3, leftSide 0,1,2 reverses to 2,1,0, rightSide is
			// 4,5,6, giving order 3,2,4,1,5,0,6.
			int cIndex =  (MathUtils.ceil((float)fNum / 2)) - 1;
			fPos.set(fPositions.get(cIndex));
			for(i=0;i<cIndex;i++){
				leftSide.add(new Vector2(fPositions.get(i)));
				// The extra one skips the center, so each side holds cIndex points.
				rightSide.add(new Vector2(fPositions.get((i+cIndex)+1)));
			}
			leftSide.reverse();
			
			fPositions.clear();
			fPositions.add(new Vector2(fPos));
			int len = leftSide.size;
			for(i=0;i<len;i++){
				fPositions.add(new Vector2(leftSide.get(i)));
				fPositions.add(new Vector2(rightSide.get(i)));
			}
		}else{ //EVEN
			// Example with fNum 6: cIndex is 3, leftSide 0,1,2 reverses to 2,1,0, rightSide is
			// 3,4,5, so the order is 2,3,1,4,0,5.
			int cIndex =  (fNum/2);
			for(i=0;i<cIndex;i++){
				leftSide.add(new Vector2(fPositions.get(i)));
				rightSide.add(new Vector2(fPositions.get(i+cIndex)));
			}
			leftSide.reverse();
			fPositions.clear();
			int len = leftSide.size;
			for(i=0;i<len;i++){
				fPositions.add(new Vector2(leftSide.get(i)));
				fPositions.add(new Vector2(rightSide.get(i)));
			}
			
		}
		// Reversal runs the sequence from the ends inward; MODE_WIGGLE_OUT keeps the outward
		// order.
		if(mode==MODE_WIGGLE_IN){
			fPositions.reverse();
		}else if(mode==MODE_WIGGLE_RANDOM){
			fPositions.shuffle();
		}
		
	}
	@Override
	public void update(float deltaTime){
		stateTime+= deltaTime;
		if(fTriggered<fPositions.size){
			if(stateTime>=timeSpacing){
				addFirework(fPositions.get(fTriggered));
				
				// Overshoot is dropped, and only one explosion fires per call.
				stateTime=0;
				
				
				fTriggered++;
			}
		}else{
			alive = false;
		}
	}
	@Override
	public void addFirework(float fPosX, float fPosY){
		// Both overloads route through addExplosion with a false flag instead of the base firework
		// call.
		eMan.addExplosion(fPosX, fPosY, fDim, fDim , false);
		SoundFXManager.instance.playFireworkSFX(false);
	}
	@Override
	public void addFirework(Vector2 fPos){
		eMan.addExplosion(fPos.x,fPos.y, fDim, fDim, false);
		SoundFXManager.instance.playFireworkSFX(false);
	}

	
}
