/*
 * Loads every game asset through one shared libGDX AssetManager and exposes the results as typed
 * wrapper objects. Calls must come in order: init queues the language-dependent text atlas, the
 * square atlas, the sounds and the music. Loading then has to run to completion on the manager.
 * postLoad does nothing until the manager reports full progress, so it can be polled on each
 * frame; on the call that succeeds it builds the five wrappers and sets complete. dispose releases
 * the manager's assets and the two fonts, which are created outside the manager.
 */
package com.syvatia.games.antimata.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetErrorListener;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.syvatia.games.antimata.util.Constants;
import com.syvatia.games.antimata.util.GamePreferences;

/**
 * Loads and holds all game assets through a libGDX AssetManager.
 */

public class Assets implements Disposable, AssetErrorListener {

    /**
     * Log tag for the debug lines in postLoad and the error lines in error().
     */
    public static final String TAG = Assets.class.getName();
    /**
     * Eager singleton created when the class loads; its asset fields stay null until postLoad
     * succeeds.
     */
    public static final Assets instance = new Assets();
    /**
     * Set by init; postLoad and dispose both read it, so calling either before init throws a
     * NullPointerException.
     */
    public AssetManager assetManager;

    /**
     * Becomes true only at the end of a postLoad call that passes the progress check, and nothing
     * in this class sets it back to false.
     */
    public boolean complete = false;

    /**
     * These five wrappers stay null until postLoad succeeds, so code that reads them must wait for
     * complete.
     */
    public AssetMataGame mataGame;
    public AssetMataSquares mataSquares;
    public AssetFonts fonts;
    public AssetSounds sounds;
    public AssetMusic music;

    // Singleton: prevent instantiation from other classes
    private Assets () {}

    // Queue all assets for loading
    public void init (AssetManager assetManager) {

        this.assetManager = assetManager;
        // The listener is registered before any load is queued so that every failed load is routed
        // to error() below.
        assetManager.setErrorListener(this);

        // load texture atlas
        switch (GamePreferences.instance.language) {

            // Any other language falls back to en. postLoad must use the same mapping, or it asks
            // for an atlas that was never queued.
            case Constants.LANGUAGE_EN: assetManager.load(Constants.MATA_TEXTURE_ATLAS_OBJECTS_EN, TextureAtlas.class); break;
            // Each language constant maps to exactly one atlas file; adding a language means
            // adding a case both here and in postLoad.
            case Constants.LANGUAGE_DE: assetManager.load(Constants.MATA_TEXTURE_ATLAS_OBJECTS_DE, TextureAtlas.class); break;
            case Constants.LANGUAGE_ES: assetManager.load(Constants.MATA_TEXTURE_ATLAS_OBJECTS_ES, TextureAtlas.class); break;
            case Constants.LANGUAGE_FR: assetManager.load(Constants.MATA_TEXTURE_ATLAS_OBJECTS_FR, TextureAtlas.class); break;
            case Constants.LANGUAGE_KO: assetManager.load(Constants.MATA_TEXTURE_ATLAS_OBJECTS_KO, TextureAtlas.class); break;
            // For example, a language value outside the five constants queues the en atlas, and
            // the default in postLoad then fetches the same file.
            default: assetManager.load(Constants.MATA_TEXTURE_ATLAS_OBJECTS_EN, TextureAtlas.class); break;
        }

        // load texture atlas
        assetManager.load(Constants.MATA_SQUARE_ATLAS_OBJECTS, TextureAtlas.class);

        // load sounds
        assetManager.load("sounds/sfx-block-land.ogg", Sound.class);
        // The twelve clear sounds, 01 to 12, are read back into exp[0] to exp[11] by AssetSounds.
        // Because get looks each one up by file name, each path here must match the one in
        // AssetSounds character for character.
        assetManager.load("sounds/sfx-clear-01.ogg", Sound.class);
        assetManager.load("sounds/sfx-clear-02.ogg", Sound.class);
        assetManager.load("sounds/sfx-clear-03.ogg", Sound.class);
        assetManager.load("sounds/sfx-clear-04.ogg", Sound.class);
        assetManager.load("sounds/sfx-clear-05.ogg", Sound.class);
        assetManager.load("sounds/sfx-clear-06.ogg", Sound.class);
        assetManager.load("sounds/sfx-clear-07.ogg", Sound.class);
        assetManager.load("sounds/sfx-clear-08.ogg", Sound.class);
        assetManager.load("sounds/sfx-clear-09.ogg", Sound.class);
        assetManager.load("sounds/sfx-clear-10.ogg", Sound.class);
        assetManager.load("sounds/sfx-clear-11.ogg", Sound.class);
        assetManager.load("sounds/sfx-clear-12.ogg", Sound.class);
        assetManager.load("sounds/sfx-block-move.ogg", Sound.class);
        assetManager.load("sounds/sfx-block-rotate-01.ogg", Sound.class);
        assetManager.load("sounds/sfx-block-rotate-02.ogg", Sound.class);
        assetManager.load("sounds/sfx-block-rotate-03.ogg", Sound.class);
        assetManager.load("sounds/sfx-block-rotate-04.ogg", Sound.class);
        assetManager.load("sounds/sfx-all-clear.ogg", Sound.class);
        assetManager.load("sounds/sfx-game-over.ogg", Sound.class);
        assetManager.load("sounds/sfx-level-up.ogg", Sound.class);
        assetManager.load("sounds/sfx-start.ogg", Sound.class);
        assetManager.load("sounds/sfx-firework.ogg", Sound.class);
        assetManager.load("sounds/sfx-button-01.ogg", Sound.class);
        assetManager.load("sounds/sfx-button-02.ogg", Sound.class);
        assetManager.load("sounds/sfx-button-03.ogg", Sound.class);
        assetManager.load("sounds/sfx-button-04.ogg", Sound.class);
        assetManager.load("sounds/sfx-button-05.ogg", Sound.class);
        assetManager.load("sounds/sfx-button-06.ogg", Sound.class);
        assetManager.load("sounds/sfx-button-07.ogg", Sound.class);
        assetManager.load("sounds/sfx-button-08.ogg", Sound.class);
        assetManager.load("sounds/sfx-combo-end.ogg", Sound.class);
        assetManager.load("sounds/sfx-nice-chain-01.ogg", Sound.class);
        assetManager.load("sounds/sfx-nice-chain-02.ogg", Sound.class);
        assetManager.load("sounds/sfx-awesome-chain.ogg", Sound.class);
        assetManager.load("sounds/sfx-crush-01.ogg", Sound.class);
        assetManager.load("sounds/sfx-crush-02.ogg", Sound.class);

        // load music
        assetManager.load("music/bgm_menu_01.mp3", Music.class);
        // Five music tracks are queued; AssetMusic reads them back under the same paths.
        assetManager.load("music/suspense_01.mp3", Music.class);
        assetManager.load("music/bgm_game_01.mp3", Music.class);
        assetManager.load("music/bgm_game_02.mp3", Music.class);
        assetManager.load("music/bgm_game_03.mp3", Music.class);

    }

