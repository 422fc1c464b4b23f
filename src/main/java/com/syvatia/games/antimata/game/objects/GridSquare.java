/*
 * Holds one cell of the play area grid: its screen rectangle, the block it holds, and precomputed
 * gSquares indices of the cells around it. Other code uses these indices to reach neighbours, 2x2
 * squares, bomb blasts and outer rings without working them out again. insertBlock places a block
 * unsettled, and setSettled later refreshes the block's neighbour data, tells adjacent cells,
 * looks for new 2x2 square groups and flags the play area to retrace live connections. Neighbour
 * updates and getBlockType respond only once a cell is settled, so the order of these calls
 * matters. Prohibition marks a cell occupied without a block and adds an overlay when graphics
 * effects are enabled.
 */
package com.syvatia.games.antimata.game.objects;

import com.badlogic.gdx.math.Vector2;
import com.syvatia.games.antimata.game.systems.effects.ProhibitionBlocks;
import com.syvatia.games.antimata.game.systems.effects.ScoreParticles;
import com.syvatia.games.antimata.game.systems.playarea.PlayArea;
import com.syvatia.games.antimata.util.GamePreferences;

public class GridSquare {

	public Block block;
    private ProhibitionBlocks.ProhibitionBlock prohibitionBlock;
    
    /**
     * Copy of the held block's blockType, set to BLOCK_TYPE_EMPTY on removal; getBlockType hides
     * it until the cell is settled.
     */
    public int type;

    
    public int[]neighbourType;
    public int[]squareID;
    public int[]bombID;
    public int[]neighbourID;
    public int[]internalID;
    public int[]externalID;
    
    public SquareGroup sGroup;
    public boolean isPartOfSquare;
    /**
     * True while a block or a prohibition fills the cell; unProhibit recomputes it from whether a
     * block is still present.
     */
    public boolean isOccupied;
    public boolean isSettled;

    public Vector2 position;
    public Vector2 dimension;
    
    public boolean ceilingRegion;
    
    public boolean prohibited;
    
    public PlayArea playArea;
    
    public int column;
    public int row;

    public int totalColumns;
    public int totalRows;
    
    public int gridID;
    
    public GridSquare(PlayArea playArea, int column, int row, float blockSize) {
    	neighbourType = new int[4];
    	squareID = new int[4];
    	neighbourID = new int[4];
    	bombID = new int[8];
    	internalID = new int[4];
    	externalID = new int[12];
    	sGroup = null;
    	isPartOfSquare = false;
    	isOccupied = false;
    	isSettled = false;
        position = new Vector2();
        dimension = new Vector2();
        ceilingRegion = false;
        prohibited = false;
        this.playArea = playArea;
        this.column = column;
        this.row = row;
        totalColumns = playArea.totalColumns;
        totalRows = playArea.totalRows;
        position.x = playArea.playAreaOrigin.x + column * blockSize;
        position.y = playArea.playAreaOrigin.y + row * blockSize;
        dimension.set(blockSize, blockSize);
        // Set to gSquares.size at construction, which is this cell's index when cells are appended
        // in creation order. Every ID array below is plain index arithmetic from it, with rows
        // totalColumns apart.
        gridID = playArea.gSquares.size;
        // Neighbours in the order left, up, right, down; up is +totalColumns because row grows
        // with y. With 10 columns and gridID 25 they are 24, 35, 26 and 15. Nothing here wraps or
        // clamps, so at an edge column the side indices land on the far end of the adjacent row.
        neighbourID[0] = gridID - 1;
		neighbourID[1] = gridID + totalColumns;
		neighbourID[2] = gridID + 1;
		neighbourID[3] = gridID - totalColumns;
		// Lower-left cells of the four 2x2 squares that contain this cell: down-left, down, left
		// and the cell itself. checkForSquares reads them as square anchors.
		squareID[0] = (gridID - 1) - totalColumns;
		squareID[1] = gridID - totalColumns;
		squareID[2] = gridID - 1;
		squareID[3] = gridID;
		// The four cells of the 2x2 square anchored at this cell.
		internalID[0] = gridID;
		internalID[1] = gridID + 1;
		internalID[2] = gridID + totalColumns;
		internalID[3] = gridID + 1 + totalColumns;
		// The eight surrounding cells, starting at the left and going clockwise through up;
		// detonateBomb primes each of them.
		bombID[0] = gridID - 1;
		bombID[1] = gridID - 1 + totalColumns;
		bombID[2] = gridID + totalColumns;
		bombID[3] = gridID + 1 + totalColumns;
		bombID[4] = gridID + 1;
		bombID[5] = gridID + 1 - totalColumns;
		bombID[6] = gridID - totalColumns;
		bombID[7] = gridID - 1 - totalColumns;    
		// Twelve cells two steps out, forming the 5x5 ring around this cell without its four
		// corners. The list starts on the bottom row and goes counter-clockwise.
		externalID[0] = (gridID - totalColumns * 2) -1;
		externalID[1] = gridID - totalColumns * 2;
		externalID[2] = (gridID - totalColumns * 2) + 1;
		externalID[3] = (gridID - totalColumns) + 2;
		externalID[4] = gridID + 2;
		externalID[5] = (gridID + totalColumns) + 2;
		externalID[6] = (gridID + totalColumns * 2) + 1;
		externalID[7] = gridID + totalColumns * 2;
		externalID[8] = (gridID + totalColumns * 2) - 1;
		externalID[9] = (gridID + totalColumns) - 2;
		externalID[10] = gridID - 2;
		externalID[11] = (gridID - totalColumns) - 2;
    }
    
