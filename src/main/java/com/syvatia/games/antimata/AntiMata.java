package com.syvatia.games.antimata;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.syvatia.games.antimata.game.Assets;
import com.syvatia.games.antimata.game.systems.sfx.SoundFXManager;
import com.syvatia.games.antimata.screens.DirectedGame;
import com.syvatia.games.antimata.screens.S2DLanguageScreen;
import com.syvatia.games.antimata.screens.S2DMenuScreen;
import com.syvatia.games.antimata.screens.transitions.ScreenTransition;
import com.syvatia.games.antimata.screens.transitions.ScreenTransitionFade;
import com.syvatia.games.antimata.util.GamePreferences;

/**
 * Game entry point. Sets up assets, sound effects and preferences and
 * opens the first screen with a fade transition.
 */
public class AntiMata extends DirectedGame {

	/**
	 * Static so any class can reach the platform services. Only the two-argument constructor sets
	 * it, so it stays null after the no-argument one.
	 */
	public static ActionResolver ActionResolver;

	public static IReqHandler ExternalHandler;

	public AntiMata() {}

	/**
	 * Both statics are overwritten on every construction, so the latest game instance decides
	 * which handlers everyone else sees.
	 */
	public AntiMata(IReqHandler irh, ActionResolver ar) { ExternalHandler = irh; ActionResolver = ar; }

	@Override
	public void create () {

	    // Disable Libgdx logging
        Gdx.app.setLogLevel(Application.LOG_NONE);
	    // Load assets
        Assets.instance.init(new AssetManager());
        // Initialize sound effects
        SoundFXManager.instance.init();
	    // Load preferences
        GamePreferences.instance.load();
	    // Initialize screen size related values
        initViewportValues();

        // ExternalHandler is called unguarded here, so the two-argument constructor must have set
        // it before create runs whenever a language is already saved.
        if (GamePreferences.instance.languageSet) {

            ExternalHandler.showAds(true);

            // Start at the menu screen with a fade transition.
            ScreenTransition transition = ScreenTransitionFade.init(1.0f);
            setScreen(new S2DMenuScreen(this, "START"), transition);

        } else {

            // Load language screen if no language has been set.
            ScreenTransition transition = ScreenTransitionFade.init(1.0f);
            // No ads are requested on this path. The language screen leaves their visibility
            // unchanged.
            setScreen(new S2DLanguageScreen(this, "START"), transition);
        }
	}
}
