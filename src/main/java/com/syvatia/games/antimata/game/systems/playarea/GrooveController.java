package com.syvatia.games.antimata.game.systems.playarea;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.math.MathUtils;
import com.syvatia.games.antimata.game.Assets;
import com.syvatia.games.antimata.game.WorldController;
import com.syvatia.games.antimata.util.AudioManager;

/**
 * The beat clock of a game: while the groove runs it tells its listener of every beat, 120 beats a
 * minute and four to the bar, and it plays one of the game tracks from start to game over. The
 * beats come from its own timer, so they arrive whether the music is on or off.
 */
public class GrooveController {

	public static final GrooveController instance = new GrooveController();

	public static final float BEATS_PER_MINUTE = 120f;
	public static final float BEAT_DURATION = 60f / BEATS_PER_MINUTE;	// 0.5 s
	public static final int BEATS_PER_BAR = 4;

	//listener told of every beat and of the groove level
	public GrooveListener gListener;

	//clock
	private float beatTimer;
	private int beatInBar;		// 1..4 once the first beat has come, 0 before
	private int bar;			// counts from 1
	private boolean grooving;
	private boolean paused;

	//game track of this run
	private Music track;

	// Singleton: prevent instantiation from other classes
	private GrooveController() {}

	/**
	 * Binds the clock to a new play area and sets it back to the start of its first bar, stopped.
	 */
	public void init(WorldController worldController, PlayArea playArea) {
		gListener = playArea;
		beatTimer = 0;
		beatInBar = 0;
		bar = 1;
		grooving = false;
		paused = false;
		track = null;
	}

	/**
	 * Starts the clock and one of the three game tracks (song01 is the suspense track, not one of
	 * them).
	 */
	public void startGroove() {
		grooving = true;
		paused = false;
		switch (MathUtils.random(2)) {
			case 0: track = Assets.instance.music.song02; break;
			case 1: track = Assets.instance.music.song03; break;
			default: track = Assets.instance.music.song04; break;
		}
		AudioManager.instance.play(track);
	}

	public void stopGroove() {
		grooving = false;
		paused = false;
		AudioManager.instance.stopMusic();
	}

	/**
	 * AudioManager has no pause, so the track is stopped here and starts again from its beginning on
	 * resume. The clock keeps its place in the bar.
	 */
	public void pauseGroove() {
		if (grooving && !paused) {
			paused = true;
			AudioManager.instance.stopMusic();
		}
	}

	public void resumeGroove() {
		if (grooving && paused) {
			paused = false;
			AudioManager.instance.play(track);
		}
	}

	/**
	 * Gives one beat each BEAT_DURATION; a long frame gives every beat it spans, in order.
	 */
	public void update(float deltaTime) {
		if (!grooving || paused) return;
		beatTimer += deltaTime;
		while (beatTimer >= BEAT_DURATION) {
			beatTimer -= BEAT_DURATION;
			beatInBar++;
			if (beatInBar > BEATS_PER_BAR) {
				beatInBar = 1;
				bar++;
			}
			gListener.grooveBeat(beatInBar, bar);
		}
	}

	//listener for the beats and for the groove level the score sets
	public interface GrooveListener {
		public void setGrooveLevel(int grooveLevel);
		public void grooveBeat(int beatInBar, int bar);
	}
}
