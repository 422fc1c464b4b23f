/*
 * Shows the next four-square piece above the top row of the grid and steps it through a timed
 * state machine until a SuperBlock takes it. setState enters a state and resets its timer, and
 * update runs one handler per state each frame. The normal cycle is GENERATE_NEW (pick a random
 * column, roll the four sub-block types, slide and grow in), then HOLDING, then COUNTDOWN (moveTo,
 * moveTowards, moveRight, moveLeft and drop are accepted here), then BLOCK_READY, then PASS_BLOCK
 * (copy out, shrink away) and back to GENERATE_NEW. In any state except GENERATE_NEW and
 * PASS_BLOCK, a prohibited square under the piece forces RELOCATE, which shifts it one column and
 * returns to HOLDING. gSquare, the left square of the two-column footprint, is read by almost
 * every step, so it must be set before the sub blocks are built.
 */
package com.syvatia.games.antimata.game.systems.playarea;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.syvatia.games.antimata.game.objects.AbstractGameObject;
import com.syvatia.games.antimata.game.objects.GridSquare;
import com.syvatia.games.antimata.game.objects.SubBlock;
import com.syvatia.games.antimata.game.objects.SuperBlock;

public class NextBlock extends AbstractGameObject implements Disposable {
    public PlayArea playArea;
    /**
     * True from HOLDING until PASS_BLOCK; GENERATE_NEW leaves it alone, so it stays false while a
     * new piece grows in.
     */
    public boolean hasBlock = false;

    // state machine
    public int state = STATE_GENERATE_NEW;
    public static final int STATE_GENERATE_NEW = 0;
    public static final int STATE_HOLDING = 1;
    public static final int STATE_RELOCATE = 2;
    public static final int STATE_COUNTDOWN = 3;
    /**
     * BLOCK_READY has no update handler: the piece waits there until passBlock or a forced
     * relocation.
     */
    public static final int STATE_BLOCK_READY = 4;
    public static final int STATE_PASS_BLOCK = 5;

    //timers
    private float stateTimer = 0.0f;
    /**
     * Shared length in seconds of the grow-in slide, the relocation slide and the shrink-out.
     */
    private static final float GENERATE_DURATION = 0.5f;
    private static final float TRANSFORMATION_DURATION = 0.1f;
    private float transformationTimer;
    public float startPosX;
    public float endPosX;
    /**
     * Countdown length in seconds; moves are accepted only while stateTimer is below it, and drop
     * jumps the timer straight to it.
     */
    private float delay = 0.05f;

    //grid square references
    public GridSquare gSquare = null;
    /**
     * Leftmost column a new piece may be placed in, and the rightmost one derived from it in
     * setMinGridSquare.
     */
    private int minGridSquare;
    private int gridSquareWindowWidth;

    // sub blocks
    private Array<SubBlock> subBlocks = new Array<SubBlock>();
    /**
     * Scratch slot for the cyclic shift in randomiseRotation.
     */
    private int tempBlockType = 0;
    /**
     * These persist between pieces, so a roll that matches no band in generateSubBlocks keeps the
     * previous piece's types.
     */
    private int block1Type = 0;
    private int block2Type = 0;
    private int block3Type = 0;
    private int block4Type = 0;
    private Vector2 subBlocksOrigin = new Vector2();
    /**
     * Corner coordinates of the 2x2 sub blocks: X1/X2 are the left and right columns and Y1/Y2 the
     * lower and upper rows. Only the X values follow the piece; the Y values are fixed at
     * construction.
     */
    private float subBlocksX1;
    private float subBlocksX2;
    private float subBlocksY1;
    private float subBlocksY2;
    /**
     * Eased factor from 0 to 1, used as the sub-block scale and as the slide fraction.
     */
    private float subBlocksScl;

    // pallet texture
    Texture palletTex;
    /**
     * Height of the arrow strip under the sub blocks, half a grid square.
     */
    private float palletDimY;
    TextureRegion palletReg = new TextureRegion();
    Sprite palletSprite = new Sprite();

