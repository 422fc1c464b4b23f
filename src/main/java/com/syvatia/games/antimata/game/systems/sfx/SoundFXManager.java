/*
 * Plays the game's sound effects through AudioManager and limits how often some of them can
 * repeat, using one LockoutTimer per limited effect. The single shared instance is built with no
 * timers; init() must create them before any lockout-checking play method or update() runs, or
 * those calls hit a null field. A lockout-guarded method plays only while its timer reports
 * unlocked, then calls lock() on it. update(deltaTime) is the only place this class feeds elapsed
 * time to the timers, so it has to be called regularly for a locked effect to become playable
 * again.
 */
package com.syvatia.games.antimata.game.systems.sfx;

import com.badlogic.gdx.math.MathUtils;
import com.syvatia.games.antimata.game.Assets;
import com.syvatia.games.antimata.util.AudioManager;
import com.syvatia.games.antimata.util.LockoutTimer;

/**
 * Handles Sound Effects playback and sound lockouts. init() must be called before use.
 */
public class SoundFXManager {
    /**
     * The *_VOLUME values are passed as the second argument of AudioManager.play.
     */
    private static final float BUTTON_SFX_VOLUME = 1.0f;

    private static final float START_SFX_VOLUME = 1.0f;

    private static final float MOVE_SFX_VOLUME = 1.0f;

    private static final float ROTATE_SFX_VOLUME = 0.5f;

    /**
     * The *_LOCKOUT values are the durations handed to LockoutTimer in init(), in whatever unit
     * update() receives as deltaTime.
     */
    private static final float LAND_SFX_LOCKOUT = 0.5f;
    private static final float LAND_SFX_VOLUME = 0.1f;

    private static final float CLEAR_SFX_LOCKOUT = 0.25f;
    private static final float CLEAR_SFX_VOLUME = 0.6f;

    private static final float SIZZLE_SFX_LOCKOUT = 1.0f;

    private static final float FIREWORK_SFX_LOCKOUT = 0.5f;
    private static final float FIREWORK_SFX_VOLUME = 1.0f;

    private static final float ALL_CLEAR_SFX_LOCKOUT = 2.0f;
    private static final float ALL_CLEAR_SFX_VOLUME = 1.0f;

    private static final float GAME_OVER_SFX_LOCKOUT = 2.0f;
    private static final float GAME_OVER_SFX_VOLUME = 1.0f;

    private static final float LEVEL_UP_SFX_LOCKOUT = 2.0f;
    private static final float LEVEL_UP_SFX_VOLUME = 0.6f;

    private static final float MULT_SFX_LOCKOUT = 0.5f;
    private static final float MULT_SFX_VOLUME = 0.5f;

    /**
     * The constructor is private, so this is the only instance; its timer fields stay null until
     * init() is called.
     */
    public static final SoundFXManager instance = new SoundFXManager();

    private LockoutTimer fireworkLockout;
    private LockoutTimer clearLockout;
    private LockoutTimer sizzleLockout;
    private LockoutTimer gameOverLockout;
    private LockoutTimer levelUpLockout;
    private LockoutTimer allClearLockout;
    private LockoutTimer multLockout;
    private LockoutTimer landLockout;

    /**
     * Picks which of the four rotate sounds plays next; it always stays in 0..3.
     */
    private int rotateIndex = 0;

    private SoundFXManager() {}

    /**
     * Each call builds fresh timers, so calling it again discards any lock that is currently
     * active.
     */
    public void init() {
        fireworkLockout = new LockoutTimer(FIREWORK_SFX_LOCKOUT);
        clearLockout = new LockoutTimer(CLEAR_SFX_LOCKOUT);
        sizzleLockout = new LockoutTimer(SIZZLE_SFX_LOCKOUT);
        gameOverLockout = new LockoutTimer(GAME_OVER_SFX_LOCKOUT);
        levelUpLockout = new LockoutTimer(LEVEL_UP_SFX_LOCKOUT);
        allClearLockout = new LockoutTimer(ALL_CLEAR_SFX_LOCKOUT);
        multLockout = new LockoutTimer(MULT_SFX_LOCKOUT);
        landLockout = new LockoutTimer(LAND_SFX_LOCKOUT);
    }

    /**
     * With the timer unlocked this locks it and plays with the extended argument list. While
     * locked, true still calls lock() again and plays through the shorter two-argument call, and
     * false drops the request.
     */
    public void playFireworkSFX(boolean overridePrevious) {
        if (!fireworkLockout.isLocked) {
            // play sfx, activate lock
            fireworkLockout.lock();
            AudioManager.instance.play(Assets.instance.sounds.firework, FIREWORK_SFX_VOLUME, 1.0f, 0.0f, 6);
        } else if (overridePrevious) {
            fireworkLockout.lock();
            AudioManager.instance.play(Assets.instance.sounds.firework, FIREWORK_SFX_VOLUME);
        }
        // else: play nothing
    }

