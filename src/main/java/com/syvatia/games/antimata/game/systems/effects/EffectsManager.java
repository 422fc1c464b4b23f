/*
 * Collects the game's visual effect systems behind one object. Callers add explosions, flares,
 * fireworks, score and text particles, sparks and prohibition blocks through thin wrappers that
 * forward to the matching system. They can also add firework and explosion displays, which are
 * stored as AbstractFireworksDisplay objects holding a reference back to this manager. Each frame,
 * update advances every system and then both display lists, dropping displays whose alive flag is
 * false. render draws the world-space systems, and renderGUI draws the GUI fireworks and the GUI
 * pass of the text particles.
 */
package com.syvatia.games.antimata.game.systems.effects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.syvatia.games.antimata.game.systems.effects.AnimatedFlares.AnimatedFlare;
import com.syvatia.games.antimata.game.systems.effects.ProhibitionBlocks.ProhibitionBlock;
import com.syvatia.games.antimata.game.systems.effects.fireworkdisplays.AbstractFireworksDisplay;
import com.syvatia.games.antimata.game.systems.effects.fireworkdisplays.BlueFireworksDisplayArc;
import com.syvatia.games.antimata.game.systems.effects.fireworkdisplays.BlueFireworksDisplayLine;
import com.syvatia.games.antimata.game.systems.effects.fireworkdisplays.ExplosionDisplayArc;
import com.syvatia.games.antimata.game.systems.effects.fireworkdisplays.ExplosionDisplayLine;
import com.syvatia.games.antimata.game.systems.effects.fireworkdisplays.FireworksDisplayArc;
import com.syvatia.games.antimata.game.systems.effects.fireworkdisplays.FireworksDisplayLine;
import com.syvatia.games.antimata.game.systems.effects.fireworkdisplays.GUIFireworksDisplayArc;
import com.syvatia.games.antimata.game.systems.effects.fireworkdisplays.RedFireworksDisplayArc;
import com.syvatia.games.antimata.game.systems.effects.fireworkdisplays.RedFireworksDisplayLine;

public class EffectsManager implements Disposable {

	/**
	 * Static tints handed to the world fireworks system by the blue and red firework methods; both
	 * are fully opaque.
	 */
	private static final Color colorBlueRGB = new Color(0.0f, 0.3f, 0.9f, 1.0f);
	private static final Color colorRedRGB = new Color(1.0f, 0.1f, 0.1f, 1.0f);

	/**
	 * Displays created by the world-space display methods; updateFireworksDisplays walks this list
	 * each frame and removes the finished ones.
	 */
	private Array<AbstractFireworksDisplay> fireworksDisplays = new Array<AbstractFireworksDisplay>();
	/**
	 * Receives only GUIFireworksDisplayArc instances, which are updated in their own pass after
	 * the world list.
	 */
	private Array<AbstractFireworksDisplay> fireworksDisplaysGUI = new Array<AbstractFireworksDisplay>();

	private AnimatedFireworks fireworks;
	private AnimatedExplosions explosions;
	private AnimatedFlares flares;
	/**
	 * A second fireworks system that only renderGUI draws, keeping its effects out of the world
	 * pass.
	 */
	private AnimatedFireworks fireworksGUI;

	private ScoreParticles scoreParticles;
	private TextParticles textParticles;
	private GrooveSparks grooveSparks;

	private ProhibitionBlocks prohibitionBlocks;

	/**
	 * Builds every system; sqDim goes only to explosions and score particles. GrooveSparks reads
	 * its texture region bounds from Assets while it is being constructed here, so Assets.instance
	 * must be loaded before this runs.
	 */
	public EffectsManager(boolean useShaders, float sqDim) {
		explosions = new AnimatedExplosions(sqDim);
		flares = new AnimatedFlares();
		fireworks = new AnimatedFireworks(useShaders);
		fireworksGUI = new AnimatedFireworks(useShaders);
		scoreParticles = new ScoreParticles(sqDim);
		textParticles = new TextParticles();
		grooveSparks = new GrooveSparks();
		prohibitionBlocks = new ProhibitionBlocks();
	}

