package com.syvatia.games.antimata.stubs;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectIntMap;
import com.syvatia.games.antimata.ActionResolver;

/**
 * Stand-in for Google Play Games (a sign-in service that cannot be had here). It keeps the
 * signed-in state, the best score submitted to each leaderboard and the achievements unlocked,
 * and says in the log what the real service would show.
 */
public class PlayGamesStandIn implements ActionResolver {

	public static final String LEADERBOARD_ENDLESS = "endless", LEADERBOARD_TIME_TRIAL = "timetrial",
			LEADERBOARD_CRUSH = "crush";

	public boolean signedIn = false;
	public final ObjectIntMap<String> bestScores = new ObjectIntMap<String>();
	public final Array<String> achievements = new Array<String>();

	private void log(String message) {
		System.out.println("[Play Games stand-in] " + message);
	}

	@Override
	public boolean getSignedInGPGS() {
		return signedIn;
	}

	@Override
	public void loginGPGS() {
		// Sign-in here succeeds at once with no prompt, unlike Play Games, where sign-in can fail
		// or be cancelled.
		signedIn = true;
		log("signed in");
	}

	@Override
	public void logoutGPGS() {
		signedIn = false;
		log("signed out");
	}

	private void submit(String leaderboard, int score) {
		if (score > bestScores.get(leaderboard, Integer.MIN_VALUE))
			bestScores.put(leaderboard, score);
		log("score " + score + " submitted to leaderboard " + leaderboard);
	}

	@Override
	public void submitScoreGPGS(int score) {
		submit(LEADERBOARD_ENDLESS, score);
	}

	@Override
	public void submitCrushScoreGPGS(int score) {
		submit(LEADERBOARD_CRUSH, score);
	}

	@Override
	public void submitTimeTrialScoreGPGS(int score) {
		submit(LEADERBOARD_TIME_TRIAL, score);
	}

	private void showLeaderboard(String leaderboard) {
		// Only logs the best kept score, where Play Games would open the leaderboard screen.
		log("leaderboard " + leaderboard + ": best " + bestScores.get(leaderboard, 0));
	}

	@Override
	public void getLeaderboardGPGS() {
		showLeaderboard(LEADERBOARD_ENDLESS);
	}

	@Override
	public void getCrushLeaderboardGPGS() {
		showLeaderboard(LEADERBOARD_CRUSH);
	}

	@Override
	public void getTimeTrialLeaderboardGPGS() {
		showLeaderboard(LEADERBOARD_TIME_TRIAL);
	}

	@Override
	public void unlockAchievementGPGS(String id) {
		if (!achievements.contains(id, false))
			achievements.add(id);
		log("achievement unlocked: " + id);
	}

	@Override
	public void getAchievementsGPGS() {
		log("achievements: " + achievements);
	}
}
