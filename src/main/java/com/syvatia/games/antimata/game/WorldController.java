/*
 * Runs one game session in the chosen mode. It builds the play area, effects, scoring, background
 * fader, ceiling warning and touch menus, then drives them each frame through a state machine
 * keyed on gameState. update dispatches on that state, and the setGameState methods switch it:
 * START becomes RUNNING on the next update, and RUNNING goes to GAME_OVER. After a one-second fade
 * it moves on to PLAY_AGAIN or to the menu screen. Touches enter through InputDemon, which
 * forwards them to the UserInterface for the current state. That interface calls back
 * uilTouchDown, uilTouchHeld and uilTouchUp here, which move blocks, arm auto-repeat or switch
 * state.
 */
package com.syvatia.games.antimata.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Disposable;
import com.syvatia.games.antimata.AntiMata;
import com.syvatia.games.antimata.game.levels.Level;
import com.syvatia.games.antimata.game.objects.CrushController;
import com.syvatia.games.antimata.game.objects.GameTimer;
import com.syvatia.games.antimata.game.objects.GameoverMenu;
import com.syvatia.games.antimata.game.systems.achievements.AchievementManager;
import com.syvatia.games.antimata.game.systems.ambience.BackgroundImageFader;
import com.syvatia.games.antimata.game.systems.effects.CelebrationManager;
import com.syvatia.games.antimata.game.systems.effects.EffectsManager;
import com.syvatia.games.antimata.game.systems.playarea.CeilingWarning;
import com.syvatia.games.antimata.game.systems.playarea.GrooveController;
import com.syvatia.games.antimata.game.systems.playarea.PlayArea;
import com.syvatia.games.antimata.game.systems.score.ScoreOMatic;
import com.syvatia.games.antimata.game.systems.sfx.SoundFXManager;
import com.syvatia.games.antimata.game.systems.ui.UserInterface;
import com.syvatia.games.antimata.screens.DirectedGame;
import com.syvatia.games.antimata.screens.S2DMenuScreen;
import com.syvatia.games.antimata.screens.transitions.ScreenTransition;
import com.syvatia.games.antimata.screens.transitions.ScreenTransitionFade;
import com.syvatia.games.antimata.util.AudioManager;
import com.syvatia.games.antimata.util.CameraHelper;
import com.syvatia.games.antimata.util.Constants;
import com.syvatia.games.antimata.util.GamePreferences;
import com.syvatia.games.antimata.util.PerformanceMonitor;

/**
 * Implements UIListener so the three UserInterface instances report button IDs here, and
 * GameTimeOutListener so the time-trial timer can end the game.
 */
public class WorldController extends InputAdapter implements Disposable, UserInterface.UIListener, GameTimer.GameTimeOutListener {

    /**
     * Values for gameState; update has a branch for each of the first eight, START through END.
     */
    public static final int GAME_STATE_START = 0;
    public static final int GAME_STATE_RUNNING = 1;
    public static final int GAME_STATE_PAUSED = 2;
    public static final int GAME_STATE_LEVEL_UP = 3;
    public static final int GAME_STATE_GAME_OVER = 4;
    public static final int GAME_STATE_PLAY_AGAIN = 5;
    public static final int GAME_STATE_RESET = 6;
    public static final int GAME_STATE_END = 7;
    public static final int GAME_STATE_VICTORY = 8;
    /**
     * Values for gameMode. In init and reset, any value other than TIME_TRIAL and CRUSH takes the
     * continuous path. In submitScore, any value other than CONTINUOUS and CRUSH is scored as time
     * trial.
     */
    public static final int MODE_CONTINUOUS = 0;
    public static final int MODE_TIME_TRIAL = 1;
    public static final int MODE_CRUSH = 2;
    public static final float LEVEL_UP_DURATION = 1.0f;
    /**
     * Seconds the game-over phase lasts; updateGameOver divides its timer by this to ramp
     * monoValue from 0 to 1.
     */
    public static final float GAME_OVER_DURATION = 1.0f;
    public int gameMode;
    /**
     * Current state, one of the GAME_STATE_ values; it picks the update branch and which menu
     * InputDemon forwards touches to.
     */
    public int gameState;
    public DirectedGame game;
    public Vector2 tDownPos = new Vector2();
    public Vector2 tUpPos = new Vector2();
    public float tTimer = 0; // A float to hold the time
    public boolean tTiming = false;
    /**
     * Live interval between repeats of a held button. uilTouchDown resets it to the move or rotate
     * base below, and uilTouchHeld shrinks it while a move is held.
     */
    public float buttonRepeatDelay = 0.15f;
    /**
     * Base delays for move and rotate, overwritten from the control speed preference by
     * configureButtonRepeatDelay.
     */
    public float buttonRepeatDelayMove = 0.15f;
    public float buttonRepeatDelayRotate = 0.15f;
    public float viewportHeight;
    public float viewportWidth;
    public PlayArea playArea;
    public CrushController crushController;
    public GameTimer gameTimer;
    public CameraHelper cameraHelper;
    public EffectsManager effectsManager;
    public CelebrationManager celebrationManager;
    public BackgroundImageFader bgiFader;
    public ScoreOMatic scoreOMatic;
    public UserInterface gameControlsUI;
    public UserInterface pauseMenu;
    public UserInterface playAgainMenu;
    public CeilingWarning cWarning;
    public int levelWinPosX, levelWinDimX;
    public int scoreWinPosX, scoreWinDimX;
    public int winPosY, winDimY;
    public int blockWinPosX, blockWinDimX;
    public int titlePosY, titleDimY;
    /**
     * Seconds since the last repeat, and whether repeat is armed; uilTouchDown arms both and
     * InputDemon.touchUp clears them.
     */
    public float bRepeatTimer = 0.0f;
    public boolean bRepeatTiming = false;
    public boolean leftHeld = false;
    public boolean rightHeld = false;
    public boolean rotateRightHeld = false;
    public boolean rotateLeftHeld = false;
    public boolean downHeld = false;
    public boolean rotateFlipFlop = false;
    public boolean showPauseMenu = false;
    public GameoverMenu gameoverMenu;
    /**
     * Level data; its nextLevelScore is checked every running frame to decide when to level up.
     */
    public Level level = new Level();
    /**
     * Starts at 1 and is raised by levelUp and setGameStateLevelUp before the matching level is
     * loaded.
     */
    public int currentLevel = 1;
    float btnDimension;
    float btnTopRowLeftXPos;
    float btnTopRowRightXPos;
    float btnTopRowYPos;
    float btnMiddleRowLeftXPos;
    float btnMiddleRowRightXPos;
    float btnMiddleRowYPos;
    float btnBottomRowLeftXPos;
    float btnBottomRowRightXPos;
    float btnBottomRowYPos;
    float pauseButtonDimension;
    float pauseButtonPosX;
    float pauseButtonPosY;
    /**
     * Touch router handed out by getInputProcessor.
     */
    private InputDemon inputProc;
    /**
     * touchHeld is one flag for all pointers, set on any touch down and cleared on any touch up;
     * touchCheck is the last value hasTouchChanged reported.
     */
    private boolean touchHeld;
    private boolean touchCheck;
    /**
     * Seconds spent in GAME_OVER, set back to 0 when that phase ends so the next game over starts
     * from zero.
     */
    private float gameOverTimer = 0;
    /**
     * Fade amount from 0 to 1, ramped during game over and held at 1 on the play-again menu.
     */
    public float monoValue = 0.0f;
    PerformanceMonitor pMon = new PerformanceMonitor();
    /**
     * Whether the current game over was asked for by the player; when the fade ends it chooses
     * leaving for the menu screen over PLAY_AGAIN.
     */
    private boolean userInitiatedGameOver = false;
    /**
     * Set by submitScore when the score beats the stored best for the mode; consumed and cleared
     * by setGameStatePlayAgain.
     */
    private boolean newHighScore = false;
    /**
     * Background image number, kept in the range 1 to 12 and used to build the file name in
     * configureBGI.
     */
    public int bgiIndex = 1;
    /**
     * Each held-move repeat cuts buttonRepeatDelay by the delay divided by this, so a larger value
     * accelerates more slowly.
     */
    public float buttonRepeatDivisor = 6.0f;

