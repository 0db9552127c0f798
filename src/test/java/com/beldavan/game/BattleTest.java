/*
 * Robolectric tests of the battle screen: each test opens a battle through the BattleTestCase
 * helpers, drives the view's own loop with taps at fixed 480x800 points, and then checks Global,
 * the database and the next activity started. openBattle restarts the program every time, so a
 * test sees a fresh save plus whatever it changes before the call or inside the Runnable. Where a
 * test checks that the loop stopped, it destroys the display holder and nulls it first, so the
 * @After closeDisplay does not destroy it a second time.
 */
package com.beldavan.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.database.Cursor;
import android.view.KeyEvent;

import com.beldavan.moerpg.Global;
import com.beldavan.result.ResultActiviti;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BattleTest extends BattleTestCase {

	@Test
	public void aNormalBattleIsWonAndRecordedAndTheResultOpens() throws Exception {
		openBattle(1, 1);
		winBattle();
		assertEquals(WIN, scene());

		// Tapping the win picture moves the game to the result scene; the switch happens on the
		// loop, so the test waits for Global.scene instead of reading it at once.
		tap(view, 240, 400);
		idleUntil(() -> Global.scene == Global.RESULT);
		// Column 1 of stage 1's row reads 1 after this first win.
		Cursor stage = database().GetStageGame(1);
		stage.moveToFirst();
		assertEquals(1, stage.getInt(1));
		assertTrue(game.get().isFinishing());
		display.destroy();
		display = null;
		// On resume, MainActivity starts the activity for Global.scene, which is RESULT here.
		returnTo(main);
		assertEquals(ResultActiviti.class.getName(), nextStarted(main.get()));
	}

	@Test
	public void theBossBattleShowsTheBossByRemainingHpAndIsWon() throws Exception {
		// Page 6 with enemy 6 opens Game_Boss_View rather than GameView; the strong values are set
		// after the save loads so they are not overwritten.
		openBattle(6, 6, () -> {
			Global.player_attackpoint = 40;
			Global.player_hppoint = 999;
			Global.player2_hppoint = 999;
			Global.player_speedpoint = 999;
			Global.setting_BGM = 1;
		});
		assertTrue(view instanceof Game_Boss_View);
		// The boss picture is read before any damage and compared after the win, showing that it
		// follows the remaining HP.
		Object full = read(view, "charactor");
		tap(view, 240, 100);
		awaitScene(SELECT);
		aWeakHitLeavesTheEnemysHp();
		winBattle();
		assertNotEquals(full, read(view, "charactor"));
		tap(view, 240, 400);
		idleUntil(() -> Global.scene == Global.RESULT);
		display.destroy();
		display = null;
		// The message calls setting_BGM 1 "BGM off"; the loop's thread field is null once the
		// display is destroyed.
		assertEquals("with BGM off the loop still stops", null, read(view, "thread"));
	}

	@Test
	public void healingUsesAnItemAndRestoresHalfTheHeroinesHp() throws Exception {
		// Stores 2 under kind 5, the recovery items, before the save is loaded; using one leaves 1
		// in both Global and the database.
		database().KakinUpdate(5, 2);
		openBattle(1, 1, () -> Global.setting_BGM = 1);
		tap(view, 240, 100);
		awaitScene(SELECT);
		((GameView) view).player_HP = 3;

		// The heal button restores half the heroine's maximum HP using integer division, so with a
		// maximum of 17, an HP of 3 becomes 3 + 8 = 11.
		tap(view, 200, 460);
		awaitScene(ATTACK);
		assertEquals(3 + Global.player_hppoint / 2, ((GameView) view).player_HP);
		assertEquals(1, Global.kakin_kaihuku);

		display.destroy();
		display = null;
		assertEquals("with BGM off the loop still stops", null, read(view, "thread"));
		// The saved count is read only after the activity has been paused, stopped and destroyed.
		game.pause().stop().destroy();
		assertEquals(1, database().Getkaihuku());
	}

	@Test
	public void theEnemysCounterMoveEndsEveryRoundAndItsRecoilLandsOnce() throws Exception {
		database().KakinUpdate(5, 1);
		// Enemy 3 fights heroines with 999 HP so that they survive the eight guarded rounds and
		// the unguarded one.
		openBattle(1, 3, () -> {
			Global.player_hppoint = 999;
			Global.player2_hppoint = 999;
		});
		counterMovesEndEachRoundAndTheirRecoilLandsOnce();
	}

	@Test
	public void aTicketRevivesBothHeroinesAndWithoutOneTheCountdownEndsTheGame() throws Exception {
		// One ticket (kind 4) and 300 points; the first loss uses up the ticket, and the second,
		// without a ticket, ends in the countdown.
		database().KakinUpdate(4, 1);
		database().pointUpdate(300);
		openBattle(1, 3);
		loseBothHeroines();
		tap(view, 200, 500);
		awaitScene(SELECT);
		assertEquals(0, Global.kakin_ticket);
		assertFalse(Global.player_dead || Global.player2_dead);
		assertEquals(Global.player_hppoint, ((GameView) view).player_HP);

		loseBothHeroines();
		tap(view, 200, 500);
		idle();
		assertEquals(0, Global.kakin_ticket);
		assertEquals(CONTINUE, scene());
		// Eleven taps in the corner run the countdown out, and the game returns to stage select.
		for (int i = 0; i < 11; i++) {
			tap(view, 20, 20);
		}
		idleUntil(() -> Global.scene == Global.STAGE);
		// Losing costs 100 points: 300 becomes 200, and column 2 of stage 1's row counts the loss
		// as 1.
		assertEquals(200, database().getPoint());
		Cursor stage = database().GetStageGame(1);
		stage.moveToFirst();
		assertEquals(1, stage.getInt(2));
	}

	@Test
	public void aPurchasedTicketDuringTheCountdownRevivesBothHeroines() throws Exception {
		openBattle(1, 3);
		loseBothHeroines();
		buyATicketInTheCountdown();
		assertEquals(Global.player2_hppoint, ((GameView) view).player2_HP);
	}

	@Test
	public void backAsksToFleeAndEitherEndsTheBattleOrGivesTheEnemyAFreeTurn() throws Exception {
		boolean escaped = false;
		boolean failed = false;
		// Whether fleeing works is random, so battles reopen for up to 40 tries until both
		// outcomes have been seen.
		for (int tries = 0; tries < 40 && !(escaped && failed); tries++) {
			openBattle(1, 3);
			tap(view, 240, 100);
			awaitScene(SELECT);
			press(game.get(), KeyEvent.KEYCODE_BACK);
			assertEquals("resign game ?", String.valueOf(org.robolectric.Shadows.shadowOf(latestDialog()).getTitle()));
			clickDialog(latestDialog(), DialogInterface.BUTTON_POSITIVE);
			// On success the scene is already STAGE and the activity is finishing; otherwise a
			// "Failed" dialog follows, and the enemy gets its DEFENCE turn.
			if (Global.scene == Global.STAGE) {
				assertTrue(game.get().isFinishing());
				escaped = true;
				continue;
			}
			assertEquals("Failed", String.valueOf(org.robolectric.Shadows.shadowOf(latestDialog()).getTitle()));
			clickDialog(latestDialog(), DialogInterface.BUTTON_POSITIVE);
			awaitScene(DEFENCE);
			assertFalse(game.get().isFinishing());
			failed = true;
		}
		assertTrue(escaped && failed);
	}
}