    public boolean blockReady = false;
    /**
     * Starts true, so the first countdown frame only clears it.
     */
    private boolean isMoving = true;

    public NextBlock(PlayArea playArea) {
        this.playArea = playArea;

        setMinGridSquare(1);
        // Starts one square left of x = 0, at the top edge of the grid rows; the first grow-in
        // slides from here to the random target.
        position.set(-playArea.squareDim, playArea.playAreaOrigin.y + (playArea.totalRows * playArea.squareDim));
        // Two squares wide for the 2x2 sub blocks, plus half a square of height for the arrow
        // strip.
        dimension.set(playArea.squareDim * 2.0f, (playArea.squareDim * 2.5f));
        origin.set(dimension.x / 2f, dimension.y / 2f);
        scale.set(1.0f, 1.0f);
        bounds.set(position.x, position.y, dimension.x, dimension.y);

        // sub blocks
        palletDimY = playArea.squareDim / 2f;
        subBlocksOrigin.set(origin.x, (dimension.y / 3f) * 2f);
        subBlocksX1 = position.x;
        subBlocksX2 = subBlocksX1 + playArea.squareDim;
        // The lower sub-block row sits palletDimY above the bottom, which leaves the arrow strip
        // free.
        subBlocksY1 = position.y + palletDimY;
        subBlocksY2 = position.y + palletDimY + playArea.squareDim;
        subBlocksScl = 0f;

        // The texture is built first; entering GENERATE_NEW then picks gSquare and creates the
        // four sub blocks that setPosition needs.
        generateTexture();
        setState(STATE_GENERATE_NEW);
    }

    public void setMinGridSquare(int newMin) {
        minGridSquare = newMin;
        // With 12 columns and a minimum of 1, this gives 12 - 2 - 1 = 9. Column 9 plus its right
        // neighbour 10 is then the rightmost footprint.
        gridSquareWindowWidth = playArea.totalColumns - 2 - minGridSquare;
    }

    private void generateTexture() {
        palletTex = null;
        // Pixel size is a thirty-second of the screen width, rounded up; at 1280 pixels wide that
        // is 40, for an 80x100 pixmap.
        int sqDim = MathUtils.ceil(0.03125f * Gdx.graphics.getWidth());
        int dimX = sqDim * 2;
        int dimY = (int) (sqDim * 2.5);
        int bgBoxX = 0;
        int bgBoxY = 0;
        int bgBoxDimX = dimX;
        int bgBoxDimY = sqDim * 2;
        int palletY = sqDim * 2;
        int palletArrowX1 = (int)(dimX * 0.25);
        int palletArrowX2 = (int)(dimX * 0.75);
        int palletArrowX3 = (int)(dimX * 0.5);
        int palletArrowTipY = dimY;

        // Pixmap coordinates run downward: the dark box fills the first two squares of height and
        // the arrow fills the last half square.
        Pixmap pPallet = new Pixmap(dimX, dimY, Pixmap.Format.RGBA8888);
        pPallet.setColor(0.0f, 0.0f, 0.0f, 0.6f);
        pPallet.fillRectangle(bgBoxX, bgBoxY, bgBoxDimX, bgBoxDimY);
        pPallet.setColor(1.0f, 1.0f, 1.0f, 0.9f);
        pPallet.drawRectangle(bgBoxX, bgBoxY, bgBoxDimX, bgBoxDimY);
        // At 80x100 the triangle's base runs from (20,80) to (60,80), with its tip at (40,100),
        // the centre of the last row.
        pPallet.fillTriangle(palletArrowX1, palletY, palletArrowX2, palletY, palletArrowX3, palletArrowTipY);

        palletTex = new Texture(pPallet);
        palletReg.setTexture(palletTex);
        palletReg.setRegion(0, 0, palletTex.getWidth(), palletTex.getHeight());
        palletSprite.setRegion(palletTex);
        // The sprite is sized in world units, so the pixmap resolution only affects sharpness, not
        // on-screen size.
        palletSprite.setSize(playArea.squareDim * 2f, playArea.squareDim * 2.5f);
        palletSprite.setOrigin(palletSprite.getWidth() / 2f, palletSprite.getHeight() / 2f);
        palletSprite.setPosition(position.x, position.y);

        // The pixmap can be freed once its pixels have been uploaded into the texture.
        pPallet.dispose();
    }