    /**
     * The mode and viewport size are stored before init, because init branches on gameMode.
     */
    public WorldController (DirectedGame gGame, int mode) {
        game = gGame;
        gameMode = mode;

        // Registers this controller as the libGDX input processor and makes the app catch back-key
        // presses instead of passing them to the system.
        Gdx.input.setInputProcessor(this);
        Gdx.input.setCatchBackKey(true);
        viewportHeight = game.viewportHeight;
        viewportWidth = game.viewportWidth;

        init();
    }

    // Init ------------------------------------------------------------------------------------------------------------
    public void init () {
        // Set up input processor
        inputProc = new InputDemon();
        // Init resources
        cameraHelper = new CameraHelper();
        // The play area is built first because the ceiling warning, effects manager, time-trial
        // timer and GrooveController all size or position themselves from it.
        playArea = new PlayArea(this);
        createCeilingWarning();
        effectsManager = new EffectsManager(true, playArea.squareDim);
        celebrationManager = new CelebrationManager(this);
        scoreOMatic = new ScoreOMatic(this);
        // The fader must exist before configureBGI, which adds the first background image to it.
        bgiFader = new BackgroundImageFader(this);
        createInterfaces();
        configureButtonRepeatDelay();
        configureBGI(false);
        // Configure GrooveController
        GrooveController.instance.init(this, playArea);
        // GrooveController is a shared singleton, so it is pointed at this controller and the new
        // play area before it starts.
        GrooveController.instance.startGroove();
        // Load Levels, etc
        if (gameMode == MODE_TIME_TRIAL) {
            loadTimeTrialLevel();
            // Configure gameTimer
            float timerPosX = playArea.playAreaOrigin.x;
            float timerRightX = playArea.playAreaOrigin.x;
            timerRightX += (playArea.squareDim * playArea.totalColumns);
            float timerPosY = playArea.playAreaOrigin.y;
            float timerDimX = (playArea.squareDim * 1.5f);
            float timerDimY = (playArea.squareDim * 1.5f);
            gameTimer = new GameTimer(this, timerPosX, timerRightX, timerPosY, timerDimX, timerDimY);
        } else if (gameMode == MODE_CRUSH) {
            // The crush controller is created before the first crush level loads.
            crushController = new CrushController(this, playArea);
            currentLevel = 1;
            loadLevel(1);
        } else {
            loadLevel(1);
            currentLevel = 1;
        }
        // Every init ends in START, which plays the start sound and becomes RUNNING on the next
        // update.
        setGameStateStart();
    }

    /**
     * The warning box starts one square right of the play area origin and totalRows minus 2
     * squares above it. It is two squares tall and one unit narrower than the play area. With
     * squareDim 40, 10 columns and 20 rows it sits at origin plus (40, 720) and measures 399 by
     * 80. reset calls this again for each new play area.
     */
    public void createCeilingWarning() {
        float cWPosX = playArea.playAreaOrigin.x + playArea.squareDim;
        float cWPosY = playArea.playAreaOrigin.y + (playArea.squareDim * (playArea.totalRows - 2));
        float cWDimX = (playArea.squareDim * playArea.totalColumns) - 1;
        float cWDimY = playArea.squareDim * 2;
        cWarning = new CeilingWarning(playArea, cWPosX, cWPosY, cWDimX, cWDimY);
    }

