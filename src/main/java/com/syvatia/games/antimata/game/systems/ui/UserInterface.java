/*
 * Keeps an ordered list of rectangular buttons for one menu, draws them, and routes touch events
 * to a UIListener by button ID. A touch is given to the buttons in the order they were added, and
 * the first hit that is a real button wins and is reported. Squares added through addSquare are
 * drawn the same way but carry IGNORE_CODE, so they never reach the listener. clearUI() empties
 * the list so a different menu can be built.
 */
package com.syvatia.games.antimata.game.systems.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.syvatia.games.antimata.game.WorldController;

public class UserInterface {
    private static final String TAG = UserInterface.class.getName();

    /**
     * Returned by isTouched when no reportable button contains the point.
     */
    public static final String NOT_TOUCHED_CODE = "NO_BUTTON_TOUCHED";

    /**
     * Marks decorative squares. The checks below compare by reference (!=), so only a button given
     * this exact constant, as addSquare does, is skipped.
     */
    private static final String IGNORE_CODE = "IGNORE_ME";

    public WorldController worldController;

    private UIListener uIL;

    private Array<UIButton> uiButtons;

    public UserInterface(WorldController worldController, UIListener uIL) {
        this.worldController = worldController;
        uiButtons = new Array<UIButton>();
        this.uIL = uIL;
    }

    /**
     * Insertion order matters: when buttons overlap, the one added earlier is reported first.
     */
    public void addButton(float x, float y, float dimX, float dimY,
                          TextureRegion nR, boolean flipX, String bID, float rotation) {
        uiButtons.add(new UIButton(x, y, dimX, dimY, nR, flipX, bID, rotation));
    }

    public void addSquare(float x, float y, float dimX, float dimY,
                          TextureRegion nR, Color colorRGB, float buttonAlpha) {
        // The 11-argument constructor is used here so the tint and alpha can be set; flipX and
        // flipY are false and rotation is 0.
        uiButtons.add(new UIButton(x, y, dimX, dimY, nR, false, true, IGNORE_CODE, 0f, colorRGB, buttonAlpha));
    }

    /**
     * A pure hit test that changes no hold state, unlike touchDown.
     */
    public String isTouched(float x, float y) {
        for (UIButton uB: uiButtons) {
            // An ignored square that contains the point does not end the search; later buttons are
            // still checked.
            if (uB.isTouched(x, y)) {
                // do NOT return 'IGNORE_ME' buttons
                if (uB.bID != IGNORE_CODE) return uB.bID;
            }
        }
        return NOT_TOUCHED_CODE;
    }

