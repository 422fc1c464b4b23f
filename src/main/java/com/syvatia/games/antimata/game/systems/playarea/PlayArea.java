/*
 * Builds the grid of play-area cells, draws its backdrop, and runs the per-frame loop for falling
 * SuperBlocks, the NextBlock preview, the block pool and landed SquareGroups. Player input goes to
 * the first falling SuperBlock, and when that block does not take a move or drop, the move is
 * handed to NextBlock. Landed groups that border a settled group of another block type leave
 * squares for primedSquares and come back primed, so between the two lists every landed group
 * stays tracked. The crush and groove controllers call back into this class to narrow or widen the
 * walls one column per side and to fire spark effects on musical beats.
 */
package com.syvatia.games.antimata.game.systems.playarea;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.syvatia.games.antimata.game.WorldController;
import com.syvatia.games.antimata.game.objects.CrushController;
import com.syvatia.games.antimata.game.objects.GridSquare;
import com.syvatia.games.antimata.game.objects.SquareGroup;
import com.syvatia.games.antimata.game.objects.SuperBlock;
import com.syvatia.games.antimata.game.systems.effects.ScoreParticles;
import com.syvatia.games.antimata.game.systems.sfx.SoundFXManager;
import com.syvatia.games.antimata.util.GamePreferences;
import com.syvatia.games.antimata.util.PerformanceMonitor;

import java.util.Iterator;

/**
 * Callbacks from GrooveController and CrushController change the wall and groove fields, which
 * NextBlock positioning and the beat effects below then read.
 */
public class PlayArea implements GrooveController.GrooveListener, CrushController.CrushListener, Disposable{

	//	The playArea is a grid made up of many GridSquares. The GridSquares hold references to the SquareGroup
	//	SquareBlocks that occupy their space.
	//	This class manages the position of the SuperBlocks and any SquareGroupSquares
	// 	The value of playAreaOrigin relates to the bottom left corner so is negative
	
	
	public static final int BLOCK_TYPE_EMPTY = 0;
	public static final int BLOCK_TYPE_NEUTRAL = 1;
	public static final int BLOCK_TYPE_MATA = 2;
	public static final int BLOCK_TYPE_ANTIMATA = 3;
	public static final int BLOCK_TYPE_BOMB = 4;
	public static final int BLOCK_TYPE_RED_TRIGGER = 5;
	public static final int BLOCK_TYPE_BLUE_TRIGGER = 6;
	public static final int BLOCK_TYPE_DEBRIS_GREEN = 7;
	public static final int BLOCK_TYPE_DEBRIS_YELLOW = 8;
	public static final int BLOCK_TYPE_DEBRIS_RED = 9;
	
	/**
	 * Groove levels. setGrooveLevel clamps any incoming value into this 0 to 5 range, and
	 * grooveBeat picks a spark pattern by it.
	 */
	public static final int GROOVE_LEVEL_NONE = 0;
	public static final int GROOVE_LEVEL_LOW = 1;
	public static final int GROOVE_LEVEL_LOWISH = 2;
	public static final int GROOVE_LEVEL_MODERATE = 3;
	public static final int GROOVE_LEVEL_HIGH = 4;
	public static final int GROOVE_LEVEL_MAXIMUM = 5;
	
	public Array<GridSquare> gSquares;			// all the grid squares in the play area
	public Array<SuperBlock> superBlocks;		// all falling superBlocks
	public Array<SquareGroup> squares;			// all landed SquareGroups
	public Array<SquareGroup> primedSquares;	// all SquareGroups waiting to be triggered
	
	public int totalRows;						// will be 12
	public int totalColumns;					// will be 18 (16 excluding border SquareBlocks)
	public Vector2 playAreaOrigin;				// The position for play area tracking
	public float squareDim; 					// dimensions of individual GridSquare and the BaseBlocks.  value is relative to viewportWidth
	
	public int leftWall; // left border of play area (excl borderSquares)   start on 1 = column 1
	public int rightWall;	// right border of play area (excl borderSquares)    start on 16 = column 16
	public BlockPool blockPool;
	public SquareGroupPool sGPool;
	public NextBlock nextBlock;
	public float pAWidth;	// width of the play area excluding the border columns
	public float pAHeight;	// height of the play area excluding the floor row
	
	TextureRegion pAReg;
	Texture pATex;
	Sprite pASprite;
	public Rectangle bounds;
	public boolean traceLiveConnections;	// determines if the liveConnection Trace runs once no fireworks remain
	public int mataCount;
	public int antimataCount;
	public WorldController worldController;
	PerformanceMonitor pMon;
	public boolean showWarning;
	public boolean checkCeilingRegion;
	/**
	 * The top two rows without the border columns, filled once by generatePlayArea; for the 12 by
	 * 18 grid that is 2 * 16 = 32 cells.
	 */
	private Array<GridSquare> cRegionGridSquares;
	private float grooveTimer;
	public int grooveLevel;
	public float grooveScale;
	
