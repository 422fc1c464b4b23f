package com.syvatia.games.antimata.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.syvatia.games.antimata.AntiMata;
import com.syvatia.games.antimata.stubs.AdBannerStandIn;
import com.syvatia.games.antimata.stubs.PlayGamesStandIn;

/**
 * Starts the game in a landscape desktop window, with stand-ins for the ad banner and Google Play
 * Games.
 */
public class DesktopLauncher {

	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("AntiMata");
		config.setWindowedMode(1280, 720);
		config.setForegroundFPS(60);
		new Lwjgl3Application(new AntiMata(new AdBannerStandIn(), new PlayGamesStandIn()), config);
	}
}