    /**
     * generateButtonInfo runs first because createGameControls places its buttons at the positions
     * it computes.
     */
    public void createInterfaces() {
        generateButtonInfo();
        createGameControls();
        createPauseMenu();
        createPlayAgainMenu();
    }

    /**
     * Adds six control buttons plus pause, and two DOWN_MOVE buttons share one ID at the bottom
     * left and right. Both move buttons use the buttonLeftMove texture and differ only in the
     * boolean argument, and both rotate buttons reuse buttonLeftRotate the same way. The ID
     * strings given here are what the uil callbacks compare against.
     */
    public void createGameControls() {
        gameControlsUI = new UserInterface(this, this);
        gameControlsUI.addButton(btnMiddleRowLeftXPos, btnMiddleRowYPos, btnDimension, btnDimension, Assets.instance.mataGame.buttonLeftRotate, true, "LEFT_ROTATE", 180);
        gameControlsUI.addButton(btnTopRowLeftXPos, btnTopRowYPos, btnDimension, btnDimension, Assets.instance.mataGame.buttonLeftMove, false, "LEFT_MOVE", 0);
        gameControlsUI.addButton(btnMiddleRowRightXPos, btnMiddleRowYPos, btnDimension, btnDimension, Assets.instance.mataGame.buttonLeftRotate, false, "RIGHT_ROTATE", 180);
        gameControlsUI.addButton(btnTopRowRightXPos, btnTopRowYPos, btnDimension, btnDimension, Assets.instance.mataGame.buttonLeftMove, true, "RIGHT_MOVE", 0);
        gameControlsUI.addButton(btnBottomRowLeftXPos, btnBottomRowYPos, btnDimension, btnDimension, Assets.instance.mataGame.buttonLeftMove, true, "DOWN_MOVE", 90);
        gameControlsUI.addButton(btnBottomRowRightXPos, btnBottomRowYPos, btnDimension, btnDimension, Assets.instance.mataGame.buttonLeftMove, true, "DOWN_MOVE", 90);
        gameControlsUI.addButton(pauseButtonPosX, pauseButtonPosY, pauseButtonDimension, pauseButtonDimension, Assets.instance.mataGame.buttonPause, true, "PAUSE", 0);

    }

    /**
     * The panel is half the screen height tall, 1.37 times that wide and centred, and its two
     * buttons are 17.5% of the height, centred at 42% and 58% of the width. At 1280 by 720 the
     * panel is 493.2 by 360 at (393.4, 180), and the buttons are 126 square at x 474.6 and 756.2,
     * y 375.75. getWidth() / 2 is integer division, so an odd size loses half a unit.
     */
    public void createPauseMenu() {

        // Pause menu dimensions
        float gMDimY = Gdx.graphics.getHeight() / 2.0f;
        float gMDimX = gMDimY * 1.37f;
        // Pause menu position
        float gMPosX = ((Gdx.graphics.getWidth() / 2 - gMDimX / 2));
        float gMPosY = ((Gdx.graphics.getHeight() / 2 - gMDimY / 2));

        // Pause buttons
        float pauseButtonsDim = Gdx.graphics.getHeight() * 0.175f;
        float pauseButtonsPosY = (Gdx.graphics.getHeight() / 2) + (pauseButtonsDim / 8f);
        float pauseExitButtonPosX = (Gdx.graphics.getWidth() * 0.42f) - (pauseButtonsDim / 2f);
        float pauseResumeButtonPosX = (Gdx.graphics.getWidth() * 0.58f) - (pauseButtonsDim / 2f);

        pauseMenu = new UserInterface(this, this);
        pauseMenu.addSquare(gMPosX, gMPosY, gMDimX, gMDimY, Assets.instance.mataGame.pauseMenu, new Color(1f, 1f, 1f, 1f), 1f);
        pauseMenu.addButton(pauseExitButtonPosX, pauseButtonsPosY, pauseButtonsDim, pauseButtonsDim, Assets.instance.mataGame.buttonCross, false, "EXIT", 0);
        pauseMenu.addButton(pauseResumeButtonPosX, pauseButtonsPosY, pauseButtonsDim, pauseButtonsDim, Assets.instance.mataGame.buttonLeftMove, false, "UNPAUSE", 180);

    }

    /**
     * Builds the game-over panel with the same size and centring as the pause menu. Its two
     * buttons are 14% of the screen height, with y equal to posY plus height minus 1.3 button
     * sizes, one button in from the left side and two from the right. At 1280 by 720 they are
     * 100.8 square at y 408.96 and x 494.2 and 685.0. setGameStatePlayAgain calls this again,
     * replacing both gameoverMenu and playAgainMenu at each game over.
     */
    public void createPlayAgainMenu() {

        // GameoverMenu dimensions
        float gMDimY = Gdx.graphics.getHeight() / 2.0f;
        float gMDimX = gMDimY * 1.37f;
        // GameoverMenu position
        float gMPosX = ((Gdx.graphics.getWidth() / 2 - gMDimX / 2));
        float gMPosY = ((Gdx.graphics.getHeight() / 2 - gMDimY / 2));
        gameoverMenu = new GameoverMenu(gMPosX, gMPosY, gMDimX, gMDimY, this);

        // Buttons
        float playAgainButtonsDim = Gdx.graphics.getHeight() * 0.14f;
        float playAgainButtonsPosY = (gMPosY + gMDimY) - (1.3f * playAgainButtonsDim);
        float playAgainExitButtonPosX = gMPosX + (1f * playAgainButtonsDim);
        float playAgainResetButtonPosX = gMPosX + gMDimX - (2f * playAgainButtonsDim);
        playAgainMenu = new UserInterface(this, this);
        playAgainMenu.addButton(playAgainExitButtonPosX, playAgainButtonsPosY, playAgainButtonsDim, playAgainButtonsDim, Assets.instance.mataGame.buttonCross, false, "PLAY_AGAIN_EXIT", 0);
        playAgainMenu.addButton(playAgainResetButtonPosX, playAgainButtonsPosY, playAgainButtonsDim, playAgainButtonsDim, Assets.instance.mataGame.buttonLeftMove, false, "PLAY_AGAIN_RESET", 180);

    }

