/*
 * Plays the three game modes through WorldController and the real screens, and checks game over,
 * the saved best, the leaderboard submission and that each mode keeps its own best. The first test
 * drives the whole AntiMata game from the mode menu through GameScreen and back, and reaches the
 * screen's private WorldController by reflection. The other two drive a WorldController directly
 * with the helpers below: fixed 0.1 s frames, and touch-down/up pairs at fixed screen points.
 * GamePreferences.instance is a singleton shared by every test, so newGame seeds the other modes'
 * bests, and the time-trial and crush tests zero only their own best before checking that the rest
 * came back unchanged.
 */
package com.syvatia.games.antimata.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;

import java.lang.reflect.Field;

import org.junit.Test;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.syvatia.games.antimata.AntiMata;
import com.syvatia.games.antimata.AntiMataTest;
import com.syvatia.games.antimata.GdxTestSupport;
import com.syvatia.games.antimata.game.objects.CrushController;
import com.syvatia.games.antimata.game.objects.GameTimer;
import com.syvatia.games.antimata.game.systems.effects.EffectsManager;
import com.syvatia.games.antimata.game.systems.playarea.PlayArea;
import com.syvatia.games.antimata.screens.GameScreen;
import com.syvatia.games.antimata.screens.S2DMenuScreen;
import com.syvatia.games.antimata.stubs.AdBannerStandIn;
import com.syvatia.games.antimata.stubs.PlayGamesStandIn;
import com.syvatia.games.antimata.util.AudioManager;
import com.syvatia.games.antimata.util.GamePreferences;

/**
 * The three game modes as the mode menu starts them, played through the on-screen controls.
 */
public class GameModesTest {

	/**
	 * Frame step for run. run(wc, 0.9f) makes Math.round(9.0) = 9 frames and run(wc, 0.2f) makes
	 * 2.
	 */
	static final float DT = 0.1f;
	// centres of the buttons at 1280x720, medium controls (y down)
	static final int[] DROP = {142, 540}, PAUSE = {1194, 58}, EXIT = {538, 438}, RESUME = {742, 438},
			PLAY_AGAIN = {735, 459}, TO_MENU = {544, 459};

	/** A game as GameScreen builds it, signed in to the Play Games stand-in, one frame in. */
	static WorldController newGame(int mode, PlayGamesStandIn playGames) {
		// Signed in before the game is built, so the mode tests can expect their score in
		// playGames.bestScores at game over.
		playGames.signedIn = true;
		WorldController wc = GdxTestSupport.newGame(mode, playGames);
		// One frame takes the game into its running state; the preferences are seeded after it.
		wc.update(DT);
		// the bests of the other modes, to be left alone
		GamePreferences.instance.localHighScore = 500;
		// The mode tests reload preferences after game over and expect 500, 400 and 300 back for
		// the modes not played.
		GamePreferences.instance.localTimeTrialHighScore = 400;
		GamePreferences.instance.localCrushHighScore = 300;
		return wc;
	}

	static void run(WorldController wc, float seconds) {
		// Rounding rather than truncating keeps 0.9f / 0.1f, which is not exact in float, from
		// losing a frame.
		for (int i = 0; i < Math.round(seconds / DT); i++) wc.update(DT);
	}

	static void tap(InputProcessor in, int[] at) {
		// Pointer 0 and button 0. y counts from the top, as in the button centres above.
		in.touchDown(at[0], at[1], 0, 0);
		in.touchUp(at[0], at[1], 0, 0);
	}

