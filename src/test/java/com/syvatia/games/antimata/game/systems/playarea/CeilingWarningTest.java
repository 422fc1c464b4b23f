package com.syvatia.games.antimata.game.systems.playarea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.syvatia.games.antimata.game.WorldController;

public class CeilingWarningTest {

	@Test
	public void aBlockSettledInTheCeilingWarnsThenEndsTheGame() {
		WorldController wc = GrooveControllerTest.newGame();
		wc.update(0.02f); // the start frame
		PlayArea pa = wc.playArea;
		// a column stacked from the floor up into row 10, the lower ceiling row
		for (int row = 1; row <= 10; row++)
			pa.addMataBlock(pa.gSquares.get(row * pa.totalColumns + 5), PlayArea.BLOCK_TYPE_MATA + row % 2);
		wc.update(0.02f);
		wc.update(0.02f);
		assertTrue(pa.showWarning);
		assertEquals(WorldController.GAME_STATE_RUNNING, wc.gameState);
		// the next block is not ready yet, so only the warning can end the game here
		wc.cWarning.update(CeilingWarning.BREACH_DELAY);
		assertEquals(WorldController.GAME_STATE_GAME_OVER, wc.gameState);
	}
}