    public void playClearSFX(boolean overridePrevious) {
        if (!clearLockout.isLocked) {
            // play sfx, activate lock
            clearLockout.lock();
            // MathUtils.random(0, 11) includes both ends, so sounds.exp needs at least 12 entries.
            AudioManager.instance.play(Assets.instance.sounds.exp[MathUtils.random(0, 11)], CLEAR_SFX_VOLUME);
        } else if (overridePrevious) {
            // The override path plays the same randomly chosen clip as the unlocked path, calling
            // lock() again first.
            clearLockout.lock();
            AudioManager.instance.play(Assets.instance.sounds.exp[MathUtils.random(0, 11)], CLEAR_SFX_VOLUME);
        }
        // else: play nothing
    }

    public void playSizzleSFX(boolean overridePrevious) {
        // Always passes false and never reads sizzleLockout, so this is limited by clearLockout
        // and plays nothing while a clear sound holds that lock.
        playClearSFX(false);
    }

    /**
     * Plays on every call; the flag is not read and no lockout is checked here.
     */
    public void playGameOverSFX(boolean overridePrevious) {
        AudioManager.instance.play(Assets.instance.sounds.voiceGameover, GAME_OVER_SFX_VOLUME, 1.0f, 0.0f, 10);
    }

    public void playLevelUpSFX(boolean overridePrevious) {
        AudioManager.instance.play(Assets.instance.sounds.voiceLevelUp, LEVEL_UP_SFX_VOLUME, 1.0f, 0.0f, 10);
    }

    public void playAllClearSFX(boolean overridePrevious) {
        AudioManager.instance.play(Assets.instance.sounds.voiceAwesome, ALL_CLEAR_SFX_VOLUME, 1.0f, 0.0f, 9);
    }

    public void playNiceChainSFX() {
        AudioManager.instance.play(Assets.instance.sounds.niceChain, 1.0f, 1.0f, 0.0f, 9);
    }

    public void playGoodChainSFX() {
        AudioManager.instance.play(Assets.instance.sounds.goodChain, 1.0f, 1.0f, 0.0f, 9);
    }

    public void playAwesomeChainSFX() {
        AudioManager.instance.play(Assets.instance.sounds.awesomeChain, 1.0f, 1.0f, 0.0f, 9);
    }

    public void playMultiplierSFX(int mult) {
        // ensure that mult is no higher than 7
        mult = MathUtils.clamp(mult, 0, 7);

        // check soundlock, then activate multiplier sound lockout
        if (!multLockout.isLocked) {
            multLockout.lock();
        }
    }

    public void playComboEndSFX() {
        AudioManager.instance.play(Assets.instance.sounds.comboEnd, 0.5f, 1.0f, 0.0f, 8);
    }

    public void playLandSFX() {
        // only play sound if lock not active
        if (!landLockout.isLocked) {
            // lock, then play land sound
            landLockout.lock();
            // Consecutive landings inside one lockout period yield a single sound.
            AudioManager.instance.play(Assets.instance.sounds.land, LAND_SFX_VOLUME, 1.0f, 0.0f, 3);
        }
        // else: play nothing
    }

    public void playWelcomeSFX() {
    }

    public void playStartSFX() {
        AudioManager.instance.play(Assets.instance.sounds.voiceStart, START_SFX_VOLUME);
    }

    public void playRotateSFX(boolean isRotatingRight) {
        // play ROT sound
        AudioManager.instance.play(Assets.instance.sounds.rotate[rotateIndex], ROTATE_SFX_VOLUME, 1.0f, 0.0f, 4);

        // change index to load appropr sound next time rotateSFX is played
        // (if rotate right: increase index to achieve clockwise-like sounds)
        if (isRotatingRight) {
            // Stepping through 0→1→2→3→0 for right turns and 3→2→1→0→3 for left turns keeps each
            // direction cycling in a fixed order.
            rotateIndex++;
            // For example, at 3 a right turn gives 4, which wraps to 0; at 0 a left turn gives -1,
            // which the branch below wraps to 3.
            if (rotateIndex > 3) rotateIndex = 0;
        } else {
            rotateIndex--;
            // if rotate left: decrese index to achieve anti-clockwise-like sounds
            if (rotateIndex < 0) rotateIndex = 3;
        }
    }

    public void playMoveSFX() {
        AudioManager.instance.play(Assets.instance.sounds.move, MOVE_SFX_VOLUME, 1.0f, 0.0f, 3);
    }

    public void playButtonSFX() {
        // The bounds are inclusive, so sounds.button needs at least 8 entries.
        AudioManager.instance.play(Assets.instance.sounds.button[MathUtils.random(0,7)], BUTTON_SFX_VOLUME);
    }

    public void playCrushSFX() {
        AudioManager.instance.play(Assets.instance.sounds.crush, 1.0f);
    }

    public void playReleaseSFX() {
        AudioManager.instance.play(Assets.instance.sounds.release, 1.0f);
    }

    /**
     * Every timer is advanced, including ones the play methods above do not check.
     */
    public void update(float deltaTime) {
        fireworkLockout.update(deltaTime);
        clearLockout.update(deltaTime);
        sizzleLockout.update(deltaTime);
        gameOverLockout.update(deltaTime);
        levelUpLockout.update(deltaTime);
        allClearLockout.update(deltaTime);
        multLockout.update(deltaTime);
        landLockout.update(deltaTime);
    }
}
