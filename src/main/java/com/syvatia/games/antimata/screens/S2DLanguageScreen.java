/*
 * Shows a language picker: a background image that fades in, plus five rows stacked down from the
 * top of the screen, each row a label strip from the language atlas and a skin button. All sizes
 * are fixed in the constructor as fractions of the screen height at that moment. show must run
 * before rebuildStage, because the layout reads the Stage's height, and rebuildStage loads the
 * atlas, then the skin, then builds both layers. Pressing a button writes the chosen language into
 * GamePreferences, marks it as set, saves, and fades to the menu screen. The shared Assets follow
 * the base class's resume and dispose.
 */
package com.syvatia.games.antimata.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.syvatia.games.antimata.AntiMata;
import com.syvatia.games.antimata.screens.transitions.ScreenTransition;
import com.syvatia.games.antimata.screens.transitions.ScreenTransitionFade;
import com.syvatia.games.antimata.util.Constants;
import com.syvatia.games.antimata.util.GamePreferences;

public class S2DLanguageScreen extends AbstractGameScreen {
    /**
     * Divisors for the strip images: the width is the height times the ratio, and each padding or
     * origin is the strip's width or height divided by one of these.
     */
    private final static float GPLAY_LINE_RATIO = 5.462f;
    private final static float GPLAY_LINE_PADDING_LEFT_RATIO = 11.833f;
    private final static float GPLAY_LINE_PADDING_RIGHT_RATIO = 10.441f;
    private final static float GPLAY_LINE_PADDING_TOP_RATIO = 14.595f;
    private final static float GPLAY_LINE_ORIGIN_X_RATIO = 8.068f;
    private final static float GPLAY_LINE_ORIGIN_Y_RATIO = 2f;

    private final static float LANGUAGE_LINE_RATIO = 4.154f;
    private final static float LANGUAGE_LINE_PADDING_LEFT_RATIO = 11.833f;
    private final static float LANGUAGE_LINE_PADDING_RIGHT_RATIO = 11.489f;
    private final static float LANGUAGE_LINE_PADDING_TOP_RATIO = 14.595f;

    /**
     * buttonDim divided by this gives buttonPadding, for example 200 / 12.5 = 16 pixels.
     */
    private final static float BUTTON_PADDING_RATIO = 12.5f;

    private Stage stage;
    private Skin skinMata;

    private Group languageGroup;

    private Image imgBackground;
    private Texture texBackground;

    private Image imgLanguageEn;
    private Image imgLanguageDe;
    private Image imgLanguageEs;
    private Image imgLanguageFr;
    private Image imgLanguageKo;

    private Button btnLanguageEn;
    private Button btnLanguageDe;
    private Button btnLanguageEs;
    private Button btnLanguageFr;
    private Button btnLanguageKo;

    private float buttonDim;
    private float buttonPadding;

    private float languageLineImageWidth;
    private float languageLineImageHeight;
    private float languageLinePaddingLeft;
    private float languageLinePaddingRight;
    private float languageLinePaddingTop;

    private float gPlayLineImageWidth;
    private float gPlayLineImageHeight;
    private float gPlayOriginX;
    private float gPlayOriginY;
    private float gPlayLinePaddingLeft;
    private float gPlayLinePaddingRight;
    private float gPlayLinePaddingTop;
    private TextureAtlas uiAtlas;

    /**
     * Easing curve for the background fade-in in buildBackgroundLayer.
     */
    private Interpolation menuFadeEasing = Interpolation.pow2;

    private boolean assetsLoaded = false;

    private final float DEBUG_REBUILD_INTERVAL = 5.0f;
    private boolean debugEnabled = false;
    private float debugRebuildStage;

    private String entryPoint;

