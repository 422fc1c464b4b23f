/*
 * Measures nanoseconds since start with TimeUtils.nanoTime and writes that figure to the libGDX
 * log under a given tag. timeElapsed does not reset the start, so repeated timeElapsed or log
 * calls report growing totals until start is called again.
 */
package com.syvatia.games.antimata.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.TimeUtils;

public class PerformanceMonitor {
	private long timeStampStart = 0;
	private long timeStampEnd = 0;
	private long timeElapsed = 0;
	
	public PerformanceMonitor () {
		super();
	}
	
	public void start () {
		timeStampEnd = 0;
		timeStampStart = TimeUtils.nanoTime();
	}
	
	public long timeElapsed () {
		timeStampEnd = TimeUtils.nanoTime();
		timeElapsed = timeStampEnd - timeStampStart;
		return timeElapsed;
	}
	
	public void log ( String tagLine ) {
		Gdx.app.log(tagLine, Long.toString(this.timeElapsed()));
	}
	
}
