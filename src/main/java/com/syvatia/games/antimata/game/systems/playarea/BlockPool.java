package com.syvatia.games.antimata.game.systems.playarea;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.syvatia.games.antimata.game.objects.Block;
import com.syvatia.games.antimata.game.objects.GridSquare;
import com.syvatia.games.antimata.game.objects.PowerBlock;

/**
 * Owns every landed block of the play area: mata and antimata Blocks and PowerBlocks, each kind
 * from its own pool. Blocks that have finished clearing are removed and freed in update, and the
 * play area's mata and antimata counts go down with them.
 */
public class BlockPool {
	public PlayArea playArea;

	private final Pool<Block> blockPool = new Pool<Block>() {
		@Override
		protected Block newObject() {
			return new Block();
		}
	};

	private final Pool<PowerBlock> powerBlockPool = new Pool<PowerBlock>() {
		@Override
		protected PowerBlock newObject() {
			return new PowerBlock();
		}
	};

	// every landed block, in the order it was added
	private Array<Block> blocks = new Array<Block>();

	/**
	 * Runs before the play area has its next block, effects or score, so it only stores the
	 * reference.
	 */
	public BlockPool(PlayArea playArea) {
		this.playArea = playArea;
	}

	/**
	 * Types 2 and 3 only.
	 */
	public void add(GridSquare gSquare, int type) {
		Block block = blockPool.obtain();
		block.init(playArea, gSquare, type);
		blocks.add(block);
	}

	/**
	 * Types 4 and above.
	 */
	public void addPowerBlock(GridSquare gSquare, int type) {
		PowerBlock block = powerBlockPool.obtain();
		block.init(playArea, gSquare, type);
		blocks.add(block);
	}

	public void update(float deltaTime) {
		for (int i = 0; i < blocks.size; i++) {
			blocks.get(i).update(deltaTime);
		}
		for (int i = blocks.size - 1; i >= 0; i--) {
			if (blocks.get(i).dispose) {
				Block block = blocks.removeIndex(i);
				// Read before freeing: reset clears it
				int type = block.blockType;
				if (block instanceof PowerBlock) powerBlockPool.free((PowerBlock) block);
				else blockPool.free(block);
				if (type == PlayArea.BLOCK_TYPE_MATA || type == PlayArea.BLOCK_TYPE_ANTIMATA) {
					if (type == PlayArea.BLOCK_TYPE_MATA) playArea.mataCount--;
					else playArea.antimataCount--;
					playArea.checkMataBlockCount();
				}
			}
		}
	}

	/**
	 * All blocks first, then the flares of the live ones over them.
	 */
	public void render(SpriteBatch batch) {
		for (int i = 0; i < blocks.size; i++) {
			blocks.get(i).render(batch);
		}
		for (int i = 0; i < blocks.size; i++) {
			blocks.get(i).renderLive(batch);
		}
	}

	public void setAllNotLive() {
		for (int i = 0; i < blocks.size; i++) {
			blocks.get(i).freeFlare();
			blocks.get(i).isLive = false;
		}
	}

	/**
	 * Primes every block and sets it off at once.
	 */
	public void detonateAll() {
		for (int i = 0; i < blocks.size; i++) {
			blocks.get(i).prime();
			blocks.get(i).detonate(Block.DETONATION_DURATION);
		}
	}
}