	/**
	 * squareDim and playAreaOrigin are set before generatePlayArea runs, because each GridSquare
	 * and the backdrop sprite are sized and placed from them.
	 */
	public PlayArea(WorldController worldController) {
		
		gSquares = new Array<GridSquare>();
		superBlocks = new Array<SuperBlock>();
		squares = new Array<SquareGroup>();
		primedSquares = new Array<SquareGroup>();
		
		this.totalRows = 12;
		this.totalColumns = 18; // 16 columns plus the borders
		this.playAreaOrigin = new Vector2();
		this.leftWall = 1;
		this.rightWall = 16;
		this.pAReg = new TextureRegion();
		this.pASprite = new Sprite();
		this.bounds = new Rectangle();
		this.traceLiveConnections = false;
		this.mataCount = 0;
		this.antimataCount = 0;
		this.worldController = worldController;
		this.pMon = new PerformanceMonitor();
		this.showWarning = false;
		this.checkCeilingRegion = false;
		this.cRegionGridSquares = new Array<GridSquare>();
		this.grooveTimer = 0.0f;
		this.grooveScale = 0.0f;
		this.grooveLevel = 0;
		
		// One cell is a 32nd of the viewport width, so the 18 columns span 18/32 of it.
		this.squareDim = 0.03125f * worldController.viewportWidth;
		// With 18 columns and 12 rows the origin is (-9 * squareDim, -8 * squareDim): the grid is
		// centred horizontally and shifted two cells below the vertical centre.
		playAreaOrigin.set(-(totalColumns / 2f) * squareDim ,-((totalRows / 2f) + 2f) * squareDim );
		generatePlayArea(); 
		// The pools and NextBlock are built only after gSquares is fully populated.
		blockPool = new BlockPool(this);
		sGPool = new SquareGroupPool(this);
		// bounds is in screen pixels, not world units, and covers the middle half of the screen;
		// on a 1280 by 720 screen it spans x 320 to 960 and y 180 to 540.
		bounds.set(Gdx.graphics.getWidth() * .25f, Gdx.graphics.getHeight() * .25f, Gdx.graphics.getWidth() * .5f, Gdx.graphics.getHeight() * .5f);
		nextBlock = new NextBlock(this);
	}
	
	/**
	 * Cells are appended row by row, so the cell at column c and row r sits at index r *
	 * totalColumns + c; addFallingBlock and checkSquareBorders index gSquares on this layout.
	 */
	public void generatePlayArea() {

		for (int r = 0; r < totalRows; r++) {
			for (int c = 0; c < totalColumns; c++) {
				gSquares.add(new GridSquare(this, c, r, squareDim));
				// Row 0 is the floor and columns 0 and 17 are the side borders; marking them
				// occupied closes the field on three sides.
				if (r == 0 || c == 0 || c == totalColumns -1 ) {
					gSquares.get(gSquares.size - 1).isOccupied = true;
				}
				// r >= 10 selects the top two rows, and the column test leaves out the two border
				// cells in each.
				if (r >= totalRows - 2 && c != 0 && c != totalColumns -1)
					cRegionGridSquares.add(gSquares.get(gSquares.size - 1));
			}	
		}
		
		for (GridSquare gS : cRegionGridSquares) {
			gS.ceilingRegion = true;
		}
		
		generatePlayAreaPixmap();
		// With origin.x = -9s, pAWidth = -((-9s + s) * 2) = 16s, the width of the 16 inner
		// columns. pAHeight reduces to (totalRows - 1) * squareDim = 11s, the height without the
		// floor row.
		pAWidth = -((playAreaOrigin.x + squareDim) * 2);
		pAHeight = (playAreaOrigin.y + squareDim + (totalRows-1) * squareDim) - (playAreaOrigin.y + squareDim);
	}
	
	/**
	 * The backdrop is drawn in screen pixels and then stretched by the sprite into world units.
	 */
	public void generatePlayAreaPixmap() {

		pATex = null;
		// pixmap info
		int sqDim = MathUtils.ceil(0.03125f * Gdx.graphics.getWidth());
		int dimX = totalColumns * sqDim;
		int dimY = totalRows * sqDim;
		int bgPosX = sqDim;
		int bgPosY = 0;
		int bgDimX = dimX - (sqDim * 2);
		int bgDimY = dimY - sqDim;
		int vLineCount = totalColumns - 1;
		int hLineCount = totalRows;
		
		Pixmap pA = new Pixmap(dimX, dimY, Pixmap.Format.RGBA8888);
		
		// background Rectangle
		pA.setColor(0,0,0,0.6f);
		// Pixmap y grows downward from the top, so filling from y 0 for dimY - sqDim leaves the
		// bottom floor row transparent, and the x offset leaves both border columns uncovered.
		pA.fillRectangle(bgPosX, bgPosY, bgDimX, bgDimY);
		
		
		// pA border
		pA.setColor(1.f, 1.f, 1.f, 0.9f);

		// Each side is drawn twice, one pixel apart, for a two-pixel frame on the left, bottom and
		// right; no line is drawn along the top edge.
		pA.drawLine(0, 0, 0, dimY - 1);
		pA.drawLine(1, 0, 1, dimY - 2);
		
		pA.drawLine(0, dimY - 1, dimX - 1, dimY - 1);
		pA.drawLine(1, dimY - 2, dimX - 2, dimY - 2);
		
		pA.drawLine(dimX - 1, dimY - 1, dimX - 1,  0);
		pA.drawLine(dimX - 2, dimY - 2, dimX - 2,  0);
		
		

		// interior grid lines
		
		pA.setColor(1.f, 1.f, 1.f, 0.7f);
		
		// Seventeen vertical lines at x = sqDim through 17 * sqDim outline the 16 inner columns;
		// the twelve horizontal lines at y = 0 through 11 * sqDim mark the rows above the floor,
		// the last one at bgDimY.
		for (int i = 0; i < vLineCount; i++) {
			pA.drawLine((i * sqDim) + bgPosX, bgPosY, (i * sqDim) + bgPosX, bgDimY);
		}
		for (int i = 0; i < hLineCount; i++) {
			pA.drawLine(bgPosX, (i * sqDim) + bgPosY, bgPosX + bgDimX, (i * sqDim) + bgPosY);
		}
		pATex = new Texture(pA);
		pAReg.setTexture(pATex);
		pAReg.setRegion(0, 0, pATex.getWidth(), pATex.getHeight());
		pASprite.setRegion(pATex);
		// The sprite is sized in world units, so pixmap resolution does not affect placement; it
		// covers all 18 columns and 12 rows from playAreaOrigin.
		pASprite.setSize(squareDim * totalColumns, squareDim * totalRows);
		pASprite.setOrigin(pASprite.getWidth() / 2f, pASprite.getHeight() / 2f);
		pASprite.setPosition(playAreaOrigin.x, playAreaOrigin.y);
		
		// The Texture has already uploaded the pixels, so the pixmap can be released here; pATex
		// itself lives until dispose.
		pA.dispose();
	}