    /**
     * Absolute target: from column 4, moveTo(7) calls moveRight(3), and moveTo(4) does nothing.
     * Clamping is left to moveRight and moveLeft.
     */
    public void moveTo(int columnRef) {
        int columnsToMove = columnRef - gSquare.column;
        if (columnsToMove > 0) {
            moveRight(columnsToMove);
        } else {
            if (columnsToMove < 0) {
                moveLeft(-columnsToMove);
            }
        }
    }

    /**
     * Only the sign of columnRef counts. From column 5, columnRef -3 gives col 2, so the piece
     * moves exactly one column left per call.
     */
    public void moveTowards(int columnRef) {
        int col = columnRef + gSquare.column;
        if (gSquare.column > col) {
            moveLeft(1);
        } else {
            if (gSquare.column < col) {
                moveRight(1);
            }
        }
    }

    /**
     * Clamped at totalColumns - 3, so the right half of the footprint never passes column
     * totalColumns - 2. Asking for 5 from column 7 with 12 columns stops at 9.
     */
    public void moveRight(int numColumns) {
        if (state == STATE_COUNTDOWN && stateTimer < delay) {
            int col = gSquare.column;
            int i = 0;
            while (i < numColumns && col < playArea.totalColumns - 3) {
                col++;
                i++;
            }
            // The grid is indexed row by row, totalColumns per row; every footprint lookup here
            // uses row totalRows - 2.
            gSquare = playArea.gSquares.get(((playArea.totalRows - 2) * playArea.totalColumns) + col);
            startPosX = position.x;
            endPosX = gSquare.position.x;
            // Only a real change in x flags a move, which holds back readiness in updateCountdown
            // for one frame.
            if (startPosX != endPosX) {
                isMoving = true;
            }
        }
    }

    /**
     * Stops at column 1; when already there, gSquare is looked up again unchanged and isMoving is
     * not set.
     */
    public void moveLeft(int numColumns) {
        if (state == STATE_COUNTDOWN && stateTimer < delay) {
            int col = gSquare.column;
            int i = 0;
            while (i < numColumns && col > 1) {
                col--;
                i++;
            }
            gSquare = playArea.gSquares.get(((playArea.totalRows - 2) * playArea.totalColumns)+ col);
            startPosX = position.x;
            endPosX = gSquare.position.x;
            if (startPosX != endPosX) {
                isMoving = true;
            }
        }
    }

    /**
     * With stateTimer at delay, the next updateCountdown sees timeAlpha of at least 1 and marks
     * the block ready, unless a move is still flagged.
     */
    public void drop() {
        if (state == STATE_COUNTDOWN) {
            stateTimer = delay;
        }
    }

    private void getTargetGridSquare() {
        startPosX = position.x;
        // MathUtils.random(int) is inclusive, so with min 1 and window 9 this draws random(8) + 1,
        // giving a column from 1 to 9.
        int col = MathUtils.random(gridSquareWindowWidth - minGridSquare) + minGridSquare;
        gSquare = playArea.gSquares.get(((playArea.totalRows - 2) * playArea.totalColumns) + col);
        endPosX = gSquare.position.x;
    }

    private void getRelocationGridSquare() {
        // If the right-hand square is blocked the piece steps one column left; otherwise, if its
        // own square is blocked, it steps one right. If neither is blocked, gSquare and the slide
        // ends stay as they were.
        if (playArea.gSquares.get(gSquare.gridID + 1).prohibited) {
            startPosX = position.x;
            int col = gSquare.column - 1;
            gSquare = playArea.gSquares.get(((playArea.totalRows - 2) * playArea.totalColumns) + col);
            endPosX = gSquare.position.x;
        } else if (gSquare.prohibited) {
            startPosX = position.x;
            int col = gSquare.column + 1;
            gSquare = playArea.gSquares.get(((playArea.totalRows - 2) * playArea.totalColumns) + col);
            endPosX = gSquare.position.x;
        }
    }

