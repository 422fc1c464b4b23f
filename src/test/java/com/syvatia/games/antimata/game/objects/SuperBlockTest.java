/*
 * Runs the falling piece in a continuous-mode WorldController and checks turning, moving against a
 * wall, drawing, landing, how straight splits are made, the next-block hand-off and a blocked
 * spawn. startGame, run and cell are package helpers that other tests here share. Tests fix the
 * piece's colours by setting wc.level probabilities and then forcing
 * nextBlock.setStateGenerateNew.
 */
package com.syvatia.games.antimata.game.objects;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import java.lang.reflect.Field;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.syvatia.games.antimata.ActionResolver;
import com.syvatia.games.antimata.GdxTestSupport;
import com.syvatia.games.antimata.game.WorldController;
import com.syvatia.games.antimata.game.systems.playarea.NextBlock;
import com.syvatia.games.antimata.game.systems.playarea.PlayArea;

/**
 * The falling piece as the game runs it: taken from NextBlock, steered, turned, landed.
 */
public class SuperBlockTest {

	/** One frame; exact in binary, so eight frames make a fall pause of 1 s. */
	static final float DT = 0.125f;

	@BeforeClass
	public static void setUp() {
		GdxTestSupport.loadAssets();
	}

	/** A continuous game as GameScreen starts it, one frame in (running). */
	static WorldController startGame() {
		WorldController wc = GdxTestSupport.newGame(WorldController.MODE_CONTINUOUS, mock(ActionResolver.class));
		wc.update(DT);
		return wc;
	}

	static void run(WorldController wc, float seconds) {
		// Adds DT until the total reaches seconds, so a time that is not a multiple of DT is
		// rounded up: 0.25 s is 2 frames, 0.5 s is 4 and 1.5 s is 12.
		for (float t = 0; t < seconds; t += DT) wc.update(DT);
	}

	static GridSquare cell(PlayArea pA, int column, int row) {
		// Index row * totalColumns + column, so cell (15, 1) is totalColumns + 15.
		return pA.gSquares.get(row * pA.totalColumns + column);
	}

	private static int[] types(SuperBlock piece) {
		int[] types = new int[4];
		// Reads the sub-block types in subBlocks order 0 to 3; the landing check at 417 shows 0
		// and 1 are the lower row and 2 and 3 the upper, left to right.
		for (int i = 0; i < 4; i++) types[i] = piece.subBlocks.get(i).blockType;
		return types;
	}

	@Test
	public void pieceFromNextBlockTurnsFallsAndLandsInTheColumnsItWasMovedTo() {
		WorldController wc = startGame();
		PlayArea pA = wc.playArea;
		// one antimata corner and three mata, so every turn shows
		wc.level.probAllMata = 0;
		wc.level.probAllAntiMata = 0;
		wc.level.probCornerAntiMata = 1;
		wc.level.probPowerBlock = 1;
		// Forces a preview with the odds just set; the update then lets the game start it.
		pA.nextBlock.setStateGenerateNew();
		wc.update(DT);
		SuperBlock piece = pA.superBlocks.get(0);
		// Waits up to 40 frames (5 s) for the piece to be filled, and at that point it sits two
		// rows below the top.
		for (int i = 0; i < 40 && !piece.isFilled; i++) wc.update(DT);
		assertTrue(piece.isFilled);
		assertEquals(pA.totalRows - 2, piece.gSquare.row);

		int[] t = types(piece);
		pA.rotateBlockRight();
		// A right turn gives {t1, t3, t0, t2}. After it, two left turns leave one net left turn,
		// {t2, t0, t3, t1}, which is the inverse mapping.
		assertArrayEquals(new int[] {t[1], t[3], t[0], t[2]}, types(piece));
		pA.rotateBlockLeft();
		pA.rotateBlockLeft();
		int[] turned = {t[2], t[0], t[3], t[1]};
		assertArrayEquals(turned, types(piece));

		// against the right wall: columns 15 and 16
		pA.moveBlockRight(pA.totalColumns);
		assertEquals(15, piece.gSquare.column);
		// One blockFallPause (8 frames) drops the piece one row.
		run(wc, wc.level.blockFallPause);
		assertEquals(pA.totalRows - 3, piece.gSquare.row);
		SpriteBatch batch = mock(SpriteBatch.class);
		pA.render(batch);
		GridSquare bottomLeft = cell(pA, 15, pA.totalRows - 3);
		// The lower-left sub-block is drawn at its cell's position, rotated about half a square,
		// at scale 1 and angle 0.
		verify(batch).draw(any(TextureRegion.class), eq(bottomLeft.position.x), eq(bottomLeft.position.y),
				eq(pA.squareDim / 2f), eq(pA.squareDim / 2f), eq(pA.squareDim), eq(pA.squareDim), eq(1f), eq(1f), eq(0f));

		// Up to 100 frames for the piece to land, after which dispose is set.
		for (int i = 0; i < 100 && !piece.dispose; i++) wc.update(DT);
		assertTrue(piece.dispose);
		assertEquals(turned[0], cell(pA, 15, 1).block.blockType);
		assertEquals(turned[1], cell(pA, 16, 1).block.blockType);
		assertEquals(turned[2], cell(pA, 15, 2).block.blockType);
		assertEquals(turned[3], cell(pA, 16, 2).block.blockType);
	}

