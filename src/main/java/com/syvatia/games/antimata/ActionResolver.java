/*
 * Declares the calls the game makes for sign-in, sign-out, score submission to three separate
 * leaderboards, leaderboard display and achievement unlocking, through an implementation supplied
 * to AntiMata's constructor.
 */
package com.syvatia.games.antimata;

public interface ActionResolver {

    public boolean getSignedInGPGS();
    public void loginGPGS();
    public void logoutGPGS();
    public void submitScoreGPGS(int score);
    public void submitCrushScoreGPGS(int score);
    public void submitTimeTrialScoreGPGS(int score);
    public void getLeaderboardGPGS();
    public void getCrushLeaderboardGPGS();
    public void getTimeTrialLeaderboardGPGS();
    public void unlockAchievementGPGS(String id);
    public void getAchievementsGPGS();
}
