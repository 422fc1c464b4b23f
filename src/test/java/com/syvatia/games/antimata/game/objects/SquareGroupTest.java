package com.syvatia.games.antimata.game.objects;

import static com.syvatia.games.antimata.game.objects.SuperBlockTest.cell;
import static com.syvatia.games.antimata.game.objects.SuperBlockTest.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import org.junit.BeforeClass;
import org.junit.Test;

import com.syvatia.games.antimata.GdxTestSupport;
import com.syvatia.games.antimata.game.WorldController;
import com.syvatia.games.antimata.game.systems.playarea.PlayArea;
import com.syvatia.games.antimata.game.systems.score.ScoreOMatic;

/**
 * Squares of landed blocks, as pieces land them through PlayArea.addMataBlock.
 */
public class SquareGroupTest {

	@BeforeClass
	public static void setUp() {
		GdxTestSupport.loadAssets();
	}

	private static void land2x2(PlayArea pA, int column, int type) {
		for (int r = 1; r <= 2; r++) {
			pA.addMataBlock(cell(pA, column, r), type);
			pA.addMataBlock(cell(pA, column + 1, r), type);
		}
	}

	@Test
	public void squaresOfTheTwoColoursSideBySideExplodeScoreAndClearTheGrid() {
		WorldController wc = SuperBlockTest.startGame();
		PlayArea pA = wc.playArea;
		ScoreOMatic score = spy(wc.scoreOMatic);
		wc.scoreOMatic = score;

		land2x2(pA, 1, PlayArea.BLOCK_TYPE_MATA);
		run(wc, 0.5f);
		assertEquals(1, pA.squares.size);
		assertSame(pA.squares.get(0), cell(pA, 1, 1).sGroup);
		assertTrue(cell(pA, 2, 2).isPartOfSquare);
		// alone it waits
		assertEquals(Block.STATE_LANDED, cell(pA, 1, 1).block.state);

		// an antimata square between two mata squares
		land2x2(pA, 5, PlayArea.BLOCK_TYPE_MATA);
		land2x2(pA, 3, PlayArea.BLOCK_TYPE_ANTIMATA);
		run(wc, 2f);
		for (int c = 1; c <= 6; c++) {
			for (int r = 1; r <= 2; r++) {
				assertNull(cell(pA, c, r).block);
				assertFalse(cell(pA, c, r).isOccupied);
				assertFalse(cell(pA, c, r).isPartOfSquare);
			}
		}
		assertEquals(0, pA.squares.size);
		assertNull(cell(pA, 1, 1).sGroup);
		assertEquals(12, score.totalBlocksCleared);
		// the middle group touches both, yet each group is primed and scored once
		verify(score, times(3)).notifyExplodeSquare();
		// every mata and antimata block is gone: one all-clear
		verify(score).notifyAllClear();

		// each group went back to the pool once, so the next two squares are two groups
		land2x2(pA, 1, PlayArea.BLOCK_TYPE_MATA);
		land2x2(pA, 3, PlayArea.BLOCK_TYPE_ANTIMATA);
		run(wc, 0.25f);
		assertEquals(2, pA.squares.size);
		assertNotSame(pA.squares.get(0), pA.squares.get(1));
	}
}