    private void generateSubBlocks() {
        float rand = MathUtils.random(0.0f, 1f);
        // The level values act as cumulative thresholds checked in order. With probAllMata 0.1 and
        // probAllAntiMata 0.2, a roll of 0.15 gives all anti-mata. Each band gets a share only if
        // the thresholds do not decrease.
        if (rand <= playArea.worldController.level.probAllMata) {
            //all mata
            block1Type = PlayArea.BLOCK_TYPE_MATA;
            block2Type = PlayArea.BLOCK_TYPE_MATA;
            block3Type = PlayArea.BLOCK_TYPE_MATA;
            block4Type = PlayArea.BLOCK_TYPE_MATA;
        } else if (rand <= playArea.worldController.level.probAllAntiMata) {
            //all antiMata
            block1Type = PlayArea.BLOCK_TYPE_ANTIMATA;
            block2Type = PlayArea.BLOCK_TYPE_ANTIMATA;
            block3Type = PlayArea.BLOCK_TYPE_ANTIMATA;
            block4Type = PlayArea.BLOCK_TYPE_ANTIMATA;
        } else if (rand <= playArea.worldController.level.probCornerAntiMata) {
            //corner anti-mata
            block1Type = PlayArea.BLOCK_TYPE_ANTIMATA;
            block2Type = PlayArea.BLOCK_TYPE_MATA;
            block3Type = PlayArea.BLOCK_TYPE_MATA;
            block4Type = PlayArea.BLOCK_TYPE_MATA;
        } else if (rand <= playArea.worldController.level.probCornerMata) {
            //corner mata
            block1Type = PlayArea.BLOCK_TYPE_ANTIMATA;
            block2Type = PlayArea.BLOCK_TYPE_ANTIMATA;
            block3Type = PlayArea.BLOCK_TYPE_ANTIMATA;
            block4Type = PlayArea.BLOCK_TYPE_MATA;
        } else if (rand <= playArea.worldController.level.probStraightSplit) {
            //straight mata
            block1Type = PlayArea.BLOCK_TYPE_ANTIMATA;
            block2Type = PlayArea.BLOCK_TYPE_ANTIMATA;
            block3Type = PlayArea.BLOCK_TYPE_MATA;
            block4Type = PlayArea.BLOCK_TYPE_MATA;
        } else if (rand <= playArea.worldController.level.probDiagonalSplit) {
            //diagonal mata
            block1Type = PlayArea.BLOCK_TYPE_ANTIMATA;
            block2Type = PlayArea.BLOCK_TYPE_MATA;
            block3Type = PlayArea.BLOCK_TYPE_MATA;
            block4Type = PlayArea.BLOCK_TYPE_ANTIMATA;
        }

        float rand2 = MathUtils.random(1f);
        // The override fires when the roll exceeds probPowerBlock, so a value of 0.95 gives it
        // about a 5% chance. The second roll again uses cumulative thresholds, and one above
        // probRedDebris keeps the pattern chosen above.
        if (rand2 > playArea.worldController.level.probPowerBlock) {
            //power up block so replace all sub block types with a random power up block type
            float rand3 = MathUtils.random(1f);
            if (rand3 < playArea.worldController.level.probBlueSpark) {
                //blue spark
                block1Type = PlayArea.BLOCK_TYPE_BLUE_TRIGGER;
                block2Type = PlayArea.BLOCK_TYPE_BLUE_TRIGGER;
                block3Type = PlayArea.BLOCK_TYPE_BLUE_TRIGGER;
                block4Type = PlayArea.BLOCK_TYPE_BLUE_TRIGGER;
            } else if (rand3 < playArea.worldController.level.probRedSpark) {
                //red spark
                block1Type = PlayArea.BLOCK_TYPE_RED_TRIGGER;
                block2Type = PlayArea.BLOCK_TYPE_RED_TRIGGER;
                block3Type = PlayArea.BLOCK_TYPE_RED_TRIGGER;
                block4Type = PlayArea.BLOCK_TYPE_RED_TRIGGER;
            } else if (rand3 < playArea.worldController.level.probFireBall) {
                //fire ball
                block1Type = PlayArea.BLOCK_TYPE_BOMB;
                block2Type = PlayArea.BLOCK_TYPE_BOMB;
                block3Type = PlayArea.BLOCK_TYPE_BOMB;
                block4Type = PlayArea.BLOCK_TYPE_BOMB;
            } else if (rand3 <= playArea.worldController.level.probRedDebris) {
                //red debris
                block1Type = PlayArea.BLOCK_TYPE_DEBRIS_RED;
                block2Type = PlayArea.BLOCK_TYPE_DEBRIS_RED;
                block3Type = PlayArea.BLOCK_TYPE_DEBRIS_RED;
                block4Type = PlayArea.BLOCK_TYPE_DEBRIS_RED;
            }
        }
        // Rotation runs before the sub blocks are built, so each rotated type lands in its new
        // corner.
        randomiseRotation();

        // Indices 0 to 3 hold (X1,Y1), (X2,Y1), (X1,Y2) and (X2,Y2). setPosition, the scale loops
        // and passBlock all rely on this order and on there being exactly four. Each block takes
        // gSquare's size, with its origin at the centre.
        subBlocks.clear();
        subBlocks.add(new SubBlock(block1Type, subBlocksX1, subBlocksY1, gSquare.dimension,
                new Vector2(gSquare.dimension.x / 2f, gSquare.dimension.y / 2f)));
        subBlocks.add(new SubBlock(block2Type, subBlocksX2, subBlocksY1, gSquare.dimension,
                new Vector2(gSquare.dimension.x / 2f, gSquare.dimension.y / 2f)));
        subBlocks.add(new SubBlock(block3Type, subBlocksX1, subBlocksY2, gSquare.dimension,
                new Vector2(gSquare.dimension.x / 2f, gSquare.dimension.y / 2f)));
        subBlocks.add(new SubBlock(block4Type, subBlocksX2, subBlocksY2, gSquare.dimension,
                new Vector2(gSquare.dimension.x / 2f, gSquare.dimension.y / 2f)));
    }