    /**
     * Reloads preferences so the saved control speed is used when this controller is built; each
     * tier sets the move delay, rotate delay and acceleration divisor together.
     */
    public void configureButtonRepeatDelay() {
        GamePreferences.instance.load();
        // Any other ctrlSpeed value falls back to the fast values. Rotation always repeats at twice
        // the move delay.
        switch (GamePreferences.instance.ctrlSpeed) {
            case GamePreferences.CTRL_SPEED_SLOW:
                buttonRepeatDelayMove = Constants.BUTTON_REPEAT_DELAY_SLOW;
                buttonRepeatDelayRotate = Constants.BUTTON_REPEAT_DELAY_ROT_SLOW;
                buttonRepeatDivisor = Constants.BUTTON_REPEAT_DIVISOR_SLOW;
                break;
            case GamePreferences.CTRL_SPEED_FAST:
                buttonRepeatDelayMove = Constants.BUTTON_REPEAT_DELAY_FAST;
                buttonRepeatDelayRotate = Constants.BUTTON_REPEAT_DELAY_ROT_FAST;
                buttonRepeatDivisor = Constants.BUTTON_REPEAT_DIVISOR_FAST;
                break;
            case GamePreferences.CTRL_SPEED_FASTER:
                buttonRepeatDelayMove = Constants.BUTTON_REPEAT_DELAY_FASTER;
                buttonRepeatDelayRotate = Constants.BUTTON_REPEAT_DELAY_ROT_FASTER;
                buttonRepeatDivisor = Constants.BUTTON_REPEAT_DIVISOR_FASTER;
                break;
            default:
                buttonRepeatDelayMove = Constants.BUTTON_REPEAT_DELAY_FAST;
                buttonRepeatDelayRotate = Constants.BUTTON_REPEAT_DELAY_ROT_FAST;
                buttonRepeatDivisor = Constants.BUTTON_REPEAT_DIVISOR_FAST;
                break;
        }
    }

    /**
     * With increment false, a random image from 1 to 12, both ends included, is picked; with true
     * the index steps on, wrapping 12 back to 1. The number is zero-padded to two digits, so 7
     * gives images/mata_ph_bgi_07.jpg while 12 stays 12. The image is then added to the fader and
     * setExplicit(0) is applied.
     */
    public void configureBGI(boolean increment) {
        if (!increment) {
            bgiIndex = MathUtils.random(1, 12);
            String numString;
            if (bgiIndex < 10) {
                numString = "0" + Integer.toString(bgiIndex);
            } else {
                numString = Integer.toString(bgiIndex);
            }
            bgiFader.addImage("images/mata_ph_bgi_" + numString + ".jpg");
            bgiFader.setExplicit(0);
        } else {
            bgiIndex++;
            if (bgiIndex > 12) {
                bgiIndex = 1;
            }
            String numString;
            if (bgiIndex < 10) {
                numString = "0" + Integer.toString(bgiIndex);
            } else {
                numString = Integer.toString(bgiIndex);
            }
            bgiFader.addImage("images/mata_ph_bgi_" + numString + ".jpg");
            bgiFader.setExplicit(0);
        }
    }

    /**
     * Rebuilds the per-game objects for a new round in the same mode, keeping the menus, button
     * layout and repeat settings. The new ScoreOMatic starts the score over, and the background
     * steps to the next image rather than a random one.
     */
    public void reset() {
        // Re-initialise resources
        bgiFader.dispose();
        configureBGI(true);
        playArea.dispose();
        // The old play area is disposed before its replacement. The effects manager, ceiling
        // warning and GrooveController are rebuilt after it because they take its dimensions.
        playArea = new PlayArea(this);
        effectsManager.dispose();
        effectsManager = new EffectsManager(true, playArea.squareDim);
        celebrationManager = new CelebrationManager(this);
        scoreOMatic = new ScoreOMatic(this);
        createCeilingWarning();
        if (gameMode == MODE_TIME_TRIAL) {
            loadTimeTrialLevel();
            // Configure gameTimer
            float timerPosX = playArea.playAreaOrigin.x;
            float timerRightX = playArea.playAreaOrigin.x;
            timerRightX += (playArea.squareDim * playArea.totalColumns);
            float timerPosY = playArea.playAreaOrigin.y;
            float timerDimX = (playArea.squareDim * 1.5f);
            float timerDimY = (playArea.squareDim * 1.5f);
            gameTimer = new GameTimer(this, timerPosX, timerRightX, timerPosY, timerDimX, timerDimY);
        } else if (gameMode == MODE_CRUSH) {
            crushController = new CrushController(this, playArea);
            currentLevel = 1;
            loadLevel(1);
        } else {
            loadLevel(1);
            currentLevel = 1;
        }
        // The groove is stopped, re-pointed at the new play area and started again, so it never
        // runs against the disposed one.
        GrooveController.instance.stopGroove();
        GrooveController.instance.init(this, playArea);
        GrooveController.instance.startGroove();
    }