    public S2DLanguageScreen (DirectedGame game, String entryPoint) {
        super(game);
        this.entryPoint = entryPoint;
        Gdx.gl.glClearColor(0, 0, 0, 1);

        // Six and a half button heights fit the screen height, so a 1300-pixel-high screen gives
        // buttonDim 200 and buttonPadding 16. These fields are set only here, so a later size
        // change does not move the layout.
        buttonDim = Gdx.graphics.getHeight() / 6.5f;
        buttonPadding = buttonDim / BUTTON_PADDING_RATIO;

        languageLineImageHeight = buttonDim / 1.538f;
        languageLineImageWidth = languageLineImageHeight * LANGUAGE_LINE_RATIO;
        languageLinePaddingLeft = languageLineImageWidth / LANGUAGE_LINE_PADDING_LEFT_RATIO;
        languageLinePaddingRight = languageLineImageWidth / LANGUAGE_LINE_PADDING_RIGHT_RATIO;
        languageLinePaddingTop = languageLineImageHeight / LANGUAGE_LINE_PADDING_TOP_RATIO;

        // The strip height is about 65% of a button (200 / 1.538 ≈ 130.0), and its width follows
        // the strip ratio: 130.0 × 5.462 ≈ 710.3, with right padding 710.3 / 10.441 ≈ 68.0.
        gPlayLineImageHeight = buttonDim / 1.538f;
        gPlayLineImageWidth = gPlayLineImageHeight * GPLAY_LINE_RATIO;
        gPlayLinePaddingLeft = gPlayLineImageWidth / GPLAY_LINE_PADDING_LEFT_RATIO;
        gPlayLinePaddingRight = gPlayLineImageWidth / GPLAY_LINE_PADDING_RIGHT_RATIO;
        gPlayLinePaddingTop = gPlayLineImageHeight / GPLAY_LINE_PADDING_TOP_RATIO;

        gPlayOriginX = gPlayLineImageWidth / GPLAY_LINE_ORIGIN_X_RATIO;
        gPlayOriginY = gPlayLineImageWidth / GPLAY_LINE_ORIGIN_Y_RATIO;
    }

    // ---- InputProcessor ----
    @Override
    public InputProcessor getInputProcessor () { return stage; }

    /**
     * buildLanguageGroup reads stage.getHeight(), so stage must already exist. The atlas is loaded
     * before the skin and the group because both take their regions from it.
     */
    private void rebuildStage () {
        // ---- Texture Atlas ----
        uiAtlas = new TextureAtlas(Constants.TEXTURE_ATLAS_MATA_UI_LANGUAGE);
        // ---- Skin ----
        skinMata = new Skin(Gdx.files.internal(Constants.SKIN_MATA_UI_LAN), uiAtlas);
        // ---- Build all layers ----
        Table layerBackground = buildBackgroundLayer();
        languageGroup = buildLanguageGroup();
        // ---- Assemble stage ----
        stage.clear();
        Stack stack = new Stack();
        stage.addActor(stack);
        // The Stack fills the whole screen, so the background table lays its image out within that
        // area. The language group is added afterwards, so it draws above the background.
        stack.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        stack.add(layerBackground);
        stage.addActor(languageGroup);
    }

    private Table buildBackgroundLayer () {
        Table layer = new Table();
        // + Background +
        texBackground = new Texture(Gdx.files.internal("images/s2dtitlescreen.jpg"), Pixmap.Format.RGB888, true);
        texBackground.setFilter(Texture.TextureFilter.MipMapLinearNearest, Texture.TextureFilter.MipMapLinearNearest);
        imgBackground = new Image(texBackground);
        // Alpha starts at 0 and fades in, so the background appears gradually.
        imgBackground.setColor(1.0f, 1.0f, 1.0f, 0.0f);
        imgBackground.addAction(Actions.fadeIn(0.5f, menuFadeEasing));
        layer.add(imgBackground);

        return layer;
    }

