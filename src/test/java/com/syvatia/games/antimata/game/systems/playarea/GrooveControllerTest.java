/*
 * Checks the groove beat order and that beats wait while the game is paused. newGame is shared
 * with other tests in the package, and run steps in 0.02 s frames, 50 per second, so 2.6 s is 130
 * frames. GrooveController.instance is a singleton, so the test installs its own listener there:
 * it records each beatInBar and passes the beat on to the play area. A CelebrationManager subclass
 * counts triggerNextCelebration calls.
 */
package com.syvatia.games.antimata.game.systems.playarea;

import static org.junit.Assert.assertEquals;
import static org.mockito.Mockito.mock;

import org.junit.Test;

import com.syvatia.games.antimata.ActionResolver;
import com.syvatia.games.antimata.GdxTestSupport;
import com.syvatia.games.antimata.game.WorldController;
import com.syvatia.games.antimata.game.systems.effects.CelebrationManager;

public class GrooveControllerTest {

	public static WorldController newGame() {
		return GdxTestSupport.newGame(WorldController.MODE_CONTINUOUS, mock(ActionResolver.class));
	}

	static void run(WorldController wc, float seconds) {
		for (int i = 0; i < Math.round(seconds * 50); i++) wc.update(0.02f);
	}

	@Test
	public void beatsRunOneToFourFiringCelebrationsAndWaitWhilePaused() {
		final WorldController wc = newGame();
		final StringBuilder beats = new StringBuilder();
		final int[] triggered = {0};
		wc.celebrationManager = new CelebrationManager(wc) {
			@Override
			public void triggerNextCelebration() {
				triggered[0]++;
				super.triggerNextCelebration();
			}
		};
		GrooveController.instance.gListener = new GrooveController.GrooveListener() {
			public void setGrooveLevel(int level) { wc.playArea.setGrooveLevel(level); }
			public void grooveBeat(int beatInBar, int bar) {
				beats.append(beatInBar);
				wc.playArea.grooveBeat(beatInBar, bar);
			}
		};
		wc.update(0.02f); // the start frame
		run(wc, 2.6f);
		assertEquals("12341", beats.toString());
		assertEquals(5, triggered[0]);

		wc.setGameStatePaused();
		// Updating the paused controller directly by 2 s must add no beat. After UNPAUSE, 0.5 s of
		// frames adds exactly one.
		GrooveController.instance.update(2f);
		assertEquals("12341", beats.toString());
		wc.uilTouchUp("UNPAUSE");
		run(wc, 0.5f);
		assertEquals("123412", beats.toString());
	}
}