    /**
     * Button size scales with screen height and edge gaps with screen width, using the multipliers
     * for the saved control size. Each right-hand button mirrors its left partner: its x is width
     * minus gap minus size, so both sit the same gap from their own screen edge. Each row's y
     * subtracts half a button so the button is centred on that row's distance. For example, a
     * 1280-wide screen, a 64 gap and size 100 put the left button at x 64 and the right at 1116.
     */
    private void generateButtonInfo() {

        float btnTopRowLeftEdgeDistance;
        float btnMiddleRowLeftEdgeDistance;
        float btnBottomRowLeftEdgeDistance;
        float btnTopRowTopDistance;
        float btnMiddleRowTopDistance;
        float btnBottomRowTopDistance;

        float scrWidth = Gdx.graphics.getWidth();
        float scrHeight = Gdx.graphics.getHeight();

        GamePreferences.instance.load();
        // Any other ctrlSize value gives large.
        if (GamePreferences.instance.ctrlSize == GamePreferences.CTRL_SIZE_SMALL) {
            btnDimension = scrHeight * Constants.BTN_SMALL_DIM_MUL;
            btnTopRowLeftEdgeDistance = scrWidth * Constants.BTN_SMALL_R1_EDGE_GAP_MUL;
            btnMiddleRowLeftEdgeDistance = scrWidth * Constants.BTN_SMALL_R2_EDGE_GAP_MUL;
            btnBottomRowLeftEdgeDistance = scrWidth * Constants.BTN_SMALL_R3_EDGE_GAP_MUL;
            btnTopRowTopDistance = scrHeight * Constants.BTN_SMALL_R1_TOP_GAP_MUL;
            btnMiddleRowTopDistance = scrHeight * Constants.BTN_SMALL_R2_TOP_GAP_MUL;
            btnBottomRowTopDistance = scrHeight * Constants.BTN_SMALL_R3_TOP_GAP_MUL;
        } else if (GamePreferences.instance.ctrlSize == GamePreferences.CTRL_SIZE_MEDIUM) {
            btnDimension = scrHeight * Constants.BTN_MEDIUM_DIM_MUL;
            btnTopRowLeftEdgeDistance = scrWidth * Constants.BTN_MEDIUM_R1_EDGE_GAP_MUL;
            btnMiddleRowLeftEdgeDistance = scrWidth * Constants.BTN_MEDIUM_R2_EDGE_GAP_MUL;
            btnBottomRowLeftEdgeDistance = scrWidth * Constants.BTN_MEDIUM_R3_EDGE_GAP_MUL;
            btnTopRowTopDistance = scrHeight * Constants.BTN_MEDIUM_R1_TOP_GAP_MUL;
            btnMiddleRowTopDistance = scrHeight * Constants.BTN_MEDIUM_R2_TOP_GAP_MUL;
            btnBottomRowTopDistance = scrHeight * Constants.BTN_MEDIUM_R3_TOP_GAP_MUL;
        } else {
            // Large
            btnDimension = scrHeight * Constants.BTN_LARGE_DIM_MUL;
            btnTopRowLeftEdgeDistance = scrWidth * Constants.BTN_LARGE_R1_EDGE_GAP_MUL;
            btnMiddleRowLeftEdgeDistance = scrWidth * Constants.BTN_LARGE_R2_EDGE_GAP_MUL;
            btnBottomRowLeftEdgeDistance = scrWidth * Constants.BTN_LARGE_R3_EDGE_GAP_MUL;
            btnTopRowTopDistance = scrHeight * Constants.BTN_LARGE_R1_TOP_GAP_MUL;
            btnMiddleRowTopDistance = scrHeight * Constants.BTN_LARGE_R2_TOP_GAP_MUL;
            btnBottomRowTopDistance = scrHeight * Constants.BTN_LARGE_R3_TOP_GAP_MUL;
        }

        btnTopRowLeftXPos = btnTopRowLeftEdgeDistance;
        btnTopRowRightXPos = (scrWidth - btnTopRowLeftEdgeDistance) - btnDimension;
        btnMiddleRowLeftXPos = btnMiddleRowLeftEdgeDistance;
        btnMiddleRowRightXPos = (scrWidth - btnMiddleRowLeftEdgeDistance) - btnDimension;
        btnBottomRowLeftXPos = btnBottomRowLeftEdgeDistance;
        btnBottomRowRightXPos = (scrWidth - btnBottomRowLeftEdgeDistance) - btnDimension;
        btnTopRowYPos = btnTopRowTopDistance - (btnDimension / 2);
        btnMiddleRowYPos = btnMiddleRowTopDistance - (btnDimension / 2);
        btnBottomRowYPos = btnBottomRowTopDistance - (btnDimension / 2);

        // The pause button is one seventh of the screen height, sits 7% of its own size above y
        // zero, and leaves a third of its size to the right edge. At 1280 by 720 that is about
        // 102.86 square at (1142.86, 7.2).
        pauseButtonDimension = Gdx.graphics.getHeight() / 7f;
        pauseButtonPosY = (pauseButtonDimension * 7f) / 100f;
        pauseButtonPosX = Gdx.graphics.getWidth() - pauseButtonDimension - (pauseButtonDimension / 3f);

    }

    /**
     * Returns the InputDemon, whose touch handlers route input to the menu for the current state.
     */
    public InputProcessor getInputProcessor () {
        return inputProc;
    }