	/**
	 * Creates only the fireworks system and leaves every other system null. On an instance built
	 * this way, the firework methods, getFireworkCount and dispose are the only calls that do not
	 * touch a null field.
	 */
	public EffectsManager(boolean useShaders) {
		fireworks = new AnimatedFireworks(useShaders);
	}

	/**
	 * Forwards to the coloured add, which moves a spark from the start point toward the
	 * destination; r, g and b tint the sprite.
	 */
	public void addGrooveSpark(float stPosX, float stPosY, float dPosX,
			float dPosY, float dimX, float dimY, float r, float g, float b) {
		grooveSparks.add(stPosX, stPosY, dPosX, dPosY, dimX, dimY, r, g, b);
	}

	public void addExplosion(float posX, float posY, float dimX, float dimY) {
		explosions.add(posX, posY, dimX, dimY);
	}

	/**
	 * Vector2 overloads only unpack x and y; a null vector throws NullPointerException before
	 * anything is added.
	 */
	public void addExplosion(Vector2 position, Vector2 dimension) {
		explosions.add(position.x, position.y, dimension.x, dimension.y);
	}

	/**
	 * sqOffset is passed to AnimatedExplosions unchanged.
	 */
	public void addExplosion(float posX, float posY, float dimX, float dimY,
			boolean sqOffset) {
		explosions.add(posX, posY, dimX, dimY, sqOffset);
	}

	public void addExplosion(float posX, float posY, float dimX, float dimY,
			boolean sqOffset, float r, float g, float b) {
		explosions.add(posX, posY, dimX, dimY, sqOffset, r, g, b);
	}

	public void addExplosion(Vector2 position, Vector2 dimension,
			boolean sqOffset) {
		explosions.add(position.x, position.y, dimension.x, dimension.y,
				sqOffset);
	}

	public void addFlare(float posX, float posY, float dimX, float dimY,
			Color fColor) {
		flares.add(posX, posY, dimX, dimY, fColor);
	}

	public void addFlare(Vector2 position, Vector2 dimension, Color fColor) {
		flares.add(position.x, position.y, dimension.x, dimension.y, fColor);
	}

	/**
	 * Unlike addFlare, this hands the flare object back to the caller; freeFlare takes such an
	 * object back into flares.
	 */
	public AnimatedFlare getFlare(float posX, float posY, float dimX,
			float dimY, Color fColor) {
		return flares.getFlare(posX, posY, dimX, dimY, fColor);
	}

	public AnimatedFlare getFlare(Vector2 position, Vector2 dimension,
			Color fColor) {
		return flares.getFlare(position.x, position.y,
				dimension.x, dimension.y, fColor);
	}

	public void freeFlare(AnimatedFlare flare) {
		flares.freeFlare(flare);
	}

	public void addFirework(float posX, float posY, float dimX, float dimY) {
		fireworks.add(posX, posY, dimX, dimY);
	}

	public void addFirework(Vector2 position, Vector2 dimension) {
		fireworks.add(position.x, position.y, dimension.x, dimension.y);
	}

	/**
	 * Same as addFirework but with the shared blue tint (0.0, 0.3, 0.9).
	 */
	public void addBlueFirework(float posX, float posY, float dimX, float dimY) {
		fireworks.add(posX, posY, dimX, dimY, colorBlueRGB);
	}

	public void addBlueFirework(Vector2 position, Vector2 dimension) {
		fireworks.add(position.x, position.y, dimension.x, dimension.y,
				colorBlueRGB);
	}

	public void addRedFirework(float posX, float posY, float dimX, float dimY) {
		fireworks.add(posX, posY, dimX, dimY, colorRedRGB);
	}

	public void addRedFirework(Vector2 position, Vector2 dimension) {
		fireworks.add(position.x, position.y, dimension.x, dimension.y,
				colorRedRGB);
	}

	/**
	 * Goes to fireworksGUI, so the effect is drawn by renderGUI instead of render.
	 */
	public void addFireworkGUI(float posX, float posY, float dimX, float dimY) {
		fireworksGUI.add(posX, posY, dimX, dimY);
	}

