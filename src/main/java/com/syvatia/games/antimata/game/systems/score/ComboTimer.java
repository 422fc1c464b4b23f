package com.syvatia.games.antimata.game.systems.score;

/**
 * A scoring window of a fixed duration. start opens it, service fills it up again, and once
 * duration seconds pass without service it times out; the owner then sees running and timedOut
 * together, resets it and ends its run. timer counts the seconds since the last start or service.
 */
public class ComboTimer {

	public boolean timedOut;
	public boolean running;
	public float timer;
	public float duration;

	/**
	 * A new timer is closed: timed out, not running, its timer at duration.
	 */
	public ComboTimer(float duration) {
		this.duration = duration;
		reset();
	}

	public void start() {
		timer = 0;
		timedOut = false;
		running = true;
	}

	/**
	 * Fills an open window up again; it does not open a closed one.
	 */
	public void service() {
		timer = 0;
	}

	public void update(float deltaTime) {
		if (running && !timedOut) {
			timer += deltaTime;
			if (timer >= duration) {
				timer = duration;
				timedOut = true;
			}
		}
	}

	public void reset() {
		timer = duration;
		timedOut = true;
		running = false;
	}
}