    // Wrap up for easy referencing/location of region assets used in the game.
    public void postLoad() {

        // The manager reports 1.0 once nothing is left queued. If the check fails, nothing is
        // built and complete stays false, so the caller can simply call again later.
        if (assetManager.getProgress() == 1.0f) {

            // Checks if asset loading is actually complete from within the application thread.

            // Prints how many assets are loaded at this point and also their
            // asset names. Useful for debugging.
            Gdx.app.debug(TAG, "# of assets loaded: " + assetManager.getAssetNames().size);
            // AntiMata.create sets the log level to LOG_NONE, so these debug lines print nothing
            // unless that level is raised.
            for (String aName : assetManager.getAssetNames())
                Gdx.app.debug(TAG, "asset: " + aName);

            // Preferences are read again here, so the language must still map to the atlas that
            // init queued. Otherwise get fails for a file that was never loaded.
            GamePreferences.instance.load();

            TextureAtlas mataAtlas;
            switch (GamePreferences.instance.language) {

                // Same language-to-file mapping as in init, including the en fallback in the
                // default case.
                case Constants.LANGUAGE_EN: mataAtlas = assetManager.get(Constants.MATA_TEXTURE_ATLAS_OBJECTS_EN); break;
                case Constants.LANGUAGE_DE: mataAtlas = assetManager.get(Constants.MATA_TEXTURE_ATLAS_OBJECTS_DE); break;
                case Constants.LANGUAGE_ES: mataAtlas = assetManager.get(Constants.MATA_TEXTURE_ATLAS_OBJECTS_ES); break;
                case Constants.LANGUAGE_FR: mataAtlas = assetManager.get(Constants.MATA_TEXTURE_ATLAS_OBJECTS_FR); break;
                case Constants.LANGUAGE_KO: mataAtlas = assetManager.get(Constants.MATA_TEXTURE_ATLAS_OBJECTS_KO); break;
                default: mataAtlas = assetManager.get(Constants.MATA_TEXTURE_ATLAS_OBJECTS_EN); break;
            }

            // The square atlas is language-independent and always queued, so this lookup needs no
            // switch.
            TextureAtlas mataSquareAtlas = assetManager.get(Constants.MATA_SQUARE_ATLAS_OBJECTS);

            // set texture filter (linear)
            for (Texture t : mataAtlas.getTextures())
                t.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

            // Linear filtering on every page of both atlases smooths regions when they are drawn
            // scaled, instead of showing hard pixel steps.
            for (Texture t : mataSquareAtlas.getTextures())
                t.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

            // create game resource objects
            fonts = new AssetFonts();
            // The fonts are loaded from files here, not through the manager. The other four
            // wrappers only look up what the manager already holds, so building them needs loading
            // to be complete.
            mataGame = new AssetMataGame(mataAtlas);
            mataSquares = new AssetMataSquares(mataSquareAtlas);
            sounds = new AssetSounds(assetManager);
            music = new AssetMusic(assetManager);

            // Loading of assets is complete at this point
            complete = true;
        }
    }