    /**
     * Loads a numbered level only for continuous and crush; in time-trial mode it does nothing, so
     * a level up there raises currentLevel without loading anything.
     */
    public void loadLevel (int levelNum) {
        if (gameMode == MODE_CONTINUOUS) {
            level.loadLevel(levelNum);
        } else if (gameMode == MODE_CRUSH) {
            level.loadCrushLevel(levelNum);
        }
    }

    public void loadTimeTrialLevel () {
        level.loadTimeTrialLevel();
    }

    /**
     * Reports each change of touchHeld once: the first call after a press returns true and records
     * it, later calls return false until a release, which again returns true once.
     */
    public boolean hasTouchChanged () {
        boolean changed;
        if (touchHeld != touchCheck) {
            touchCheck = touchHeld;
            changed = true;
        } else {
            changed = false;
        }

        return changed;
    }

    /**
     * Same steps as setGameStateLevelUp but gameState is left unchanged.
     */
    public void levelUp () {
        SoundFXManager.instance.playLevelUpSFX(false);
        currentLevel++;
        scoreOMatic.levelUp();
        loadLevel(currentLevel);
    }

    public void setGameStateStart () {
        SoundFXManager.instance.playStartSFX();
        gameState = GAME_STATE_START;
    }

    public void setGameStateRunning () {
        gameState = GAME_STATE_RUNNING;
        showPauseMenu = false;
    }

    /**
     * Pausing stops the groove; resuming it is done in the UNPAUSE branch of uilTouchUp, not by
     * setGameStateRunning.
     */
    public void setGameStatePaused () {
        gameState = GAME_STATE_PAUSED;
        GrooveController.instance.pauseGroove();
        showPauseMenu = true;
    }

    /**
     * Reached from updateRunning when the level target is met. The level is raised and loaded at
     * once, and LEVEL_UP lasts one update before updateLevelUp returns to RUNNING.
     */
    public void setGameStateLevelUp () {
        SoundFXManager.instance.playLevelUpSFX(false);
        currentLevel++;
        gameState = GAME_STATE_LEVEL_UP;
        scoreOMatic.levelUp();
        loadLevel(currentLevel);
    }

    /**
     * The flag is stored on every call, but the sound, music stop, combo end and score submission
     * run only when the state is not already GAME_OVER or END. Repeated triggers during one game
     * over therefore submit once. Both callers here pass false, so the fade ends on the play-again
     * menu.
     */
    public void setGameStateGameOver (boolean uInit) {

        userInitiatedGameOver = uInit;

        if (gameState != GAME_STATE_GAME_OVER && gameState != GAME_STATE_END) {
            gameState = GAME_STATE_GAME_OVER;
            SoundFXManager.instance.playGameOverSFX(false);
            AudioManager.instance.stopMusic();
            scoreOMatic.endCombo();

            submitScore();
        }

    }

    /**
     * Compares the final score with the stored best for the mode. If the score is strictly
     * greater, it updates that best and sets newHighScore; a tie does not count. Either way, it
     * reports the score to the achievements and flushes them.
     */
    public void submitScore() {

        if (gameMode == MODE_CONTINUOUS) {
            if (scoreOMatic.score > GamePreferences.instance.localHighScore) {
                newHighScore = true;
                GamePreferences.instance.localHighScore = scoreOMatic.score;
            }
            AchievementManager.instance.notifyScore(scoreOMatic.score);
            AchievementManager.instance.flush();
        } else if (gameMode == MODE_CRUSH) {
            if (scoreOMatic.score > GamePreferences.instance.localCrushHighScore) {
                newHighScore = true;
                GamePreferences.instance.localCrushHighScore = scoreOMatic.score;
            }
            AchievementManager.instance.notifyCrushScore(scoreOMatic.score);
            AchievementManager.instance.flush();
        } else {
            if (scoreOMatic.score > GamePreferences.instance.localTimeTrialHighScore) {
                newHighScore = true;
                GamePreferences.instance.localTimeTrialHighScore = scoreOMatic.score;
            }
            AchievementManager.instance.notifyTimeTrialScore(scoreOMatic.score);
            AchievementManager.instance.flush();
        }


    }

    /**
     * A fresh GameoverMenu and play-again buttons are built for each game over. The high-score
     * flag is cleared as it is used, so the next game starts without it. monoValue is pinned at 1
     * because updateGameOver does not assign it on the frame the fade completes.
     */
    public void setGameStatePlayAgain () {
        createPlayAgainMenu();
        gameState = GAME_STATE_PLAY_AGAIN;
        if (newHighScore) {
            newHighScore = false;
            gameoverMenu.fadeInNewHighScore((int) scoreOMatic.score);
        } else {
            gameoverMenu.fadeIn((int) scoreOMatic.score);
        }
        showPauseMenu = false;
        monoValue = 1.0f;
    }

    /**
     * Starts the panel's fade-out and rebuilds the game at once; updateReset waits for the fade to
     * finish before moving to START.
     */
    public void setGameStateReset () {
        gameState = GAME_STATE_RESET;
        gameoverMenu.fadeOut();
        reset();
    }

    /**
     * Leaves for the menu screen with a half-second fade and menu music; gameState is left as it
     * was.
     */
    public void setGameStateEnd () {
        ScreenTransition transition = ScreenTransitionFade.init(0.5f);
        AudioManager.instance.play(Assets.instance.music.menu01);
        // The banner, hidden while a game runs, comes back with the menu.
        AntiMata.ExternalHandler.showAds(true);
        game.setScreen(new S2DMenuScreen(game, "GAME"), transition);


    }

