package com.syvatia.games.antimata.screens;

import static com.syvatia.games.antimata.AntiMataTest.currentScreen;
import static com.syvatia.games.antimata.AntiMataTest.run;
import static com.syvatia.games.antimata.AntiMataTest.stage;
import static com.syvatia.games.antimata.AntiMataTest.startGame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import java.lang.reflect.Field;

import org.junit.Test;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.syvatia.games.antimata.AntiMata;
import com.syvatia.games.antimata.GdxTestSupport;
import com.syvatia.games.antimata.game.WorldController;
import com.syvatia.games.antimata.stubs.AdBannerStandIn;
import com.syvatia.games.antimata.stubs.PlayGamesStandIn;
import com.syvatia.games.antimata.util.AudioManager;
import com.syvatia.games.antimata.util.GamePreferences;

/**
 * The menu as a player taps it (screen pixels of the 1280x720 window, y down), from the start
 * AntiMata makes with a saved language.
 */
public class MenuScreenTest {

	/** The menu's sections, as the stage's children. */
	static final int MAIN = 3, MODES = 4, OPTIONS = 5, GOOGLE_PLAY = 6, COOKIE = 7, TUT1 = 8, TUT2 = 9, TUT3 = 10,
			CREDITS = 11;

	static final int[] OPTIONS_BUTTON = {253, 272}, GOOGLE_PLAY_BUTTON = {425, 272}, PLAY = {598, 272},
			EXIT = {253, 448}, CREDITS_BUTTON = {425, 448}, HELP = {598, 448},
			FORWARD = {1120, 360}, BACK = {160, 360}, ENDLESS = {248, 331}, MODES_CLOSE = {248, 581},
			MUSIC = {522, 250}, SOUND = {522, 360}, GRAPHICS = {522, 471}, SIZE = {1000, 250}, SPEED = {1000, 360},
			LANGUAGE = {1000, 471}, OPTIONS_CLOSE = {150, 581}, ACHIEVEMENTS = {582, 250}, SCORES = {582, 360},
			SCORES_TIME_TRIAL = {701, 360}, SCORES_CRUSH = {821, 360}, SIGN_OUT = {582, 471},
			GOOGLE_PLAY_CLOSE = {210, 581};

	/** Saved preferences of a player who has picked English; a new player has not played or seen the cookies yet. */
	static GamePreferences player(boolean isNew) {
		GdxTestSupport.start();
		GdxTestSupport.clearPreferences();
		GamePreferences prefs = GamePreferences.instance;
		prefs.load();
		prefs.languageSet = true;
		prefs.firstPlay = isNew;
		prefs.shownCookieMessage = !isNew;
		prefs.save();
		return prefs;
	}

	static void tap(int[] at) {
		Stage stage = stage();
		stage.touchDown(at[0], at[1], 0, 0);
		stage.touchUp(at[0], at[1], 0, 0);
	}

	/** The section that takes taps now. */
	static int section() {
		Group root = stage().getRoot();
		for (int i = MAIN; i < root.getChildren().size; i++)
			if (root.getChild(i).isTouchable()) return i;
		return -1;
	}

	static String text(int section, int... children) {
		String text = "";
		for (int child : children) {
			Object actor = ((Group) stage().getRoot().getChild(section)).getChild(child);
			text += " " + (actor instanceof Label ? ((Label) actor).getText()
					: ((AtlasRegion) ((TextureRegionDrawable) ((Image) actor).getDrawable()).getRegion()).name);
		}
		return text.trim();
	}