    @Override
    public void dispose() {
        // Disposing the manager frees every asset it loaded, including the atlases, sounds and
        // music that the wrappers point to.
        assetManager.dispose();
        // The fonts are disposed separately because the manager did not load them. This relies on
        // postLoad having succeeded, since fonts is null before then.
        fonts.bitOutFont.dispose();
        fonts.furoreFontRed.dispose();
    }

    @Override
    public void error(AssetDescriptor asset, Throwable throwable) {

        // Reports the failing file name with the cause; the manager invokes this for each asset
        // that fails to load.
        Gdx.app.error(TAG, "Couldn't load asset '" + asset.fileName + "'", (Exception) throwable);
    }

    /**
     * Looks up named regions in the language-specific atlas, so localized text images such as
     * level-up or new-highscore come from the atlas chosen by language. findRegion returns null
     * for a name the atlas lacks, which leaves that field null without an error.
     */
    public class AssetMataGame {

        public final AtlasRegion solidSquare;
        public final AtlasRegion fillSquare;
        public final AtlasRegion buttonLeftRotate;
        public final AtlasRegion buttonLeftMove;
        public final AtlasRegion buttonCross;
        public final AtlasRegion buttonPause;
        public final AtlasRegion scrPtclClear;
        public final AtlasRegion meterPointer;
        public final AtlasRegion scoreBoard;
        public final AtlasRegion gameoverMenu;
        public final AtlasRegion pauseMenu;
        public final AtlasRegion meter;
        public final AtlasRegion levelUpText;
        public final AtlasRegion allClearText;
        public final AtlasRegion okChainText;
        public final AtlasRegion goodChainText;
        public final AtlasRegion awesomeChainText;
        public final AtlasRegion sparkBonusText;
        public final AtlasRegion boomBonusText;
        public final AtlasRegion newHighScoreText;
        public final AtlasRegion star;
        public final AtlasRegion crushWall;

        public AssetMataGame(TextureAtlas atlas) {

            solidSquare = atlas.findRegion("solid_square");
            fillSquare = atlas.findRegion("square_fill");
            buttonLeftRotate = atlas.findRegion("left_rotate_arrow");
            buttonLeftMove = atlas.findRegion("left_move_arrow");
            buttonCross = atlas.findRegion("cross_button");
            buttonPause = atlas.findRegion("pause-up");
            scrPtclClear = atlas.findRegion("scr_ptcl_clear");
            meterPointer = atlas.findRegion("meter_pointer");
            scoreBoard = atlas.findRegion("score_board");
            gameoverMenu = atlas.findRegion("gameover-menu");
            pauseMenu = atlas.findRegion("pause-menu");
            meter = atlas.findRegion("meter");
            levelUpText = atlas.findRegion("level-up");
            allClearText = atlas.findRegion("all-clear");
            okChainText = atlas.findRegion("nice-chain");
            goodChainText = atlas.findRegion("good-chain");
            awesomeChainText = atlas.findRegion("awesome-chain");
            sparkBonusText = atlas.findRegion("spark-chain");
            boomBonusText = atlas.findRegion("boom-bonus");
            newHighScoreText = atlas.findRegion("new-highscore");
            star = atlas.findRegion("star");
            crushWall = atlas.findRegion("crush-wall");

            // This sets the filter on the whole atlas page that holds the rotate arrow. postLoad
            // has already applied the same filter to every page of this atlas.
            buttonLeftRotate.getTexture().setFilter(
                    Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }
    }

