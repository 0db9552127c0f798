/*
 * Robolectric tests of the colosseum mode, driven with the same battle helpers. The win streak
 * lives in the "WinNumber" SharedPreferences entry, which openColosseum writes before restarting
 * the program. A win raises the streak and the database top score, posts the streak to the server
 * from another thread, and offers the next fight. Tenth, 50th and 100th wins give rewards, and
 * losing can be undone with a ticket or a purchase, or else resets the streak when the countdown
 * ends.
 */
package com.beldavan.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.beldavan.moerpg.Global;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ColosseumTest extends BattleTestCase {

	/**
	 * The same preferences file and key the game reads, so tests can set the streak and check it.
	 */
	static SharedPreferences streakPreference() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("Preference Name", Context.MODE_PRIVATE);
	}

	/** A win posts its streak one second later: that post is left to happen within this test. */
	@After
	public void awaitTheLastPost() throws Exception {
		awaitRun(ColosseoActivity.class);
	}

	/** Opens the colosseum as stage select does (scene 13) with strong heroines and the given streak. */
	void openColosseum(int streak) throws Exception {
		// commit is used so that the streak is written before startProgram, which loads it.
		streakPreference().edit().putInt("WinNumber", streak).commit();
		closeDisplay();
		main = startProgram();
		// Attack 2000 ends each fight quickly, and 999 HP keeps both heroines standing.
		Global.player_attackpoint = 2000;
		Global.player_hppoint = 999;
		Global.player2_hppoint = 999;
		game = openScene(main, Global.COLOSSEO);
		view = Global.colosseoView;
		startDisplay();
	}

	/** Wins the fight and taps the win picture; returns the dialog that follows. */
	void winFight() throws Exception {
		// Clearing the recorded dialogs lets latestDialog return only a dialog shown after this
		// win.
		ShadowAlertDialog.reset();
		winBattle();
		tap(view, 240, 400);
		idle();
	}

	@Test
	public void aWinRaisesTheStreakPostsItAndTheNextFightStartsAtFullHp() throws Exception {
		openColosseum(0);
		winFight();
		assertEquals("Do you go to the next fight?", String.valueOf(org.robolectric.Shadows.shadowOf(latestDialog()).getTitle()));
		// A streak of 0 plus one win gives a top score of 1.
		assertEquals(1, database().getTopscore());

		((Thread) read(game.get(), "thread")).join();
		Map<String, String> post = server.submissions().stream().filter(p -> "1".equals(p.get("user_point"))).findFirst().orElse(null);
		assertNotNull("the streak goes out off the UI thread", post);
		assertEquals(DEVICE_ID, post.get("device_id"));
		assertEquals("US", post.get("country_code"));
		assertEquals(String.valueOf(Global.player_Level), post.get("user_level"));
		assertEquals(Global.name, post.get("user_name"));

		clickDialog(latestDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals(1, streakPreference().getInt("WinNumber", 0));
		// After a first win (streak 1), the next fight's enemy HP equals ColosseoMst(2), and it
		// starts at the title scene.
		assertEquals(new ColosseoMst(2).mEnemy.hp, Global.colosseoView.enemy_HP, 0.001);
		awaitScene(TITLE);

		winFight();
		// The negative button leaves for stage select with the streak of 2; the post of "2" is
		// awaited after the activity is destroyed.
		clickDialog(latestDialog(), DialogInterface.BUTTON_NEGATIVE);
		assertEquals(2, streakPreference().getInt("WinNumber", 0));
		assertEquals(Global.STAGE, Global.scene);
		assertTrue(game.get().isFinishing());
		game.pause().stop().destroy();
		idleUntil(() -> server.submissions().stream().anyMatch(p -> "2".equals(p.get("user_point"))));
	}

	@Test
	public void everyTenthWinGivesARecoveryItemAndThe50thAnd100thTheirAccessoriesOnce() throws Exception {
		database().KakinUpdate(5, 3);
		openColosseum(9);
		// Global is set to 2 after the saved 3 loads; after the tenth win both read 3, so the
		// saved count follows Global's.
		Global.kakin_kaihuku = 2;
		winFight();
		assertEquals("rekerver present a piece of the ticket", messageOf(latestDialog()));
		clickDialog(latestDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals(3, Global.kakin_kaihuku);
		assertEquals(3, database().Getkaihuku());
		assertEquals("Do you go to the next fight?", String.valueOf(org.robolectric.Shadows.shadowOf(latestDialog()).getTitle()));

		// The 50th win gives accessory 50 in place of the recovery item, so the saved count stays
		// at 3.
		openColosseum(49);
		winFight();
		clickDialog(latestDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals(1, database().GetEquipmentnumber(50));
		assertEquals(3, database().Getkaihuku());

		openColosseum(99);
		winFight();
		clickDialog(latestDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals(1, database().GetEquipmentnumber(100));
		// The 100th win shows one dialog more before the next fight, and that fight uses
		// ColosseoMst(100).
		clickDialog(latestDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals(new ColosseoMst(100).mEnemy.hp, Global.colosseoView.enemy_HP, 0.001);

		// A second 50th win leaves accessory 50 at 1 but raises the recovery items from 3 to 4.
		openColosseum(49);
		winFight();
		clickDialog(latestDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals(1, database().GetEquipmentnumber(50));
		assertEquals(4, database().Getkaihuku());
	}

	@Test
	public void aTicketOrAPurchaseRevivesAndTheCountdownEndResetsTheStreak() throws Exception {
		database().KakinUpdate(4, 1);
		openColosseum(5);
		loseBothHeroines();
		tap(view, 200, 500);
		awaitScene(SELECT);
		assertEquals(0, Global.kakin_ticket);
		assertFalse(Global.player_dead || Global.player2_dead);

		loseBothHeroines();
		buyATicketInTheCountdown();
		assertEquals(Global.player_hppoint, Global.colosseoView.player_HP);

		loseBothHeroines();
		for (int i = 0; i < 11; i++) {
			tap(view, 20, 20);
		}
		idleUntil(() -> Global.scene == Global.STAGE);
		// A streak of 5 is reset to 0 when the countdown ends.
		assertEquals(0, streakPreference().getInt("WinNumber", -1));
	}

	@Test
	public void theOpponentsCounterMoveEndsEveryRoundAndItsRecoilLandsOnce() throws Exception {
		database().KakinUpdate(5, 1);
		openColosseum(0);
		counterMovesEndEachRoundAndTheirRecoilLandsOnce();
	}

	@Test
	public void withTheServerStoppedTheWinStillCountsAndTheFailureShows() throws Exception {
		// With the server stopped, the win still counts in the database, and the failure dialog
		// appears later.
		stopServerSetting();
		openColosseum(0);
		winFight();
		assertEquals(1, database().getTopscore());
		idleUntil(() -> "Transmission failure".equals(messageOf(latestDialog())));
	}
}