    private Group buildLanguageGroup () {
        // ---- Language group start ----
        Group languageMenuButtons = new Group();

        // +++ English +++
        imgLanguageEn = new Image(uiAtlas.findRegion("line-english"));
        imgLanguageEn.setWidth(gPlayLineImageWidth);
        imgLanguageEn.setHeight(gPlayLineImageHeight);
        // Each strip starts buttonDim / 1.5 × 1.619 × 3 from the left edge, which is 647.6 pixels
        // for buttonDim 200. It is centred vertically on its button: the offset is (200 − 130.0) /
        // 2 ≈ 35, so on a 1300-pixel stage the English strip sits at y ≈ 1085 and its button at y
        // = 1050.
        float bPosX = buttonDim / 1.5f * 1.619f * 3.0f;
        float bPosY = stage.getHeight() - buttonDim * 1.25f + ((buttonDim - gPlayLineImageHeight) / 2.0f);
        imgLanguageEn.setPosition(bPosX, bPosY);

        btnLanguageEn = new Button(skinMata, "english");
        btnLanguageEn.setWidth(buttonDim);
        btnLanguageEn.setHeight(buttonDim);
        btnLanguageEn.setOrigin(buttonDim / 2.0f, buttonDim / 2.0f);
        // The button's left edge lies inside the strip's right end, pulled back by the strip's
        // right padding and buttonPadding: 647.6 + 710.3 − 68.0 − 16 ≈ 1273.8. The button
        // therefore overlaps the last part of the strip.
        bPosX = buttonDim / 1.5f * 1.619f * 3.0f + gPlayLineImageWidth - gPlayLinePaddingRight - buttonPadding;
        // Rows step down by one buttonDim, from 1.25 to 5.25 button heights below the top, which
        // leaves a quarter button of margin above the first row.
        bPosY = stage.getHeight() - buttonDim * 1.25f;
        btnLanguageEn.setPosition(bPosX, bPosY);
        // With the origin at the centre and transform enabled, any scale or rotation applied to
        // the button pivots about its middle.
        btnLanguageEn.setTransform(true);
        // ChangeListener fires when the button is clicked, and each button routes to its own
        // language handler.
        btnLanguageEn.addListener(new ChangeListener() {
            @Override
            public void changed (ChangeEvent event, Actor actor) {
                onEnClicked();
            }
        });

        // +++ German +++
        imgLanguageDe = new Image(uiAtlas.findRegion("line-german"));
        imgLanguageDe.setWidth(gPlayLineImageWidth);
        imgLanguageDe.setHeight(gPlayLineImageHeight);
        bPosX = buttonDim / 1.5f * 1.619f * 3.0f;
        bPosY = stage.getHeight() - buttonDim * 2.25f + ((buttonDim - gPlayLineImageHeight) / 2.0f);
        imgLanguageDe.setPosition(bPosX, bPosY);

        btnLanguageDe = new Button(skinMata, "german");
        btnLanguageDe.setWidth(buttonDim);
        btnLanguageDe.setHeight(buttonDim);
        btnLanguageDe.setOrigin(buttonDim / 2.0f, buttonDim / 2.0f);
        bPosX = buttonDim / 1.5f * 1.619f * 3.0f + gPlayLineImageWidth - gPlayLinePaddingRight - buttonPadding;
        bPosY = stage.getHeight() - buttonDim * 2.25f;
        btnLanguageDe.setPosition(bPosX, bPosY);
        btnLanguageDe.setTransform(true);
        btnLanguageDe.addListener(new ChangeListener() {
            @Override
            public void changed (ChangeEvent event, Actor actor) {
                onDeClicked();
            }
        });

        // +++ Spanish +++
        imgLanguageEs = new Image(uiAtlas.findRegion("line-spanish"));
        imgLanguageEs.setWidth(gPlayLineImageWidth);
        imgLanguageEs.setHeight(gPlayLineImageHeight);
        bPosX = buttonDim / 1.5f * 1.619f * 3.0f;
        bPosY = stage.getHeight() - buttonDim * 3.25f + ((buttonDim - gPlayLineImageHeight) / 2.0f);
        imgLanguageEs.setPosition(bPosX, bPosY);

        btnLanguageEs = new Button(skinMata, "spanish");
        btnLanguageEs.setWidth(buttonDim);
        btnLanguageEs.setHeight(buttonDim);
        btnLanguageEs.setOrigin(buttonDim / 2.0f, buttonDim / 2.0f);
        bPosX = buttonDim / 1.5f * 1.619f * 3.0f + gPlayLineImageWidth - gPlayLinePaddingRight - buttonPadding;
        bPosY = stage.getHeight() - buttonDim * 3.25f;
        btnLanguageEs.setPosition(bPosX, bPosY);
        btnLanguageEs.setTransform(true);
        btnLanguageEs.addListener(new ChangeListener() {
            @Override
            public void changed (ChangeEvent event, Actor actor) {
                onEsClicked();
            }
        });

        // +++ French +++
        imgLanguageFr = new Image(uiAtlas.findRegion("line-french"));
        imgLanguageFr.setWidth(gPlayLineImageWidth);
        imgLanguageFr.setHeight(gPlayLineImageHeight);
        bPosX = buttonDim / 1.5f * 1.619f * 3.0f;
        bPosY = stage.getHeight() - buttonDim * 4.25f + ((buttonDim - gPlayLineImageHeight) / 2.0f);
        imgLanguageFr.setPosition(bPosX, bPosY);

        btnLanguageFr = new Button(skinMata, "french");
        btnLanguageFr.setWidth(buttonDim);
        btnLanguageFr.setHeight(buttonDim);
        btnLanguageFr.setOrigin(buttonDim / 2.0f, buttonDim / 2.0f);
        bPosX = buttonDim / 1.5f * 1.619f * 3.0f + gPlayLineImageWidth - gPlayLinePaddingRight - buttonPadding;
        bPosY = stage.getHeight() - buttonDim * 4.25f;
        btnLanguageFr.setPosition(bPosX, bPosY);
        btnLanguageFr.setTransform(true);
        btnLanguageFr.addListener(new ChangeListener() {
            @Override
            public void changed (ChangeEvent event, Actor actor) {
                onFrClicked();
            }
        });

        // +++ Korean +++
        imgLanguageKo = new Image(uiAtlas.findRegion("line-korean"));
        imgLanguageKo.setWidth(gPlayLineImageWidth);
        imgLanguageKo.setHeight(gPlayLineImageHeight);
        bPosX = buttonDim / 1.5f * 1.619f * 3.0f;
        // The Korean row is the lowest: 5.25 × 200 = 1050 below the top of a 1300-pixel stage, so
        // its button sits at y = 250.
        bPosY = stage.getHeight() - buttonDim * 5.25f + ((buttonDim - gPlayLineImageHeight) / 2.0f);
        imgLanguageKo.setPosition(bPosX, bPosY);

        btnLanguageKo = new Button(skinMata, "korean");
        btnLanguageKo.setWidth(buttonDim);
        btnLanguageKo.setHeight(buttonDim);
        btnLanguageKo.setOrigin(buttonDim / 2.0f, buttonDim / 2.0f);
        bPosX = buttonDim / 1.5f * 1.619f * 3.0f + gPlayLineImageWidth - gPlayLinePaddingRight - buttonPadding;
        bPosY = stage.getHeight() - buttonDim * 5.25f;
        btnLanguageKo.setPosition(bPosX, bPosY);
        btnLanguageKo.setTransform(true);
        btnLanguageKo.addListener(new ChangeListener() {
            @Override
            public void changed (ChangeEvent event, Actor actor) {
                onKoClicked();
            }
        });

        // Each strip is added before its button. The button therefore draws over the overlapping
        // end of the strip, and because it comes later among the children it is hit first by
        // touches there.
        languageMenuButtons.addActor(imgLanguageEn);
        languageMenuButtons.addActor(btnLanguageEn);
        languageMenuButtons.addActor(imgLanguageDe);
        languageMenuButtons.addActor(btnLanguageDe);
        languageMenuButtons.addActor(imgLanguageEs);
        languageMenuButtons.addActor(btnLanguageEs);
        languageMenuButtons.addActor(imgLanguageFr);
        languageMenuButtons.addActor(btnLanguageFr);
        languageMenuButtons.addActor(imgLanguageKo);
        languageMenuButtons.addActor(btnLanguageKo);
        languageMenuButtons.setVisible(true);
        languageMenuButtons.setTouchable(Touchable.enabled);

        return languageMenuButtons;
    }

