package com.syvatia.games.antimata.android;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
