package com.syvatia.games.antimata.game.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Array;
import com.syvatia.games.antimata.game.systems.playarea.NextBlock;
import com.syvatia.games.antimata.game.systems.playarea.PlayArea;
import com.syvatia.games.antimata.game.systems.sfx.SoundFXManager;

/**
 * The falling 2x2 piece the player controls. It starts empty and takes the next block from
 * NextBlock once that is ready. gSquare is its bottom-left cell, so its footprint is
 * gSquare.internalID[0..3], and subBlocks follow the same order: 0 bottom-left, 1 bottom-right,
 * 2 top-left, 3 top-right. It falls one row every level.blockFallPause; when it cannot fall it
 * lands, handing its four types to the play area as blocks, and is disposed.
 */
public class SuperBlock extends AbstractGameObject {

	public PlayArea playArea;
	public Array<SubBlock> subBlocks = new Array<SubBlock>();
	public GridSquare gSquare;
	public boolean isFilled = false;
	public boolean dispose = false;

	private float fallTimer = 0f;

	public SuperBlock(PlayArea playArea, GridSquare gSquare) {
		this.playArea = playArea;
		this.gSquare = gSquare;
		position.set(gSquare.position);
		dimension.set(gSquare.dimension.x * 2f, gSquare.dimension.y * 2f);
		origin.set(dimension.x / 2f, dimension.y / 2f);
	}

	@Override
	public void update(float deltaTime) {
		if (dispose) return;
		if (!isFilled) {
			takeNextBlock();
			return;
		}
		for (SubBlock sB : subBlocks) {
			sB.update(deltaTime);
		}
		fallTimer += deltaTime;
		if (fallTimer >= playArea.worldController.level.blockFallPause) {
			fallTimer = 0f;
			// Lands on the first step it cannot take
			if (!canMoveTo(gSquare.neighbourID[3], gSquare.neighbourID[3] + 1)) land();
			else setGridSquare(gSquare.neighbourID[3]);
		}
	}

	/**
	 * A blocked spawn cell ends the game instead; a settled block elsewhere in the ceiling rows is
	 * left to the CeilingWarning.
	 */
	private void takeNextBlock() {
		NextBlock nextBlock = playArea.nextBlock;
		if (nextBlock.state == NextBlock.STATE_BLOCK_READY && !nextBlock.isProhibited()) {
			GridSquare target = nextBlock.gSquare;
			if (!canMoveTo(target.internalID[0], target.internalID[1])
					|| !canMoveTo(target.internalID[2], target.internalID[3])) {
				playArea.ceilingBreached();
			} else {
				nextBlock.passBlock(this);
				isFilled = true;
				fallTimer = 0f;
				setGridSquare(gSquare.gridID);
			}
		}
	}

	private boolean canMoveTo(int gridID1, int gridID2) {
		return !playArea.gSquares.get(gridID1).isOccupied && !playArea.gSquares.get(gridID2).isOccupied;
	}

	/**
	 * Moves the piece so gridID is its bottom-left cell and puts the sub blocks on the four cells.
	 */
	private void setGridSquare(int gridID) {
		gSquare = playArea.gSquares.get(gridID);
		position.set(gSquare.position);
		for (int i = 0; i < subBlocks.size; i++) {
			subBlocks.get(i).position.set(playArea.gSquares.get(gSquare.internalID[i]).position);
		}
	}

	private void land() {
		for (int i = 0; i < subBlocks.size; i++) {
			playArea.addMataBlock(playArea.gSquares.get(gSquare.internalID[i]), subBlocks.get(i).blockType);
		}
		subBlocks.clear();
		dispose = true;
	}

	/**
	 * False when there is nothing to move or no column was free, so the move can go to NextBlock.
	 */
	public boolean moveLeft(int numColumns) {
		return moveSideways(numColumns, -1);
	}

	public boolean moveRight(int numColumns) {
		return moveSideways(numColumns, 1);
	}

	/**
	 * Steps one column at a time (step -1 left, 1 right) while both cells beside the piece are
	 * free.
	 */
	private boolean moveSideways(int numColumns, int step) {
		if (!isFilled || dispose) return false;
		// Offset of the bottom cell beside the piece from its bottom-left cell
		int beside = step < 0 ? -1 : 2;
		int gridID = gSquare.gridID;
		int i = 0;
		while (i < numColumns && canMoveTo(gridID + beside, gridID + beside + playArea.totalColumns)) {
			gridID += step;
			i++;
		}
		if (i == 0) return false;
		setGridSquare(gridID);
		SoundFXManager.instance.playMoveSFX();
		return true;
	}

	/**
	 * Hard drop: falls as far as it can within numRows, then lands. False when there is nothing
	 * to drop.
	 */
	public boolean moveDown(int numRows) {
		if (!isFilled || dispose) return false;
		int gridID = gSquare.gridID;
		int i = 0;
		while (i < numRows && canMoveTo(gridID - playArea.totalColumns, gridID + 1 - playArea.totalColumns)) {
			gridID -= playArea.totalColumns;
			i++;
		}
		setGridSquare(gridID);
		land();
		return true;
	}

	/**
	 * Clockwise: bottom-left goes to top-left, top-left to top-right, top-right to bottom-right
	 * and bottom-right to bottom-left.
	 */
	public void rotateRight() {
		if (!isFilled || dispose) return;
		SubBlock bL = subBlocks.get(0);
		SubBlock bR = subBlocks.get(1);
		SubBlock tL = subBlocks.get(2);
		SubBlock tR = subBlocks.get(3);
		subBlocks.set(0, bR);
		subBlocks.set(1, tR);
		subBlocks.set(2, bL);
		subBlocks.set(3, tL);
		setGridSquare(gSquare.gridID);
		SoundFXManager.instance.playRotateSFX(true);
	}

	public void rotateLeft() {
		if (!isFilled || dispose) return;
		SubBlock bL = subBlocks.get(0);
		SubBlock bR = subBlocks.get(1);
		SubBlock tL = subBlocks.get(2);
		SubBlock tR = subBlocks.get(3);
		subBlocks.set(0, tL);
		subBlocks.set(1, bL);
		subBlocks.set(2, tR);
		subBlocks.set(3, bR);
		setGridSquare(gSquare.gridID);
		SoundFXManager.instance.playRotateSFX(false);
	}

	@Override
	public void render(SpriteBatch batch) {
		for (SubBlock sB : subBlocks) {
			sB.render(batch);
		}
	}
}
