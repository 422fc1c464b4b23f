package com.syvatia.games.antimata.game;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.syvatia.games.antimata.GdxTestSupport;

/**
 * Every resource file the game loads is there and complete: the assets Assets queues, every
 * language's atlases, the menu skins with the styles and regions the menu screens ask for, both
 * fonts and the monochrome shader.
 */
public class AssetsTest {

	private static final String SCREENS = "src/main/java/com/syvatia/games/antimata/screens/";

	@Test
	public void everyAssetTheGameLoadsIsComplete() throws Exception {
		GdxTestSupport.loadAssets();
		Assets assets = Assets.instance;
		// The error listener only logs, so a missing or broken file shows as an incomplete load.
		assertTrue("asset loading incomplete", assets.complete);
		for (String name : assets.assetManager.getAssetNames())
			assertTrue("missing " + name, Gdx.files.internal(name).exists());
		assertComplete(assets.mataSquares);
		for (String lang : new String[] {"en", "de", "es", "fr", "ko"})
			assertComplete(assets.new AssetMataGame(new TextureAtlas("images/mata-pack-" + lang + ".pack")));

		// Grouping separators of the locales the score format may print.
		String text = "0123456789xv.,' \u00a0\u202f\u2019" + DecimalFormatSymbols.getInstance().getGroupingSeparator()
				+ DecimalFormatSymbols.getInstance(Locale.FRANCE).getGroupingSeparator();
		assertGlyphs(assets.fonts.furoreFontRed, text);
		assertGlyphs(assets.fonts.bitOutFont, text);

		for (String lang : new String[] {"en", "de", "es", "fr", "ko"})
			assertMenu("S2DMenuScreen.java", "images/mata-ui.json", "images/mata-ui-" + lang + ".pack", text);
		assertMenu("S2DLanguageScreen.java", "images/mata-language.json", "images/language_pack.pack", text);

		for (String shader : new String[] {"vs", "fs"})
			assertTrue(Gdx.files.internal("shaders/monochrome." + shader).exists());
		assertTrue(Gdx.files.internal("shaders/monochrome.fs").readString().contains("uniform float u_amount;"));
	}

	/** Every region and animation field the holder fills from its atlas is found. */
	private static void assertComplete(Object holder) throws IllegalAccessException {
		for (Field f : holder.getClass().getFields()) {
			if (f.getType() == AtlasRegion.class) assertNotNull(f.getName(), f.get(holder));
			if (f.getType() == Animation.class)
				assertTrue(f.getName(), ((Animation<?>) f.get(holder)).getKeyFrames().length > 2);
		}
	}

	private static void assertGlyphs(BitmapFont font, String text) {
		for (char c : text.toCharArray())
			assertTrue("no glyph U+" + Integer.toHexString(c), font.getData().hasGlyph(c));
	}

	/** Loads the screen's atlas and skin as the screen does, then asks for what its source names. */
	private static void assertMenu(String screen, String skinFile, String atlasFile, String text) throws Exception {
		TextureAtlas atlas = new TextureAtlas(atlasFile);
		Skin skin = new Skin(Gdx.files.internal(skinFile), atlas);
		String src = new String(Files.readAllBytes(Paths.get(SCREENS + screen)), "UTF-8");
		Matcher m = Pattern.compile("findRegion\\(\"([^\"]+)\"\\)").matcher(src);
		while (m.find()) assertNotNull(atlasFile + " " + m.group(1), atlas.findRegion(m.group(1)));
		m = Pattern.compile("new Button\\(skinMata, \"([^\"]+)\"\\)").matcher(src);
		while (m.find()) {
			ButtonStyle style = skin.get(m.group(1), ButtonStyle.class);
			assertTrue(m.group(1), style.up != null && style.down != null);
		}
		if (src.contains("new Label(")) assertGlyphs(skin.get("default", LabelStyle.class).font, text);
		skin.dispose();
		atlas.dispose();
	}
}
