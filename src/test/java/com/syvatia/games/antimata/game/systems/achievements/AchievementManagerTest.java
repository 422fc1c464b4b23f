/*
 * Checks that an achievement unlocked in play is sent again by syncWithGPGS. The captor records
 * the id passed to the first ActionResolver during flush. Swapping AntiMata.ActionResolver for a
 * fresh mock then checks that the sync sends exactly that id and makes no other call.
 */
package com.syvatia.games.antimata.game.systems.achievements;

import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.verifyNoMoreInteractions;

import org.junit.Test;
import org.mockito.ArgumentCaptor;

import com.syvatia.games.antimata.ActionResolver;
import com.syvatia.games.antimata.AntiMata;
import com.syvatia.games.antimata.GdxTestSupport;

public class AchievementManagerTest {

	@Test
	public void theSyncReportsTheAchievementThatPlayUnlocked() {
		GdxTestSupport.start();
		GdxTestSupport.clearPreferences();
		ActionResolver playing = mock(ActionResolver.class);
		AntiMata.ActionResolver = playing;
		AchievementManager.instance.init(true);
		AchievementManager.instance.notifyComboEnd(0, 500);
		AchievementManager.instance.flush();
		ArgumentCaptor<String> unlocked = ArgumentCaptor.forClass(String.class);
		verify(playing).unlockAchievementGPGS(unlocked.capture());

		ActionResolver syncing = mock(ActionResolver.class);
		AntiMata.ActionResolver = syncing;
		AchievementManager.instance.syncWithGPGS();
		verify(syncing).unlockAchievementGPGS(unlocked.getValue());
		verifyNoMoreInteractions(syncing);
	}
}