    //methods

    public void insertBlock(Block block) {
        // A new block starts unsettled and without a square group; setSettled must follow once it
        // comes to rest.
        this.block = block;
        type = block.blockType;
        isOccupied = true;
        sGroup = null;
        isSettled = false;
    }
    
    public void removeBlock() {
        block = null;
        type = PlayArea.BLOCK_TYPE_EMPTY;
        isOccupied = false;
        // Any square group on this cell is broken up. Neighbours then refresh their view of the
        // now empty cell, and live connections are retraced.
        if (sGroup != null) sGroup.destroyGroup();
        informNeighbours();
        isSettled = false;
        playArea.traceLiveConnections = true;
    }
    
    public void insertSquareGroup(SquareGroup sGroup) {
    	this.sGroup = sGroup;
    	// The particle is sized two cells each way, covering the 2x2 square anchored here.
    	playArea.worldController.scoreOMatic.notifyFormSquare();
    	playArea.worldController.effectsManager.addScoreParticle(position, new Vector2(dimension.x * 2, dimension.y * 2), ScoreParticles.TYPE_FORM_SQUARE);
    }
    
    public void removeSquareGroup() {
    	// Needs a group to be present; both sides of the link are cleared.
    	sGroup.gSquare = null;
    	sGroup = null;
    }
    
    public void destroySquareGroup() {
    	if (sGroup != null) 
    		sGroup.destroyGroup();
    }
    
    public void setSettled() {
    	// Set before the refresh calls, because the update methods and getBlockType ignore an
    	// unsettled cell.
    	isSettled = true;
    	updateNeighbours();
    	informNeighbours();
    	checkForSquares();
    	playArea.traceLiveConnections = true;
    	// Types numbered above BLOCK_TYPE_BOMB prime as soon as they rest on a settled cell or on
    	// row 1.
    	if (type > PlayArea.BLOCK_TYPE_BOMB) {
    		if (isBottomNeighbourSettled() || row == 1) setPrimed();
    	}
    }
    
	public void checkForSquares() {
		// Tries each of the four 2x2 squares that hold this cell, through its lower-left anchor. A
		// group is taken from sGPool only when the anchor has a block, SquareGroup.isPartOfSquare
		// accepts it, it has no group yet and it lies within limits. Left anchors need column <
		// totalColumns - 2, right anchors column > 0, lower anchors row < totalRows - 2 and upper
		// anchors row > 0. The new group is the last entry of squares, so checkSquareBorders
		// receives it right after it is added.
		if (block != null) {
			if (playArea.gSquares.get(squareID[0]).block != null) {
				if ((playArea.gSquares.get(squareID[0]).column < playArea.totalColumns - 2) && (playArea.gSquares.get(squareID[0]).row < playArea.totalRows - 2)){		
					if (SquareGroup.isPartOfSquare(playArea.gSquares.get(squareID[0]).block)) {
						if (playArea.gSquares.get(squareID[0]).sGroup == null) {
							playArea.squares.add(playArea.sGPool.getSquareGroup(playArea.gSquares.get(squareID[0]).block));
							playArea.checkSquareBorders(playArea.squares.get(playArea.squares.size - 1));
						}
					}
				}
			}
			if (playArea.gSquares.get(squareID[1]).block != null) {
				if ((playArea.gSquares.get(squareID[1]).column > 0) && (playArea.gSquares.get(squareID[1]).row < playArea.totalRows - 2)){		
					if (SquareGroup.isPartOfSquare(playArea.gSquares.get(squareID[1]).block)) {
						if (playArea.gSquares.get(squareID[1]).sGroup == null) {
							playArea.squares.add(playArea.sGPool.getSquareGroup(playArea.gSquares.get(squareID[1]).block));
							playArea.checkSquareBorders(playArea.squares.get(playArea.squares.size - 1));
						}
					}
				}
			}
			if (playArea.gSquares.get(squareID[2]).block != null) {
				if ((playArea.gSquares.get(squareID[2]).column < playArea.totalColumns - 2) && (playArea.gSquares.get(squareID[2]).row > 0)){		
					if (SquareGroup.isPartOfSquare(playArea.gSquares.get(squareID[2]).block)) {
						if (playArea.gSquares.get(squareID[2]).sGroup == null) {
							playArea.squares.add(playArea.sGPool.getSquareGroup(playArea.gSquares.get(squareID[2]).block));
							playArea.checkSquareBorders(playArea.squares.get(playArea.squares.size - 1));
						}
					}
				}
			}
			if (playArea.gSquares.get(squareID[3]).block != null) {
				if ((playArea.gSquares.get(squareID[3]).column > 0) && (playArea.gSquares.get(squareID[3]).row > 0)){		
					if (SquareGroup.isPartOfSquare(playArea.gSquares.get(squareID[3]).block)) {
						if (playArea.gSquares.get(squareID[3]).sGroup == null) {
							playArea.squares.add(playArea.sGPool.getSquareGroup(playArea.gSquares.get(squareID[3]).block));
							playArea.checkSquareBorders(playArea.squares.get(playArea.squares.size - 1));
						}
					}
				}
			}
		}
	}
    