	/**
	 * Gives false whenever the game is not running, however the touch lands; otherwise the touch
	 * position must fall within the pixel rectangle in bounds.
	 */
	public boolean isPlayAreaTouched(float tPosX, float tPosY) {
		// Touches count only while gameState is GAME_STATE_RUNNING.
		if (worldController.gameState != WorldController.GAME_STATE_RUNNING) {
			return false;
		}
		if (bounds.contains(tPosX, tPosY))
			return true;
		return false;
	}
	

	/**
	 * Returns false as soon as one ceiling-region cell is settled; cells that are occupied but not
	 * settled do not count.
	 */
	public boolean isCeilingClear() {
		boolean ceilingClear = true;
		for (GridSquare gS : cRegionGridSquares) {
			if (gS.isSettled) {
				ceilingClear = false;
				break;
			}
		}
		return ceilingClear;
	}
	
	public void ceilingBreached() {
		worldController.setGameStateGameOver(false);
	}
	
	public void detonateAllBlocks() {
		blockPool.detonateAll();
	}
	
	/**
	 * Only the first SuperBlock in the list receives input. When its moveRight returns false, the
	 * same column count goes to NextBlock instead, and with no falling block NextBlock always gets
	 * it. moveBlockLeft mirrors this.
	 */
	public void moveBlockRight(int numColumns) {
		if (superBlocks.size > 0) {
			if (!superBlocks.get(0).moveRight(numColumns))
				nextBlock.moveRight(numColumns);
		} else {
			nextBlock.moveRight(numColumns);
		}
	}

	public void moveBlockLeft(int numColumns) {
		if (superBlocks.size > 0) {
			if (!superBlocks.get(0).moveLeft(numColumns))
				nextBlock.moveLeft(numColumns);
		} else {
			nextBlock.moveLeft(numColumns);
		}
	}

	/**
	 * Rotation goes only to a falling SuperBlock; with none the call does nothing, and NextBlock
	 * is never rotated.
	 */
	public void rotateBlockRight() {
		if (superBlocks.size > 0)
			superBlocks.get(0).rotateRight();
	}
	
	public void rotateBlockLeft() {
		if (superBlocks.size > 0)
			superBlocks.get(0).rotateLeft();
	}
	
	/**
	 * totalRows (12) is passed as the distance, at least the full grid height. A false result
	 * hands the drop to NextBlock, as with the move methods.
	 */
	public void dropBlock() {
		if (superBlocks.size > 0) {
			if(!superBlocks.get(0).moveDown(totalRows))
				nextBlock.drop();
		} else {
			nextBlock.drop();
		}
	}
	
	/**
	 * False when no SuperBlock is falling; otherwise the negation of the first block's isFilled
	 * flag.
	 */
	public boolean hasEmptyBlock() {
		return superBlocks.size > 0 ? !superBlocks.get(0).isFilled : false;
	}
	
