/*
 * Checks ScoreOMatic's timing windows. A chain opens a combo window that a second chain extends,
 * and nothing reaches score until the window runs out. Then both chains are banked as 2 *
 * SCORE_CHAIN * scoreMultiplier. Red sparks during a chain run their own SPARK_WINDOW_SIZE window,
 * whose sparks and bonus are added to comboScore when it ends.
 */
package com.syvatia.games.antimata.game.systems.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

import com.syvatia.games.antimata.game.WorldController;
import com.syvatia.games.antimata.game.systems.playarea.GrooveControllerTest;

public class ComboTimerTest {

	@Test
	public void aComboEndsWhenItsWindowRunsOut() {
		WorldController wc = GrooveControllerTest.newGame();
		ScoreOMatic s = wc.scoreOMatic;
		s.notifyChain();
		s.update(ScoreOMatic.COMBO_WINDOW_SIZE - 0.1f);
		s.notifyChain(); // extends the open window
		// Measured from the second chain, 0.1 s short of the window's end there is still no score;
		// 0.2 s more takes it past the end and banks the combo.
		s.update(ScoreOMatic.COMBO_WINDOW_SIZE - 0.1f);
		assertEquals(0f, s.score, 0f);
		s.update(0.2f);
		assertEquals(2 * ScoreOMatic.SCORE_CHAIN * wc.level.scoreMultiplier, s.score, 0f);
		assertFalse(s.comboTimer.running);
	}

	@Test
	public void redSparksDuringAChainRunTheirOwnWindow() {
		ScoreOMatic s = GrooveControllerTest.newGame().scoreOMatic;
		s.notifyChain(); // the chain window is open
		for (int i = 0; i < ScoreOMatic.SPARK_BONUS_SIZE; i++) s.notifyRedSpark();
		s.update(ScoreOMatic.SPARK_WINDOW_SIZE + 0.1f);
		// the spark run ended and its bonus went into the combo
		assertEquals(0, s.redSparkCount);
		assertEquals(ScoreOMatic.SCORE_CHAIN + ScoreOMatic.SPARK_BONUS_SIZE * ScoreOMatic.SCORE_RED_SPARK
				+ ScoreOMatic.SCORE_SPARK_BONUS, s.comboScore, 0f);
	}
}
