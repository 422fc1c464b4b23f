package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the ad SDK's banner view (the ad service cannot be had here and is not rebuilt): a
 * plain empty View that the launcher puts in its layout and RequestHandler shows or hides.
 */
public class AdView extends View {
	public AdView(Context context) { super(context); }
}
