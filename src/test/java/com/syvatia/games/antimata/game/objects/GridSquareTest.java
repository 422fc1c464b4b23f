/*
 * Checks that red debris landed before a crush keeps its cell through cLCrush and cLRelease, so a
 * mata block added above it still rests in row 2. It uses the SuperBlockTest helpers startGame,
 * cell and run (0.125 s frames) and loads assets once for the class.
 */
package com.syvatia.games.antimata.game.objects;

import static com.syvatia.games.antimata.game.objects.SuperBlockTest.cell;
import static com.syvatia.games.antimata.game.objects.SuperBlockTest.run;
import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

import com.syvatia.games.antimata.GdxTestSupport;
import com.syvatia.games.antimata.game.WorldController;
import com.syvatia.games.antimata.game.systems.playarea.PlayArea;

public class GridSquareTest {

	@BeforeClass
	public static void setUp() {
		GdxTestSupport.loadAssets();
	}

	@Test
	public void debrisOutlastingACrushStillHoldsItsCellAfterTheRelease() {
		WorldController wc = SuperBlockTest.startGame();
		PlayArea pA = wc.playArea;
		pA.addMataBlock(cell(pA, 1, 1), PlayArea.BLOCK_TYPE_DEBRIS_RED);
		run(wc, 0.25f);
		// the crush does not blow debris up
		pA.cLCrush();
		pA.cLRelease();
		pA.addMataBlock(cell(pA, 1, 2), PlayArea.BLOCK_TYPE_MATA);
		run(wc, 0.5f);
		assertEquals(PlayArea.BLOCK_TYPE_DEBRIS_RED, cell(pA, 1, 1).block.blockType);
		assertEquals(PlayArea.BLOCK_TYPE_MATA, cell(pA, 1, 2).block.blockType);
	}
}
