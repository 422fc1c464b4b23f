package com.syvatia.games.antimata.game.systems.ui;

import com.badlogic.gdx.math.Rectangle;

/**
 * Rectangular area that reports down, held and up events to its listener, tagged with its ID.
 */
public class TouchZone {

    private Rectangle bounds;
    private boolean isTouched;
    private String tZID;

    private TouchZoneListener tZListener;

    public TouchZone(float x, float y, float width, float height, String tID, TouchZoneListener tZL) {
        bounds = new Rectangle();
        isTouched = false;
        bounds.set(x, y, width, height);
        tZID = tID;
        tZListener = tZL;
    }


    public boolean touchDown(float tX, float tY) {
        boolean isContacting = false;

        // checks whether touch coordinates are inside instance's bounds
        if (bounds.contains(tX, tY)) {
            isTouched = true;
            tZListener.tZTouchDown(tZID);
            isContacting = true;
        }
        return isContacting;
    }

    /**
     * Takes no coordinates: after a touchDown inside the bounds, every call reports held until
     * touchUp, wherever the touch now is.
     */
    public boolean touchHeld() {
        boolean isContacting = false;

        /* checks whether touch genuinely hit this zone and this is only called AFTER touchDown() returns true
        since bounds ONLY used within touchDown()
         */
        if(isTouched) {
            tZListener.tZTouchHeld(tZID);
            isContacting = true;
        }
        return isContacting;
    }

    /**
     * Coordinates are not checked; any up after a down ends the touch.
     */
    public boolean touchUp(float tX, float tY){
        boolean isFinalTouch = false;

        // checks whether touch genuinely hit this zone and this is only called AFTER touchHeld() returns true
        if (isTouched) {
            // communicates to main handler touch UP
            tZListener.tZTouchUp(tZID);

            isTouched = false;
            isFinalTouch = true;
        }
        return isFinalTouch;
    }

    // getter for isTouched variable
    public boolean getTouched() {
        return isTouched;
    }

    public interface TouchZoneListener {
        public void tZTouchDown(String ID);
        public void tZTouchHeld(String ID);
        public void tZTouchUp(String ID);
    }
}