	/**
	 * externalID holds 12 grid indices around the square's cell. Only indices strictly between 0
	 * and gSquares.size - 1 (215 for 216 cells) are looked up. A neighbour counts only when its
	 * cell has a group, that group's type differs, and the cell is settled.
	 */
	public void checkSquareBorders(SquareGroup square) {
		
		// prime this square and any settled neighbouring square of a different block type
		int len = gSquares.size - 1;
	for (int i = 0; i < 12; i++) {
		if (square.gSquare.externalID[i] < len && square.gSquare.externalID[i] > 0) {
			if (gSquares.get(square.gSquare.externalID[i]).sGroup != null) {
				if (gSquares.get(square.gSquare.externalID[i]).sGroup.blockType != square.blockType && gSquares.get(square.gSquare.externalID[i]).isSettled) {
					
					// Both groups move from squares to primedSquares and are primed on the next
					// updateSquareGroups. Each matching neighbour cell adds a firework; a group is
					// primed and notified to scoreOMatic once, however many cells it borders.
					Vector2 midPos = square.midPoint(gSquares.get(square.gSquare.externalID[i]).position);
					// A quarter of the viewport height times a random 1 to 1.5; with
					// viewportHeight 8 the firework is 2 to 3 units square.
					float dim = worldController.viewportHeight / 4;
					dim *= MathUtils.random(1f, 1.5f);
					worldController.effectsManager.addFirework(midPos.x, midPos.y, dim, dim);
					if (!primedSquares.contains(square, true)) {
						primedSquares.add(square);
						squares.removeValue(square, true);
						worldController.scoreOMatic.notifyExplodeSquare();
						// Only the square passed in gets a score particle; the neighbour is still
						// counted through notifyExplodeSquare below.
						worldController.effectsManager.addScoreParticle(square.position, square.dimension, ScoreParticles.TYPE_EXPLODE_SQUARE);
					}
					if (!primedSquares.contains(gSquares.get(square.gSquare.externalID[i]).sGroup, true)) {
						primedSquares.add(gSquares.get(square.gSquare.externalID[i]).sGroup);
						squares.removeValue(gSquares.get(square.gSquare.externalID[i]).sGroup, true);
						worldController.scoreOMatic.notifyExplodeSquare();
					}
					
				}
			}
		}
	}
	
		
	}
	
	/**
	 * Every pool block is first marked not live, then each group in squares marks its own blocks
	 * live again, so blocks of groups waiting in primedSquares stay not live. update calls this
	 * only once no fireworks remain.
	 */
	public void traceLiveConnections() {
		blockPool.setAllNotLive();
		for (SquareGroup square : squares) {
			square.setBlocksLive();
		}	
	}
	
	public void addFallingBlock() {
		// MathUtils.random(14) returns 0 to 14, so col is 1 to 15 and never the left border
		// column.
		int col = MathUtils.random(this.totalColumns - 4) + 1; 
		nextBlock.startCountdown();
		// Index (totalRows - 2) * totalColumns + col = 180 + col is a cell in row 10, the lower of
		// the two ceiling rows.
		superBlocks.add(new SuperBlock(this, gSquares.get(((totalRows - 2) * totalColumns) + col)));
	}
	
	/**
	 * Types 0 and 1 go into the pool without changing either counter; only types 2 and 3 are
	 * counted.
	 */
	public void addMataBlock(GridSquare gSquare, int type) {
		if (type < BLOCK_TYPE_BOMB) {
			blockPool.add(gSquare, type);
			if (type == BLOCK_TYPE_MATA) 
				mataCount++;
			else if (type == BLOCK_TYPE_ANTIMATA)
				antimataCount++;
		}
		else 
			blockPool.addPowerBlock(gSquare, type);

	}
	
	/**
	 * Notifies on every call made while both counters are zero, so two calls with no mata left
	 * report all clear twice.
	 */
	public void checkMataBlockCount() {
		if (mataCount == 0 && antimataCount == 0) {
			// all the mata has been cleared
			worldController.scoreOMatic.notifyAllClear();
		}
	}
	
	/**
	 * Blocks update first, then NextBlock, then the landed groups. The flag is cleared before the
	 * trace so each request runs it once, and a request stays pending across frames while any
	 * firework is alive.
	 */
	public void update(float deltaTime) {
		updateBlocks(deltaTime); 
		nextBlock.update(deltaTime);
		updateSquareGroups(deltaTime);
		if (traceLiveConnections && worldController.effectsManager.getFireworkCount() == 0) {
			traceLiveConnections = false;
			traceLiveConnections();
		}
	}

	/**
	 * Disposed SuperBlocks are dropped through the iterator's remove. If the list ends up empty a
	 * new block is spawned at once, so after this method superBlocks holds at least one block.
	 */
	private void updateBlocks(float deltaTime) {
		Iterator<SuperBlock> sBIt = superBlocks.iterator();
		while (sBIt.hasNext()) {
			SuperBlock sBlock = sBIt.next();
			sBlock.update(deltaTime);
			if (sBlock.dispose)
				sBIt.remove();
		}
		if (superBlocks.size == 0)
			addFallingBlock();
		blockPool.update(deltaTime);
	}
	
	/**
	 * Groups primed since the last call return to squares before the loop, so they update in the
	 * same frame. A disposed group is taken out of squares before destroyGroup is called on it.
	 */
	public void updateSquareGroups(float deltaTime) {
		
		if (primedSquares.size > 0) 
			triggerPrimedSquares();
		
		Iterator<SquareGroup> sqIt = squares.iterator();
		while (sqIt.hasNext()) {
			SquareGroup sG = sqIt.next();
			sG.update(deltaTime);
			if (sG.dispose) {
				sqIt.remove();
				sG.destroyGroup();
			}
		}
	}
	
