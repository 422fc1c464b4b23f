package com.syvatia.games.antimata.stubs;

import com.syvatia.games.antimata.IReqHandler;

/**
 * Stand-in for the ad banner on the desktop (the ad service cannot be had here): it keeps whether
 * the banner would be shown and says so in the log.
 */
public class AdBannerStandIn implements IReqHandler {

	public boolean visible = false;

	@Override
	public void showAds(boolean visible) {
		this.visible = visible;
		System.out.println("[Ad banner stand-in] " + (visible ? "shown" : "hidden"));
	}
}
