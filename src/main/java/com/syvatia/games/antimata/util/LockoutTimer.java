/*
 * Counts time while locked and releases itself once the accumulated time reaches the duration;
 * update has to be called with each frame's elapsed time for the lock ever to clear.
 */
package com.syvatia.games.antimata.util;

public class LockoutTimer {

	public boolean isLocked = false;
	private float lockoutDuration;
	private float timer = 0;
	
	public LockoutTimer ( float lockoutDuration ) {
		super();
		this.lockoutDuration = lockoutDuration;
	}
	
	public void lock () {
		isLocked = true;
		timer = 0;
	}
	
	public void unlock () {
		isLocked = false;
		timer = 0;
	}
	
	public void setLockoutDuration ( float lockoutDuration ) {
		this.lockoutDuration = lockoutDuration;
	}
	
	public float getLockoutDuration () {
		return this.lockoutDuration;
	}
	
	/**
	 * With a duration of 0.5 and steps of 0.2, the lock clears on the third update (0.6).
	 */
	public void update ( float deltaTime ) {
		if ( isLocked ) {
			timer += deltaTime;
			if ( timer >= this.lockoutDuration ) {
				isLocked = false;
				timer = 0;
			}
		}
	}
}
