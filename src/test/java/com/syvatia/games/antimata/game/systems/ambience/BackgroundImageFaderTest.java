/*
 * Checks that BackgroundImageFader cross-fades: a quarter of FADE_DURATION after moveToNext, the
 * image fading out is drawn first at alpha 0.75 and the new one at 0.25. The mocked batch's
 * vertex-array draw decodes each call's packed colour and records its alpha.
 */
package com.syvatia.games.antimata.game.systems.ambience;

import static org.junit.Assert.assertEquals;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;

import org.junit.Test;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.FloatArray;
import com.syvatia.games.antimata.ActionResolver;
import com.syvatia.games.antimata.GdxTestSupport;
import com.syvatia.games.antimata.game.WorldController;

public class BackgroundImageFaderTest {

	@Test
	public void theNextImageFadesInOverTheOneFadingOut() {
		WorldController wc = GdxTestSupport.newGame(WorldController.MODE_CONTINUOUS, mock(ActionResolver.class));
		BackgroundImageFader fader = wc.bgiFader;
		fader.addImage("images/mata_ph_bgi_02.jpg");
		fader.moveToNext();
		fader.update(BackgroundImageFader.BackgroundImage.FADE_DURATION / 4);

		// the alpha of each image as the batch is handed it
		FloatArray alphas = new FloatArray();
		SpriteBatch batch = mock(SpriteBatch.class);
		doAnswer(inv -> {
			float[] vertices = inv.getArgument(1);
			Color color = new Color();
			// In SpriteBatch's vertex layout (x, y, colour, u, v) index 2 is the first vertex's
			// packed ABGR colour.
			Color.abgr8888ToColor(color, vertices[2]);
			alphas.add(color.a);
			return null;
		}).when(batch).draw(any(Texture.class), any(float[].class), anyInt(), anyInt());
		fader.render(batch);
		assertEquals(2, alphas.size);
		assertEquals(0.75f, alphas.get(0), 0.01f);
		assertEquals(0.25f, alphas.get(1), 0.01f);
	}
}