	@Test
	public void endlessToTheCeilingThenPlayAgainPauseResumeAndExitToTheMenu() throws Exception {
		// Preferences are cleared, set and saved before the game starts, so the game reads these
		// values when it loads them.
		GdxTestSupport.start();
		GdxTestSupport.clearPreferences();
		GamePreferences.instance.load();
		GamePreferences.instance.languageSet = true;
		GamePreferences.instance.shownCookieMessage = true;
		GamePreferences.instance.totalBlocksCleared = 499; // one short of an achievement
		GamePreferences.instance.save();
		PlayGamesStandIn playGames = new PlayGamesStandIn();
		AdBannerStandIn ads = new AdBannerStandIn();
		AntiMata game = AntiMataTest.startGame(ads, playGames);
		((S2DMenuScreen) AntiMataTest.currentScreen(game)).onGameContinuousClicked();
		assertFalse(ads.visible);
		AntiMataTest.run(game, 11);
		// The cast fails unless the screen change has finished during the run above.
		GameScreen screen = (GameScreen) AntiMataTest.currentScreen(game);
		Field field = GameScreen.class.getDeclaredField("worldController");
		field.setAccessible(true);
		WorldController wc = (WorldController) field.get(screen);
		InputProcessor in = screen.getInputProcessor();

		// a mata square beside an antimata square: both explode
		PlayArea pA = wc.playArea;
		// A 2x2 of type 2 in columns 1-2 beside a 2x2 of type 3 in columns 3-4, rows 1-2, at index
		// row * totalColumns + column.
		for (int c = 1; c <= 4; c++)
			for (int r = 1; r <= 2; r++)
				pA.addMataBlock(pA.gSquares.get(r * pA.totalColumns + c), c < 3 ? 2 : 3);
		AntiMataTest.run(game, 20);
		// the drop held down until the pile reaches the ceiling
		in.touchDown(DROP[0], DROP[1], 0, 0);
		// Bounded at 6000 frames so a game that never ends fails the assertion instead of hanging.
		// The < test relies on GAME_OVER ranking above the running states.
		for (int i = 0; i < 6000 && wc.gameState < WorldController.GAME_STATE_GAME_OVER; i++) game.render();
		assertEquals(WorldController.GAME_STATE_GAME_OVER, wc.gameState);
		// Spied only after game over, so it records the effects of the game-over sequence and not
		// those of play.
		EffectsManager effects = spy(wc.effectsManager);
		wc.effectsManager = effects;
		AntiMataTest.run(game, 11);
		in.touchUp(DROP[0], DROP[1], 0, 0); // let go over the game-over menu
		AntiMataTest.run(game, 11);
		assertEquals(WorldController.GAME_STATE_PLAY_AGAIN, wc.gameState);
		// a new best: celebrated, saved, submitted; the cleared blocks unlock an achievement
		verify(effects, atLeastOnce()).addTripleTextParticle(anyFloat(), anyFloat(), anyFloat(), eq(7), anyFloat());
		float best = wc.scoreOMatic.score;
		assertTrue(best > 0);
		GamePreferences.instance.load();
		assertEquals(best, GamePreferences.instance.localHighScore, 0f);
		// The int cast matches the leaderboard's whole-number score, and -1 means nothing was
		// submitted.
		assertEquals((int) best, playGames.bestScores.get(PlayGamesStandIn.LEADERBOARD_ENDLESS, -1));
		assertTrue(GamePreferences.instance.achClear500Mata);
		assertEquals(1, playGames.achievements.size);

		tap(in, PLAY_AGAIN);
		AntiMataTest.run(game, 7);
		assertEquals(WorldController.GAME_STATE_RUNNING, wc.gameState);
		// Play again starts a new game at score 0 on the same WorldController.
		assertEquals(0f, wc.scoreOMatic.score, 0f);
		// the first tap on pause pauses, though the drop was let go while the game was over
		tap(in, PAUSE);
		assertEquals(WorldController.GAME_STATE_PAUSED, wc.gameState);
		tap(in, RESUME);
		assertEquals(WorldController.GAME_STATE_RUNNING, wc.gameState);
		tap(in, PAUSE);
		// Exiting a paused game leads to the same PLAY_AGAIN state. With a score of 0 the saved
		// best must stay unchanged.
		tap(in, EXIT);
		AntiMataTest.run(game, 11);
		assertEquals(WorldController.GAME_STATE_PLAY_AGAIN, wc.gameState);
		assertEquals(best, GamePreferences.instance.localHighScore, 0f);

		tap(in, TO_MENU);
		AntiMataTest.run(game, 6);
		assertTrue(AntiMataTest.currentScreen(game) instanceof S2DMenuScreen);
		// Back on the menu the banner shows again, and the private playingMusic field must be the
		// menu track.
		assertTrue(ads.visible);
		Field music = AudioManager.class.getDeclaredField("playingMusic");
		music.setAccessible(true);
		assertSame(Assets.instance.music.menu01, music.get(AudioManager.instance));
	}

