package com.syvatia.games.antimata.game.objects;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.syvatia.games.antimata.game.Assets;
import com.syvatia.games.antimata.game.systems.playarea.PlayArea;

/**
 * One cell of a 2x2 piece: the NextBlock preview and the falling SuperBlock are made of four of
 * these. It is drawn by its block type, as a landed Block or PowerBlock of that type looks, and
 * scales about its origin.
 */
public class SubBlock extends AbstractGameObject {

	public int blockType;

	// Types 4 to 6 animate by the sub block's own clock (stateTime), the others draw a still region
	private Animation animBlock;
	private TextureRegion regBlock;

	/**
	 * The vectors are copied, never kept: dimension belongs to a GridSquare.
	 */
	public SubBlock(int blockType, float posX, float posY, Vector2 dimension, Vector2 origin) {
		this.blockType = blockType;
		position.set(posX, posY);
		this.dimension.set(dimension);
		this.origin.set(origin);
		scale.set(1f, 1f);
		setRegion();
	}

	/**
	 * Deep copy: the new sub block shares no vector with other.
	 */
	public SubBlock(SubBlock other) {
		blockType = other.blockType;
		position.set(other.position);
		dimension.set(other.dimension);
		origin.set(other.origin);
		scale.set(other.scale);
		rotation = other.rotation;
		stateTime = other.stateTime;
		animBlock = other.animBlock;
		regBlock = other.regBlock;
	}

	private void setRegion() {
		switch (blockType) {
			case PlayArea.BLOCK_TYPE_MATA:
				regBlock = Assets.instance.mataSquares.mata;
				break;
			case PlayArea.BLOCK_TYPE_ANTIMATA:
				regBlock = Assets.instance.mataSquares.antimata;
				break;
			case PlayArea.BLOCK_TYPE_BOMB:
				animBlock = Assets.instance.mataSquares.animFireBall;
				break;
			case PlayArea.BLOCK_TYPE_RED_TRIGGER:
				animBlock = Assets.instance.mataSquares.animRedSparkle;
				break;
			case PlayArea.BLOCK_TYPE_BLUE_TRIGGER:
				animBlock = Assets.instance.mataSquares.animBlueSparkle;
				break;
			case PlayArea.BLOCK_TYPE_DEBRIS_GREEN:
				regBlock = Assets.instance.mataSquares.debrisGreen;
				break;
			case PlayArea.BLOCK_TYPE_DEBRIS_YELLOW:
				regBlock = Assets.instance.mataSquares.debrisYellow;
				break;
			case PlayArea.BLOCK_TYPE_DEBRIS_RED:
				regBlock = Assets.instance.mataSquares.debrisRed;
				break;
			default:
				break;
		}
	}

	@Override
	public void render(SpriteBatch batch) {
		TextureRegion reg = animBlock != null ? (TextureRegion) animBlock.getKeyFrame(stateTime) : regBlock;
		batch.draw(reg, position.x, position.y, origin.x, origin.y,
				dimension.x, dimension.y, scale.x, scale.y, rotation);
	}
}
