/*
 * Base class for the game's screens: it keeps the DirectedGame that subclasses use to change
 * screens, leaves most Screen callbacks and the screen's InputProcessor to subclasses, and ties
 * the shared Assets singleton to resume and dispose.
 */
package com.syvatia.games.antimata.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.syvatia.games.antimata.game.Assets;

public abstract class AbstractGameScreen implements Screen {
    protected DirectedGame game;

    public AbstractGameScreen (DirectedGame game) {
        this.game = game;
    }

    @Override
    public abstract void show ();

    @Override
    public abstract void render (float deltaTime);

    @Override
    public abstract void resize (int width, int height);

    @Override
    public abstract void pause ();

    @Override
    public void resume () {
        // On resume the shared assets are set up again with a fresh AssetManager.
        Assets.instance.init(new AssetManager());
        Gdx.app.log("Resumed", "");
    }

    @Override
    public abstract void hide ();

    @Override
    public void dispose () {
        Assets.instance.dispose();
    }

    public abstract InputProcessor getInputProcessor ();
}