    /**
     * Holds the single regions and frame animations taken from the square atlas. This atlas is the
     * same for every language.
     */
    public class AssetMataSquares {

        public final AtlasRegion mata;
        public final AtlasRegion antimata;
        public final Animation animFireBall;
        public final Animation animRedSparkle;
        public final Animation animBlueSparkle;
        public final AtlasRegion debrisGreen;
        public final AtlasRegion debrisYellow;
        public final AtlasRegion debrisRed;
        public final Animation animFlare;
        public final Animation animFirework;
        public final Animation animExplosion;

        public final AtlasRegion scrPtclFormSquare;
        public final AtlasRegion scrPtclExplodeSquare;
        public final AtlasRegion scrPtclExplosion;
        public final AtlasRegion scrPtclChain;
        public final AtlasRegion scrPtclOne;

        public AssetMataSquares(TextureAtlas atlas) {

            mata = atlas.findRegion("mata_square");
            antimata = atlas.findRegion("antimata_square");

            // findRegions returns all regions named fireball, ordered by their index, as animation
            // frames. At 1/32 s per frame, a 16-frame sequence would loop every 0.5 s.
            Array<AtlasRegion> fireBallRegions = atlas.findRegions("fireball");
            animFireBall = new Animation(1.0f/32.0f, fireBallRegions, Animation.PlayMode.LOOP);

            Array<AtlasRegion> redSparkleRegions = atlas.findRegions("redsparkle");
            // The sparkle animations run at 1/16 s per frame, half the speed of the fireball.
            animRedSparkle = new Animation(1.0f/16.0f, redSparkleRegions, Animation.PlayMode.LOOP);

            Array<AtlasRegion> blueSparkleRegions = atlas.findRegions("bluesparkle");
            animBlueSparkle = new Animation(1.0f/16.0f, blueSparkleRegions, Animation.PlayMode.LOOP);

            debrisGreen = atlas.findRegion("debris_green");
            debrisYellow = atlas.findRegion("debris_yellow");
            debrisRed = atlas.findRegion("debris_red");

            Array<AtlasRegion> flareRegions = atlas.findRegions("square_flare");
            animFlare = new Animation(1.0f/32.0f, flareRegions, Animation.PlayMode.LOOP);


            Array<AtlasRegion> fireworkRegions = atlas.findRegions("firework");
            // No play mode is given, so the animation uses libGDX's default NORMAL mode. It plays
            // once and holds its last frame instead of looping.
            animFirework = new Animation(1.0f/32.0f, fireworkRegions);

            Array<AtlasRegion> explosionRegions = atlas.findRegions("explosion");
            // 1/40 s is 25 ms per frame, the fastest rate of these animations.
            animExplosion = new Animation(1.0f/40.0f, explosionRegions, Animation.PlayMode.LOOP);

            scrPtclFormSquare = atlas.findRegion("scr_ptcl_form_square");
            scrPtclExplodeSquare = atlas.findRegion("scr_ptcl_explode_square");
            scrPtclExplosion = atlas.findRegion("scr_ptcl_explosion");
            scrPtclChain = atlas.findRegion("scr_ptcl_chain");
            scrPtclOne = atlas.findRegion("scr_ptcl_one");
        }
    }

    /**
     * Fetches each loaded sound by its exact path; array sizes match the number of numbered files
     * (12 clear, 4 rotate, 8 button).
     */
    public class AssetSounds {

        public final Sound land;
        public final Sound[] exp = new Sound[12];
        public final Sound move;
        public final Sound[] rotate = new Sound[4];
        public final Sound voiceAwesome;
        public final Sound voiceLevelUp;
        public final Sound voiceStart;
        public final Sound voiceGameover;
        public final Sound firework;
        public final Sound[] button = new Sound[8];
        public final Sound[] mult = new Sound[8];
        public final Sound comboEnd;
        public final Sound niceChain;
        public final Sound goodChain;
        public final Sound awesomeChain;
        public final Sound crush;
        public final Sound release;