    public void randomiseRotation() {
        // cyclically shift the four block types a random number of steps
        int rand = MathUtils.random(3);
        // The shift follows the corners (X1,Y1), (X2,Y1), (X2,Y2), (X1,Y2), a quarter turn a
        // step. One step turns 3,3,2,2 into 2,3,2,3.
        for (int i = 0; i<rand; i++) {
            tempBlockType = block3Type;
            block3Type = block4Type;
            block4Type = block2Type;
            block2Type = block1Type;
            block1Type = tempBlockType;
        }
    }

    /**
     * Only x moves; the sub-block rows stay at the Y values set in the constructor. It needs the
     * four sub blocks to exist.
     */
    public void setPosition(float posX, float posY) {
        position.set(posX, posY);
        subBlocksX1 = position.x;
        subBlocksX2 = position.x + gSquare.dimension.x;
        palletSprite.setPosition(position.x, position.y);

        subBlocks.get(0).position.set(subBlocksX1, subBlocksY1);
        subBlocks.get(1).position.set(subBlocksX2, subBlocksY1);
        subBlocks.get(2).position.set(subBlocksX1, subBlocksY2);
        subBlocks.get(3).position.set(subBlocksX2, subBlocksY2);
    }

    /**
     * Ignored in every state except HOLDING.
     */
    public void startCountdown() {
        if (state == STATE_HOLDING) {
            setState(STATE_COUNTDOWN);
        }
    }

    public boolean isProhibited() {
        // The footprint is gridID and its right neighbour gridID + 1, and either being prohibited
        // counts.
        return gSquare.prohibited || playArea.gSquares.get(gSquare.gridID + 1).prohibited;
    }

