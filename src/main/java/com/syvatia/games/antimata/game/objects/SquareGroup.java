package com.syvatia.games.antimata.game.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.syvatia.games.antimata.game.Assets;
import com.syvatia.games.antimata.game.systems.playarea.PlayArea;

/**
 * A settled 2x2 of mata or of antimata. It is pooled through SquareGroupPool and registered on
 * its bottom-left cell (gSquare); its four cells are gSquare.internalID[0..3]. A group that
 * borders a settled group of the other type is primed by PlayArea and explodes with its blocks.
 * It breaks, and is disposed, as soon as one of its cells loses the block it was formed from.
 */
public class SquareGroup extends AbstractGameObject implements Pool.Poolable {

	// Overlay alpha over the 2x2
	private static final float OVERLAY_ALPHA = 0.35f;

	public PlayArea playArea;
	public GridSquare gSquare;
	public int blockType;
	public boolean dispose;

	// The four cells and the blocks they held when the group formed, in internalID order
	private GridSquare[] cells = new GridSquare[4];
	private Block[] blocks = new Block[4];
	private Vector2 midPoint = new Vector2();

	public SquareGroup() {
		reset();
	}

	/**
	 * True when block sits at the bottom-left of a 2x2 of settled blocks of its own type (mata or
	 * antimata) inside the play area.
	 */
	public static boolean isPartOfSquare(Block block) {
		GridSquare gS = block.gSquare;
		PlayArea playArea = block.playArea;
		if (block.blockType != PlayArea.BLOCK_TYPE_MATA && block.blockType != PlayArea.BLOCK_TYPE_ANTIMATA) return false;
		if (gS.column < 1 || gS.column > playArea.totalColumns - 3 || gS.row < 1 || gS.row > playArea.totalRows - 2) return false;
		for (int i = 0; i < 4; i++) {
			if (playArea.gSquares.get(gS.internalID[i]).getBlockType() != block.blockType) return false;
		}
		return true;
	}

	/**
	 * Takes the 2x2 whose bottom-left block is block, marks its cells and registers the group on
	 * the bottom-left cell.
	 */
	public void init(PlayArea playArea, Block block) {
		reset();
		this.playArea = playArea;
		gSquare = block.gSquare;
		blockType = block.blockType;
		for (int i = 0; i < 4; i++) {
			cells[i] = playArea.gSquares.get(gSquare.internalID[i]);
			blocks[i] = cells[i].block;
			cells[i].isPartOfSquare = true;
		}
		position.set(gSquare.position);
		dimension.set(gSquare.dimension.x * 2f, gSquare.dimension.y * 2f);
		origin.set(dimension.x / 2f, dimension.y / 2f);
		gSquare.insertSquareGroup(this);
	}

	/**
	 * The point halfway between the centre of this group and that of the group whose bottom-left
	 * cell is at otherPos. The vector is reused by the next call.
	 */
	public Vector2 midPoint(Vector2 otherPos) {
		midPoint.set((position.x + otherPos.x + dimension.x) / 2f, (position.y + otherPos.y + dimension.y) / 2f);
		return midPoint;
	}

	public void primeBlocks() {
		for (int i = 0; i < 4; i++) {
			cells[i].setPrimed();
		}
	}

	public void setBlocksLive() {
		for (int i = 0; i < 4; i++) {
			cells[i].setLive();
		}
	}

	/**
	 * Safe to call more than once: the group goes back to the pool only once, and only after it
	 * has left both squares and primedSquares.
	 */
	public void destroyGroup() {
		// A freed group has no play area
		if (playArea == null) return;
		for (int i = 0; i < 4; i++) {
			cells[i].isPartOfSquare = false;
		}
		// Cells shared with another group stay marked
		markLiveGroups(playArea.squares);
		markLiveGroups(playArea.primedSquares);
		if (gSquare != null && gSquare.sGroup == this) gSquare.removeSquareGroup();
		dispose = true;
		if (!playArea.squares.contains(this, true) && !playArea.primedSquares.contains(this, true)) {
			playArea.sGPool.freeSquareGroup(this);
		}
	}

	private void markLiveGroups(Array<SquareGroup> groups) {
		for (int i = 0; i < groups.size; i++) {
			SquareGroup sG = groups.get(i);
			if (sG != this && !sG.dispose) {
				for (int j = 0; j < 4; j++) {
					sG.cells[j].isPartOfSquare = true;
				}
			}
		}
	}

	@Override
	public void reset() {
		playArea = null;
		gSquare = null;
		blockType = PlayArea.BLOCK_TYPE_EMPTY;
		dispose = false;
		for (int i = 0; i < 4; i++) {
			cells[i] = null;
			blocks[i] = null;
		}
		position.set(0f, 0f);
		dimension.set(0f, 0f);
		origin.set(0f, 0f);
		scale.set(1f, 1f);
		stateTime = 0f;
	}

	/**
	 * The group breaks once a cell no longer holds the block it was formed from (cleared, or
	 * moved away).
	 */
	@Override
	public void update(float deltaTime) {
		for (int i = 0; i < 4; i++) {
			if (cells[i].block != blocks[i]) {
				dispose = true;
				break;
			}
		}
	}

	@Override
	public void render(SpriteBatch batch) {
		TextureRegion reg = Assets.instance.mataGame.solidSquare;
		// The flare colours of mata and antimata blocks
		if (blockType == PlayArea.BLOCK_TYPE_MATA) batch.setColor(0.5f, 0.8f, 1f, OVERLAY_ALPHA);
		else batch.setColor(1f, 0.8f, 0.5f, OVERLAY_ALPHA);
		batch.draw(reg, position.x, position.y, origin.x, origin.y,
				dimension.x, dimension.y, scale.x, scale.y, rotation);
		batch.setColor(1, 1, 1, 1);
	}
}
