/*
 * Checks that the multiplier meter eases toward its new fill over several updates instead of
 * jumping there.
 */
package com.syvatia.games.antimata.game.systems.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.syvatia.games.antimata.game.systems.playarea.GrooveControllerTest;

public class ScoreMeterTest {

	@Test
	public void aMeterEasesToTheValueSetOnIt() {
		ScoreOMatic s = GrooveControllerTest.newGame().scoreOMatic;
		for (int i = 0; i < 5; i++) s.notifyChain(); // 5 of the 10 blocks toward x2
		s.update(0.02f);
		assertTrue(s.multiMeter.scaleX > 0f && s.multiMeter.scaleX < 0.5f);
		// Fifty more 0.02 s steps, one second, let the scale settle within 0.01 of half.
		for (int i = 0; i < 50; i++) s.update(0.02f);
		assertEquals(0.5f, s.multiMeter.scaleX, 0.01f);
	}
}
