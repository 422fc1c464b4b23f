package com.syvatia.games.antimata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.mock;

import java.lang.reflect.Field;

import org.junit.Test;
import org.mockito.ArgumentCaptor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.syvatia.games.antimata.game.Assets;
import com.syvatia.games.antimata.screens.AbstractGameScreen;
import com.syvatia.games.antimata.screens.DirectedGame;
import com.syvatia.games.antimata.screens.S2DLanguageScreen;
import com.syvatia.games.antimata.screens.S2DMenuScreen;
import com.syvatia.games.antimata.stubs.AdBannerStandIn;
import com.syvatia.games.antimata.stubs.PlayGamesStandIn;
import com.syvatia.games.antimata.util.GamePreferences;

/**
 * The start as a launcher runs it: AntiMata.create, then frames until the screen is up.
 */
public class AntiMataTest {

	/** The screen the game shows now (DirectedGame keeps it to itself). */
	public static AbstractGameScreen currentScreen(DirectedGame game) throws Exception {
		Field field = DirectedGame.class.getDeclaredField("currScreen");
		field.setAccessible(true);
		return (AbstractGameScreen) field.get(game);
	}

	/** Renders frames of 0.1 s. */
	public static void run(DirectedGame game, int frames) {
		doReturn(0.1f).when(Gdx.graphics).getDeltaTime();
		for (int i = 0; i < frames; i++) game.render();
	}

	/** Renders frames, a few ms apart, until the menu has loaded the assets. */
	public static void loadMenu(DirectedGame game) throws InterruptedException {
		run(game, 15);
		for (int i = 0; i < 2000 && !Assets.instance.assetManager.isFinished(); i++) {
			Thread.sleep(5);
			game.render();
		}
		run(game, 2);
	}

	public static AntiMata startGame(AdBannerStandIn ads, PlayGamesStandIn playGames) throws InterruptedException {
		Gdx.input = mock(Input.class);
		AntiMata game = new AntiMata(ads, playGames);
		game.create();
		if (GamePreferences.instance.languageSet) loadMenu(game);
		else run(game, 15);
		return game;
	}

	/** The Stage that now takes the input. */
	public static Stage stage() {
		ArgumentCaptor<InputProcessor> captor = ArgumentCaptor.forClass(InputProcessor.class);
		org.mockito.Mockito.verify(Gdx.input, org.mockito.Mockito.atLeastOnce()).setInputProcessor(captor.capture());
		return (Stage) captor.getValue();
	}

	/** The n-th button (in the order they were added) under the stage's root. */
	public static Button button(Group group, int[] n) {
		for (Actor actor : group.getChildren()) {
			if (actor instanceof Button && n[0]-- == 0) return (Button) actor;
			if (actor instanceof Group) {
				Button found = button((Group) actor, n);
				if (found != null) return found;
			}
		}
		return null;
	}

	@Test
	public void firstRunAsksForTheLanguageThenTheMenuComesStraightAway() throws Exception {
		GdxTestSupport.start();
		GdxTestSupport.clearPreferences();
		AdBannerStandIn ads = new AdBannerStandIn();
		PlayGamesStandIn playGames = new PlayGamesStandIn();
		AntiMata game = startGame(ads, playGames);
		assertTrue(currentScreen(game) instanceof S2DLanguageScreen);
		assertFalse(ads.visible);

		// German is the second language button: it is saved, the banner is asked for, the menu loads.
		button(stage().getRoot(), new int[] {1}).toggle();
		loadMenu(game);
		assertTrue(currentScreen(game) instanceof S2DMenuScreen);
		assertTrue(ads.visible);
		assertTrue(Assets.instance.complete);
		// The game's and the menu's atlases are the German ones.
		assertTrue(Assets.instance.assetManager.isLoaded("images/mata-pack-de.pack"));
		Texture menuAtlas = ((TextureRegionDrawable) button(stage().getRoot(), new int[] {0}).getStyle().up).getRegion().getTexture();
		assertEquals("mata-ui-de.png", ((FileTextureData) menuAtlas.getTextureData()).getFileHandle().name());
		assertTrue(playGames.signedIn);
		GamePreferences.instance.language = 0;
		GamePreferences.instance.load();
		assertEquals(1, GamePreferences.instance.language);

		// The next start goes straight to the menu and shows the banner.
		AdBannerStandIn adsAgain = new AdBannerStandIn();
		game = startGame(adsAgain, new PlayGamesStandIn());
		assertTrue(currentScreen(game) instanceof S2DMenuScreen);
		assertTrue(adsAgain.visible);
	}
}