	public void addFireworkGUI(Vector2 position, Vector2 dimension) {
		fireworksGUI.add(position.x, position.y, dimension.x, dimension.y);
	}

	/**
	 * Counts only the world fireworks system; GUI fireworks are not included.
	 */
	public int getFireworkCount() {
		return fireworks.getCount();
	}

	/**
	 * The returned block is what freeProhibitionBlock expects later.
	 */
	public ProhibitionBlock addProhibitionBlock(float posX, float posY,
			float dimX, float dimY) {
		return prohibitionBlocks.add(posX, posY, dimX, dimY);
	}

	public void freeProhibitionBlock(ProhibitionBlock pB) {
		prohibitionBlocks.free(pB);
	}

	public void addScoreParticle(float posX, float posY, float dimX,
			float dimY, int type) {
		scoreParticles.add(posX, posY, dimX, dimY, type);
	}

	public void addScoreParticle(Vector2 position, Vector2 dimension, int type) {
		scoreParticles.add(position.x, position.y, dimension.x, dimension.y,
				type);
	}

	public void addTextParticle(float posX, float posY, float dimY, int type,
			float delay) {
		textParticles.add(posX, posY, dimY, type, delay);
	}

	public void addTextParticle(Vector2 position, float dimY, int type,
			float delay) {
		textParticles.add(position, dimY, type, delay);
	}

	/**
	 * Queues three identical text particles staggered by 0.09 seconds. For example, delay 0.5
	 * gives delays of 0.5, 0.59 and 0.68.
	 */
	public void addTripleTextParticle(float posX, float posY, float dimY,
			int type, float delay) {
		textParticles.add(posX, posY, dimY, type, delay);
		textParticles.add(posX, posY, dimY, type, delay + 0.09f);
		textParticles.add(posX, posY, dimY, type, delay + 0.18f);
	}

	public void addTripleTextParticle(Vector2 position, float dimY, int type,
			float delay) {
		textParticles.add(position, dimY, type, delay);
		textParticles.add(position, dimY, type, 0.09f + delay);
		textParticles.add(position, dimY, type, 0.18f + delay);
	}

	/**
	 * Each display constructor receives this manager, and the new display lives in
	 * fireworksDisplays until its alive flag becomes false.
	 */
	public void addFireworksDisplayLine(float xPos1, float yPos1, float xPos2,
			float yPos2, float fDim, int mode, int fNum, float duration) {
		fireworksDisplays.add(new FireworksDisplayLine(this, xPos1, yPos1,
				xPos2, yPos2, fDim, mode, fNum, duration));
	}

	public void addFireworksDisplayArc(float cPosX, float cPosY, float radius,
			float startAngle, float endAngle, float fDim, int mode, int fNum,
			float duration) {
		fireworksDisplays.add(new FireworksDisplayArc(this, cPosX, cPosY,
				radius, startAngle, endAngle, fDim, mode, fNum, duration));
	}

	/**
	 * The only method that fills fireworksDisplaysGUI.
	 */
	public void addGUIFireworksDisplayArc(float cPosX, float cPosY,
			float radius, float startAngle, float endAngle, float fDim,
			int mode, int fNum, float duration) {
		fireworksDisplaysGUI.add(new GUIFireworksDisplayArc(this, cPosX, cPosY,
				radius, startAngle, endAngle, fDim, mode, fNum, duration));
	}

	public void addExplosionDisplayLine(float xPos1, float yPos1, float xPos2,
			float yPos2, float fDim, int mode, int fNum, float duration) {
		fireworksDisplays.add(new ExplosionDisplayLine(this, xPos1, yPos1,
				xPos2, yPos2, fDim, mode, fNum, duration));
	}

	public void addExplosionDisplayArc(float cPosX, float cPosY, float radius,
			float startAngle, float endAngle, float fDim, int mode, int fNum,
			float duration) {
		fireworksDisplays.add(new ExplosionDisplayArc(this, cPosX, cPosY,
				radius, startAngle, endAngle, fDim, mode, fNum, duration));
	}