        public AssetSounds(AssetManager am) {

            land = am.get("sounds/sfx-block-land.ogg", Sound.class);
            // Index i holds sfx-clear-(i+1), so exp[0] is clear-01 and exp[11] is clear-12. An
            // index of 12 or more would throw ArrayIndexOutOfBoundsException.
            exp[0] = am.get("sounds/sfx-clear-01.ogg", Sound.class);
            exp[1] = am.get("sounds/sfx-clear-02.ogg", Sound.class);
            exp[2] = am.get("sounds/sfx-clear-03.ogg", Sound.class);
            exp[3] = am.get("sounds/sfx-clear-04.ogg", Sound.class);
            exp[4] = am.get("sounds/sfx-clear-05.ogg", Sound.class);
            exp[5] = am.get("sounds/sfx-clear-06.ogg", Sound.class);
            exp[6] = am.get("sounds/sfx-clear-07.ogg", Sound.class);
            exp[7] = am.get("sounds/sfx-clear-08.ogg", Sound.class);
            exp[8] = am.get("sounds/sfx-clear-09.ogg", Sound.class);
            exp[9] = am.get("sounds/sfx-clear-10.ogg", Sound.class);
            exp[10] = am.get("sounds/sfx-clear-11.ogg", Sound.class);
            exp[11] = am.get("sounds/sfx-clear-12.ogg", Sound.class);
            move = am.get("sounds/sfx-block-move.ogg", Sound.class);
            rotate[0] = am.get("sounds/sfx-block-rotate-01.ogg", Sound.class);
            rotate[1] = am.get("sounds/sfx-block-rotate-02.ogg", Sound.class);
            rotate[2] = am.get("sounds/sfx-block-rotate-03.ogg", Sound.class);
            rotate[3] = am.get("sounds/sfx-block-rotate-04.ogg", Sound.class);
            // The field named voiceAwesome is filled with the all-clear sound file.
            voiceAwesome = am.get("sounds/sfx-all-clear.ogg", Sound.class);
            voiceLevelUp = am.get("sounds/sfx-level-up.ogg", Sound.class);
            voiceStart = am.get("sounds/sfx-start.ogg", Sound.class);
            voiceGameover = am.get("sounds/sfx-game-over.ogg", Sound.class);
            firework = am.get("sounds/sfx-firework.ogg", Sound.class);
            button[0] = am.get("sounds/sfx-button-01.ogg", Sound.class);
            button[1] = am.get("sounds/sfx-button-02.ogg", Sound.class);
            button[2] = am.get("sounds/sfx-button-03.ogg", Sound.class);
            button[3] = am.get("sounds/sfx-button-04.ogg", Sound.class);
            button[4] = am.get("sounds/sfx-button-05.ogg", Sound.class);
            button[5] = am.get("sounds/sfx-button-06.ogg", Sound.class);
            button[6] = am.get("sounds/sfx-button-07.ogg", Sound.class);
            button[7] = am.get("sounds/sfx-button-08.ogg", Sound.class);
            comboEnd = am.get("sounds/sfx-combo-end.ogg", Sound.class);
            niceChain = am.get("sounds/sfx-nice-chain-01.ogg", Sound.class);
            goodChain = am.get("sounds/sfx-nice-chain-02.ogg", Sound.class);
            awesomeChain = am.get("sounds/sfx-awesome-chain.ogg", Sound.class);
            // crush and release are the two crush files, 01 and 02.
            crush = am.get("sounds/sfx-crush-01.ogg", Sound.class);
            release = am.get("sounds/sfx-crush-02.ogg", Sound.class);
        }
    }

    /**
     * Fetches the five queued tracks. song01 is the suspense track, and song02 to song04 map to
     * bgm_game_01 to bgm_game_03, one number apart.
     */
    public class AssetMusic {

        public final Music menu01;
        public final Music song01;
        public final Music song02;
        public final Music song03;
        public final Music song04;

        public AssetMusic(AssetManager am) {

            menu01 = am.get("music/bgm_menu_01.mp3", Music.class);
            song01 = am.get("music/suspense_01.mp3", Music.class);
            song02 = am.get("music/bgm_game_01.mp3", Music.class);
            song03 = am.get("music/bgm_game_02.mp3", Music.class);
            song04 = am.get("music/bgm_game_03.mp3", Music.class);
        }
    }

    /**
     * Both fonts are built straight from internal files with flip set to true, which draws glyphs
     * for a y-down coordinate system. The field furoreFontRed is loaded from the furore-white font
     * file.
     */
    public class AssetFonts {

        public final BitmapFont bitOutFont;
        public final BitmapFont furoreFontRed;

        public AssetFonts () {
            bitOutFont = new BitmapFont( Gdx.files.internal( "images/bit-out.fnt" ), true );
            // Nearest filtering keeps the font's pixel edges sharp when scaled, unlike the linear
            // filtering used for the atlases.
            bitOutFont.getRegion().getTexture().setFilter(
                    Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);

            furoreFontRed = new BitmapFont(Gdx.files.internal("images/furore-white.fnt"), true);
            furoreFontRed.getRegion().getTexture().setFilter(
                    Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
        }
    }

}