    /**
     * Each handler only stores its language constant; the rest of the switch happens in
     * loadMenuScreen.
     */
    public void onEnClicked () {
        GamePreferences.instance.language = Constants.LANGUAGE_EN;
        loadMenuScreen();
    }

    public void onDeClicked () {
        GamePreferences.instance.language = Constants.LANGUAGE_DE;
        loadMenuScreen();
    }

    public void onEsClicked () {
        GamePreferences.instance.language = Constants.LANGUAGE_ES;
        loadMenuScreen();
    }

    public void onFrClicked () {
        GamePreferences.instance.language = Constants.LANGUAGE_FR;
        loadMenuScreen();
    }

    public void onKoClicked () {
        GamePreferences.instance.language = Constants.LANGUAGE_KO;
        loadMenuScreen();
    }

    public void loadMenuScreen () {
        // The flag and the chosen language are written in the same save call, so both persist
        // together.
        GamePreferences.instance.languageSet = true;
        GamePreferences.instance.save();
        // Ads are turned on through the platform handler before the screen leaves for the menu.
        AntiMata.ExternalHandler.showAds(true);
        // A one-second fade leads to a new menu screen created with the "START" entry point.
        ScreenTransition transition = ScreenTransitionFade.init(1f);
        game.setScreen(new S2DMenuScreen(game, "START"), transition);
    }

    // ---- Render ----
    @Override
    public void render (float deltaTime) {
        // The clear colour is set again every frame, so a colour set elsewhere does not carry
        // over. act runs before draw so the background fade-in advances before the frame is drawn.
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.act(deltaTime);
        stage.draw();
    }

    @Override
    public void resize (int width, int height) {

    }

    @Override
    public void show () {
        // A new Stage is made on every show, and rebuildStage then recreates the atlas, skin,
        // texture and actors that hide disposes.
        stage = new Stage();
        rebuildStage();
    }

    @Override
    public void hide () {
        // Disposes everything rebuildStage created.
        stage.dispose();
        texBackground.dispose();
        skinMata.dispose();
        uiAtlas.dispose();
    }

    @Override
    public void pause () {

    }
}