    // Update methods ------------------------------------------------------
    public void update (float deltaTime) {
        // The background fader and sound manager advance in every state, paused included;
        // everything else depends on gameState, and a state without a branch does nothing more.
        bgiFader.update(deltaTime);
        SoundFXManager.instance.update(deltaTime);
        switch (gameState) {
            case GAME_STATE_START:
                updateStart(deltaTime);
                break;
            case GAME_STATE_GAME_OVER:
                updateGameOver(deltaTime);
                break;
            case GAME_STATE_LEVEL_UP:
                updateLevelUp(deltaTime);
                break;
            case GAME_STATE_RUNNING:
                updateRunning(deltaTime);
                break;
            case GAME_STATE_PAUSED:
                updatePaused(deltaTime);
                break;
            case GAME_STATE_PLAY_AGAIN:
                updatePlayAgain(deltaTime);
                break;
            case GAME_STATE_RESET:
                updateReset(deltaTime);
                break;
            case GAME_STATE_END:
                updateEnd(deltaTime);
                break;
        }

    }

    private void updateStart (float deltaTime) {
        // Change to playing state
        setGameStateRunning();
    }

    /**
     * Repeat runs only while a finger is down and uilTouchDown has armed it. The level check
     * follows the score update, so blocks cleared this frame count at once. The mode's timer or
     * crush controller runs last.
     */
    private void updateRunning (float deltaTime) {
        if (touchHeld && bRepeatTiming) {
            updateButtonRepeat(deltaTime);
        }
        playArea.update(deltaTime);
        effectsManager.update(deltaTime);
        scoreOMatic.update(deltaTime);
        celebrationManager.update(deltaTime);
        if (scoreOMatic.levelBlocksCleared >= level.nextLevelScore) {
            setGameStateLevelUp();
        }
        cWarning.update(deltaTime);
        GrooveController.instance.update(deltaTime);
        if (gameMode == MODE_TIME_TRIAL) {
            gameTimer.update(deltaTime);
        } else if (gameMode == MODE_CRUSH) {
            crushController.update(deltaTime);
        }
    }

    /**
     * The timer is set back to 0 rather than reduced by the delay, so overshoot is dropped. With a
     * 0.15 delay and 0.04-second frames it reaches 0.16 on the fourth frame and fires, and the
     * 0.01 left over is lost.
     */
    private void updateButtonRepeat (float deltaTime) {

        bRepeatTimer += deltaTime;

        if (bRepeatTimer >= buttonRepeatDelay) {
            gameControlsUI.touchHeld();
            bRepeatTimer = 0;
        }

    }

    private void updatePaused (float deltaTime) {

    }

    private void updateLevelUp (float deltaTime) {
        // Hand over control back to play state
        setGameStateRunning();
    }

    /**
     * The score keeps updating during the fade. With 0.25-second frames, monoValue reads 0.25, 0.5
     * and 0.75. On the fourth frame the fraction reaches 1, so the timer resets and the state
     * moves on without assigning monoValue.
     */
    private void updateGameOver (float deltaTime) {
        gameOverTimer += deltaTime;
        scoreOMatic.update(deltaTime);
        float timeAlpha = gameOverTimer / GAME_OVER_DURATION;
        if (timeAlpha >= 1f) {
            gameOverTimer = 0;
            if (userInitiatedGameOver) {
                setGameStateEnd();
            } else {
                setGameStatePlayAgain();
            }
        } else {
            monoValue = timeAlpha;
        }
    }

    /**
     * Only the game-over panel and effects animate here; the play area is not updated.
     */
    private void updatePlayAgain (float deltaTime) {
        gameoverMenu.update(deltaTime);
        effectsManager.update(deltaTime);
    }

    /**
     * Stays in RESET until the game-over panel reports its fade-out done, then starts the new
     * round.
     */
    private void updateReset (float deltaTime) {
        gameoverMenu.update(deltaTime);
        if (gameoverMenu.fadeOutComplete) {
            setGameStateStart();
        }
    }

    private void updateEnd (float deltaTime) {

    }

    /**
     * Releases the play area, effects manager and background fader; nothing else is disposed here.
     */
    @Override
    public void dispose () {
        // Dispose resources
        playArea.dispose();
        effectsManager.dispose();
        bgiFader.dispose();
    }

    /**
     * Acts once on press and arms auto-repeat: the timer restarts and buttonRepeatDelay goes back
     * to the base move or rotate delay, undoing any speed-up from an earlier hold. IDs are
     * compared with ==, by reference, so they must arrive as the same String instances given to
     * addButton; equal string literals in Java share one instance. PAUSE and the menu buttons do
     * nothing here and act on release.
     */
    @Override
    public void uilTouchDown (String bID) {

        if (bID == "LEFT_MOVE") {
            playArea.moveBlockLeft(1);
            // Set up repeat for button
            bRepeatTiming = true;
            bRepeatTimer = 0;
            buttonRepeatDelay = buttonRepeatDelayMove;
        } else if (bID == "RIGHT_MOVE") {
            playArea.moveBlockRight(1);
            // Set up repeat for button
            bRepeatTiming = true;
            bRepeatTimer = 0;
            buttonRepeatDelay = buttonRepeatDelayMove;
        } else if (bID == "LEFT_ROTATE") {
            rotateFlipFlop = false;
            playArea.rotateBlockLeft();
            // Set up repeat for button
            bRepeatTiming = true;
            bRepeatTimer = 0;
            buttonRepeatDelay = buttonRepeatDelayRotate;
        } else if (bID == "RIGHT_ROTATE") {
            rotateFlipFlop = false;
            playArea.rotateBlockRight();
            // Set up repeat for button
            bRepeatTiming = true;
            bRepeatTimer = 0;
            buttonRepeatDelay = buttonRepeatDelayRotate;
        } else if (bID == "DOWN_MOVE") {
            playArea.dropBlock();
            // Set up repeat for button
            bRepeatTiming = true;
            bRepeatTimer = 0;
            buttonRepeatDelay = buttonRepeatDelayMove;
        }

    }