	/**
	 * Each primed group gets primeBlocks and rejoins squares; clearing the list afterwards keeps a
	 * group from being primed again on the next frame.
	 */
	public void triggerPrimedSquares() {
		for (SquareGroup primedSquare : primedSquares) {
			primedSquare.primeBlocks();
			squares.add(primedSquare);
		}
		primedSquares.clear();
	}
	
	/**
	 * Draw order sets the layering: backdrop at the bottom, then NextBlock, falling blocks,
	 * NextBlock sub-blocks, pool blocks, and landed groups on top.
	 */
	public void render(SpriteBatch batch)
	{
		pASprite.draw(batch);
		
		nextBlock.render(batch);
		for (SuperBlock sBlock : superBlocks) {
			sBlock.render(batch);
		}
		nextBlock.renderSubBlocks(batch);
		blockPool.render(batch);
		for (SquareGroup square : squares) {
			square.render(batch);
		}
	}
	
	@Override
	public void cLCrush() {
		if (leftWall < 7) {
			SoundFXManager.instance.playCrushSFX();
			prohibitColumn(leftWall);
			prohibitColumn(rightWall);
			leftWall++;
			rightWall--;
			nextBlock.setMinGridSquare(leftWall);
			if (nextBlock.gSquare.column < leftWall)
				nextBlock.moveTo(leftWall);
			else if (nextBlock.gSquare.column > rightWall - 1)
				nextBlock.moveTo(rightWall - 1);
		}
	}

	@Override
	public void cLRelease() {
		if (leftWall > 1) {
			SoundFXManager.instance.playReleaseSFX();
			
			leftWall--;
			rightWall++;
			unProhibitColumn(leftWall);
			unProhibitColumn(rightWall);
			nextBlock.setMinGridSquare(leftWall);
		}
	}

	@Override
	public float cLGetLeftWallX() {
		return playAreaOrigin.x + (leftWall * squareDim);
	}

	@Override
	public float cLGetRightWallX() {
		return playAreaOrigin.x + ((rightWall + 1) * squareDim);
	}
	
	/**
	 * Row 0, the floor, is skipped; every other cell in the column is prohibited. unProhibitColumn
	 * uses the same filter.
	 */
	public void prohibitColumn(int columnNum) {
		for (GridSquare gS : gSquares) {
			if (gS.column == columnNum && gS.row != 0)
				gS.prohibit();
		}
	}

	public void unProhibitColumn(int columnNum) {
		for (GridSquare gS : gSquares) {
			if (gS.column == columnNum && gS.row != 0)
				gS.unProhibit();
		}
	}

	@Override
	public void setGrooveLevel(int grooveLevel) {
		this.grooveLevel = grooveLevel;
		this.grooveLevel = MathUtils.clamp(this.grooveLevel, GROOVE_LEVEL_NONE, GROOVE_LEVEL_MAXIMUM);
	}

	@Override
	public void grooveBeat(int beatInBar, int bar) {
		worldController.celebrationManager.triggerNextCelebration();
		if (GamePreferences.instance.gfx) {
		switch (grooveLevel) {
		case GROOVE_LEVEL_NONE:
			break;
		case GROOVE_LEVEL_LOW:
			applyLowGroove(beatInBar);
			break;
		case GROOVE_LEVEL_LOWISH:
			applyLowishGroove(beatInBar);
			break;
		case GROOVE_LEVEL_MODERATE:
			applyModerateGroove(beatInBar);
			break;
		case GROOVE_LEVEL_HIGH:
			applyHighGroove(beatInBar);
			break;
		case GROOVE_LEVEL_MAXIMUM:
			applyMaximumGroove(beatInBar);
			break;
		}
		}
	}

