/*
 * Wraps the shared red Furore BitmapFont from Assets and scales it to the window width in three
 * preset sizes. Callers either queue strings with loadText and draw them all with flush, or draw a
 * single string at once with drawExplicit. Every instance uses the same font object, so setSize,
 * setColor, setAlpha and drawExplicit change how text drawn later through any instance looks.
 * Width helpers multiply fixed cell sizes by the current scale instead of measuring glyphs.
 */
package com.syvatia.games.antimata.game.fonts;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.syvatia.games.antimata.game.Assets;

public class FuroreFont {

	public static final int FONT_SIZE_SMALL = 0;
	public static final int FONT_SIZE_NORMAL = 1;
	public static final int FONT_SIZE_LARGE = 2;

	public static final float NORMAL_SCALE_FACTOR = 0.55f;
	public static final float LARGE_SCALE_FACTOR = 0.8f;
	public static final float SMALL_SCALE_FACTOR = 0.4f;

	public static final float CHAR_HEIGHT = 46.0f;
	public static final float CHAR_WIDTH = 62.0f;

	public int fontSize = FONT_SIZE_NORMAL;
	public Color txtColorRGB = new Color(1.0f, 1.0f, 1.0f, 1.0f);
	public float alpha = 1.0f;

	public Array<String> texts = new Array<String>();
	public Array<Vector2> positions = new Array<Vector2>();

	public final float smallFontScale, normalFontScale, largeFontScale;
	public float currentFontScale;

	public BitmapFont font;

	public FuroreFont() {

		final float screenWidth = Gdx.graphics.getWidth();
		// Each preset is its factor times width/1920, e.g. a 1280-wide window gives small ≈ 0.267,
		// normal ≈ 0.367, large ≈ 0.533.
		smallFontScale = SMALL_SCALE_FACTOR * (screenWidth / 1920f);
		normalFontScale = NORMAL_SCALE_FACTOR * (screenWidth / 1920f);
		largeFontScale = LARGE_SCALE_FACTOR * (screenWidth / 1920f);
		currentFontScale = normalFontScale;

		// set up the BitmapFont
		font = Assets.instance.fonts.furoreFontRed;
		// Gives these characters equal advances, which getStringWidth's length-times-cell-width
		// arithmetic depends on.
		font.setFixedWidthGlyphs("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ()0123456789 ");

	}

	public void setColor(Color txtColorRGB) {
		this.txtColorRGB.set(txtColorRGB);
		// The colour is copied, and the stored alpha is kept, so color and transparency can be set
		// independently.
		font.setColor(txtColorRGB.r, txtColorRGB.g, txtColorRGB.b, alpha);
	}

	public void setAlpha(float alpha) {
		this.alpha = alpha;
		font.setColor(txtColorRGB.r, txtColorRGB.g, txtColorRGB.b, alpha);
	}

	public void setSize(int fontSize) {
		this.fontSize = fontSize;

		// set font size
		switch (fontSize) {
		case FONT_SIZE_SMALL:
			currentFontScale = smallFontScale;
			break;
		// Unknown size codes fall through to the normal scale, while fontSize keeps the raw value
		// passed in.
		default:
		case FONT_SIZE_NORMAL:
			currentFontScale = normalFontScale;
			break;
		case FONT_SIZE_LARGE:
			currentFontScale = largeFontScale;
			break;
		}
		font.getData().setScale(currentFontScale);
	}

	/**
	 * Get character height based on currentFontScale.
	 * 
	 * @return character height
	 */
	public float getCharHeight() {
		return CHAR_HEIGHT * currentFontScale;
	}

	/**
	 * Get character width based on currentFontScale.
	 * 
	 * @return character width
	 */
	public float getCharWidth() {
		return CHAR_WIDTH * currentFontScale;
	}

	/**
	 * Get string width based on currentFontScale.
	 * 
	 * @param str
	 *            String
	 * @return string width
	 */
	public float getStringWidth(String str) {
		// Example at 1920 wide and normal size: "SCORE" gives 5 * 62 * 0.55 = 170.5.
		return str.length() * (CHAR_WIDTH * currentFontScale);
	}

	public void loadText(String text, float posX, float posY) {
		texts.add(new String(text));
		positions.add(new Vector2(posX, posY));
	}

	/**
	 * Must run between batch.begin and end. It draws queued strings in insertion order with the
	 * font's current scale and colour, then empties both lists.
	 */
	public void flush(SpriteBatch batch) {
		int len = texts.size;
		for (int i = 0; i < len; i++) {
			font.draw(batch, texts.get(i), positions.get(i).x, positions.get(i).y);
		}

		texts.clear();
		positions.clear();
	}

	public void drawExplicit(SpriteBatch batch, String text, float scale, Color textColor, float alpha, float posX, float posY) {
		// Scale and colour are left on the shared font, so later flush calls use them until
		// setSize or setColor runs again.
		font.getData().setScale(scale);
		font.setColor(textColor.r, textColor.g, textColor.b, alpha);
		font.draw(batch, text, posX, posY);
	}

}