    public void relocate() {
        setState(STATE_RELOCATE);
    }

    /**
     * Acts only in BLOCK_READY. It fills the SuperBlock with new SubBlocks built from the held
     * ones in the same corner order and gives it the same gSquare. The held blocks then shrink
     * away in PASS_BLOCK.
     */
    public void passBlock(SuperBlock sBlock) {
        if (state == STATE_BLOCK_READY) {
            sBlock.subBlocks.clear();
            sBlock.subBlocks.add(new SubBlock(subBlocks.get(0)));
            sBlock.subBlocks.add(new SubBlock(subBlocks.get(1)));
            sBlock.subBlocks.add(new SubBlock(subBlocks.get(2)));
            sBlock.subBlocks.add(new SubBlock(subBlocks.get(3)));
            sBlock.gSquare = gSquare;
            setState(STATE_PASS_BLOCK);
        }
    }

    public void setStateGenerateNew() {
        setState(STATE_GENERATE_NEW);
    }

    /**
     * Every handled case restarts stateTimer. GENERATE_NEW picks its target before building sub
     * blocks, because generateSubBlocks reads gSquare.dimension.
     */
    private void setState(int newState) {
        switch (newState) {
            case STATE_GENERATE_NEW:
                state = STATE_GENERATE_NEW;
                getTargetGridSquare();
                generateSubBlocks();
                stateTimer = 0f;
                break;
            case STATE_HOLDING:
                hasBlock = true;
                blockReady = false;
                state = STATE_HOLDING;
                stateTimer = 0f;
                break;
            case STATE_COUNTDOWN:
                hasBlock = true;
                blockReady = false;
                state = STATE_COUNTDOWN;
                stateTimer = 0f;
                break;
            case STATE_RELOCATE:
                hasBlock = true;
                blockReady = false;
                state = STATE_RELOCATE;
                stateTimer = 0f;
                getRelocationGridSquare();
                break;
            case STATE_BLOCK_READY:
                hasBlock = true;
                blockReady = true;
                state = STATE_BLOCK_READY;
                stateTimer = 0f;
                break;
            // blockReady is not cleared here, so it stays true from BLOCK_READY until the next
            // HOLDING.
            case STATE_PASS_BLOCK:
                hasBlock = false;
                state = STATE_PASS_BLOCK;
                stateTimer = 0f;
                break;
            default:
                break;
        }
    }

    @Override
    public void update(float deltaTime) {
        // Sub blocks update in every state, including while they are scaled to zero.
        for (SubBlock sB : subBlocks) {
            sB.update(deltaTime);
        }

        // This runs before the switch, so the relocation slide starts in the same frame. While the
        // new footprint is still blocked, RELOCATE is entered again each frame, shifting another
        // column and restarting the slide timer.
        if (state != STATE_GENERATE_NEW && state != STATE_PASS_BLOCK) {
            if (isProhibited()) {
                setState(STATE_RELOCATE);
            }
        }

        switch (state) {
            case STATE_GENERATE_NEW:
                updateGenerateNew(deltaTime);
                break;
            case STATE_HOLDING:
                updateHolding(deltaTime);
                break;
            case STATE_COUNTDOWN:
                updateCountdown(deltaTime);
                break;
            case STATE_RELOCATE:
                updateRelocate(deltaTime);
                break;
            case STATE_PASS_BLOCK:
                updatePassBlock(deltaTime);
            default:
                break;
        }
    }

    /**
     * pow3 eases in and out, so the slide and growth are at 0.5 when half of GENERATE_DURATION
     * (0.25 s) has passed.
     */
    private void updateGenerateNew(float deltaTime) {
        stateTimer += deltaTime;
        float timeAlpha = stateTimer / GENERATE_DURATION;

        if (timeAlpha >= 1.0f) {
            // setState(HOLDING) does not touch scale, so the final full scale is applied after it
            // and pushed to the sub blocks below.
            setState(STATE_HOLDING);
            subBlocksScl = 1.0f;
            setPosition(endPosX, position.y);
        } else {
            subBlocksScl = Interpolation.pow3.apply(timeAlpha);
            float newPosX = startPosX + ((endPosX - startPosX) * subBlocksScl);
            setPosition(newPosX, position.y);
        }

        if (subBlocks.size > 0) {
            subBlocks.get(0).scale.set(subBlocksScl, subBlocksScl);
            subBlocks.get(1).scale.set(subBlocksScl, subBlocksScl);
            subBlocks.get(2).scale.set(subBlocksScl, subBlocksScl);
            subBlocks.get(3).scale.set(subBlocksScl, subBlocksScl);
        }
    }