    /**
     * A square under the point gets isHeld set as the loop passes it but is not reported. Buttons
     * after the first reported hit are not touched down at all, so one touch presses at most one
     * real button.
     */
    public boolean touchDown(float x, float y, int pointer) {
        for (UIButton uB: uiButtons) {
            if (uB.touchDown(x, y, pointer)) {
                // do NOT return 'IGNORE_ME' buttons & instantly ignore other buttons
                if (uB.bID != IGNORE_CODE) {
                    // communicate to interface
                    uIL.uilTouchDown(uB.bID);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Reports only the first real button currently held, whatever pointer is holding it, so a
     * second held button is not reported while the first is held.
     */
    public boolean touchHeld() {
        for (UIButton uB: uiButtons) {
            if (uB.touchHeld()) {
                // do NOT return 'IGNORE_ME' buttons & instantly ignore other buttons
                if (uB.bID != IGNORE_CODE) {
                    // communicate to interface
                    uIL.uilTouchHeld(uB.bID);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Only a button pressed by this same pointer is released. Squares held by that pointer are
     * released silently as the loop passes them.
     */
    public boolean touchUp(int pointer) {
        for (UIButton uB: uiButtons) {
            if (uB.touchUp(pointer)) {
                // do NOT return 'IGNORE_ME' buttons & instantly ignore other buttons
                if (uB.bID != IGNORE_CODE) {
                    // communicate to interface
                    uIL.uilTouchUp(uB.bID);
                    return true;
                }
            }
        }
        return false;
    }

    // clears all buttons from list, allowing the creation of a new menu
    public void clearUI() {
        uiButtons.clear();
    }

    // renders all buttons in the current menu
    public void render(SpriteBatch batch) {
        for (UIButton uB: uiButtons) {
            uB.render(batch);
        }
    }

    /**
     * A textured, tinted button whose hit area is the unrotated rectangle from position and
     * dimension; rotation affects drawing only.
     */
    public class UIButton {
        public Vector2 position;
        public Vector2 dimension;
        public Vector2 scale;
        public Vector2 origin;
        public Rectangle bounds;

        public boolean isHeld;

        /**
         * The pointer that pressed the button, compared against the pointer in touchUp so that
         * another finger lifting does not release it.
         */
        public int tIndex;

        // button transparency
        public float buttonAlpha;

        public boolean flipX;

        public float rotation;

        public Color colorRGB;

        public boolean flipY;

        /**
         * Draws untinted and fully opaque, with flipY false.
         */
        public UIButton(float x, float y, float dimX, float dimY,
                        TextureRegion nR, boolean flipX, String bID, float rotation) {
            position = new Vector2();
            dimension = new Vector2();
            origin = new Vector2();
            scale = new Vector2();
            bounds = new Rectangle();

            colorRGB = new Color(1f, 1f, 1f, 1f);

            this.flipY = false;

            // set coordinates, dimensions, and origin & scale
            position.set(x, y);
            dimension.set(dimX, dimY);
            // The origin is the centre, so rotation in render turns the button about its middle.
            // For example, a button at (10, 20) sized 40×30 gets origin (20, 15) and bounds x
            // 10..50, y 20..50.
            origin.set(dimension.x/2, dimension.y/2);
            scale.set(1f, 1f);

            isHeld = false;

            this.flipX = flipX;

            // initialize button
            regButton = nR;
            this.bID = bID;

            // set button bounds
            bounds.set(position.x, position.y, dimension.x, dimension.y);

            // set rotation
            this.rotation = rotation;

            // defaults to 1f (full opacity)
            buttonAlpha = 1f;
        }

        /**
         * flipY is never assigned here, so it keeps Java's default of false.
         */
        public UIButton(float x, float y, float dimX, float dimY,
                        TextureRegion nR, boolean flipX, String bID, float rotation,
                        Color colorRGB, float buttonAlpha) {
            position = new Vector2();
            dimension = new Vector2();
            origin = new Vector2();
            scale = new Vector2();
            bounds = new Rectangle();

            this.colorRGB = new Color(1f, 1f, 1f, 1f);

            // set coordinates, dimensions, and origin & scale
            position.set(x, y);
            dimension.set(dimX, dimY);
            origin.set(dimension.x/2, dimension.y/2);
            scale.set(1f, 1f);

            isHeld = false;

            this.flipX = flipX;

            // initialize button
            regButton = nR;
            this.bID = bID;

            // set button bounds
            bounds.set(position.x, position.y, dimension.x, dimension.y);

            // set rotation
            this.rotation = rotation;

            this.buttonAlpha = buttonAlpha;
            // The tint's components are copied into this button's own Color, so a later change to
            // the caller's Color does not change the button.
            this.colorRGB.set(colorRGB);
        }

        /**
         * The same as the constructor above, but flipY is set by the caller.
         */
        public UIButton(float x, float y, float dimX, float dimY,
                        TextureRegion nR, boolean flipX, boolean flipY, String bID,
                        float rotation, Color colorRGB, float buttonAlpha) {
            position = new Vector2();
            dimension = new Vector2();
            origin = new Vector2();
            scale = new Vector2();
            bounds = new Rectangle();

            this.colorRGB = new Color(1f, 1f, 1f, 1f);

            // set coordinates, dimensions, and origin & scale
            position.set(x, y);
            dimension.set(dimX, dimY);
            origin.set(dimension.x/2, dimension.y/2);
            scale.set(1f, 1f);

            isHeld = false;

            this.flipX = flipX;
            this.flipY = flipY;

            // initialize button
            regButton = nR;
            this.bID = bID;

            // set button bounds
            bounds.set(position.x, position.y, dimension.x, dimension.y);

            // set rotation
            this.rotation = rotation;

            this.buttonAlpha = buttonAlpha;
            this.colorRGB.set(colorRGB);
        }

        public boolean isTouched(float x, float y) {
            return bounds.contains(x, y);
        }

        /**
         * A press always overwrites tIndex with the newest pointer.
         */
        public boolean touchDown(float x, float y, int tIndex) {
            boolean isTouched = false;
            if (bounds.contains(x, y)) {
                isHeld = true;
                this.tIndex = tIndex;
                isTouched = true;
            }
            return isTouched;
        }

        public boolean touchHeld() {
            return isHeld;
        }

        /**
         * Requires the button to be held and eIndex to match the pointer that pressed it;
         * otherwise it returns false and the hold stays.
         */
        public boolean touchUp(int eIndex) {
            boolean isTouched = false;
            if (isHeld && eIndex == tIndex) {
                isHeld = false;
                isTouched = true;
            }
            return isTouched;
        }

        public void render(SpriteBatch batch) {
            try {
                // draws the region with explicit origin, size, rotation and flip
                TextureRegion reg = regButton;
                // define colour prior to rendering
                batch.setColor(colorRGB.r, colorRGB.g, colorRGB.b, buttonAlpha);
                // The batch tint combines colorRGB's red, green and blue with buttonAlpha;
                // colorRGB's own alpha is ignored. Scale is passed as 1 rather than taken from the
                // scale field.
                batch.draw(reg.getTexture(), position.x, position.y, origin.x, origin.y,
                        dimension.x, dimension.y, 1f, 1f, rotation,
                        reg.getRegionX(), reg.getRegionY(), reg.getRegionWidth(), reg.getRegionHeight(), flipX, flipY);
                // resets rendering color so as not to affect other stuff
                batch.setColor(1, 1, 1, 1);
            } catch (NullPointerException e) {
                // A NullPointerException thrown while drawing, such as from a null region, is
                // logged and the render loop carries on to the next button.
                Gdx.app.error(TAG, "NullPointerException in UIButton render loop", e);
            }

            // Resets the tint again, which also covers the case where the exception skipped the
            // reset inside the try, so later draws are not tinted.
            batch.setColor(1, 1, 1, 1f);
        }

        // required to render each button
        TextureRegion regButton;

        /**
         * The ID reported to the listener; it is compared to IGNORE_CODE by reference.
         */
        public String bID;

    }

    public interface UIListener {
        public void uilTouchDown(String ID);
        public void uilTouchHeld(String ID);
        public void uilTouchUp(String ID);
    }
}