	public void addBlueFireworksDisplayLine(float xPos1, float yPos1,
			float xPos2, float yPos2, float fDim, int mode, int fNum,
			float duration) {
		fireworksDisplays.add(new BlueFireworksDisplayLine(this, xPos1, yPos1,
				xPos2, yPos2, fDim, mode, fNum, duration));
	}

	public void addBlueFireworksDisplayArc(float cPosX, float cPosY,
			float radius, float startAngle, float endAngle, float fDim,
			int mode, int fNum, float duration) {
		fireworksDisplays.add(new BlueFireworksDisplayArc(this, cPosX, cPosY,
				radius, startAngle, endAngle, fDim, mode, fNum, duration));
	}

	public void addRedFireworksDisplayLine(float xPos1, float yPos1,
			float xPos2, float yPos2, float fDim, int mode, int fNum,
			float duration) {
		fireworksDisplays.add(new RedFireworksDisplayLine(this, xPos1, yPos1,
				xPos2, yPos2, fDim, mode, fNum, duration));
	}

	public void addRedFireworksDisplayArc(float cPosX, float cPosY,
			float radius, float startAngle, float endAngle, float fDim,
			int mode, int fNum, float duration) {
		fireworksDisplays.add(new RedFireworksDisplayArc(this, cPosX, cPosY,
				radius, startAngle, endAngle, fDim, mode, fNum, duration));
	}

	/**
	 * All systems advance first and the display lists last, with the same deltaTime throughout.
	 */
	public void update(float deltaTime) {
		// update all objects
		explosions.update(deltaTime);
		flares.update(deltaTime);
		fireworks.update(deltaTime);
		fireworksGUI.update(deltaTime);
		scoreParticles.update(deltaTime);
		textParticles.update(deltaTime);
		grooveSparks.update(deltaTime);

		prohibitionBlocks.update(deltaTime);

		updateFireworksDisplays(deltaTime);
		updateFireworksDisplaysGUI(deltaTime);
	}

	/**
	 * Walks from the last index down, so removeIndex(i) shifts only entries that have already been
	 * visited and no display is skipped.
	 */
	private void updateFireworksDisplays(float deltaTime) {
		int len = fireworksDisplays.size;
		int i = len;
		while (--i >= 0) { // iterate backwards
			AbstractFireworksDisplay fD = fireworksDisplays.get(i);
			fD.update(deltaTime);
			if (!fD.alive) {
				fireworksDisplays.removeIndex(i);
			}
		}
	}

	/**
	 * Same backward walk and removal as updateFireworksDisplays, applied to the GUI list.
	 */
	private void updateFireworksDisplaysGUI(float deltaTime) {
		int len = fireworksDisplaysGUI.size;
		int i = len;
		while (--i >= 0) { // iterate backwards
			AbstractFireworksDisplay fD = fireworksDisplaysGUI.get(i);
			fD.update(deltaTime);
			if (!fD.alive) {
				fireworksDisplaysGUI.removeIndex(i);
			}
		}
	}

	/**
	 * Draw order sets the layering within the batch: prohibition blocks go beneath everything and
	 * groove sparks on top. The display lists are not drawn here; they are only updated.
	 */
	public void render(SpriteBatch batch) {
		prohibitionBlocks.render(batch);
		flares.render(batch);
		fireworks.render(batch);
		explosions.render(batch);
		scoreParticles.render(batch);
		textParticles.render(batch);
		grooveSparks.render(batch);
	}

	/**
	 * Separate pass for GUI-space effects, drawing GUI fireworks and then the text particles' GUI
	 * layer.
	 */
	public void renderGUI(SpriteBatch batch) {
		fireworksGUI.render(batch);
		textParticles.renderGUI(batch);
	}

	/**
	 * Disposes fireworks, which both constructors create, and fireworksGUI where it was created.
	 */
	@Override
	public void dispose() {
		fireworks.dispose();
		if (fireworksGUI != null) fireworksGUI.dispose();
	}

}