	/**
	 * Each pattern picks one colour per beat with every channel between 0.5 and 1. For each spark
	 * position it picks a grid corner at column 1 to 17 and row 1 to 11, bounds inclusive, and a
	 * target one cell right, left, up or down, each with a quarter chance from dir in 0 to 1. Two
	 * sparks, sized 0.2 and 0.5, share each path. This level emits 5 positions on beat 1 only.
	 */
	private void applyLowGroove(int beatInBar) {
		float sPosX;
		float sPosY;
		float dPosX;
		float dPosY;
		float cY = playAreaOrigin.y + (7 * squareDim);
		float r;
		float g;
		float b;
		float dir;
		int sCol;
		int sRow;

		if (beatInBar == 1) {
			r = MathUtils.random(.5f, 1f);
			g = MathUtils.random(.5f, 1f);
			b = MathUtils.random(.5f, 1f);

			for (int i = 0; i < 5; i++) {
				sCol = MathUtils.random(1, totalColumns -1);
				sRow = MathUtils.random(1, totalRows -1);
				sPosX = playAreaOrigin.x + (squareDim * sCol);
				sPosY = playAreaOrigin.y + (squareDim * sRow);	
				dir = MathUtils.random(1f);
				
				if (dir <= 0.25f) {
					dPosX = playAreaOrigin.x + (squareDim * (sCol + 1)); 
					dPosY = sPosY;
				} else if (dir <= 0.5f ){
					dPosX = playAreaOrigin.x + (squareDim * (sCol - 1)); 
					dPosY = sPosY;
				} else if (dir <= 0.75 ){
					dPosX = sPosX;
					dPosY = playAreaOrigin.y + (squareDim * (sRow + 1)); 
				} else {
					dPosX = sPosX;
					dPosY = playAreaOrigin.y + (squareDim * (sRow - 1)); 
				}
				worldController.effectsManager.addGrooveSpark(sPosX, sPosY, dPosX, dPosY, 0.2f, 0.2f, r, g, b);
				worldController.effectsManager.addGrooveSpark(sPosX, sPosY, dPosX, dPosY, 0.5f, 0.5f, r, g, b);
				
			}
		}
	}
	/**
	 * Same spark scheme: 5 positions on beat 1 and 3 on beat 3.
	 */
	private void applyLowishGroove(int beatInBar) {
		float sPosX;
		float sPosY;
		float dPosX;
		float dPosY;
		float cY = playAreaOrigin.y + (7 * squareDim);
		float r;
		float g;
		float b;
		float dir;
		int sCol;
		int sRow;

		if (beatInBar == 1) {
			r = MathUtils.random(.5f, 1f);
			g = MathUtils.random(.5f, 1f);
			b = MathUtils.random(.5f, 1f);

			for (int i = 0; i < 5; i++) {
				sCol = MathUtils.random(1, totalColumns -1);
				sRow = MathUtils.random(1, totalRows -1);
				sPosX = playAreaOrigin.x + (squareDim * sCol);
				sPosY = playAreaOrigin.y + (squareDim * sRow);	
				dir = MathUtils.random(1f);
				
				if (dir <= 0.25f) {
					dPosX = playAreaOrigin.x + (squareDim * (sCol + 1)); 
					dPosY = sPosY;
				} else if (dir <= 0.5f ){
					dPosX = playAreaOrigin.x + (squareDim * (sCol - 1)); 
					dPosY = sPosY;
				} else if (dir <= 0.75 ){
					dPosX = sPosX;
					dPosY = playAreaOrigin.y + (squareDim * (sRow + 1)); 
				} else {
					dPosX = sPosX;
					dPosY = playAreaOrigin.y + (squareDim * (sRow - 1)); 
				}
				worldController.effectsManager.addGrooveSpark(sPosX, sPosY, dPosX, dPosY, 0.2f, 0.2f, r, g, b);
				worldController.effectsManager.addGrooveSpark(sPosX, sPosY, dPosX, dPosY, 0.5f, 0.5f, r, g, b);
				
			}
		} else if (beatInBar == 3) {
			r = MathUtils.random(.5f, 1f);
			g = MathUtils.random(.5f, 1f);
			b = MathUtils.random(.5f, 1f);

			for (int i = 0; i < 3; i++) {
				sCol = MathUtils.random(1, totalColumns -1);
				sRow = MathUtils.random(1, totalRows -1);
				sPosX = playAreaOrigin.x + (squareDim * sCol);
				sPosY = playAreaOrigin.y + (squareDim * sRow);	
				dir = MathUtils.random(1f);
				
				
				if (dir <= 0.25f) {
					dPosX = playAreaOrigin.x + (squareDim * (sCol + 1)); 
					dPosY = sPosY;
				} else if (dir <= 0.5f ){
					dPosX = playAreaOrigin.x + (squareDim * (sCol - 1)); 
					dPosY = sPosY;
				} else if (dir <= 0.75 ){
					dPosX = sPosX;
					dPosY = playAreaOrigin.y + (squareDim * (sRow + 1)); 
				} else {
					dPosX = sPosX;
					dPosY = playAreaOrigin.y + (squareDim * (sRow - 1)); 
				}
				worldController.effectsManager.addGrooveSpark(sPosX, sPosY, dPosX, dPosY, 0.2f, 0.2f, r, g, b);
				worldController.effectsManager.addGrooveSpark(sPosX, sPosY, dPosX, dPosY, 0.5f, 0.5f, r, g, b);
				
			}
		}
	}
	/**
	 * Same spark scheme: 10 positions on beat 1 and 3 on beat 3.
	 */
	private void applyModerateGroove(int beatInBar) {
		float sPosX;
		float sPosY;
		float dPosX;
		float dPosY;
		float cY = playAreaOrigin.y + (7 * squareDim);
		float r;
		float g;
		float b;
		float dir;
		int sCol;
		int sRow;

		if (beatInBar == 1) {
			r = MathUtils.random(.5f, 1f);
			g = MathUtils.random(.5f, 1f);
			b = MathUtils.random(.5f, 1f);

			for (int i = 0; i < 10; i++) {
				sCol = MathUtils.random(1, totalColumns -1);
				sRow = MathUtils.random(1, totalRows -1);
				sPosX = playAreaOrigin.x + (squareDim * sCol);
				sPosY = playAreaOrigin.y + (squareDim * sRow);	
				dir = MathUtils.random(1f);
				
				
				if (dir <= 0.25f) {
					dPosX = playAreaOrigin.x + (squareDim * (sCol + 1)); 
					dPosY = sPosY;
				} else if (dir <= 0.5f ){
					dPosX = playAreaOrigin.x + (squareDim * (sCol - 1)); 
					dPosY = sPosY;
				} else if (dir <= 0.75 ){
					dPosX = sPosX;
					dPosY = playAreaOrigin.y + (squareDim * (sRow + 1)); 
				} else {
					dPosX = sPosX;
					dPosY = playAreaOrigin.y + (squareDim * (sRow - 1)); 
				}
				worldController.effectsManager.addGrooveSpark(sPosX, sPosY, dPosX, dPosY, 0.2f, 0.2f, r, g, b);
				worldController.effectsManager.addGrooveSpark(sPosX, sPosY, dPosX, dPosY, 0.5f, 0.5f, r, g, b);
				
			}
		} else if (beatInBar == 3) {
			r = MathUtils.random(.5f, 1f);
			g = MathUtils.random(.5f, 1f);
			b = MathUtils.random(.5f, 1f);

			for (int i = 0; i < 3; i++) {
				sCol = MathUtils.random(1, totalColumns -1);
				sRow = MathUtils.random(1, totalRows -1);
				sPosX = playAreaOrigin.x + (squareDim * sCol);
				sPosY = playAreaOrigin.y + (squareDim * sRow);	
				dir = MathUtils.random(1f);
				
				
				if (dir <= 0.25f) {
					dPosX = playAreaOrigin.x + (squareDim * (sCol + 1)); 
					dPosY = sPosY;
				} else if (dir <= 0.5f ){
					dPosX = playAreaOrigin.x + (squareDim * (sCol - 1)); 
					dPosY = sPosY;
				} else if (dir <= 0.75 ){
					dPosX = sPosX;
					dPosY = playAreaOrigin.y + (squareDim * (sRow + 1)); 
				} else {
					dPosX = sPosX;
					dPosY = playAreaOrigin.y + (squareDim * (sRow - 1)); 
				}
				worldController.effectsManager.addGrooveSpark(sPosX, sPosY, dPosX, dPosY, 0.2f, 0.2f, r, g, b);
				worldController.effectsManager.addGrooveSpark(sPosX, sPosY, dPosX, dPosY, 0.5f, 0.5f, r, g, b);
				
			}
		}
	}
	/**
	 * Same spark scheme: 10 positions on beats 1 and 3, 3 on beat 2 and 5 on beat 4.
	 */
	private void applyHighGroove(int beatInBar) {
		float sPosX;
		float sPosY;
		float dPosX;
		float dPosY;
		float cY = playAreaOrigin.y + (7 * squareDim);
		float r;
		float g;
		float b;
		float dir;
		int sCol;
		int sRow;

		if (beatInBar == 1 || beatInBar == 3) {
			r = MathUtils.random(.5f, 1f);
			g = MathUtils.random(.5f, 1f);
			b = MathUtils.random(.5f, 1f);

			for (int i = 0; i < 10; i++) {
				sCol = MathUtils.random(1, totalColumns -1);
				sRow = MathUtils.random(1, totalRows -1);
				sPosX = playAreaOrigin.x + (squareDim * sCol);
				sPosY = playAreaOrigin.y + (squareDim * sRow);	
				dir = MathUtils.random(1f);
				
				
				if (dir <= 0.25f) {
					dPosX = playAreaOrigin.x + (squareDim * (sCol + 1)); 
					dPosY = sPosY;
				} else if (dir <= 0.5f ){
					dPosX = playAreaOrigin.x + (squareDim * (sCol - 1)); 
					dPosY = sPosY;
				} else if (dir <= 0.75 ){
					dPosX = sPosX;
					dPosY = playAreaOrigin.y + (squareDim * (sRow + 1)); 
				} else {
					dPosX = sPosX;
					dPosY = playAreaOrigin.y + (squareDim * (sRow - 1)); 
				}
				worldController.effectsManager.addGrooveSpark(sPosX, sPosY, dPosX, dPosY, 0.2f, 0.2f, r, g, b);
				worldController.effectsManager.addGrooveSpark(sPosX, sPosY, dPosX, dPosY, 0.5f, 0.5f, r, g, b);
				
			}
		} else if (beatInBar == 2 ){
			r = MathUtils.random(.5f, 1f);
			g = MathUtils.random(.5f, 1f);
			b = MathUtils.random(.5f, 1f);

			for (int i = 0; i < 3; i++) {
				sCol = MathUtils.random(1, totalColumns -1);
				sRow = MathUtils.random(1, totalRows -1);
				sPosX = playAreaOrigin.x + (squareDim * sCol);
				sPosY = playAreaOrigin.y + (squareDim * sRow);	
				dir = MathUtils.random(1f);
				
				
				if (dir <= 0.25f) {
					dPosX = playAreaOrigin.x + (squareDim * (sCol + 1)); 
					dPosY = sPosY;
				} else if (dir <= 0.5f ){
					dPosX = playAreaOrigin.x + (squareDim * (sCol - 1)); 
					dPosY = sPosY;
				} else if (dir <= 0.75 ){
					dPosX = sPosX;
					dPosY = playAreaOrigin.y + (squareDim * (sRow + 1)); 
				} else {
					dPosX = sPosX;
					dPosY = playAreaOrigin.y + (squareDim * (sRow - 1)); 
				}
				worldController.effectsManager.addGrooveSpark(sPosX, sPosY, dPosX, dPosY, 0.2f, 0.2f, r, g, b);
				worldController.effectsManager.addGrooveSpark(sPosX, sPosY, dPosX, dPosY, 0.5f, 0.5f, r, g, b);
				
			}
		} else if (beatInBar == 4) {
			r = MathUtils.random(.5f, 1f);
			g = MathUtils.random(.5f, 1f);
			b = MathUtils.random(.5f, 1f);

			for (int i = 0; i < 5; i++) {
				sCol = MathUtils.random(1, totalColumns -1);
				sRow = MathUtils.random(1, totalRows -1);
				sPosX = playAreaOrigin.x + (squareDim * sCol);
				sPosY = playAreaOrigin.y + (squareDim * sRow);	
				dir = MathUtils.random(1f);
				
				
				if (dir <= 0.25f) {
					dPosX = playAreaOrigin.x + (squareDim * (sCol + 1)); 
					dPosY = sPosY;
				} else if (dir <= 0.5f ){
					dPosX = playAreaOrigin.x + (squareDim * (sCol - 1)); 
					dPosY = sPosY;
				} else if (dir <= 0.75 ){
					dPosX = sPosX;
					dPosY = playAreaOrigin.y + (squareDim * (sRow + 1)); 
				} else {
					dPosX = sPosX;
					dPosY = playAreaOrigin.y + (squareDim * (sRow - 1)); 
				}
				worldController.effectsManager.addGrooveSpark(sPosX, sPosY, dPosX, dPosY, 0.2f, 0.2f, r, g, b);
				worldController.effectsManager.addGrooveSpark(sPosX, sPosY, dPosX, dPosY, 0.5f, 0.5f, r, g, b);
				
			}
		}
	}
	
