package com.syvatia.games.antimata.android;

import android.os.Bundle;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdView;
import com.syvatia.games.antimata.AntiMata;
import com.syvatia.games.antimata.stubs.PlayGamesStandIn;

/**
 * Android start: the game view with the ad banner at its top centre, in one layout.
 */
public class AndroidLauncher extends AndroidApplication {

	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Made here on the UI thread, so RequestHandler's Handler binds to it
		AdView adView = new AdView(this);
		RequestHandler requestHandler = new RequestHandler(adView);

		RelativeLayout layout = new RelativeLayout(this);
		layout.addView(initializeForView(new AntiMata(requestHandler, new PlayGamesStandIn()),
				new AndroidApplicationConfiguration()));
		RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		layout.addView(adView, adParams);
		setContentView(layout);
	}
}
