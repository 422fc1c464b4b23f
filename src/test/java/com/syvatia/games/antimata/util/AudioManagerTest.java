/*
 * Checks that AudioManager gates sound effects and music on the shared GamePreferences flags, with
 * Mockito mocks of Sound and Music recording which playback calls reach them.
 */
package com.syvatia.games.antimata.util;

import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import org.junit.Test;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.syvatia.games.antimata.GdxTestSupport;

public class AudioManagerTest {

	@Test
	public void soundsPlayOnlyWhenSoundIsOn() {
		GdxTestSupport.start();
		Sound sound = mock(Sound.class);
		// Preferences are a shared instance, so each test sets the flags it depends on.
		GamePreferences.instance.sound = false;
		AudioManager.instance.play(sound, 0.5f);
		verify(sound, never()).play(anyFloat(), anyFloat(), anyFloat());
		GamePreferences.instance.sound = true;
		// Only the first three values reach Sound.play in the verified call.
		AudioManager.instance.play(sound, 0.5f, 1.2f, 0f, 3);
		verify(sound).play(0.5f, 1.2f, 0f);
	}

	@Test
	public void musicFollowsTheMusicSetting() {
		GdxTestSupport.start();
		Music menu = mock(Music.class);
		Music game = mock(Music.class);
		GamePreferences.instance.music = false;
		AudioManager.instance.play(menu);
		// The track is set to loop even while music is off, but it is not started.
		verify(menu).setLooping(true);
		verify(menu, never()).play();

		// Switching music on starts the remembered track; off pauses it.
		GamePreferences.instance.music = true;
		AudioManager.instance.onSettingsUpdated();
		verify(menu).play();
		// The mock reports playing before music is switched off; pause is verified after that.
		when(menu.isPlaying()).thenReturn(true);
		GamePreferences.instance.music = false;
		AudioManager.instance.onSettingsUpdated();
		verify(menu).pause();

		// A new track stops the old one.
		GamePreferences.instance.music = true;
		// Playing a new track stops the old one first, then starts the new track.
		AudioManager.instance.play(game);
		verify(menu).stop();
		verify(game).play();
		AudioManager.instance.stopMusic();
		verify(game).stop();
	}
}