    public void updateNeighbours() {
    	// Forwarded only for a settled cell that holds a block; the four one-side variants below
    	// use the same guard.
    	if (block != null && isSettled) {
    		this.block.updateNeighbours();
    	}
    }
    
    public void updateLeftNeighbour() {
    	if (block != null && isSettled) {
    		this.block.updateLeftNeighbour();
    	}
    }
    
    public void updateRightNeighbour() {
    	if (block != null && isSettled) {
    		this.block.updateRightNeighbour();
    	}
    }
    
    public void updateTopNeighbour() {
    	if (block != null && isSettled) {
    		this.block.updateTopNeighbour();
    	}
    }
    
    public void updateBottomNeighbour() {
    	if (block != null && isSettled) {
    		this.block.updateBottomNeighbour();
    	}
    }
    
    public void informNeighbours() {
        int maxID = playArea.gSquares.size - 1;
        // Each adjacent cell refreshes the side that faces this one. Up and right are skipped
        // unless their index is below the last index; left and down are not range checked.
        playArea.gSquares.get(neighbourID[0]).updateRightNeighbour();
        if (neighbourID[1] < maxID) playArea.gSquares.get(neighbourID[1]).updateBottomNeighbour();
        if (neighbourID[2] < maxID) playArea.gSquares.get(neighbourID[2]).updateLeftNeighbour();
        playArea.gSquares.get(neighbourID[3]).updateTopNeighbour();
    }
    
    public boolean isBottomNeighbourSettled() {
    	// Row 1 counts as resting, whatever the cell below holds.
    	return playArea.gSquares.get(neighbourID[3]).isSettled || row == 1;
    }
    
    public int getBlockType() {
    	// Returns 0 for an empty or unsettled cell.
    	if (block != null && isSettled) {
    		return type;
    	} else return 0;
    }
    
    public void setLive() {
    	// Only a block resting on a settled cell or on row 1 is made live.
    	if (block != null && isBottomNeighbourSettled()) {
    		this.block.setLive();
    	}
    }
    
    public void setPrimed() {
    	if (block != null ) {
    		this.block.prime();
    	}
    }
    
    public void setPrimedBlue() {
    	if (block != null) {
    		this.block.primeBlue();
    	}
    }
    
    public void setPrimedRed() {
    	if (block != null) {
    		this.block.primeRed();
    	}
    }
    
    public void setPrimedFireBall() {
    	if (block != null) {
    		this.block.primeFireBall();
    	}
    }
    
    public void setPrimedFireBallSecondary(boolean crushed) {
    	if (block != null) {
    		this.block.primeFireBallSecondary(crushed);
    	}
    }
    
    public void prohibit() {
    	if (!prohibited) {
    		// The held block, if any, is primed as a crushed secondary fireball before the cell
    		// turns occupied. The overlay is created only with graphics effects on, so
    		// prohibitionBlock can stay null.
    		setPrimedFireBallSecondary(true);
        	isOccupied = true;
        	if (GamePreferences.instance.gfx) prohibitionBlock = playArea.worldController.effectsManager.addProhibitionBlock(position.x, position.y, dimension.x, dimension.y);
        	prohibited = true;
    	}
    }
    
    public void unProhibit() {
    	if (prohibited) {
    		prohibited = false;
    		// The overlay is freed back to the effects manager only if one was created.
    		if (prohibitionBlock != null) {
    			playArea.worldController.effectsManager.freeProhibitionBlock(prohibitionBlock);
    			prohibitionBlock = null;
    		}
    		isOccupied = block != null;
    	}
    }
}
