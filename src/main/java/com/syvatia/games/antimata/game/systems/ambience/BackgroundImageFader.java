package com.syvatia.games.antimata.game.systems.ambience;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.syvatia.games.antimata.game.WorldController;

/** Class that handles background images */

public class BackgroundImageFader implements Disposable {
	
	/**
	 * moveToNext needs at least one image, because on an empty list images.get throws.
	 */
	private Array<BackgroundImage> images;
	private int currentImageIndex;
	
	public WorldController worldController;
	
	public BackgroundImageFader(WorldController worldController) {
		images = new Array<BackgroundImage>();
		currentImageIndex = 0;
		
		this.worldController = worldController;
	}
	
	/** Adds a BackgroundImage object to the list (immediately inactive) */
	public void addImage(String imagePath) {
		images.add(new BackgroundImage(imagePath));
	}
	
	/** Clears the list of BackgroundImage objects */
	public void clear() {
		images.clear();
	}
	
	
	/** Explicitly set the current background image by specifying the index. State instantly changes to "Active" */
	public void setExplicit(int index) {
		// An out-of-range index is ignored. Every image is reset first so that no fade in progress
		// stays visible.
		if (index < 0 || index > images.size - 1) return;
		
		for (BackgroundImage image : images) image.setState(BackgroundImage.STATE_INACTIVE);
		
		currentImageIndex = index;
		images.get(currentImageIndex).setState(BackgroundImage.STATE_ACTIVE);
	}
	
	/** Cycle to the next BackgroundImage (and cycle back to beginning if end of list) */
	public void moveToNext() {
		// With a single image, the same image is set to fade out and then at once to fade in, so
		// it restarts from alpha 0.
		if (currentImageIndex < images.size - 1) {
			images.get(currentImageIndex).setState(BackgroundImage.STATE_FADE_OUT);
			
			currentImageIndex++;
			images.get(currentImageIndex).setState(BackgroundImage.STATE_FADE_IN);
		} else {
			images.get(currentImageIndex).setState(BackgroundImage.STATE_FADE_OUT);
			
			currentImageIndex = 0;
			images.get(currentImageIndex).setState(BackgroundImage.STATE_FADE_IN);
		}
	}
	
	public void moveToPrevious() {
		// At index 0 this does nothing and does not wrap to the last image.
		if (currentImageIndex > 0) {
			images.get(currentImageIndex).setState(BackgroundImage.STATE_FADE_OUT);
			
			currentImageIndex--;
			images.get(currentImageIndex).setState(BackgroundImage.STATE_FADE_IN);
		}
	}
	
	/** Explicitly move to a desired BackgroundImage */
	public void moveToExplicit(int index) {
		// Choosing the current index is ignored so its fade-in does not restart.
		if (index < 0 || index > images.size - 1 || index == currentImageIndex) return;
		
		images.get(currentImageIndex).setState(BackgroundImage.STATE_FADE_OUT);
		
		currentImageIndex = index;
		images.get(currentImageIndex).setState(BackgroundImage.STATE_FADE_IN);
	}
	
	/** Update the list of images on the stage, each dependent on their own states/timers */
	public void update(float deltaTime) {
		for (BackgroundImage bI : images)
			bI.update(deltaTime);
	}
	
	/** Draw all the images in the stage */
	public void render(SpriteBatch batch) {
		// Every image is drawn at its own alpha, in list order, so images added later draw on top.
		for (BackgroundImage bI : images)
			bI.render(batch);
	}
	
	/** Disposes all the images in the stage */
	@Override
	public void dispose() {
		for (BackgroundImage bI : images)
			bI.dispose();
		images.clear();
	}
	
	public class BackgroundImage implements Disposable {
		public static final int STATE_INACTIVE = 0;
		public static final int STATE_FADE_IN = 1;
		public static final int STATE_FADE_OUT = 2;
		public static final int STATE_ACTIVE = 3;
		
		/**
		 * The fade length is in seconds. At 60 frames per second it takes about 120 frames.
		 */
		public static final float FADE_DURATION = 2f;
		
		public int state;
		public float stateTimer;
		public float alpha;
		
		public Texture texBGI;
		public TextureRegion regBGI;
		public Sprite sprBGI;
		