	@SuppressWarnings("unchecked")
	@Test
	public void aStraightSplitStaysStraightWhicheverWayItIsTurned() throws Exception {
		WorldController wc = startGame();
		wc.level.probAllMata = 0;
		wc.level.probAllAntiMata = 0;
		wc.level.probCornerAntiMata = 0;
		wc.level.probCornerMata = 0;
		wc.level.probStraightSplit = 1;
		wc.level.probPowerBlock = 1;
		// NextBlock keeps its preview in a private field, read here by reflection.
		Field field = NextBlock.class.getDeclaredField("subBlocks");
		field.setAccessible(true);
		// Sixteen generations, so more than one random layout is checked.
		for (int i = 0; i < 16; i++) {
			wc.playArea.nextBlock.setStateGenerateNew();
			Array<SubBlock> preview = (Array<SubBlock>) field.get(wc.playArea.nextBlock);
			// opposite corners differ: a half of each colour side by side, never a diagonal
			assertNotEquals(preview.get(0).blockType, preview.get(3).blockType);
			assertNotEquals(preview.get(1).blockType, preview.get(2).blockType);
		}
	}

	@Test
	public void aPreviewAlreadyHandedOnIsNotMovedOffAProhibitedSquare() {
		WorldController wc = startGame();
		NextBlock next = wc.playArea.nextBlock;
		// Waits until the preview has been handed to the piece, then blocks its square.
		for (int i = 0; i < 40 && next.state != NextBlock.STATE_PASS_BLOCK; i++) wc.update(DT);
		assertEquals(NextBlock.STATE_PASS_BLOCK, next.state);
		next.gSquare.prohibit();
		wc.update(DT);
		// not slid aside and made ready a second time
		assertEquals(NextBlock.STATE_PASS_BLOCK, next.state);
	}

	@Test
	public void aBlockedSpawnEndsTheGame() {
		WorldController wc = startGame();
		PlayArea pA = wc.playArea;
		int c = pA.nextBlock.gSquare.column;
		// Fills both spawn columns from row 1 to totalRows - 2 so the next piece has nowhere to
		// appear.
		for (int r = 1; r <= pA.totalRows - 2; r++) {
			pA.addMataBlock(cell(pA, c, r), PlayArea.BLOCK_TYPE_MATA);
			pA.addMataBlock(cell(pA, c + 1, r), PlayArea.BLOCK_TYPE_MATA);
		}
		// sooner than the ceiling warning's own grace
		run(wc, 1.5f);
		assertEquals(WorldController.GAME_STATE_GAME_OVER, wc.gameState);
		assertFalse(pA.superBlocks.get(0).isFilled);
	}
}
