/*
 * Builds and runs the game's title menu on a libGDX scene2d Stage: a full-screen stack holds the
 * background and credits pictures, and separate actor groups hold the main menu, the mode picker,
 * the options panel, the GPlay panel, a cookie notice, tutorial pages and the credits back button.
 * show() creates the stage and calls rebuildStage(), whose builders read the stage size and the UI
 * atlas, so the stage must exist before any builder runs. Button listeners call the on...Clicked
 * handlers, which pair hideX/showX calls that switch touchability and fade alpha, and which store
 * settings in GamePreferences. render() polls asset loading through update() until it finishes,
 * then drives a spark effect that is drawn over the stage with its own y-down camera and batch.
 */
package com.syvatia.games.antimata.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.syvatia.games.antimata.AntiMata;
import com.syvatia.games.antimata.game.Assets;
import com.syvatia.games.antimata.game.systems.effects.GrooveSparksMenu;
import com.syvatia.games.antimata.game.systems.sfx.SoundFXManager;
import com.syvatia.games.antimata.screens.transitions.ScreenTransition;
import com.syvatia.games.antimata.screens.transitions.ScreenTransitionFade;
import com.syvatia.games.antimata.util.AudioManager;
import com.syvatia.games.antimata.util.Constants;
import com.syvatia.games.antimata.util.GamePreferences;

import java.text.DecimalFormat;

/**
 * Every size and position is computed once, from the window size at construction and the stage
 * size at build time. resize() is empty, so the layout keeps those first numbers for the life of
 * the screen.
 */
public class S2DMenuScreen extends AbstractGameScreen{
    /** Ratios */
    private static final float BUTTON_PADDING_RATIO = 12.5f;
    private static final float OPTIONS_LINE_RATIO = 4.154f;
    private static final float OPTIONS_LINE_PADDING_LEFT_RATIO = 11.833f;
    private static final float OPTIONS_LINE_PADDING_RIGHT_RATIO = 11.489f;
    private static final float OPTIONS_LINE_PADDING_TOP_RATIO = 14.595f;
    /**
     * Width-to-height ratio of the GPlay line images; a 108.0 px tall line becomes 108.0 × 5.462 ≈
     * 590.1 px wide.
     */
    private static final float GPLAY_LINE_RATIO = 5.462f;
    /**
     * The left and right paddings divide the line width (590.1 / 11.833 ≈ 49.9 px, 590.1 / 10.441
     * ≈ 56.5 px), and the top padding divides the line height (108.0 / 14.595 ≈ 7.4 px).
     */
    private static final float GPLAY_LINE_PADDING_LEFT_RATIO = 11.833f;
    private static final float GPLAY_LINE_PADDING_RIGHT_RATIO = 10.441f;
    private static final float GPLAY_LINE_PADDING_TOP_RATIO = 14.595f;
    /**
     * Both origin values divide the line width, the Y one included; at 590.1 px wide this gives
     * 590.1 / 8.068 ≈ 73.1 and 590.1 / 2 ≈ 295.1.
     */
    private static final float GPLAY_LINE_ORIGIN_X_RATIO = 8.068f;
    private static final float GPLAY_LINE_ORIGIN_Y_RATIO = 2f;

	/** Easing equations */
	private Interpolation menuFadeEasing = Interpolation.pow2;   

    /** Asset loading flag */
    private boolean assetsLoaded = false;

    /** First Play Tutorial Flag */
    private boolean firstPlayTutorial = false;

    /** Stage rebuild interval in seconds for GUI which can change at runtime e.g. language */
    private final float DEBUG_REBUILD_INTERVAL = 5.0f;
    private boolean debugEnabled = false;
    private float debugRebuildStage;

    /** Sparkles effect for some menu buttons */
    private float gSparksDelay = 1f;
    /**
     * Frame time summed since the last burst. updateFX resets it to 0 only when a burst fires.
     */
    private float gSparksTimer = 0f;

    /** A stage with Actors */
    private Stage stage;

    /** The skin with UI elements */
    private Skin skinMata;

    /** All UI images/buttons defined in the atlas */
    private TextureAtlas uiAtlas;

    /** Convenience references - the background texture */
    private Texture texBGI;
    
    /** Convenience references - the credits texture */
    private Texture texCredits;

    /** Cookie Message flag*/
    private boolean cookieMessageOpen = false;
    private Texture texCookieMessage;

    /** Screen entry point */
    private String entryPoint;

    /** Stage sections */
    private Table tblCredits;
    private Group mainMenuGroup;
    private Group gameMenuGroup;
    private Group optionsMenuGroup;
    private Group gPlayMenuGroup;
    private Group cookieGroup;
    private Group tut01Group;
    private Group tut02Group;
    private Group tut03Group;
    private Group tut04Group;
    private Group tut05Group;
    private Group creditsGroup;

    /** Main Menu buttons */
    private Button btnMenuPlay;
    private Button btnMenuOptions;
    private Button btnMenuHelp;
    private Button btnMenuCredits;
    private Button btnMenuGooglePlay;
    private Button btnMenuExit;

    private Button btnGameContinuous;
    private Button btnGameTimeTrial;
    private Button btnGameCrush;
    private Button btnGameBack;

    private Button btnOptionsMusic;
    private Button btnOptionsSound;
    private Button btnOptionsGraphics;
    private Button btnOptionsSize;
    private Button btnOptionsSpeed;
    private Button btnOptionsLanguage;
    private Button btnOptionsClose;

    private Button btnGPlayAchievements;
    private Button btnGPlayScores;
    private Button btnGPlayScoresTimeTrial;
    private Button btnGPlayScoresCrush;
    private Button btnGPlaySignOut;
    private Button btnGPlayClose;

    private Button btnCreditsBack;

    private Button btnTut01Forward;
    private Button btnTut01Back;
    private Button btnTut02Forward;
    private Button btnTut02Back;
    private Button btnTut03Forward;
    private Button btnTut03Back;
    private Button btnTut04Forward;
    private Button btnTut04Back;
    private Button btnTut05Forward;
    private Button btnTut05Back;

    private Button btnCookieGotIt;

    /** Menu button images */

    private Image imgCookieMessage;
    private Image imgOptionsMusic;
    private Image imgOptionsMusicSetting;
    private Image imgOptionsSound;
    private Image imgOptionsSoundSetting;
    private Image imgOptionsGraphics;
    private Image imgOptionsGraphicsSetting;
    private Image imgOptionsSize;
    private Image imgOptionsSizeSetting;
    private Image imgOptionsSpeed;
    private Image imgOptionsSpeedSetting;
    private Image imgOptionsLanguage;
    private Image imgGPlayAchievements;
    private Image imgGPlayScores;
    private Image imgGPlaySignOut;
    private Image imgLoadingText;
    private Image imgLibGDXLogo;

    private Image imgLabelEndless;
    private Image imgLabelTimeTrial;
    private Image imgLabelCrush;

    private Image imgCredits;
    private Image imgBackground;

    private Image imgTut01;
    private Image imgTut02;
    private Image imgTut03;
    private Image imgTut04;
    private Image imgTut05;

    private Label lblVersion;
    private Label lblContinuousScore;
    private Label lblTimeTrialScore;
    private Label lblCrushScore;

    /**
     * Label font scale tied to window width: 0.7 at 1920 px wide, and 0.7 × 1280 / 1920 ≈ 0.467 at
     * 1280 px.
     */
    private float fontScale;
    /**
     * Edge length of sub-menu buttons, one 6.5th of the window height; 1080 / 6.5 ≈ 166.15 px.
     */
    private float buttonDim;
    /**
     * Edge length of the main-menu buttons, one 4.5th of the height; 1080 / 4.5 = 240 px.
     */
    private float menuButtonDim;
    private float buttonPadding;
    private float gPlayLineImageHeight;
    private float gPlayLineImageWidth;
    private float gPlayLinePaddingLeft;
    private float gPlayLinePaddingRight;
    private float gPlayLinePaddingTop;
    private float gPlayOriginX;
    private float gPlayOriginY;
    private float optionsLineImageHeight;
    private float optionsLineImageWidth;
    private float optionsLinePaddingLeft;
    private float optionsLinePaddingRight;
    private float optionsLinePaddingTop;
    private float loadingTextWidth;
    private float loadingTextHeight;
    private float loadingTextPosX;
    private float loadingTextPosY;
    private float libGDXTextWidth;
    private float libGDXTextHeight;
    private float libGDXTextPosX;
    private float libGDXTextPosY;
    private float tutBackButtonPosX;
    private float tutForwardButtonPosX;
    private float tutBackButtonPosY;
    private float tutForwardButtonPosY;
    private float tutImageDimX;
    private float tutImageDimY;
    private float tutImagePosX;
    private float tutImagePosY;
    private float gameLabelDimY;
    private float gameLabelDimX;

    /** Camera */
    private OrthographicCamera cameraGUI;

    /** Spritebatches */
    private SpriteBatch batch;

    /** GrooveSparksMenu sparkles effect for various menu elements */
    private GrooveSparksMenu gSparks;
    private float gSparksTravel;
    private float gSparksSize;