    /**
     * A held move speeds up at a fixed ratio: each repeat removes delay divided by
     * buttonRepeatDivisor. With divisor 6, a 0.15 delay becomes 0.125, then about 0.104, and so on
     * until BUTTON_REPEAT_DELAY_MIN caps it. Held rotation and drop repeat at the fixed delay set
     * on press.
     */
    @Override
    public void uilTouchHeld(String bID) {

        if (bID == "LEFT_MOVE") {
            playArea.moveBlockLeft(1);
            // Speed up repeat for button
            buttonRepeatDelay -= buttonRepeatDelay / buttonRepeatDivisor;
            if (buttonRepeatDelay < Constants.BUTTON_REPEAT_DELAY_MIN) {
                buttonRepeatDelay = Constants.BUTTON_REPEAT_DELAY_MIN;
            }
        } else if (bID == "RIGHT_MOVE") {
            playArea.moveBlockRight(1);
            // Speed up repeat for button
            buttonRepeatDelay -= buttonRepeatDelay / buttonRepeatDivisor;
            if (buttonRepeatDelay < Constants.BUTTON_REPEAT_DELAY_MIN) {
                buttonRepeatDelay = Constants.BUTTON_REPEAT_DELAY_MIN;
            }
        } else if (bID == "LEFT_ROTATE") {
            playArea.rotateBlockLeft();
        } else if (bID == "RIGHT_ROTATE") {
            playArea.rotateBlockRight();
        } else if (bID == "DOWN_MOVE") {
            playArea.dropBlock();
        }
    }

    /**
     * Pause and menu actions happen on release and only in the state the button belongs to, so an
     * ID arriving in another state is ignored. EXIT from pause passes false and so ends on the
     * play-again menu after the fade; PLAY_AGAIN_EXIT leaves for the menu screen directly.
     */
    @Override
    public void uilTouchUp(String bID) {
        rotateFlipFlop = false;
        switch (gameState) {
            case GAME_STATE_RUNNING:
                if (bID == "PAUSE") {
                    SoundFXManager.instance.playButtonSFX();
                    setGameStatePaused();
                }
                break;
            case GAME_STATE_PAUSED:
                if (bID == "UNPAUSE") {
                    SoundFXManager.instance.playButtonSFX();
                    setGameStateRunning();
                    // Needed because setGameStateRunning hides the pause menu but does not resume
                    // the groove paused in setGameStatePaused.
                    GrooveController.instance.resumeGroove();
                } else if (bID == "EXIT") {
                    SoundFXManager.instance.playButtonSFX();
                    setGameStateGameOver(false);

                }
                break;
            case GAME_STATE_PLAY_AGAIN:
                if (bID == "PLAY_AGAIN_RESET") {
                    SoundFXManager.instance.playButtonSFX();
                    setGameStateReset();
                } else if (bID == "PLAY_AGAIN_EXIT") {
                    SoundFXManager.instance.playButtonSFX();
                    setGameStateEnd();
                }
                break;
        }
    }

    /**
     * The time-trial timer ends the game as an ordinary game over, which leads to the play-again
     * menu.
     */
    @Override
    public void gameTimeOver() {
        setGameStateGameOver(false);
    }

    /**
     * Routes raw touches to the UserInterface matching gameState. In START, LEVEL_UP, GAME_OVER,
     * RESET and END, touches are still consumed but reach no menu.
     */
    public class InputDemon extends InputAdapter {
        /**
         * Returns false for every key, leaving key events unhandled here.
         */
        @Override
        public boolean keyDown (int keycode) {

            return false;
        }

        /**
         * Sets touchHeld for any pointer before routing, and returns true so the touch counts as
         * handled in every state.
         */
        @Override
        public boolean touchDown (int screenX, int screenY, int pointer, int button) {
            touchHeld = true;
            switch (gameState) {
                case GAME_STATE_RUNNING:
                    gameControlsUI.touchDown(screenX, screenY, pointer);
                    break;
                case GAME_STATE_PAUSED:
                    pauseMenu.touchDown(screenX, screenY, pointer);
                    break;
                case GAME_STATE_PLAY_AGAIN:
                    playAgainMenu.touchDown(screenX, screenY, pointer);
                    break;
            }

            return true;
        }

        /**
         * Any release, from any pointer, stops auto-repeat and clears touchHeld, so lifting a
         * second finger also halts a held button.
         */
        @Override
        public boolean touchUp (int screenX, int screenY, int pointer, int button) {
            bRepeatTimer = 0;
            bRepeatTiming = false;
            touchHeld = false;
            // A control still held when the game stopped running is let go too, so it does not
            // take the next release meant for another button.
            if (gameState != GAME_STATE_RUNNING) gameControlsUI.touchUp(pointer);
            switch (gameState) {
                case GAME_STATE_RUNNING:
                    gameControlsUI.touchUp(pointer);
                    break;
                case GAME_STATE_PAUSED:
                    pauseMenu.touchUp(pointer);
                    break;
                case GAME_STATE_PLAY_AGAIN:
                    playAgainMenu.touchUp(pointer);
                    break;
            }

            return true;
        }

    }

}