	@Test
	public void menuCookieCreditsHelpFirstPlayModeBestsAndExit() throws Exception {
		GamePreferences prefs = player(true);
		prefs.localHighScore = 300;
		prefs.localTimeTrialHighScore = 200;
		prefs.localCrushHighScore = 100;
		prefs.save();
		startGame(new AdBannerStandIn(), new PlayGamesStandIn());

		// The cookie message holds the menu until it is tapped; a tap on it over Play does not play.
		assertEquals(COOKIE, section());
		tap(PLAY);
		assertEquals(MAIN, section());

		tap(CREDITS_BUTTON);
		assertEquals(CREDITS, section());
		tap(FORWARD);
		assertEquals(MAIN, section());

		tap(HELP);
		assertEquals(TUT1, section());
		tap(FORWARD);
		assertEquals(TUT2, section());
		tap(BACK);
		assertEquals(TUT1, section());
		tap(FORWARD);
		tap(FORWARD);
		assertEquals(TUT3, section());
		tap(FORWARD);
		assertEquals(MAIN, section());

		// The first Play runs the tutorial, then the mode menu shows each mode's best.
		tap(PLAY);
		assertEquals(TUT1, section());
		tap(FORWARD);
		tap(FORWARD);
		tap(FORWARD);
		assertEquals(MODES, section());
		assertEquals("300 200 100", text(MODES, 2, 5, 8));

		// Help read after that tutorial leads back to the main menu, not to the modes.
		tap(MODES_CLOSE);
		tap(HELP);
		tap(FORWARD);
		tap(FORWARD);
		tap(FORWARD);
		assertEquals(MAIN, section());

		Application app = Gdx.app, exiting = mock(Application.class);
		Gdx.app = exiting;
		tap(EXIT);
		Gdx.app = app;
		verify(exiting).exit();

		// The next start shows neither the cookie message nor the tutorial.
		startGame(new AdBannerStandIn(), new PlayGamesStandIn());
		assertEquals(MAIN, section());
		tap(PLAY);
		assertEquals(MODES, section());
	}

	@Test
	public void optionsChangeShowPersistAndTakeEffect() throws Exception {
		player(false);
		AntiMata game = startGame(new AdBannerStandIn(), new PlayGamesStandIn());
		Music music = mock(Music.class);
		when(music.isPlaying()).thenReturn(true);
		AudioManager.instance.play(music);

		tap(OPTIONS_BUTTON);
		assertEquals("music-on sfx-on gfx-on button-medium button-fast", text(OPTIONS, 1, 4, 7, 10, 13));
		tap(MUSIC);
		verify(music).pause();
		for (int[] button : new int[][] {SOUND, GRAPHICS, SIZE, SIZE, SPEED, SPEED}) tap(button);
		// Size and speed go round: medium, large, small and fast, faster, slow.
		assertEquals("music-off sfx-off gfx-off button-small button-slow", text(OPTIONS, 1, 4, 7, 10, 13));
		assertFalse(GamePreferences.instance.sound || GamePreferences.instance.gfx);

		tap(LANGUAGE);
		run(game, 15);
		assertTrue(currentScreen(game) instanceof S2DLanguageScreen);

		game = startGame(new AdBannerStandIn(), new PlayGamesStandIn());
		tap(OPTIONS_BUTTON);
		assertEquals("music-off sfx-off gfx-off button-small button-slow", text(OPTIONS, 1, 4, 7, 10, 13));

		// The game's controls are small and repeat slowly: (50, 330) is the small move button, not
		// the medium rotate button.
		tap(OPTIONS_CLOSE);
		tap(PLAY);
		tap(ENDLESS);
		run(game, 15);
		Field field = GameScreen.class.getDeclaredField("worldController");
		field.setAccessible(true);
		WorldController world = (WorldController) field.get(currentScreen(game));
		assertEquals("LEFT_MOVE", world.gameControlsUI.isTouched(50, 330));
		assertEquals(0.175f, world.buttonRepeatDelayMove, 0);
	}

	@Test
	public void googlePlayOpensWhenSignedInAndSignsInWhenNot() throws Exception {
		player(false);
		PlayGamesStandIn playGames = spy(new PlayGamesStandIn());
		startGame(new AdBannerStandIn(), playGames);
		assertTrue(playGames.signedIn);

		for (int[] item : new int[][] {ACHIEVEMENTS, SCORES, SCORES_TIME_TRIAL, SCORES_CRUSH}) {
			tap(GOOGLE_PLAY_BUTTON);
			assertEquals(GOOGLE_PLAY, section());
			tap(item);
			tap(SIGN_OUT);
			assertFalse(playGames.signedIn);
			assertEquals(MAIN, section());
			tap(GOOGLE_PLAY_BUTTON);
			tap(item);
			assertTrue(playGames.signedIn);
			tap(GOOGLE_PLAY_CLOSE);
		}
		// Each opened once, while signed in; the loading and the four signed-out taps signed in.
		verify(playGames).getAchievementsGPGS();
		verify(playGames).getLeaderboardGPGS();
		verify(playGames).getTimeTrialLeaderboardGPGS();
		verify(playGames).getCrushLeaderboardGPGS();
		verify(playGames, times(5)).loginGPGS();
	}
}