	/**
	 * Same spark scheme: 15 positions on beats 1 and 3 and 10 on beats 2 and 4.
	 */
	private void applyMaximumGroove(int beatInBar) {
		float sPosX;
		float sPosY;
		float dPosX;
		float dPosY;
		float cY = playAreaOrigin.y + (7 * squareDim);
		float r;
		float g;
		float b;
		float dir;
		int sCol;
		int sRow;

		if (beatInBar == 1 || beatInBar == 3) {
			r = MathUtils.random(.5f, 1f);
			g = MathUtils.random(.5f, 1f);
			b = MathUtils.random(.5f, 1f);

			for (int i = 0; i < 15; i++) {
				sCol = MathUtils.random(1, totalColumns -1);
				sRow = MathUtils.random(1, totalRows -1);
				sPosX = playAreaOrigin.x + (squareDim * sCol);
				sPosY = playAreaOrigin.y + (squareDim * sRow);	
				dir = MathUtils.random(1f);
				
				
				if (dir <= 0.25f) {
					dPosX = playAreaOrigin.x + (squareDim * (sCol + 1)); 
					dPosY = sPosY;
				} else if (dir <= 0.5f ){
					dPosX = playAreaOrigin.x + (squareDim * (sCol - 1)); 
					dPosY = sPosY;
				} else if (dir <= 0.75 ){
					dPosX = sPosX;
					dPosY = playAreaOrigin.y + (squareDim * (sRow + 1)); 
				} else {
					dPosX = sPosX;
					dPosY = playAreaOrigin.y + (squareDim * (sRow - 1)); 
				}
				worldController.effectsManager.addGrooveSpark(sPosX, sPosY, dPosX, dPosY, 0.2f, 0.2f, r, g, b);
				worldController.effectsManager.addGrooveSpark(sPosX, sPosY, dPosX, dPosY, 0.5f, 0.5f, r, g, b);
				
			}

		} else if (beatInBar == 2 ||  beatInBar == 4) {
			r = MathUtils.random(.5f, 1f);
			g = MathUtils.random(.5f, 1f);
			b = MathUtils.random(.5f, 1f);

			for (int i = 0; i < 10; i++) {
				sCol = MathUtils.random(1, totalColumns -1);
				sRow = MathUtils.random(1, totalRows -1);
				sPosX = playAreaOrigin.x + (squareDim * sCol);
				sPosY = playAreaOrigin.y + (squareDim * sRow);	
				dir = MathUtils.random(1f);
				
				
				if (dir <= 0.25f) {
					dPosX = playAreaOrigin.x + (squareDim * (sCol + 1)); 
					dPosY = sPosY;
				} else if (dir <= 0.5f ){
					dPosX = playAreaOrigin.x + (squareDim * (sCol - 1)); 
					dPosY = sPosY;
				} else if (dir <= 0.75 ){
					dPosX = sPosX;
					dPosY = playAreaOrigin.y + (squareDim * (sRow + 1)); 
				} else {
					dPosX = sPosX;
					dPosY = playAreaOrigin.y + (squareDim * (sRow - 1)); 
				}
				worldController.effectsManager.addGrooveSpark(sPosX, sPosY, dPosX, dPosY, 0.2f, 0.2f, r, g, b);
				worldController.effectsManager.addGrooveSpark(sPosX, sPosY, dPosX, dPosY, 0.5f, 0.5f, r, g, b);
				
			}
		} 
	}

	@Override
	public void dispose() {
		pATex.dispose();
		
	}
}
