package com.syvatia.games.antimata.game.systems.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.syvatia.games.antimata.game.systems.playarea.PlayArea;

/**
 * Touch area that turns horizontal drags into whole-column steps, measured against the play area's
 * column layout.
 */
public class TouchSliderHorizontal {

    private int columnRef;
    private Rectangle bounds;

    private Vector2 tDownPos;
    private Vector2 tPosPrevious;
    private Vector2 tPos;
    private Vector2 tUpPos;

    private boolean isTouched;

    private float tRemainder;

    private float dimX, dimY, posX, posY;

    private TouchSliderListener tSListener;

    private String tSID;

    public TouchSliderHorizontal(float x, float y, float width, float height, TouchSliderListener tSListener, String touchSliderID, PlayArea playArea) {
        bounds = new Rectangle();
        tDownPos = new Vector2();
        tPosPrevious = new Vector2();
        tPos = new Vector2();
        tUpPos = new Vector2();
        isTouched = false;
        tRemainder = 0.0f;

        // define rectangle for object
        dimX = width;
        dimY = height;
        posX = x;
        posY = y;
        bounds.set(x, y, width, height);

        // set listener
        this.tSListener = tSListener;
        this.tSID = touchSliderID;

        // fetch number of columns from play area
        numColumns = playArea.totalColumns;

        // define column width based on screen width
        columnWidth = MathUtils.ceil(Gdx.graphics.getWidth() * 0.03125f);

        // define position of play area based on screen dimensions
        originX = Gdx.graphics.getWidth() / 2.0f - numColumns / 2 * columnWidth;

        // set tap threshold
        tapThreshold = Gdx.graphics.getWidth() / 75;
    }

    /**
     * Bounds are checked only here. Once down, held and up events are handled wherever the finger
     * moves.
     */
    public boolean touchDown(float tX, float tY) {
        boolean isContacting = false;

        // checks whether touch coordinates are inside instance's bounds
        if (bounds.contains(tX, tY)) {
            // sets touch DOWN coordinates
            tDownPos.set(tX, tY);
            // sets PREVIOUS touch coordinates = CURRENT coordinates
            tPosPrevious.set(tX, tY);
            // calls main handler's method, communicating that the instance of touch slider horizontal has been touched down
            tSListener.applyTouchDown(tSID);
            isTouched = true;
            isContacting = true;
        }
        return isContacting;
    }

    /**
     * Reports a delta on every call, even 0. The previous x advances each time and both ends are
     * floored to absolute columns, so the deltas add up to the column change since touchDown.
     */
    public boolean touchHeld(float tX, float tY) {
        boolean isContacting = false;

        /* checks whether touch genuinely hit this instance of tSH and this is only called AFTER touchDown() returns true
        since bounds ONLY used within touchDown()
         */
        if (isTouched) {
            // sets touch coordinates
            tPos.set(tX, tY);

            // calculate number of columns moved since the previous touch position
            calculateColumn();

            // communicate to main handler the column delta of the touch slider
            tSListener.applyTouchHDelta(columnRef, tSID);

            // sets PREVIOUS touch coordinates to CURRENT coordinates
            tPosPrevious.x = tPos.x;
            isContacting = true;
        }

        return isContacting;
    }

    /**
     * Clears the touch state before notifying the listener, so applyTouchUp sees getTouched() as
     * false. Returns true only for the slider that took the touchDown.
     */
    public boolean touchUp(float tX, float tY) {
        boolean isFinalTouch = false;

        // checks whether touch genuinely hit this instance of tSH and this is only called AFTER touchHeld() returns true
        if (isTouched) {
            // sets touch coordinates
            tUpPos.set(tX, tY);

            // resets contact, touch coords to avoid retriggering
            isTouched = false;
            tPos.set(0f, 0f);
            tPosPrevious.set(0f, 0f);

            // calls main handler's touch UP method
            tSListener.applyTouchUp(tSID);

            isTouched = false;
            isFinalTouch = true;
        } else {
            // not touched: reset 'isTouched' and ensure that the return value is false
            isTouched = false;
        }
        return isFinalTouch;
    }

    // getter for isTouched variable
    public boolean getTouched() {
        return isTouched;
    }

    // play area layout values used for column calculation
    private int numColumns;
    private float columnWidth;
    private float originX;

    private float tapThreshold;

    public float getCurrentColumnRef() {
        return columnRef;
    }

    private void calculateColumn() {
        // fetches column reference to current touch - previous touch positions
        int tPrevColumn = MathUtils.floor((tPosPrevious.x + columnWidth/2 - originX)/columnWidth);
        int tPosColumn = MathUtils.floor((tPos.x + columnWidth/2 - originX)/columnWidth);

        columnRef = tPosColumn - tPrevColumn;
    }

    public void returnRemainder(float remainderValue) {
        tRemainder += remainderValue;
    }

    public interface TouchSliderListener {
        public void applyTouchDown(String ID);
        public void applyTouchHDelta(int delta, String ID);
        public void applyTouchUp(String ID);
        public void applyTouchTap(String ID);
    }
}