    /**
     * Only computes sizes and sets up the spark camera and batch. The Stage is created later in
     * show(), so no actor can be built here.
     */
    public S2DMenuScreen(DirectedGame game, String enterViaSection) {
        super(game);

        entryPoint = enterViaSection;

        /** Black background screen */
        Gdx.gl.glClearColor(0, 0, 0, 1);

        /** Interface element sizing and positioning */
        fontScale = 0.70f * (Gdx.graphics.getWidth() / 1920f);
        // Both button sizes follow the height only: at 1080 px, buttonDim ≈ 166.15 and
        // menuButtonDim = 240.
        buttonDim = Gdx.graphics.getHeight() / 6.5f;
        menuButtonDim = Gdx.graphics.getHeight() / 4.5f;
        // Every value below derives from buttonDim, so all panels scale together with the window
        // height.
        buttonPadding = buttonDim / BUTTON_PADDING_RATIO;
        // 166.15 / 1.538 ≈ 108.0 px line height; the width then follows from GPLAY_LINE_RATIO as ≈
        // 590.1 px.
        gPlayLineImageHeight = buttonDim / 1.538f;
        gPlayLineImageWidth = gPlayLineImageHeight * GPLAY_LINE_RATIO;
        gPlayLinePaddingLeft = gPlayLineImageWidth / GPLAY_LINE_PADDING_LEFT_RATIO;
        gPlayLinePaddingRight = gPlayLineImageWidth / GPLAY_LINE_PADDING_RIGHT_RATIO;
        gPlayLinePaddingTop = gPlayLineImageHeight / GPLAY_LINE_PADDING_TOP_RATIO;
        gPlayOriginX = gPlayLineImageWidth / GPLAY_LINE_ORIGIN_X_RATIO;
        gPlayOriginY = gPlayLineImageWidth / GPLAY_LINE_ORIGIN_Y_RATIO;
        // The options rows reuse the GPlay line sizes and paddings exactly, so both panels line up
        // when drawn at the same height.
        optionsLineImageHeight = gPlayLineImageHeight;
        optionsLineImageWidth = gPlayLineImageWidth;
        optionsLinePaddingLeft = gPlayLinePaddingLeft;
        optionsLinePaddingRight = gPlayLinePaddingRight;
        optionsLinePaddingTop = gPlayLinePaddingTop;
        // Loading text is 1.5 × 166.15 ≈ 249.2 px wide and 249.2 / 6.11 ≈ 40.8 px tall. At
        // 1920×1080 its lower-left corner sits at x = 640 − 124.6 ≈ 515.4 and y = 540 − 20.4 ≈
        // 519.6, so it is centred a third of the way across and halfway up.
        loadingTextWidth = buttonDim * 1.5f;
        loadingTextHeight = loadingTextWidth / 6.11f;
        loadingTextPosX = Gdx.graphics.getWidth() / 3.0f - (loadingTextWidth / 2.0f);
        loadingTextPosY = Gdx.graphics.getHeight() / 2.0f - (loadingTextHeight / 2.0f);
        // Logo is 3 × 166.15 ≈ 498.5 px wide and 498.5 × 0.2265625 ≈ 112.9 px tall, placed at the
        // left edge about 109.7 px above the bottom.
        libGDXTextWidth = buttonDim * 3.0f;
        libGDXTextHeight = libGDXTextWidth * 0.2265625f;
        libGDXTextPosX = 0f;
        libGDXTextPosY = buttonDim * 0.66f;
        // getWidth()/8 and getHeight()/2 are integer divisions before the float subtraction. At
        // 1920×1080 the back button x is 240 − 83.1 ≈ 156.9, the forward button x is 1920 − 240 −
        // 83.1 ≈ 1596.9, and both share y = 540 − 83.1 ≈ 456.9.
        tutBackButtonPosX = (Gdx.graphics.getWidth()/8) - (buttonDim/2f);
        tutForwardButtonPosX = Gdx.graphics.getWidth()-(Gdx.graphics.getWidth()/8)-(buttonDim/2f);
        tutBackButtonPosY = (Gdx.graphics.getHeight()/2)-(buttonDim/2f);
        tutForwardButtonPosY =  tutBackButtonPosY;
        // Tutorial image takes 1920 / 1.6 = 1200 px wide by 1200 / 1.875 = 640 px tall, centred at
        // x = 960 − 600 = 360 and y = 540 − 320 = 220.
        tutImageDimX = Gdx.graphics.getWidth()/1.6f;
        tutImageDimY = tutImageDimX/1.875f;
        tutImagePosX = (Gdx.graphics.getWidth()/2)-(tutImageDimX/2f);
        tutImagePosY = (Gdx.graphics.getHeight()/2)-(tutImageDimY/2f);
        // Mode name labels are 166.15 / 2.5 ≈ 66.5 px tall and 66.5 × 13.75 ≈ 913.8 px wide.
        gameLabelDimY = buttonDim / 2.5f;
        gameLabelDimX = gameLabelDimY * 13.75f;

        /** Set up new GUI camera */
        cameraGUI = new OrthographicCamera(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        cameraGUI.position.set(0, 0, 0);
        // setToOrtho(true) replaces the position set above with the screen centre and flips y.
        // Spark coordinates therefore start at the top-left and grow downward, opposite to the
        // stage.
        cameraGUI.setToOrtho(true); //flip y-axis
        cameraGUI.update();

        /** Set up SpriteBatches */
        batch = new SpriteBatch(100);

        /** Sparkles effect positioning */
        gSparksTravel = Gdx.graphics.getHeight()/20f;
        gSparksSize = Gdx.graphics.getHeight()/20f;
    }

    /**
     * Returns the stage created in show(), so before show() runs this returns null.
     */
    @Override
    public InputProcessor getInputProcessor () {
        return stage;
    }

    /**
     * Picks the UI atlas by LANGUAGE_ constant; any other value falls back to English. The skin
     * takes its regions from this atlas, so skin styles and findRegion calls both resolve in the
     * chosen atlas.
     */
    private void rebuildStage () {
        /** Load skins, atlas and images */
        switch (GamePreferences.instance.language) {
            // Each LANGUAGE_ case loads that language's atlas file. The loaded atlas is kept in
            // uiAtlas and disposed in hide().
            case Constants.LANGUAGE_EN:
                uiAtlas = new TextureAtlas(Constants.TEXTURE_ATLAS_MATA_UI_EN);
                break;
            case Constants.LANGUAGE_DE:
                uiAtlas = new TextureAtlas(Constants.TEXTURE_ATLAS_MATA_UI_DE);
                break;
            case Constants.LANGUAGE_ES:
                uiAtlas = new TextureAtlas(Constants.TEXTURE_ATLAS_MATA_UI_ES);
                break;
            case Constants.LANGUAGE_FR:
                uiAtlas = new TextureAtlas(Constants.TEXTURE_ATLAS_MATA_UI_FR);
                break;
            case Constants.LANGUAGE_KO:
                uiAtlas = new TextureAtlas(Constants.TEXTURE_ATLAS_MATA_UI_KO);
                break;
            default:
                uiAtlas = new TextureAtlas(Constants.TEXTURE_ATLAS_MATA_UI_EN);
                break;
        }
        // Linear filtering on every atlas page keeps regions smooth when drawn at the scaled sizes
        // computed in the constructor.
        for (Texture t : uiAtlas.getTextures()) t.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        // The skin file is always the EN one, but its regions are looked up in the atlas chosen
        // above, so each style name gets that language's artwork.
        skinMata = new Skin(Gdx.files.internal(Constants.SKIN_MATA_UI_EN), uiAtlas);
        /** Loading Message  */
        imgLoadingText = new Image(uiAtlas.findRegion("label-loading"));
        imgLoadingText.setWidth(loadingTextWidth);
        imgLoadingText.setHeight(loadingTextHeight);
        imgLoadingText.setPosition(loadingTextPosX, loadingTextPosY);
        imgLoadingText.setVisible(false);
        /** libGDX Logo */
        imgLibGDXLogo = new Image(uiAtlas.findRegion("libgdx-logo"));
        imgLibGDXLogo.setWidth(libGDXTextWidth);
        imgLibGDXLogo.setHeight(libGDXTextHeight);
        imgLibGDXLogo.setPosition(libGDXTextPosX, libGDXTextPosY);
        imgLibGDXLogo.setVisible(false);

        /** Background Image */
        Table layerBackground = buildBackgroundLayer();

        /** All Group Widgets */
        mainMenuGroup = buildMainMenuGroup();
        gameMenuGroup = buildGameMenuGroup();
        optionsMenuGroup = buildOptionsMenuGroup();
        gPlayMenuGroup = buildGPlayMenuGroup();
        cookieGroup = buildCookieMessageGroup();
        tut01Group = buildTut01Group();
        tut02Group = buildTut02Group();
        tut03Group = buildTut03Group();
        // tblCredits must be built here because showCredits and hideCredits animate it together
        // with creditsGroup.
        tblCredits = buildCreditsLayer();
        creditsGroup = buildCreditsGroup();

        /** Build and add the top-level stage */
        stage.clear();
        // The Stack lays both tables over the full window, with the credits table above the
        // background. The credits table stays invisible at alpha 0 until showCredits.
        Stack stack = new Stack();
        stage.addActor(stack);
        stack.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        stack.add(layerBackground);
        stack.add(tblCredits);

        // Add order is draw order, and later actors receive touches first. This puts the cookie
        // notice above the menus and the credits group last, on top of everything.
        stage.addActor(imgLoadingText);
        stage.addActor(imgLibGDXLogo);
        stage.addActor(mainMenuGroup);
        stage.addActor(gameMenuGroup);
        stage.addActor(optionsMenuGroup);
        stage.addActor(gPlayMenuGroup);
        stage.addActor(cookieGroup);
        stage.addActor(tut01Group);
        stage.addActor(tut02Group);
        stage.addActor(tut03Group);
        stage.addActor(creditsGroup);

        // Makes the loading text and logo opaque. On the START path they stay until update() sees
        // loading finish; on the other path show() fades them out at once.
        showLoading();

    }

    /**
     * Loads the title picture as a mipmapped RGB888 texture, whose MipMapLinearNearest filter
     * smooths it when drawn smaller than its source. texBGI keeps the reference so that hide() can
     * dispose it.
     */
    private Table buildBackgroundLayer () {
        Table layer = new Table();
        texBGI = new Texture(Gdx.files.internal("images/s2dtitlescreen.jpg"), Pixmap.Format.RGB888, true);
        texBGI.setFilter(Texture.TextureFilter.MipMapLinearNearest, Texture.TextureFilter.MipMapLinearNearest);
        imgBackground = new Image(texBGI);
        imgBackground.setColor(1,1,1,1);
        layer.add(imgBackground);
        return  layer;
    }

    /**
     * Builds the credits picture the same way as the background. The whole table starts at alpha 0
     * so that the credits stay hidden until faded in.
     */
    private Table buildCreditsLayer(){
        Table tableCredits = new Table();
        texCredits = new Texture(Gdx.files.internal("images/credits.jpg"), Pixmap.Format.RGB888, true);
        texCredits.setFilter(Texture.TextureFilter.MipMapLinearNearest, Texture.TextureFilter.MipMapLinearNearest);
        imgCredits = new Image(texCredits);
        imgCredits.setColor(1,1,1,1);
        tableCredits.add(imgCredits);
        tableCredits.setColor(1,1,1,0);

        return tableCredits;
    }

    /**
     * Builds six main-menu buttons in two rows of three. Each button's origin is its centre, so
     * any scale or rotation turns about the middle.
     */
    private Group buildMainMenuGroup () {
        Group mainMenuButtons = new Group();

        // Load Language
        GamePreferences.instance.load();

        // Set Language
        switch (GamePreferences.instance.language) {
            default:
                /** English Buttons for every language */
                /** Play button */
                btnMenuPlay = new Button(skinMata, "play");
                btnMenuPlay.setWidth(menuButtonDim);
                btnMenuPlay.setHeight(menuButtonDim);
                btnMenuPlay.setOrigin(menuButtonDim / 2f, menuButtonDim / 2f);
                // Columns step by 240 / 1.5 × 1.619 ≈ 259.04 px, so multiplier 3 puts Play at x ≈
                // 777.1. The top row's lower edge is 12 px above mid-height: 540 + 12 = 552 at
                // 1080 px.
                float bPosX = ((menuButtonDim/1.5f) * 1.619f) * 3f;
                float bPosY = stage.getHeight()/2 + (menuButtonDim * 0.05f);
                btnMenuPlay.setPosition(bPosX, bPosY);
                btnMenuPlay.addListener(new ChangeListener() {
                    @Override
                    public void changed(ChangeEvent event, Actor actor) {
                        onPlayClicked();
                    }
                });
                /** Options button */
                btnMenuOptions = new Button(skinMata, "options");
                btnMenuOptions.setWidth(menuButtonDim);
                btnMenuOptions.setHeight(menuButtonDim);
                btnMenuOptions.setOrigin(menuButtonDim / 2f, menuButtonDim / 2f);
                // Multiplier 1 puts Options in the first column at x ≈ 259.0. The top row reads
                // Options, GPlay, Play from left to right.
                bPosX = ((menuButtonDim/1.5f) * 1.619f) * 1f;
                bPosY = stage.getHeight()/2 + (menuButtonDim * 0.05f);
                btnMenuOptions.setPosition(bPosX, bPosY);
                btnMenuOptions.addListener(new ChangeListener() {
                    @Override
                    public void changed(ChangeEvent event, Actor actor) {
                        onOptionsClicked();
                    }
                });
                /**  Help button */
                btnMenuHelp = new Button(skinMata, "help");
                btnMenuHelp.setWidth(menuButtonDim);
                btnMenuHelp.setHeight(menuButtonDim);
                btnMenuHelp.setOrigin(menuButtonDim / 2f, menuButtonDim / 2f);
                bPosX = ((menuButtonDim/1.5f) * 1.619f) * 3f;
                // The bottom row's lower edge is 540 − 252 = 288, so its 240 px buttons reach 528
                // and leave a 24 px gap under the top row at 552.
                bPosY = stage.getHeight()/2 - (menuButtonDim * 1.05f);
                btnMenuHelp.setPosition(bPosX, bPosY);
                btnMenuHelp.addListener(new ChangeListener() {
                    @Override
                    public void changed(ChangeEvent event, Actor actor) {
                        onHelpClicked();
                    }
                });
                /**  Google Play button */
                btnMenuGooglePlay = new Button(skinMata, "googleplay");
                btnMenuGooglePlay.setWidth(menuButtonDim);
                btnMenuGooglePlay.setHeight(menuButtonDim);
                btnMenuGooglePlay.setOrigin(menuButtonDim / 2f, menuButtonDim / 2f);
                // The middle column sits at 2 × 259.04 ≈ 518.1 px in the top row.
                bPosX = (menuButtonDim/1.5f * 1.619f) * 2f;
                bPosY = stage.getHeight()/2 + (menuButtonDim * 0.05f);
                btnMenuGooglePlay.setPosition(bPosX, bPosY);
                btnMenuGooglePlay.addListener(new ChangeListener() {
                    @Override
                    public void changed(ChangeEvent event, Actor actor) {
                        onGPlayClicked();
                    }
                });
                /** Exit Button */
                btnMenuExit = new Button(skinMata, "exit");
                btnMenuExit.setWidth(menuButtonDim);
                btnMenuExit.setHeight(menuButtonDim);
                btnMenuExit.setOrigin(menuButtonDim / 2f, menuButtonDim / 2f);
                // The bottom row reads Exit, Credits, Help from left to right, in the same columns
                // as the top row.
                bPosX = (menuButtonDim/1.5f * 1.619f) * 1f;
                bPosY = stage.getHeight()/2 - (menuButtonDim * 1.05f);
                btnMenuExit.setPosition(bPosX, bPosY);
                btnMenuExit.addListener(new ChangeListener() {
                    @Override
                    public void changed(ChangeEvent event, Actor actor) {
                        onExitClicked();
                    }
                });
                /** Credits Button */
                btnMenuCredits = new Button(skinMata, "credits");
                btnMenuCredits.setWidth(menuButtonDim);
                btnMenuCredits.setHeight(menuButtonDim);
                btnMenuCredits.setOrigin(menuButtonDim / 2f, menuButtonDim / 2f);
                bPosX = (menuButtonDim/1.5f * 1.619f) * 2f;
                bPosY = stage.getHeight() / 2 - (menuButtonDim * 1.05f);
                btnMenuCredits.setPosition(bPosX, bPosY);
                btnMenuCredits.addListener(new ChangeListener() {
                    @Override
                    public void changed(ChangeEvent event, Actor actor) {
                        onCreditsClicked();
                    }
                });

                /** Add All Elements to Main Menu */
                mainMenuButtons.addActor(btnMenuPlay);
                mainMenuButtons.addActor(btnMenuOptions);
                mainMenuButtons.addActor(btnMenuHelp);
                mainMenuButtons.addActor(btnMenuGooglePlay);
                mainMenuButtons.addActor(btnMenuExit);
                mainMenuButtons.addActor(btnMenuCredits);

                /** Make Invisible, need to fade in later */
                mainMenuButtons.setVisible(false);
                mainMenuButtons.setTouchable(Touchable.disabled);
                mainMenuButtons.setColor(1,1,1,0);

                break;
        }

        return mainMenuButtons;
    }

    /**
     * Builds the mode picker: three mode buttons, each with a name image and a high-score label to
     * its right, plus a close button at the bottom.
     */
    private Group buildGameMenuGroup () {
        Group gameMenuButtons = new Group();

        btnGameContinuous = new Button(skinMata, "continuous");
        btnGameContinuous.setWidth(buttonDim);
        btnGameContinuous.setHeight(buttonDim);
        btnGameContinuous.setOrigin(buttonDim / 2f, buttonDim / 2f);
        // Shared column x: 166.15 / 1.5 × 1.619 × 1.618 ≈ 290.2 px at 1080 px high. The continuous
        // row's lower edge is 1080 − 581.5 ≈ 498.5.
        float bPosX = (buttonDim/1.5f * 1.619f) * 1.618f;
        float bPosY = stage.getHeight() - (buttonDim * 3.5f);
        btnGameContinuous.setPosition(bPosX, bPosY);
        btnGameContinuous.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                onGameContinuousClicked();
            }
        });
        /** Scores */
        int valueContinuous = (int) GamePreferences.instance.localHighScore;
        int valueTimeTrial = (int) GamePreferences.instance.localTimeTrialHighScore;
        int valueCrush = (int) GamePreferences.instance.localCrushHighScore;
        DecimalFormat myFormatter = new DecimalFormat("#,###");
        String outputContinuous = myFormatter.format(valueContinuous);
        String outputTimeTrial = myFormatter.format(valueTimeTrial);
        String outputCrush = myFormatter.format(valueCrush);
        imgLabelEndless = new Image(uiAtlas.findRegion("label-endless"));
        imgLabelEndless.setWidth(gameLabelDimX);
        imgLabelEndless.setHeight(gameLabelDimY);
        // Label x = 166.15 × 1.618 + 290.2 ≈ 559. Its y centres the 66.5 px image on the button:
        // 498.5 + 83.1 − 33.2 ≈ 548.4.
        imgLabelEndless.setPosition((buttonDim * 1.618f)+bPosX, ((buttonDim/2)+bPosY)-(gameLabelDimY/2));
        lblContinuousScore = new Label(outputContinuous, skinMata, "default");
        lblContinuousScore.setWidth(menuButtonDim);
        lblContinuousScore.setHeight(buttonDim/2);
        lblContinuousScore.setFontScale(fontScale);
        // The score label starts 0.1 × buttonDim (≈16.6 px) below the button's lower edge, under
        // the name image.
        lblContinuousScore. setPosition((buttonDim * 1.618f)+bPosX, bPosY - (buttonDim * 0.1f));
        /** Time Trial */
        btnGameTimeTrial = new Button(skinMata, "timetrial");
        btnGameTimeTrial.setWidth(buttonDim);
        btnGameTimeTrial.setHeight(buttonDim);
        btnGameTimeTrial.setOrigin(buttonDim / 2f, buttonDim / 2f);
        bPosX = (buttonDim/1.5f * 1.619f) * 1.618f;
        // Time trial is one row lower than continuous, with its lower edge at 1080 − 747.7 ≈
        // 332.3.
        bPosY = stage.getHeight() - (buttonDim * 4.5f);
        btnGameTimeTrial.setPosition(bPosX, bPosY);
        btnGameTimeTrial.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                onGameTimeTrialClicked();
            }
        });
        imgLabelTimeTrial = new Image(uiAtlas.findRegion("label-time-trial"));
        imgLabelTimeTrial.setWidth(gameLabelDimX);
        imgLabelTimeTrial.setHeight(gameLabelDimY);
        imgLabelTimeTrial.setPosition((buttonDim * 1.618f)+bPosX, ((buttonDim/2)+bPosY)-(gameLabelDimY/2));
        lblTimeTrialScore = new Label(outputTimeTrial, skinMata, "default");
        lblTimeTrialScore.setWidth(menuButtonDim);
        lblTimeTrialScore.setHeight(buttonDim/2);
        lblTimeTrialScore.setFontScale(fontScale);
        lblTimeTrialScore.setPosition((buttonDim * 1.618f)+bPosX, bPosY - (buttonDim * 0.1f));
        /** Crush */
        btnGameCrush = new Button(skinMata, "crush");
        btnGameCrush.setWidth(buttonDim);
        btnGameCrush.setHeight(buttonDim);
        btnGameCrush.setOrigin(buttonDim / 2f, buttonDim / 2f);
        bPosX = (buttonDim/1.5f * 1.619f) * 1.618f;
        // Crush is the top row, at 2.5 rows down: its lower edge is 1080 − 415.4 ≈ 664.6, above
        // continuous.
        bPosY = stage.getHeight() - (buttonDim * 2.5f);
        btnGameCrush.setPosition(bPosX, bPosY);
        btnGameCrush.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                onGameCrushClicked();
            }
        });
        imgLabelCrush = new Image(uiAtlas.findRegion("label-crush"));
        imgLabelCrush.setWidth(gameLabelDimX);
        imgLabelCrush.setHeight(gameLabelDimY);
        imgLabelCrush.setPosition((buttonDim * 1.618f)+bPosX, ((buttonDim/2)+bPosY)-(gameLabelDimY/2));
        lblCrushScore = new Label(outputCrush, skinMata, "default");
        lblCrushScore.setWidth(menuButtonDim);
        lblCrushScore.setHeight(buttonDim/2);
        lblCrushScore.setFontScale(fontScale);
        lblCrushScore.setPosition((buttonDim * 1.618f)+bPosX, bPosY - (buttonDim * 0.1f));
        /** Back Button */
        btnGameBack = new Button(skinMata, "close");
        btnGameBack.setWidth(buttonDim);
        btnGameBack.setHeight(buttonDim);
        btnGameBack.setOrigin(buttonDim / 2f, buttonDim / 2f);
        bPosX = (buttonDim/1.5f * 1.619f) * 1.618f;
        // Close sits 5.75 rows down, at y ≈ 124.6, leaving a gap of more than a full row under
        // time trial.
        bPosY = stage.getHeight() - (buttonDim * 5.75f);
        btnGameBack.setPosition(bPosX, bPosY);
        btnGameBack.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                onGameBackClicked();
            }
        });

        /** Add Elements to Game Menu */
        gameMenuButtons.addActor(btnGameContinuous);
        gameMenuButtons.addActor(imgLabelEndless);
        gameMenuButtons.addActor(lblContinuousScore);
        gameMenuButtons.addActor(btnGameTimeTrial);
        gameMenuButtons.addActor(imgLabelTimeTrial);
        gameMenuButtons.addActor(lblTimeTrialScore);
        gameMenuButtons.addActor(btnGameCrush);
        gameMenuButtons.addActor(imgLabelCrush);
        gameMenuButtons.addActor(lblCrushScore);
        gameMenuButtons.addActor(btnGameBack);

        /** Make Invisible, need to fade in later */
        gameMenuButtons.setColor(1,1,1,0);
        gameMenuButtons.setVisible(false);
        gameMenuButtons.setTouchable(Touchable.disabled);

        return gameMenuButtons;
    }

    /**
     * Builds two columns of three options rows. Each row is a line image, a setting icon and a
     * transparent button stacked at the line's right end, so the icon shows while the button takes
     * touches.
     */
    private Group buildOptionsMenuGroup () {
        Group optionsMenuButtons = new Group();

        /** Version label */
        lblVersion = new Label(Constants.VERSION_NUMBER, skinMata, "default");
        lblVersion.setWidth(menuButtonDim);
        lblVersion.setFontScale(fontScale);
        lblVersion.setPosition(0,stage.getHeight() - lblVersion.getHeight());

        /** Music Options Line */
        imgOptionsMusic = new Image(uiAtlas.findRegion("line-music"));
        imgOptionsMusic.setWidth(optionsLineImageWidth);
        imgOptionsMusic.setHeight(optionsLineImageHeight);
        // The left column starts at 166.15 / 1.5 × 1.619 ≈ 179.3 px, and the right column below
        // uses multiplier 5, giving ≈ 896.7 px.
        float bPosX = (buttonDim/1.5f * 1.619f) * 1.0f;
        // The line's y centres the 108 px line on the 166 px button row: the row's lower edge is
        // 1080 − 456.9 ≈ 623.1, and (166.15 − 108.0) / 2 ≈ 29.1 is added to give ≈ 652.2.
        float bPosY = stage.getHeight() - (buttonDim * 2.75f) + ((buttonDim - optionsLineImageHeight)/2);
        imgOptionsMusic.setPosition(bPosX, bPosY);
        /** Music Options Button */
        btnOptionsMusic = new Button(skinMata, "play");
        btnOptionsMusic.setWidth(buttonDim);
        btnOptionsMusic.setHeight(buttonDim);
        btnOptionsMusic.setOrigin(buttonDim / 2f, buttonDim / 2f);
        // The button's x is 179.3 + 590.1 − 56.5 − 13.3 ≈ 699.6, which puts it inside the right
        // end of the line image.
        bPosX = ((buttonDim/1.5f * 1.619f) * 1.0f)+optionsLineImageWidth-optionsLinePaddingRight-buttonPadding;
        bPosY = stage.getHeight() - (buttonDim * 2.75f);
        btnOptionsMusic.setPosition(bPosX, bPosY);
        btnOptionsMusic.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                onMusicClicked();
            }
        });
        /** Sound Options Line */
        imgOptionsSound = new Image(uiAtlas.findRegion("line-sound"));
        imgOptionsSound.setWidth(optionsLineImageWidth);
        imgOptionsSound.setHeight(optionsLineImageHeight);
        bPosX = (buttonDim/1.5f * 1.619f) * 1.0f;
        bPosY = stage.getHeight() - (buttonDim * 3.75f) + ((buttonDim - optionsLineImageHeight)/2);
        imgOptionsSound.setPosition(bPosX, bPosY);
        /** Sound Options Button */
        btnOptionsSound = new Button(skinMata, "play");
        btnOptionsSound.setWidth(buttonDim);
        btnOptionsSound.setHeight(buttonDim);
        btnOptionsSound.setOrigin(buttonDim / 2f, buttonDim / 2f);
        bPosX = ((buttonDim/1.5f * 1.619f) * 1.0f)+optionsLineImageWidth-optionsLinePaddingRight-buttonPadding;
        bPosY = stage.getHeight() - (buttonDim * 3.75f);
        btnOptionsSound.setPosition(bPosX, bPosY);
        btnOptionsSound.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                onSoundClicked();
            }
        });
        /** Graphics Options Line */
        imgOptionsGraphics = new Image(uiAtlas.findRegion("line-graphics"));
        imgOptionsGraphics.setWidth(optionsLineImageWidth);
        imgOptionsGraphics.setHeight(optionsLineImageHeight);
        bPosX = (buttonDim/1.5f * 1.619f) * 1.0f;
        bPosY = stage.getHeight() - (buttonDim * 4.75f) + ((buttonDim - optionsLineImageHeight)/2);
        imgOptionsGraphics.setPosition(bPosX, bPosY);
        /** Graphics Options Button */
        btnOptionsGraphics = new Button(skinMata, "play");
        btnOptionsGraphics.setWidth(buttonDim);
        btnOptionsGraphics.setHeight(buttonDim);
        btnOptionsGraphics.setOrigin(buttonDim / 2f, buttonDim / 2f);
        bPosX = ((buttonDim/1.5f * 1.619f) * 1.0f)+optionsLineImageWidth-optionsLinePaddingRight-buttonPadding;
        bPosY = stage.getHeight() - (buttonDim * 4.75f);
        btnOptionsGraphics.setPosition(bPosX, bPosY);
        btnOptionsGraphics.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                onGraphicsClicked();
            }
        });
        /** Size Option Line */
        imgOptionsSize = new Image(uiAtlas.findRegion("line-button-size"));
        imgOptionsSize.setWidth(optionsLineImageWidth);
        imgOptionsSize.setHeight(optionsLineImageHeight);
        bPosX = (buttonDim/1.5f * 1.619f) * 5f;
        bPosY = stage.getHeight() - (buttonDim * 2.75f) + ((buttonDim - optionsLineImageHeight)/2);
        imgOptionsSize.setPosition(bPosX, bPosY);
        /** Size Options Button */
        btnOptionsSize = new Button(skinMata, "play");
        btnOptionsSize.setWidth(buttonDim);
        btnOptionsSize.setHeight(buttonDim);
        btnOptionsSize.setOrigin(buttonDim / 2f, buttonDim / 2f);
        bPosX = ((buttonDim/1.5f * 1.619f) * 5f)+optionsLineImageWidth-optionsLinePaddingRight-buttonPadding;
        bPosY = stage.getHeight() - (buttonDim * 2.75f);
        btnOptionsSize.setPosition(bPosX, bPosY);
        btnOptionsSize.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                onSizeClicked();
            }
        });
        /** Speed Option Line */
        imgOptionsSpeed = new Image(uiAtlas.findRegion("line-button-speed"));
        imgOptionsSpeed.setWidth(optionsLineImageWidth);
        imgOptionsSpeed.setHeight(optionsLineImageHeight);
        bPosX = (buttonDim/1.5f * 1.619f) * 5f;
        bPosY = stage.getHeight() - (buttonDim * 3.75f) + ((buttonDim - optionsLineImageHeight)/2);
        imgOptionsSpeed.setPosition(bPosX, bPosY);
        /** Speed Options Button */
        btnOptionsSpeed = new Button(skinMata, "play");
        btnOptionsSpeed.setWidth(buttonDim);
        btnOptionsSpeed.setHeight(buttonDim);
        btnOptionsSpeed.setOrigin(buttonDim / 2f, buttonDim / 2f);
        bPosX = ((buttonDim/1.5f * 1.619f) * 5f)+optionsLineImageWidth-optionsLinePaddingRight-buttonPadding;
        bPosY = stage.getHeight() - (buttonDim * 3.75f);
        btnOptionsSpeed.setPosition(bPosX, bPosY);
        btnOptionsSpeed.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                onSpeedClicked();
            }
        });
        /** Language Options Line */
        imgOptionsLanguage = new Image(uiAtlas.findRegion("line-language"));
        imgOptionsLanguage.setWidth(optionsLineImageWidth);
        imgOptionsLanguage.setHeight(optionsLineImageHeight);
        bPosX = (buttonDim/1.5f * 1.619f) * 5f;
        bPosY = stage.getHeight() - (buttonDim * 4.75f) + ((buttonDim - optionsLineImageHeight)/2);
        imgOptionsLanguage.setPosition(bPosX, bPosY);
        /** Language Options Button */
        btnOptionsLanguage = new Button(skinMata, "language");
        btnOptionsLanguage.setWidth(buttonDim);
        btnOptionsLanguage.setHeight(buttonDim);
        btnOptionsLanguage.setOrigin(buttonDim / 2f, buttonDim / 2f);
        bPosX = ((buttonDim/1.5f * 1.619f) * 5f)+optionsLineImageWidth-optionsLinePaddingRight-buttonPadding;
        bPosY = stage.getHeight() - (buttonDim * 4.75f);
        btnOptionsLanguage.setPosition(bPosX, bPosY);
        btnOptionsLanguage.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                onLanguageClicked();
            }
        });
        /** Close Option Button */
        btnOptionsClose = new Button(skinMata, "close");
        btnOptionsClose.setWidth(buttonDim);
        btnOptionsClose.setHeight(buttonDim);
        btnOptionsClose.setOrigin(buttonDim / 2f, buttonDim / 2f);
        // Close is pulled left of the column start: 179.3 − 49.9 + 13.3 ≈ 142.7, at y = 1080 −
        // 955.4 ≈ 124.6.
        bPosX = (buttonDim/1.5f * 1.619f) * 1.0f - optionsLinePaddingLeft + buttonPadding;
        bPosY = stage.getHeight() - (buttonDim * 5.75f);
        btnOptionsClose.setPosition(bPosX, bPosY);
        btnOptionsClose.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                onOptionsCloseClicked();
            }
        });

        /** Make buttons invisible, the setting icons show through */
        btnOptionsMusic.setColor(1,1,1,0);
        btnOptionsSound.setColor(1,1,1,0);
        btnOptionsGraphics.setColor(1,1,1,0);
        btnOptionsSize.setColor(1,1,1,0);
        btnOptionsSpeed.setColor(1,1,1,0);

        /** Music On/Off Icon  */
        imgOptionsMusicSetting = new Image(uiAtlas.findRegion("music-on"));
        imgOptionsMusicSetting.setWidth(buttonDim);
        imgOptionsMusicSetting.setHeight(buttonDim);
        bPosX = ((buttonDim/1.5f * 1.619f) * 1.0f)+optionsLineImageWidth-optionsLinePaddingRight-buttonPadding;
        bPosY = stage.getHeight() - (buttonDim * 2.75f);
        imgOptionsMusicSetting.setPosition(bPosX, bPosY);
        /** SFX On/Off Icon */
        imgOptionsSoundSetting = new Image(uiAtlas.findRegion("sfx-on"));
        imgOptionsSoundSetting.setWidth(buttonDim);
        imgOptionsSoundSetting.setHeight(buttonDim);
        bPosX = ((buttonDim/1.5f * 1.619f) * 1f)+optionsLineImageWidth-optionsLinePaddingRight-buttonPadding;
        bPosY = stage.getHeight() - (buttonDim * 3.75f);
        imgOptionsSoundSetting.setPosition(bPosX, bPosY);
        /** Graphics On/Off Icon */
        imgOptionsGraphicsSetting = new Image(uiAtlas.findRegion("gfx-on"));
        imgOptionsGraphicsSetting.setWidth(buttonDim);
        imgOptionsGraphicsSetting.setHeight(buttonDim);
        bPosX = ((buttonDim/1.5f * 1.619f) * 1f)+optionsLineImageWidth-optionsLinePaddingRight-buttonPadding;
        bPosY = stage.getHeight() - (buttonDim * 4.75f);
        imgOptionsGraphicsSetting.setPosition(bPosX, bPosY);
        /** Size Setting Icon */
        imgOptionsSizeSetting = new Image(uiAtlas.findRegion("button-medium"));
        imgOptionsSizeSetting.setWidth(buttonDim);
        imgOptionsSizeSetting.setHeight(buttonDim);
        bPosX = ((buttonDim/1.5f * 1.619f) * 5f)+optionsLineImageWidth-optionsLinePaddingRight-buttonPadding;
        bPosY = stage.getHeight() - (buttonDim * 2.75f);
        imgOptionsSizeSetting.setPosition(bPosX, bPosY);
        /** Speed Setting Icon */
        imgOptionsSpeedSetting = new Image(uiAtlas.findRegion("button-fast"));
        imgOptionsSpeedSetting.setWidth(buttonDim);
        imgOptionsSpeedSetting.setHeight(buttonDim);
        bPosX = ((buttonDim/1.5f * 1.619f) * 5f)+optionsLineImageWidth-optionsLinePaddingRight-buttonPadding;
        bPosY = stage.getHeight() - (buttonDim * 3.75f);
        imgOptionsSpeedSetting.setPosition(bPosX, bPosY);

        /** Add elements to Options Menu */
        optionsMenuButtons.addActor(lblVersion);

        optionsMenuButtons.addActor(imgOptionsMusicSetting);
        optionsMenuButtons.addActor(imgOptionsMusic);
        optionsMenuButtons.addActor(btnOptionsMusic);
        optionsMenuButtons.addActor(imgOptionsSoundSetting);
        optionsMenuButtons.addActor(imgOptionsSound);
        optionsMenuButtons.addActor(btnOptionsSound);
        optionsMenuButtons.addActor(imgOptionsGraphicsSetting);
        optionsMenuButtons.addActor(imgOptionsGraphics);
        optionsMenuButtons.addActor(btnOptionsGraphics);
        optionsMenuButtons.addActor(imgOptionsSizeSetting);
        optionsMenuButtons.addActor(imgOptionsSize);
        optionsMenuButtons.addActor(btnOptionsSize);
        optionsMenuButtons.addActor(imgOptionsSpeedSetting);
        optionsMenuButtons.addActor(imgOptionsSpeed);
        optionsMenuButtons.addActor(btnOptionsSpeed);

        optionsMenuButtons.addActor(imgOptionsLanguage);
        optionsMenuButtons.addActor(btnOptionsLanguage);
        optionsMenuButtons.addActor(btnOptionsClose);

        /** Hide the menu and set icons to the correct drawable */
        optionsMenuButtons.setVisible(false);
        optionsMenuButtons.setTouchable(Touchable.disabled);
        setMusicDrawable();
        setSoundDrawable();
        setGraphicsDrawable();
        setSizeDrawable();
        setSpeedDrawable();

        /** Make all buttons transparent for effects */
        optionsMenuButtons.setColor(1,1,1,0);

        return optionsMenuButtons;
    }

    /**
     * Builds the GPlay panel: an achievements row, a scores row with three leaderboard buttons
     * side by side, a sign-out row and a close button.
     */
    private Group buildGPlayMenuGroup () {
        Group gPlayMenuButtons = new Group();

        /** Google Play Achievements Line */
        imgGPlayAchievements = new Image(uiAtlas.findRegion("line-achievements"));
        imgGPlayAchievements.setWidth(gPlayLineImageWidth);
        imgGPlayAchievements.setHeight(gPlayLineImageHeight);
        // This panel's column starts at 1.5 × 179.3 ≈ 269.0 px, half a step right of the options
        // panel.
        float bPosX = (buttonDim/1.5f * 1.619f) * 1.5f;
        float bPosY = stage.getHeight() - (buttonDim * 2.75f) + ((buttonDim - gPlayLineImageHeight)/2);
        imgGPlayAchievements.setPosition(bPosX, bPosY);
        /** Google Play Achievements Button */
        btnGPlayAchievements = new Button(skinMata, "googleachievements");
        btnGPlayAchievements.setWidth(buttonDim);
        btnGPlayAchievements.setHeight(buttonDim);
        btnGPlayAchievements.setOrigin(buttonDim / 2f, buttonDim / 2f);
        bPosX = ((buttonDim/1.5f * 1.619f) * 1.5f)+gPlayLineImageWidth-gPlayLinePaddingRight-buttonPadding;
        bPosY = stage.getHeight() - (buttonDim * 2.75f);
        btnGPlayAchievements.setPosition(bPosX, bPosY);
        // setTransform(true) lets a Group draw scaled or rotated about the origin set above. It is
        // set on this panel's buttons and on the tutorial and credits buttons.
        btnGPlayAchievements.setTransform(true);
        btnGPlayAchievements.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                onAchievementsClicked();
            }
        });
        /** Google Play Scores Line */
        imgGPlayScores = new Image(uiAtlas.findRegion("line-scores"));
        imgGPlayScores.setWidth(gPlayLineImageWidth);
        imgGPlayScores.setHeight(gPlayLineImageHeight);
        bPosX = (buttonDim/1.5f * 1.619f) * 1.5f;
        bPosY = stage.getHeight() - (buttonDim * 3.75f) + ((buttonDim - gPlayLineImageHeight)/2);
        imgGPlayScores.setPosition(bPosX, bPosY);
        /** Google Plays Score Continuous Button */
        btnGPlayScores = new Button(skinMata, "scorescontinuous");
        btnGPlayScores.setWidth(buttonDim);
        btnGPlayScores.setHeight(buttonDim);
        btnGPlayScores.setOrigin(buttonDim / 2f, buttonDim / 2f);
        // The three leaderboard buttons step 179.3 px apart: at 1080 px high, continuous is at x ≈
        // 269.0 + 590.1 − 56.5 − 13.3 ≈ 789.3, time trial at ≈ 968.6 and crush at ≈ 1147.9.
        bPosX = ((buttonDim/1.5f * 1.619f) * 1.5f)+gPlayLineImageWidth-gPlayLinePaddingRight-buttonPadding;
        bPosY = stage.getHeight() - (buttonDim * 3.75f);
        btnGPlayScores.setPosition(bPosX, bPosY);
        btnGPlayScores.setTransform(true);
        btnGPlayScores.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                onScoresClicked();
            }
        });
        /** Google Plays Score Time Trial Button */
        btnGPlayScoresTimeTrial = new Button(skinMata, "scorestimetrial");
        btnGPlayScoresTimeTrial.setWidth(buttonDim);
        btnGPlayScoresTimeTrial.setHeight(buttonDim);
        btnGPlayScoresTimeTrial.setOrigin(buttonDim / 2f, buttonDim / 2f);
        bPosX = ((buttonDim/1.5f * 1.619f) * 2.5f)+gPlayLineImageWidth-gPlayLinePaddingRight-buttonPadding;
        bPosY = stage.getHeight() - (buttonDim * 3.75f);
        btnGPlayScoresTimeTrial.setPosition(bPosX, bPosY);
        btnGPlayScoresTimeTrial.setTransform(true);
        btnGPlayScoresTimeTrial.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                onScoresTimeTrialClicked();
            }
        });
        /** Google Plays Score Crush Button */
        btnGPlayScoresCrush = new Button(skinMata, "scorescrush");
        btnGPlayScoresCrush.setWidth(buttonDim);
        btnGPlayScoresCrush.setHeight(buttonDim);
        btnGPlayScoresCrush.setOrigin(buttonDim / 2f, buttonDim / 2f);
        bPosX = ((buttonDim/1.5f * 1.619f) * 3.5f)+gPlayLineImageWidth-gPlayLinePaddingRight-buttonPadding;
        bPosY = stage.getHeight() - (buttonDim * 3.75f);
        btnGPlayScoresCrush.setPosition(bPosX, bPosY);
        btnGPlayScoresCrush.setTransform(true);
        btnGPlayScoresCrush.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                onScoresCrushClicked();
            }
        });
        /** Google Play Sign Out Line */
        imgGPlaySignOut = new Image(uiAtlas.findRegion("line-sign-out"));
        imgGPlaySignOut.setWidth(gPlayLineImageWidth);
        imgGPlaySignOut.setHeight(gPlayLineImageHeight);
        bPosX = (buttonDim/1.5f * 1.619f) * 1.5f;
        bPosY = stage.getHeight() - (buttonDim * 4.75f) + ((buttonDim - gPlayLineImageHeight)/2);
        imgGPlaySignOut.setPosition(bPosX, bPosY);
        /** Google Plays Sign Out Button */
        btnGPlaySignOut = new Button(skinMata, "googlesignout");
        btnGPlaySignOut.setWidth(buttonDim);
        btnGPlaySignOut.setHeight(buttonDim);
        btnGPlaySignOut.setOrigin(buttonDim / 2f, buttonDim / 2f);
        bPosX = ((buttonDim/1.5f * 1.619f) * 1.5f)+gPlayLineImageWidth-gPlayLinePaddingRight-buttonPadding;
        bPosY = stage.getHeight() - (buttonDim * 4.75f);
        btnGPlaySignOut.setPosition(bPosX, bPosY);
        btnGPlaySignOut.setTransform(true);
        btnGPlaySignOut.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                onSignOutClicked();
            }
        });
        /** Close Button */
        btnGPlayClose = new Button(skinMata, "close");
        btnGPlayClose.setWidth(buttonDim);
        btnGPlayClose.setHeight(buttonDim);
        btnGPlayClose.setOrigin(buttonDim / 2f, buttonDim / 2f);
        // Uses optionsLinePaddingLeft, which the constructor sets equal to gPlayLinePaddingLeft,
        // so this is ≈ 269.0 − 49.9 + 13.3 ≈ 232.4.
        bPosX = (buttonDim/1.5f * 1.619f) * 1.5f - optionsLinePaddingLeft + buttonPadding;
        bPosY = stage.getHeight() - (buttonDim * 5.75f);
        btnGPlayClose.setPosition(bPosX, bPosY);
        btnGPlayClose.setTransform(true);
        btnGPlayClose.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                onGPlayCloseClicked();
            }
        });

        /** Add Elements to Google Play Menu */
        gPlayMenuButtons.addActor(imgGPlayAchievements);
        gPlayMenuButtons.addActor(btnGPlayAchievements);
        gPlayMenuButtons.addActor(imgGPlayScores);
        gPlayMenuButtons.addActor(btnGPlayScores);
        gPlayMenuButtons.addActor(btnGPlayScoresTimeTrial);
        gPlayMenuButtons.addActor(btnGPlayScoresCrush);
        gPlayMenuButtons.addActor(imgGPlaySignOut);
        gPlayMenuButtons.addActor(btnGPlaySignOut);
        gPlayMenuButtons.addActor(btnGPlayClose);

        /** Make Invisible, need to fade in later */
        gPlayMenuButtons.setColor(1,1,1,0);
        gPlayMenuButtons.setVisible(false);
        gPlayMenuButtons.setTouchable(Touchable.disabled);

        return gPlayMenuButtons;
    }

    /** SWITCH ICONS */
    public void setSoundDrawable() {
        // Every set...Drawable method builds a new TextureRegionDrawable from uiAtlas on each
        // call, so it needs rebuildStage to have loaded the atlas. They run at build time and
        // again after each matching click.
        if(GamePreferences.instance.sound) {
            imgOptionsSoundSetting.setDrawable(new TextureRegionDrawable(uiAtlas.findRegion("sfx-on")));
        } else {
            imgOptionsSoundSetting.setDrawable(new TextureRegionDrawable(uiAtlas.findRegion("sfx-off")));
        }
    }

    public void setMusicDrawable() {
        if(GamePreferences.instance.music) {
            imgOptionsMusicSetting.setDrawable(new TextureRegionDrawable(uiAtlas.findRegion("music-on")));
        } else {
            imgOptionsMusicSetting.setDrawable(new TextureRegionDrawable(uiAtlas.findRegion("music-off")));
        }
    }

    public void setGraphicsDrawable() {
        if(GamePreferences.instance.gfx) {
            imgOptionsGraphicsSetting.setDrawable(new TextureRegionDrawable(uiAtlas.findRegion("gfx-on")));
        } else {
            imgOptionsGraphicsSetting.setDrawable(new TextureRegionDrawable(uiAtlas.findRegion("gfx-off")));
        }
    }

    public void setSizeDrawable() {
        // Small and medium map to their own regions; any other ctrlSize value falls through to the
        // large region.
        if(GamePreferences.instance.ctrlSize == GamePreferences.CTRL_SIZE_SMALL) {
            imgOptionsSizeSetting.setDrawable(new TextureRegionDrawable(uiAtlas.findRegion("button-small")));
        } else if(GamePreferences.instance.ctrlSize == GamePreferences.CTRL_SIZE_MEDIUM){
            imgOptionsSizeSetting.setDrawable(new TextureRegionDrawable(uiAtlas.findRegion("button-medium")));
        } else {
            imgOptionsSizeSetting.setDrawable(new TextureRegionDrawable(uiAtlas.findRegion("button-large")));
        }
    }

    public void setSpeedDrawable() {
        // Slow and fast map to their own regions; any other ctrlSpeed value, including
        // CTRL_SPEED_FASTER, shows the faster region.
        if(GamePreferences.instance.ctrlSpeed == GamePreferences.CTRL_SPEED_SLOW) {
            imgOptionsSpeedSetting.setDrawable(new TextureRegionDrawable(uiAtlas.findRegion("button-slow")));
        } else if(GamePreferences.instance.ctrlSpeed == GamePreferences.CTRL_SPEED_FAST){
            imgOptionsSpeedSetting.setDrawable(new TextureRegionDrawable(uiAtlas.findRegion("button-fast")));
        } else {
            imgOptionsSpeedSetting.setDrawable(new TextureRegionDrawable(uiAtlas.findRegion("button-faster")));
        }
    }

    private Group buildCookieMessageGroup () {
        Group cookieMessageGroup = new Group();

        /** Cookie Message */
        texCookieMessage = new Texture(Gdx.files.internal("images/cookies_message.png"), Pixmap.Format.RGBA8888, true);
        texCookieMessage.setFilter(Texture.TextureFilter.MipMapLinearNearest, Texture.TextureFilter.MipMapLinearNearest);
        imgCookieMessage = new Image(texCookieMessage);
        imgCookieMessage.setColor(1,1,1,1);
        // The notice spans 90% of the stage width and keeps a 0.426 aspect ratio. At 1920 px wide
        // that is 1728 × ≈736.1, with its left edge at 960 − 864 = 96, centred vertically.
        imgCookieMessage.setWidth(stage.getWidth()*0.9f);
        imgCookieMessage.setHeight((stage.getWidth()*0.9f)*0.426f);
        imgCookieMessage.setPosition((stage.getWidth()*0.5f)-(stage.getWidth()*0.45f),
                (stage.getHeight()*0.5f)-(imgCookieMessage.getHeight()*0.5f));

        /** Cookie Got It Button */
        btnCookieGotIt = new Button(skinMata, "play");
        btnCookieGotIt.setWidth(stage.getWidth()*0.85f);
        btnCookieGotIt.setHeight((stage.getWidth()*0.85f)*0.426f);
        btnCookieGotIt.setOrigin(0,0);
        btnCookieGotIt.setPosition((stage.getWidth()*0.5f)-(stage.getWidth()*0.45f)
                , (stage.getHeight()*0.5f) - (btnCookieGotIt.getHeight()*0.5f));
        btnCookieGotIt.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                onCookieGotItClicked();
            }
        });
        // Alpha 0 hides the button's own style, so only the notice image shows through.
        btnCookieGotIt.setColor(1,1,1,0);

        /** Add All Elements to Cookie Menu */
        cookieMessageGroup.addActor(imgCookieMessage);
        cookieMessageGroup.addActor(btnCookieGotIt);

        /** Make Invisible, need to fade in later */
        cookieMessageGroup.setColor(1,1,1,0);
        cookieMessageGroup.setVisible(false);
        cookieMessageGroup.setTouchable(Touchable.disabled);

        return  cookieMessageGroup;
    }

    private Group buildTut01Group () {
        Group tutGroup = new Group();

        /** Tut01 Image */
        imgTut01 = new Image(uiAtlas.findRegion("mata_tut1"));
        imgTut01.setWidth(tutImageDimX);
        imgTut01.setHeight(tutImageDimY);
        imgTut01.setPosition(tutImagePosX, tutImagePosY);
        /** Tut01 Next Button */
        btnTut01Forward = new Button(skinMata, "play");
        btnTut01Forward.setWidth(buttonDim);
        btnTut01Forward.setHeight(buttonDim);
        btnTut01Forward.setOrigin(buttonDim / 2f, buttonDim / 2f);
        btnTut01Forward.setPosition(tutForwardButtonPosX, tutForwardButtonPosY);
        btnTut01Forward.setTransform(true);
        btnTut01Forward.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                onTut01ForwardClicked();
            }
        });
        /** Tut01 Back Button */
        btnTut01Back = new Button(skinMata, "back");
        btnTut01Back.setWidth(buttonDim);
        btnTut01Back.setHeight(buttonDim);
        btnTut01Back.setOrigin(buttonDim / 2f, buttonDim / 2f);
        btnTut01Back.setPosition(tutBackButtonPosX, tutBackButtonPosY);
        btnTut01Back.setTransform(true);
        btnTut01Back.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                onTut01BackClicked();
            }
        });

        /** Add All elements to Tutorial */
        tutGroup.addActor(imgTut01);
        tutGroup.addActor(btnTut01Forward);
        tutGroup.addActor(btnTut01Back);

        /** Make Invisible, need to fade in later */
        tutGroup.setColor(0.5f, 1f, 0.5f, 0f);
        tutGroup.setVisible(false);
        tutGroup.setTouchable(Touchable.disabled);

        return tutGroup;
    }

    private Group buildTut02Group () {
        Group tutGroup = new Group();

        /** Tut02 Image */
        imgTut02 = new Image(uiAtlas.findRegion("mata_tut2"));
        imgTut02.setWidth(tutImageDimX);
        imgTut02.setHeight(tutImageDimY);
        imgTut02.setPosition(tutImagePosX, tutImagePosY);
        /** Tut02 Next Button */
        btnTut02Forward = new Button(skinMata, "play");
        btnTut02Forward.setWidth(buttonDim);
        btnTut02Forward.setHeight(buttonDim);
        btnTut02Forward.setOrigin(buttonDim / 2f, buttonDim / 2f);
        btnTut02Forward.setPosition(tutForwardButtonPosX, tutForwardButtonPosY);
        btnTut02Forward.setTransform(true);
        btnTut02Forward.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                onTut02ForwardClicked();
            }
        });
        /** Tut02 Back Button */
        btnTut02Back = new Button(skinMata, "back");
        btnTut02Back.setWidth(buttonDim);
        btnTut02Back.setHeight(buttonDim);
        btnTut02Back.setOrigin(buttonDim / 2f, buttonDim / 2f);
        btnTut02Back.setPosition(tutBackButtonPosX, tutBackButtonPosY);
        btnTut02Back.setTransform(true);
        btnTut02Back.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                onTut02BackClicked();
            }
        });

        /** Add All elements to Tutorial */
        tutGroup.addActor(imgTut02);
        tutGroup.addActor(btnTut02Forward);
        tutGroup.addActor(btnTut02Back);

        /** Make Invisible, need to fade in later */
        tutGroup.setColor(0.5f, 1f, 0.5f, 0f);
        tutGroup.setVisible(false);
        tutGroup.setTouchable(Touchable.disabled);

        return tutGroup;
    }

    private Group buildTut03Group () {
        Group tutGroup = new Group();

        /** Tut03 Image */
        imgTut03 = new Image(uiAtlas.findRegion("mata_tut3"));
        imgTut03.setWidth(tutImageDimX);
        imgTut03.setHeight(tutImageDimY);
        imgTut03.setPosition(tutImagePosX, tutImagePosY);
        /** Tut03 Next Button */
        btnTut03Forward = new Button(skinMata, "play");
        btnTut03Forward.setWidth(buttonDim);
        btnTut03Forward.setHeight(buttonDim);
        btnTut03Forward.setOrigin(buttonDim / 2f, buttonDim / 2f);
        btnTut03Forward.setPosition(tutForwardButtonPosX, tutForwardButtonPosY);
        btnTut03Forward.setTransform(true);
        btnTut03Forward.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                onTut03ForwardClicked();
            }
        });
        /** Tut03 Back Button */
        btnTut03Back = new Button(skinMata, "back");
        btnTut03Back.setWidth(buttonDim);
        btnTut03Back.setHeight(buttonDim);
        btnTut03Back.setOrigin(buttonDim / 2f, buttonDim / 2f);
        btnTut03Back.setPosition(tutBackButtonPosX, tutBackButtonPosY);
        btnTut03Back.setTransform(true);
        btnTut03Back.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                onTut03BackClicked();
            }
        });

        /** Add All elements to Tutorial */
        tutGroup.addActor(imgTut03);
        tutGroup.addActor(btnTut03Forward);
        tutGroup.addActor(btnTut03Back);

        /** Make Invisible, need to fade in later */
        tutGroup.setColor(0.5f, 1f, 0.5f, 0f);
        tutGroup.setVisible(false);
        tutGroup.setTouchable(Touchable.disabled);

        return tutGroup;
    }

    private Group buildCreditsGroup () {
        Group creditGroup = new Group();

        /** Main Menu Button */
        btnCreditsBack = new Button(skinMata, "forward");
        btnCreditsBack.setWidth(buttonDim);
        btnCreditsBack.setHeight(buttonDim);
        btnCreditsBack.setOrigin(buttonDim / 2f, buttonDim / 2f);
        btnCreditsBack.setPosition(tutForwardButtonPosX, tutForwardButtonPosY);
        btnCreditsBack.setTransform(true);
        btnCreditsBack.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                onCreditsBackClicked();
            }
        });

        /** Add All elements to Credits */
        creditGroup.addActor(btnCreditsBack);

        /** Make Invisible, need to fade in later */
        creditGroup.setColor(0.5f, 1f, 0.5f, 0f);
        creditGroup.setVisible(false);
        creditGroup.setTouchable(Touchable.disabled);

        return creditGroup;
    }


    /** Menu events */

    public void showLoading() {
        // Sets alpha straight to 1 with no fade, so the loading text is fully visible on the first
        // frame.
        imgLoadingText.setVisible(true);
        imgLoadingText.setColor(1,1,1,1);

        imgLibGDXLogo.setVisible(true);
        imgLibGDXLogo.setColor(1,1,1,1);
    }

    public void hideLoading() {
        // Fades to 0 but leaves both images visible. Calling this again while a fade runs adds
        // another fade action.
        imgLoadingText.addAction(Actions.fadeOut(0.5f, menuFadeEasing));
        imgLibGDXLogo.addAction(Actions.fadeOut(0.5f, menuFadeEasing));
    }

    public void showMainMenu() {
        // Every show method follows the same order: enable touch, make visible, then fade alpha up
        // to 1 over 0.5 s.
        mainMenuGroup.setTouchable(Touchable.enabled);
        mainMenuGroup.setVisible(true);
        mainMenuGroup.addAction(Actions.fadeIn(0.5f, menuFadeEasing));

        // Only has an effect once gSparks exists. On the START path the first call comes before
        // update() creates it.
        fadeSparksIn();
    }

    public void fastHideMainMenu() {
        // Drops alpha at once with no action, but the group stays visible.
        mainMenuGroup.setColor(1,1,1,0);
        mainMenuGroup.setTouchable(Touchable.disabled);
    }

    public void lockMainMenu() {
        // lockMainMenu and unlockMainMenu only switch touch handling; alpha and visibility are
        // left alone. The cookie notice uses them to block the menu underneath.
        mainMenuGroup.setTouchable(Touchable.disabled);
    }

    public void unlockMainMenu() {
        mainMenuGroup.setTouchable(Touchable.enabled);
    }

    public void hideMainMenu() {
        // Touch is turned off before the fade, so taps during the 0.5 s fade-out are ignored.
        // Visibility stays true at alpha 0 until the next show.
        mainMenuGroup.setTouchable(Touchable.disabled);
        mainMenuGroup.addAction(Actions.fadeOut(0.5f, menuFadeEasing));

        fadeSparksOut();
    }

    public void showGameMenu() {
        gameMenuGroup.setTouchable(Touchable.enabled);
        gameMenuGroup.setVisible(true);
        gameMenuGroup.addAction(Actions.fadeIn(0.5f, menuFadeEasing));
        // Sub-panels dim the background to 25% alpha over 0.5 s. The matching hide method restores
        // it to full.
        imgBackground.addAction(Actions.alpha(0.25f, 0.5f, menuFadeEasing));
    }

    public void hideGameMenu() {
        gameMenuGroup.setTouchable(Touchable.disabled);
        gameMenuGroup.addAction(Actions.fadeOut(0.5f, menuFadeEasing));
        imgBackground.addAction(Actions.alpha(1f, 0.5f, menuFadeEasing));
    }

    public void showOptionsMenu() {
        optionsMenuGroup.setTouchable(Touchable.enabled);
        optionsMenuGroup.setVisible(true);
        optionsMenuGroup.addAction(Actions.fadeIn(0.5f, menuFadeEasing));
        imgBackground.addAction(Actions.alpha(0.25f, 0.5f, menuFadeEasing));
    }

    public void hideOptionsMenu() {
        optionsMenuGroup.setTouchable(Touchable.disabled);
        optionsMenuGroup.addAction(Actions.fadeOut(0.5f, menuFadeEasing));
        imgBackground.addAction(Actions.alpha(1f, 0.5f, menuFadeEasing));
    }

    public void showGPlayMenu() {
        gPlayMenuGroup.setTouchable(Touchable.enabled);
        gPlayMenuGroup.setVisible(true);
        gPlayMenuGroup.addAction(Actions.fadeIn(0.5f, menuFadeEasing));
        imgBackground.addAction(Actions.alpha(0.25f, 0.5f, menuFadeEasing));
    }

    public void hideGPlayMenu() {
        gPlayMenuGroup.setTouchable(Touchable.disabled);
        gPlayMenuGroup.addAction(Actions.fadeOut(0.5f, menuFadeEasing));
        imgBackground.addAction(Actions.alpha(1f, 0.5f, menuFadeEasing));
    }

    public void showTut01() {
        // Tutorial pages show and hide exactly like the menus, without touching the background.
        tut01Group.setTouchable(Touchable.enabled);
        tut01Group.setVisible(true);
        tut01Group.addAction(Actions.fadeIn(0.5f, menuFadeEasing));
    }

    public void hideTut01() {
        tut01Group.setTouchable(Touchable.disabled);
        tut01Group.addAction(Actions.fadeOut(0.5f, menuFadeEasing));
    }

    public void showTut02() {
        tut02Group.setTouchable(Touchable.enabled);
        tut02Group.setVisible(true);
        tut02Group.addAction(Actions.fadeIn(0.5f, menuFadeEasing));
    }

    public void hideTut02() {
        tut02Group.setTouchable(Touchable.disabled);
        tut02Group.addAction(Actions.fadeOut(0.5f, menuFadeEasing));
    }

    public void showTut03() {
        tut03Group.setTouchable(Touchable.enabled);
        tut03Group.setVisible(true);
        tut03Group.addAction(Actions.fadeIn(0.5f, menuFadeEasing));
    }

    public void hideTut03() {
        tut03Group.setTouchable(Touchable.disabled);
        tut03Group.addAction(Actions.fadeOut(0.5f, menuFadeEasing));
    }

    public void showTut04() {
        tut04Group.setTouchable(Touchable.enabled);
        tut04Group.setVisible(true);
        tut04Group.addAction(Actions.fadeIn(0.5f, menuFadeEasing));
    }

    public void hideTut04() {
        tut04Group.setTouchable(Touchable.disabled);
        tut04Group.addAction(Actions.fadeOut(0.5f, menuFadeEasing));
    }

    public void showTut05() {
        tut05Group.setTouchable(Touchable.enabled);
        tut05Group.setVisible(true);
        tut05Group.addAction(Actions.fadeIn(0.5f, menuFadeEasing));
    }

    public void hideTut05() {
        tut05Group.setTouchable(Touchable.disabled);
        tut05Group.addAction(Actions.fadeOut(0.5f, menuFadeEasing));
    }

    public void showCredits() {
        // The credits button group and the credits picture in the background stack fade in
        // together.
        creditsGroup.setTouchable(Touchable.enabled);
        creditsGroup.setVisible(true);
        tblCredits.setVisible(true);
        creditsGroup.addAction(Actions.fadeIn(0.5f, menuFadeEasing));
        tblCredits.addAction(Actions.fadeIn(0.5f, menuFadeEasing));
    }

    public void hideCredits() {
        creditsGroup.setTouchable(Touchable.disabled);
        creditsGroup.addAction(Actions.fadeOut(0.5f, menuFadeEasing));
        // Only touch on the button group is turned off; the credits table becomes transparent but
        // stays visible.
        tblCredits.addAction(Actions.fadeOut(0.5f, menuFadeEasing));
    }

    public void showCookieMessage() {
        // Sets the flag that stops renderFX, and locks the main menu so only the notice's button
        // answers taps.
        cookieMessageOpen = true;
        lockMainMenu();
        cookieGroup.setTouchable(Touchable.enabled);
        cookieGroup.setVisible(true);
        cookieGroup.addAction(Actions.fadeIn(0.5f, menuFadeEasing));
    }

    public void hideCookieMessage() {
        // Clears the flag and unlocks the main menu. The notice fades out but stays visible.
        cookieMessageOpen = false;
        unlockMainMenu();
        cookieGroup.setTouchable(Touchable.disabled);
        cookieGroup.addAction(Actions.fadeOut(0.5f, menuFadeEasing));
    }

    /** Button Click Events */
    public void onPlayClicked() {
        // On the first play, the flag is cleared and saved before the tutorial is shown, so the
        // next call here opens the mode picker. firstPlayTutorial marks this tutorial run.
        if (GamePreferences.instance.firstPlay) {
            firstPlayTutorial = true;
            GamePreferences.instance.firstPlay = false;
            GamePreferences.instance.save();
            onHelpClicked();
        }
        else {
            playButtonSFX();
            hideMainMenu();
            showGameMenu();
        }
    }

    public void onOptionsClicked() {
        playButtonSFX();
        hideMainMenu();
        showOptionsMenu();
    }

    public void onLanguageClicked() {
        // The shared assets are disposed before the switch; the new screen gets "MENU" as its
        // entry value and a 1 s fade.
        playButtonSFX();
        disposeAssets();
        ScreenTransition transition = ScreenTransitionFade.init(1.0f);
        game.setScreen(new S2DLanguageScreen(game, "MENU"), transition);
    }

    public void onExitClicked() {
        // Disposes the shared assets, then asks the app to quit.
        disposeAssets();
        Gdx.app.exit();
    }

    public void onGPlayClicked() {
        playButtonSFX();
        hideMainMenu();
        showGPlayMenu();
    }

    public void onHelpClicked() {
        playButtonSFX();
        hideMainMenu();
        showTut01();
    }

    public void onGameContinuousClicked() {
        playButtonSFX();
        // Turns ads off through the external handler before starting a game. The int passed to
        // GameScreen selects the mode: 0 here, 1 for time trial, 2 for crush.
        AntiMata.ExternalHandler.showAds(false);
        ScreenTransition transition = ScreenTransitionFade.init(1.0f);
        game.setScreen(new GameScreen(game, 0), transition);
    }

    public void onGameTimeTrialClicked() {
        playButtonSFX();
        AntiMata.ExternalHandler.showAds(false);
        ScreenTransition transition = ScreenTransitionFade.init(1.0f);
        game.setScreen(new GameScreen(game, 1), transition);
    }

    public void onGameCrushClicked() {
        playButtonSFX();
        AntiMata.ExternalHandler.showAds(false);
        ScreenTransition transition = ScreenTransitionFade.init(1.0f);
        game.setScreen(new GameScreen(game, 2), transition);
    }

    public void onGameBackClicked() {
        playButtonSFX();
        hideGameMenu();
        showMainMenu();
    }

    public void onAchievementsClicked() {
        // When signed out, a click only starts a login; the achievements need a later click. The
        // three scores handlers below work the same way.
        if(AntiMata.ActionResolver.getSignedInGPGS()) {
            AntiMata.ActionResolver.getAchievementsGPGS();
        } else {
            AntiMata.ActionResolver.loginGPGS();
        }
    }

    public void onScoresClicked() {
        if(AntiMata.ActionResolver.getSignedInGPGS()) {
            AntiMata.ActionResolver.getLeaderboardGPGS();
        } else {
            AntiMata.ActionResolver.loginGPGS();
        }
    }

    public void onScoresTimeTrialClicked() {
        if(AntiMata.ActionResolver.getSignedInGPGS()) {
            AntiMata.ActionResolver.getTimeTrialLeaderboardGPGS();
        } else {
            AntiMata.ActionResolver.loginGPGS();
        }
    }

    public void onScoresCrushClicked() {
        if(AntiMata.ActionResolver.getSignedInGPGS()) {
            AntiMata.ActionResolver.getCrushLeaderboardGPGS();
        } else {
            AntiMata.ActionResolver.loginGPGS();
        }
    }

    public void onSignOutClicked() {
        // Logs out, then closes the panel through onGPlayCloseClicked, which plays the button
        // sound and shows the main menu.
        AntiMata.ActionResolver.logoutGPGS();
        onGPlayCloseClicked();
    }

    public void onGPlayCloseClicked() {
        playButtonSFX();
        hideGPlayMenu();
        showMainMenu();
    }

    public void onMusicClicked() {
        playButtonSFX();
        // Flips the music flag, then tells AudioManager so that playback follows it. It is saved
        // before the icon is redrawn.
        if(!GamePreferences.instance.music) {
            GamePreferences.instance.music = true;
            AudioManager.instance.onSettingsUpdated();
        } else {
            GamePreferences.instance.music = false;
            AudioManager.instance.onSettingsUpdated();
        }
        GamePreferences.instance.save();
        setMusicDrawable();
    }

    public void onSoundClicked() {
        playButtonSFX();
        if(!GamePreferences.instance.sound) {
            GamePreferences.instance.sound = true;
            AudioManager.instance.onSettingsUpdated();
        } else {
            GamePreferences.instance.sound = false;
            AudioManager.instance.onSettingsUpdated();
        }
        GamePreferences.instance.save();
        setSoundDrawable();
    }

    public void onGraphicsClicked() {
        playButtonSFX();
        // The gfx flag is also read every frame by updateFX: while it is false, no new spark
        // bursts start.
        if(!GamePreferences.instance.gfx) {
            GamePreferences.instance.gfx = true;
        } else {
            GamePreferences.instance.gfx = false;
        }
        GamePreferences.instance.save();
        setGraphicsDrawable();
    }

    public void onSizeClicked() {
        playButtonSFX();
        // Steps ctrlSize by one. Any value above CTRL_SIZE_LARGE wraps to CTRL_SIZE_SMALL, so a
        // click at large goes back to small.
        GamePreferences.instance.ctrlSize += 1;
        if(GamePreferences.instance.ctrlSize > GamePreferences.CTRL_SIZE_LARGE) {
            GamePreferences.instance.ctrlSize =  GamePreferences.CTRL_SIZE_SMALL;
        }
        GamePreferences.instance.save();
        setSizeDrawable();
    }

    public void onSpeedClicked() {
        playButtonSFX();
        // Same cycle for speed: passing CTRL_SPEED_FASTER wraps to CTRL_SPEED_SLOW.
        GamePreferences.instance.ctrlSpeed += 1;
        if(GamePreferences.instance.ctrlSpeed > GamePreferences.CTRL_SPEED_FASTER) {
            GamePreferences.instance.ctrlSpeed =  GamePreferences.CTRL_SPEED_SLOW;
        }
        GamePreferences.instance.save();
        setSpeedDrawable();
    }

    public void onOptionsCloseClicked() {
        playButtonSFX();
        hideOptionsMenu();
        showMainMenu();
    }

    public void onTut01ForwardClicked() {
        // Forward moves one page: 1 to 2 here, and 2 to 3 in onTut02ForwardClicked.
        playButtonSFX();
        hideTut01();
        showTut02();
    }

    public void onTut01BackClicked() {
        hideTut01();
        // On a first-play tutorial, leaving from the first page clears the flag and goes through
        // onPlayClicked. firstPlay is already false there, so the game menu opens, and
        // onPlayClicked plays the sound.
        if(!firstPlayTutorial) {
            playButtonSFX();
            showMainMenu();
        } else {
            firstPlayTutorial = false;
            onPlayClicked();
        }
    }

    public void onTut02ForwardClicked() {
        playButtonSFX();
        hideTut02();
        showTut03();
    }

    public void onTut02BackClicked() {
        playButtonSFX();
        hideTut02();
        showTut01();
    }

    public void onTut03ForwardClicked() {
        // The third page ends the tutorial. On a first-play run it clears the flag and calls
        // onPlayClicked, which now opens the mode picker and plays the sound itself.
        hideTut03();
        if(!firstPlayTutorial) {
            playButtonSFX();
            showMainMenu();
        } else {
            firstPlayTutorial = false;
            onPlayClicked();
        }
    }

    public void onTut03BackClicked() {
        playButtonSFX();
        hideTut03();
        showTut02();
    }

    public void onTut04ForwardClicked() {
        playButtonSFX();
        hideTut04();
        showTut05();
    }

    public void onTut04BackClicked() {
        playButtonSFX();
        hideTut04();
        showTut03();
    }

    public void onTut05ForwardClicked() {
        hideTut05();
        if(!firstPlayTutorial) {
            playButtonSFX();
            showMainMenu();
        } else {
            onPlayClicked();
        }
    }

    public void onTut05BackClicked() {
        playButtonSFX();
        hideTut05();
        showTut04();
    }

    public void onCreditsClicked() {
        // The credits fade in while the main menu fades out; both 0.5 s actions run at the same
        // time.
        playButtonSFX();
        showCredits();
        hideMainMenu();
    }

    public void onCreditsBackClicked() {
        playButtonSFX();
        hideCredits();
        showMainMenu();
    }

    public void playButtonSFX() {
        // All button sounds go through this method to the shared SoundFXManager.
        SoundFXManager.instance.playButtonSFX();
    }

    public void onCookieGotItClicked() {
        // Storing shownCookieMessage means update() will not show the notice on later starts.
        hideCookieMessage();
        GamePreferences.instance.shownCookieMessage = true;
        GamePreferences.instance.save();
    }

    public void update () {
        // AssetManager.update() loads a step per call and returns true once the queue is done.
        // postLoad runs once, and then the flag stops this block.
        if (assetsLoaded == false ) {
            if (Assets.instance.assetManager.update()){
                Assets.instance.postLoad();
                assetsLoaded = true;
                hideLoading();
                showMainMenu();
                if(!GamePreferences.instance.shownCookieMessage) {
                    showCookieMessage();
                }
                // A login attempt and the menu music start once, when loading completes.
                AntiMata.ActionResolver.loginGPGS();
                AudioManager.instance.play(Assets.instance.music.menu01);
            }
        }

        // Runs in the same call, straight after the flag turns true. render() only calls update()
        // while the flag is false, so this is the frame on which the spark effect is created.
        if (assetsLoaded) {
            hideLoading();
            showMainMenu();
            if(!GamePreferences.instance.shownCookieMessage) {
                showCookieMessage();
            }
            gSparks = new GrooveSparksMenu();
        }
    }

    @Override
    public void render(float deltaTime) {
        // Before loading ends, each frame polls loading; after it, each frame advances the sparks
        // with Gdx.graphics.getDeltaTime().
        if (assetsLoaded == false) {
            update();
        } else {
            updateFX(Gdx.graphics.getDeltaTime());
        }

        /** clear screen */
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        /** draw stage actors */
        stage.act(deltaTime);
        stage.draw();

        /** Add extra FX */
        if(assetsLoaded && cookieMessageOpen == false) {
            renderFX();
        }
    }

    public void updateFX(float deltaTime) {
        if(gSparks != null) {
            gSparks.update(deltaTime);
            gSparksTimer += deltaTime;

            // Spawn offset vector of length one eighth of the width: 240 px at 1920.
            Vector2 qVec = new Vector2(Gdx.graphics.getWidth()*0.125f, 0f);
            float sPosX, sPosY, dPosX, dPosY, r, g, b;
            // MathUtils.random(int, int) includes both ends, and each pass adds four sparks, so a
            // burst adds 4, 8 or 12 sparks.
            int count = MathUtils.random(1,3);


            // The timer keeps growing while gfx is off, so a burst fires on the first frame after
            // gfx is turned back on.
            if(gSparksTimer >= gSparksDelay && GamePreferences.instance.gfx) {
                for(int i=0; i < count; i++) {
                    r = MathUtils.random(0.7f, 1.0f);
                    g = MathUtils.random(0.3f, 0.6f);
                    b = MathUtils.random(0.2f, 0.5f);
                    // An angle of 120 to 240 degrees gives a negative x, so sparks start left of
                    // the anchor and move further left. At 180 degrees with width 1920: the start
                    // is 1632 − 240 = 1392, and the end is 1392 − 240 × 0.75..1.25, between 1092
                    // and 1212.
                    qVec.setAngle(MathUtils.random(120, 240));

                    sPosX = (Gdx.graphics.getWidth() * 0.85f) + qVec.x;
                    // The warm cluster's anchor is 0.225 × 1080 = 243 px down from the top, since
                    // the spark camera is y-down.
                    sPosY = (Gdx.graphics.getHeight() * 0.225f) + qVec.y;
                    dPosX = sPosX + qVec.x * MathUtils.random(0.75f, 1.25f);
                    dPosY = sPosY + qVec.y * MathUtils.random(0.75f, 1.25f);

                    gSparks.add(sPosX, sPosY, dPosX, dPosY,gSparksSize,gSparksSize,r,g,b);

                    gSparks.add(sPosX, sPosY, dPosX, dPosY,gSparksSize,gSparksSize,r,g,b);

                    // The second cluster uses cool colours and its own random angle, anchored at
                    // 0.775 × 1080 = 837 px from the top.
                    r = MathUtils.random(0.2f, 0.5f);
                    g = MathUtils.random(0.3f, 0.8f);
                    b = MathUtils.random(0.7f, 1.0f);
                    qVec.setAngle(MathUtils.random(120, 240));

                    sPosX = (Gdx.graphics.getWidth() * 0.85f) + qVec.x;
                    sPosY = (Gdx.graphics.getHeight() * 0.775f) + qVec.y;
                    dPosX = sPosX + qVec.x * MathUtils.random(0.75f, 1.25f);
                    dPosY = sPosY + qVec.y * MathUtils.random(0.75f, 1.25f);

                    gSparks.add(sPosX, sPosY, dPosX, dPosY,gSparksSize,gSparksSize,r,g,b);

                    gSparks.add(sPosX, sPosY, dPosX, dPosY,gSparksSize,gSparksSize,r,g,b);
                }
                // Starts the next wait with a new random delay, so bursts come at uneven
                // intervals.
                gSparksTimer = 0;
                gSparksDelay = MathUtils.random(0.2f, 0.35f);
            }
        }
    }

    public void renderFX() {
        // Uses the y-down GUI camera, not the stage's, matching the coordinates built in updateFX.
        batch.setProjectionMatrix(cameraGUI.combined);
        batch.begin();
        batch.enableBlending();
        // GL_ONE as the destination factor adds each spark's colour to what is already drawn, so
        // overlapping sparks brighten toward white.
        batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
        if (gSparks != null) {
            gSparks.render(batch);
        }
        // Blending is switched off before end(); the next call switches it back on, so the batch
        // starts each frame in the same state.
        batch.disableBlending();
        batch.end();
    }

    public void fadeSparksOut() {
        if (gSparks != null) {
            // These two methods pass the same pair of values to fadeAlpha in opposite orders. Both
            // do nothing before the effect exists.
            gSparks.fadeAlpha(0.8f, 0.05f);
        }
    }

    public void fadeSparksIn() {
        if (gSparks != null) {
            gSparks.fadeAlpha(0.05f, 0.8f);
        }
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void show() {

        // The stage must exist before rebuildStage(), whose builders read its width and height.
        stage = new Stage();

        if ("START".equals(entryPoint)) {
            assetsLoaded = false; //Reset to show loading text
            // A new AssetManager is handed to Assets; render() then calls update() each frame
            // until it reports loading done, with the loading text showing.
            Assets.instance.init(new AssetManager());
            rebuildStage();
        } else {
            // On this path the assets are assumed loaded. The sparks are created before
            // showMainMenu so that its fadeSparksIn has an effect, and the loading text is faded
            // straight out.
            assetsLoaded = true;
            rebuildStage();
            gSparks = new GrooveSparksMenu();
            hideLoading();
            showMainMenu();
        }
    }

    public void disposeAssets() {
        // Frees the shared Assets. It is called before switching to the language screen and before
        // quitting.
        Assets.instance.dispose();
    }

    @Override
    public void hide() {
        // Disposes the stage and the textures, skin and atlas made in rebuildStage, and the batch.
        // The game leaves a menu screen for good: each return to the menu makes a new one.
        stage.dispose();
        // Each of these was created by rebuildStage or its builders, and the batch by the
        // constructor.
        texBGI.dispose();
        texCookieMessage.dispose();
        texCredits.dispose();
        skinMata.dispose();
        uiAtlas.dispose();
        batch.dispose();
    }

    @Override
    public void pause() {

    }



}