		public BackgroundImage(String imagePath) {
			state = STATE_INACTIVE;
			stateTimer = 0f;
			alpha = 0f;
			
			sprBGI = new Sprite();
			
			setImage(imagePath);
		}
		
		/** Loads the image at the given path into this BackgroundImage, sized to the viewport */
		public void setImage(String imagePath) {
			regBGI = new TextureRegion();
			
			// The previous texture is freed before it is replaced, so calling setImage again does
			// not leak it.
			if (texBGI != null) texBGI.dispose();
			// RGB888 has no alpha channel. The final true builds mipmaps, which the MipMap filter
			// on the next line needs.
			texBGI = new Texture(Gdx.files.internal(imagePath), Pixmap.Format.RGB888, true);
			texBGI.setFilter(Texture.TextureFilter.MipMapLinearNearest, Texture.TextureFilter.MipMapLinearNearest);
			regBGI = new TextureRegion();
			regBGI.setTexture(texBGI);
			regBGI.setRegion(0, 0, texBGI.getWidth(), texBGI.getHeight());
			sprBGI.setRegion(regBGI);
			sprBGI.setSize(worldController.viewportWidth, worldController.viewportHeight);
			sprBGI.setOrigin(sprBGI.getWidth() / 2f, sprBGI.getHeight() / 2f);
			// The sprite is centred on 0,0. A 16 by 9 viewport places it at (-8, -4.5), covering
			// -8..8 by -4.5..4.5.
			sprBGI.setPosition(-sprBGI.getWidth() / 2f, -sprBGI.getHeight() / 2f);
		}
		
		/** Set the state of this BackgroundImage. States include inactive, fade in, fade out, and active */
		public void setState(int state) {
			// Every state restarts the timer and sets alpha to that state's start value. Unknown
			// values leave the image unchanged.
			switch(state) {
				case STATE_INACTIVE:
					this.state = STATE_INACTIVE;
					stateTimer = 0f;
					alpha = 0f;
					break;
					
				case STATE_FADE_IN:
					this.state = STATE_FADE_IN;
					stateTimer = 0f;
					alpha = 0f;
					break;
					
				case STATE_FADE_OUT:
					this.state = STATE_FADE_OUT;
					stateTimer = 0f;
					alpha = 1f;
					break;
					
				case STATE_ACTIVE:
					this.state = STATE_ACTIVE;
					stateTimer = 0f;
					alpha = 1f;
					break;
			}
		}
		
		/** Routine for updating this BackgroundImage based on its current state */
		public void update(float deltaTime) {
			switch(state) {
				case STATE_INACTIVE:
					updateInactive(deltaTime);
					break;
					
				case STATE_FADE_IN:
					updateFadeIn(deltaTime);
					break;
					
				case STATE_FADE_OUT:
					updateFadeOut(deltaTime);
					break;
					
				case STATE_ACTIVE:
					updateActive(deltaTime);
					break;
			}
		}
		
		/** When BackgroundImage is in an inactive state, don't do anything. Stay dormant. */
		public void updateInactive(float deltaTime) {
		}
		
		/** When BackgroundImage is fading in */
		private void updateFadeIn(float deltaTime) {
			stateTimer += deltaTime;
			// Alpha rises linearly, so after 0.5 seconds it is 0.25. At the full duration the
			// image switches to active with alpha 1.
			float timeAlpha = stateTimer / FADE_DURATION;
			if (timeAlpha >= 1f) {
				setState(STATE_ACTIVE);
			} else {
				alpha = timeAlpha;	
			}
		}
		
		/** When BackgroundImage is fading out */
		private void updateFadeOut(float deltaTime) {
			stateTimer += deltaTime;
			float timeAlpha = stateTimer / FADE_DURATION;
			// This mirrors fade-in, so after 1.5 seconds alpha is 0.25. It ends inactive with
			// alpha 0.
			if (timeAlpha >= 1f) {
				setState(STATE_INACTIVE);
			} else {
				alpha = 1f - timeAlpha;	
			}
		}
		
		/** When BackgroundImage is active */
		private void updateActive(float deltaTime) {
			// This state is static; the image stays at full alpha until the next transition.
		}
		
		/** Renders this BackgroundImage to screen */
		private void render(SpriteBatch batch) {
			sprBGI.draw(batch, alpha);
		}

		@Override
		public void dispose() {
			texBGI.dispose();
		}
	}
}