	@Test
	public void whatIsDrawnAfterTheControlsStaysOpaque() {
		// rendering gameControlsUI must leave the batch alpha at 1; otherwise whatever is drawn
		// later with the same batch would come out faded.
		WorldController wc = newGame(WorldController.MODE_CONTINUOUS, new PlayGamesStandIn());
		SpriteBatch batch = new SpriteBatch();
		batch.begin();
		wc.gameControlsUI.render(batch);
		assertEquals(1f, batch.getColor().a, 0f);
		batch.end();
		batch.dispose();
	}

	@Test
	public void timeTrialEndsWhenTheTimerRunsOutAndKeepsItsOwnBest() {
		PlayGamesStandIn playGames = new PlayGamesStandIn();
		WorldController wc = newGame(WorldController.MODE_TIME_TRIAL, playGames);
		GamePreferences.instance.localTimeTrialHighScore = 0;
		wc.scoreOMatic.notifyFormSquare(); // a combo, banked when the game ends
		// Counted up from one second short of TIME_LIMIT, 9 frames (0.9 s) keep the game running
		// and 2 more frames (1.1 s in all) pass the limit.
		wc.gameTimer.gameTimer = GameTimer.TIME_LIMIT - 1;
		run(wc, 0.9f);
		assertEquals(WorldController.GAME_STATE_RUNNING, wc.gameState);
		run(wc, 0.2f);
		assertEquals(WorldController.GAME_STATE_GAME_OVER, wc.gameState);
		float score = wc.scoreOMatic.score;
		assertTrue(score > 0);
		GamePreferences.instance.load();
		assertEquals(score, GamePreferences.instance.localTimeTrialHighScore, 0f);
		assertEquals(500f, GamePreferences.instance.localHighScore, 0f);
		assertEquals(300f, GamePreferences.instance.localCrushHighScore, 0f);
		assertEquals((int) score, playGames.bestScores.get(PlayGamesStandIn.LEADERBOARD_TIME_TRIAL, -1));
		// Only the time-trial leaderboard is submitted.
		assertEquals(1, playGames.bestScores.size);
	}

	@Test
	public void crushWallsCloseInReleaseAndTheShaftFillsToTheCeiling() {
		PlayGamesStandIn playGames = new PlayGamesStandIn();
		WorldController wc = newGame(WorldController.MODE_CRUSH, playGames);
		GamePreferences.instance.localCrushHighScore = 0;
		PlayArea pA = wc.playArea;
		CrushController crush = wc.crushController;
		// After crushDelay plus a second each wall has moved in by one column, from 1 and 16 to 2
		// and 15. Cell (1, 5), outside the new left wall, is prohibited.
		run(wc, wc.level.crushDelay + 1f);
		assertEquals(2, pA.leftWall);
		assertEquals(15, pA.rightWall);
		assertTrue(pA.gSquares.get(5 * pA.totalColumns + 1).prohibited);
		// Each wall's drawn offset from oriX follows the wall's x in the play area.
		assertEquals(pA.cLGetLeftWallX() - crush.oriX, crush.leftPosX, 0f);

		// cleared blocks release the walls
		for (int i = 0; i < CrushController.RELEASE_THRESHOLD_BLOCKS; i++) wc.scoreOMatic.notifyChain();
		run(wc, 0.5f);
		assertEquals(1, pA.leftWall);
		assertEquals(16, pA.rightWall);
		assertFalse(pA.gSquares.get(5 * pA.totalColumns + 1).prohibited);
		assertEquals(pA.cLGetRightWallX() - crush.oriX, crush.rightPosX, 0f);

		// Touches go to the WorldController's own input processor here, since no GameScreen is
		// involved. Frames are run by update, not render.
		wc.getInputProcessor().touchDown(DROP[0], DROP[1], 0, 0);
		for (int i = 0; i < 6000 && wc.gameState < WorldController.GAME_STATE_GAME_OVER; i++) wc.update(DT);
		assertEquals(WorldController.GAME_STATE_GAME_OVER, wc.gameState);
		float score = wc.scoreOMatic.score;
		GamePreferences.instance.load();
		assertEquals(score, GamePreferences.instance.localCrushHighScore, 0f);
		assertEquals(500f, GamePreferences.instance.localHighScore, 0f);
		assertEquals(400f, GamePreferences.instance.localTimeTrialHighScore, 0f);
		assertEquals((int) score, playGames.bestScores.get(PlayGamesStandIn.LEADERBOARD_CRUSH, -1));
		assertEquals(1, playGames.bestScores.size);
	}
}
