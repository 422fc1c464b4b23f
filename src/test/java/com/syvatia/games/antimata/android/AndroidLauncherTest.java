package com.syvatia.games.antimata.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.syvatia.games.antimata.AntiMata;
import com.syvatia.games.antimata.stubs.PlayGamesStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Starts the launcher as Android would and checks its wiring: layout, banner, handlers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AndroidLauncherTest.ShadowAndroidGraphics.class)
public class AndroidLauncherTest {

	/** No EGL here: GL20 is taken as present, and there is no GL thread to wait for on destroy. */
	@Implements(AndroidGraphics.class)
	public static class ShadowAndroidGraphics {
		@Implementation
		protected boolean checkGL20 () { return true; }

		@Implementation
		protected void destroy () {}
	}

	@Test
	public void startPutsGameAndBannerInLayoutAndBannerFollowsShowAds () {
		// setup drives the activity through create, start and resume, so its views and handlers
		// exist before the checks.
		AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
		assertTrue(AntiMata.ActionResolver instanceof PlayGamesStandIn);
		// The banner is read from the handler the launcher put on AntiMata.
		View banner = ((RequestHandler)AntiMata.ExternalHandler).adV;
		View gameView = ((AndroidGraphics)launcher.getGraphics()).getView();
		assertSame(banner.getParent(), gameView.getParent());
		assertTrue(banner.isAttachedToWindow());

		AntiMata.ExternalHandler.showAds(false);
		// Runs the tasks queued on the main looper, so any change that showAds posted there is
		// applied before the check.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, banner.getVisibility());
		AntiMata.ExternalHandler.showAds(true);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, banner.getVisibility());
	}
}
