package com.syvatia.games.antimata.util;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

/**
 * Plays sounds and music only as the sound and music settings allow, and keeps the current music
 * track so a change of the settings can start or pause it.
 */
public class AudioManager {

	public static final AudioManager instance = new AudioManager();

	private Music playingMusic;

	// Singleton: prevent instantiation from other classes. GamePreferences is read only when
	// something plays, since it needs a running application.
	private AudioManager() {}

	public void play(Sound sound, float volume) {
		play(sound, volume, 1.0f, 0.0f, 0);
	}

	/**
	 * The priority is kept for the callers; libGDX's Sound has no priority, so it is not used.
	 */
	public void play(Sound sound, float volume, float pitch, float pan, int priority) {
		if (!GamePreferences.instance.sound) return;
		sound.play(volume, pitch, pan);
	}

	/**
	 * Stops the previous track and loops this one. It is remembered even while music is off, so
	 * switching music on starts it.
	 */
	public void play(Music music) {
		stopMusic();
		playingMusic = music;
		music.setLooping(true);
		if (GamePreferences.instance.music) music.play();
	}

	public void stopMusic() {
		if (playingMusic != null) playingMusic.stop();
	}

	public void onSettingsUpdated() {
		if (playingMusic == null) return;
		if (GamePreferences.instance.music) {
			if (!playingMusic.isPlaying()) playingMusic.play();
		} else {
			playingMusic.pause();
		}
	}
}