    private void updateHolding(float deltaTime) {
        // The countdown starts by itself once playArea.hasEmptyBlock() returns true, or earlier
        // through startCountdown.
        if (playArea.hasEmptyBlock()) {
            setState(STATE_COUNTDOWN);
        }
    }

    private void updateCountdown(float deltaTime) {
        stateTimer += deltaTime;
        float timeAlpha = stateTimer / delay;
        // A frame with a move flagged only clears the flag, so readiness waits at least one more
        // frame after any move.
        if (isMoving) {
            isMoving = false;
        } else {
            if (timeAlpha >= 1.0f) {
                setState(STATE_BLOCK_READY);
            }
        }
    }

    /**
     * Same slide as the grow-in, but the eased factor is not written to the sub-block scales, so
     * their size is unchanged.
     */
    private void updateRelocate(float deltaTime) {
        stateTimer += deltaTime;
        float timeAlpha = stateTimer / GENERATE_DURATION;

        if (timeAlpha >= 1.0f) {
            setState(STATE_HOLDING);
            subBlocksScl = 1.0f;
            setPosition(endPosX, position.y);
        } else {
            subBlocksScl = Interpolation.pow3.apply(timeAlpha);
            float newPosX = startPosX + ((endPosX - startPosX) * subBlocksScl);
            setPosition(newPosX, position.y);
        }
    }

    private void updatePosition(float deltaTime) {
        transformationTimer += deltaTime;
        float timeAlpha = transformationTimer / TRANSFORMATION_DURATION;

        if (timeAlpha >= 1.0) {
            setPosition(endPosX, position.y);
            isMoving = false;
            transformationTimer = 0f;
        } else {
            float movAlpha = Interpolation.exp5.apply(timeAlpha);
            float newPosX = startPosX + ((endPosX - startPosX) * movAlpha);
            setPosition(newPosX, position.y);
        }
    }

    /**
     * The reversed pow3 takes the scale from 1 down to 0. On completion GENERATE_NEW builds fresh
     * sub blocks, and the 0 scale applied below in the same frame keeps them hidden until they
     * grow in.
     */
    private void updatePassBlock(float deltaTime) {
        stateTimer += deltaTime;
        float timeAlpha = stateTimer / GENERATE_DURATION;

        if (timeAlpha >= 1.0f) {
            setState(STATE_GENERATE_NEW);
            subBlocksScl = 0f;
            stateTime = 0f;
        } else {
            subBlocksScl = Interpolation.pow3.apply(1f - timeAlpha);
        }

        if (subBlocks.size > 0) {
            subBlocks.get(0).scale.set(subBlocksScl, subBlocksScl);
            subBlocks.get(1).scale.set(subBlocksScl, subBlocksScl);
            subBlocks.get(2).scale.set(subBlocksScl, subBlocksScl);
            subBlocks.get(3).scale.set(subBlocksScl, subBlocksScl);
        }
    }

    @Override
    public void render(SpriteBatch batch) {
        // Draws only the pallet; renderSubBlocks is separate so the caller decides the draw order
        // of the two layers.
        palletSprite.draw(batch);
    }

    public void renderSubBlocks(SpriteBatch batch) {
        for (SubBlock sB : subBlocks) {
            sB.render(batch);
        }
    }

    @Override
    public void dispose() {
        // Sub blocks are just dropped from the list; only the generated pallet texture holds a
        // native resource here.
        subBlocks.clear();
        palletTex.dispose();
    }

}
