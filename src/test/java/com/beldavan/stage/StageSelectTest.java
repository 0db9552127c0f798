/*
 * Exercises the stage-select scene: the daily login bonus, which taps on the select view lead to
 * which scene, page and enemy, and the back-key and menu dialogs. Taps go to
 * Global.stageSelectView at fixed coordinates and results are read from Global fields; login days
 * are driven by rewriting the shared-preferences entries the activity reads.
 */
package com.beldavan.stage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.KeyEvent;

import com.beldavan.GameTestCase;
import com.beldavan.moerpg.Global;
import com.beldavan.moerpg.MainActivity;
import com.beldavan.more.MoreActivity;

import jp.basicinc.gamefeat.android.sdk.controller.GameFeatAppController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StageSelectTest extends GameTestCase {

	@Test
	public void firstOpenOfTheDayGivesTheLoginBonusOnce() throws Exception {
		ActivityController<MainActivity> main = startProgram();
		// Opened from the started program so the login check runs on this first open.
		StageSelectActivity stage = GameTestCase.<StageSelectActivity>openScene(main, Global.STAGE).get();

		assertEquals("Login first bonus", String.valueOf(Shadow.<org.robolectric.shadows.ShadowAlertDialog>extract(latestDialog()).getTitle()));
		// Accepting the bonus adds one kaihuku and sets the stored login count to 1.
		clickDialog(latestDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals(1, database().Getkaihuku());
		assertEquals(1, stage.getSharedPreferences(StageSelectActivity.KEY_LOGIN_DAY, Context.MODE_PRIVATE)
				.getInt(StageSelectActivity.KEY_LOGIN_COUNT, 0));

		// A second open the same day shows nothing; the reset keeps the first dialog from failing
		// assertNull.
		ShadowAlertDialog.reset();
		openScene(main, Global.STAGE);
		assertNull(latestDialog());

		// Back after three days the count restarts without a bonus; the next day's first open gives one again.
		SharedPreferences login = stage.getSharedPreferences(StageSelectActivity.KEY_LOGIN_DATE, Context.MODE_PRIVATE);
		SharedPreferences days = stage.getSharedPreferences("Preference Name", Context.MODE_PRIVATE);
		// A login time three days back makes the next open restart the count without a bonus.
		login.edit().putLong(StageSelectActivity.KEY_LOGIN_DATE, System.currentTimeMillis() - 3 * AlarmManager.INTERVAL_DAY).commit();
		// Date is zeroed before each reopen, together with the moved login time.
		days.edit().putInt("Date", 0).commit();
		openScene(main, Global.STAGE);
		assertNull(latestDialog());
		long restarted = login.getLong(StageSelectActivity.KEY_LOGIN_DATE, -1);
		// Moving the stored time back 86400000 plus 3600000 ms, 25 hours in all, puts it on the
		// previous day, so the next open gives the bonus.
		login.edit().putLong(StageSelectActivity.KEY_LOGIN_DATE, restarted - AlarmManager.INTERVAL_DAY - 3600000).commit();
		days.edit().putInt("Date", 0).commit();
		openScene(main, Global.STAGE);
		assertEquals("Login first bonus", String.valueOf(Shadow.<org.robolectric.shadows.ShadowAlertDialog>extract(latestDialog()).getTitle()));
	}

	@Test
	public void pageZeroButtonsGoWhereTheCodeSays() throws Exception {
		StageSelectActivity stage = GameTestCase.<StageSelectActivity>openScene(Global.STAGE).get();
		StageSelectView view = Global.stageSelectView;

		// Taps keep reaching the view after a scene change because it stays in the Global field;
		// each stage tap sets scene GAME.
		tap(view, 330, 410);
		assertEquals(Global.GAME, Global.scene);
		// Page 1 picks an enemy from 1 to 5, page 7 from 6 to 10, page 13 from 11 to 15.
		assertEquals(1, Global.page);
		assertTrue(Global.enemy >= 1 && Global.enemy <= 5);
		tap(view, 75, 400);
		assertEquals(7, Global.page);
		assertTrue(Global.enemy >= 6 && Global.enemy <= 10);
		tap(view, 205, 185);
		assertEquals(13, Global.page);
		assertTrue(Global.enemy >= 11 && Global.enemy <= 15);
		tap(view, 395, 310);
		// Page 6 fixes the enemy at 6 instead of a range.
		assertEquals(6, Global.page);
		assertEquals(6, Global.enemy);
		tap(view, 125, 300);
		assertEquals(12, Global.page);
		tap(view, 310, 135);
		assertEquals(18, Global.page);

		tap(view, 75, 150);
		assertEquals(Global.GALLERY, Global.scene);
		assertEquals(1, Global.nowstage);
		tap(view, 230, 320);
		assertEquals(Global.SHOP, Global.scene);
		tap(view, 90, 30);
		assertEquals(Global.SETTING, Global.scene);
		tap(view, 60, 490);
		assertEquals(Global.STATUS, Global.scene);
		tap(view, 180, 490);
		assertEquals(Global.RANKING, Global.scene);
		tap(view, 30, 30);
		assertEquals(MoreActivity.class.getName(), nextStarted(stage));

		// This tap switches to page one, stageflg 1; the next switches back to 0.
		tap(view, 420, 530);
		assertEquals(1, Global.stageflg);
		tap(view, 300, 530);
		assertEquals(0, Global.stageflg);
	}

	@Test
	public void pageOneButtonsGoWhereTheCodeSays() throws Exception {
		StageSelectActivity stage = GameTestCase.<StageSelectActivity>openScene(Global.STAGE).get();
		StageSelectView view = Global.stageSelectView;
		tap(view, 420, 530);

		tap(view, 100, 200);
		assertEquals(19, Global.page);
		assertTrue(Global.enemy >= 16 && Global.enemy <= 20);
		tap(view, 400, 300);
		assertEquals(25, Global.page);
		assertTrue(Global.enemy >= 21 && Global.enemy <= 25);
		tap(view, 210, 115);
		assertEquals(24, Global.page);
		assertEquals(24, Global.enemy);
		tap(view, 284, 300);
		assertEquals(30, Global.page);

		int shown = GameFeatAppController.shown;
		tap(view, 110, 390);
		// This tap raises the controller's shown counter exactly once.
		assertEquals(shown + 1, GameFeatAppController.shown);

		// Earlier taps changed the scene, so it is set back to STAGE; the next tap only opens a
		// dialog, and accepting it moves to COLOSSEO and finishes.
		Global.scene = Global.STAGE;
		tap(view, 320, 190);
		assertEquals(Global.STAGE, Global.scene);
		clickDialog(latestDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals(Global.COLOSSEO, Global.scene);
		assertTrue(stage.isFinishing());
	}

	@Test
	public void backFirstAsksForAReviewThenForTheTitleAndTheMenuEndsTheProgram() throws Exception {
		StageSelectActivity stage = GameTestCase.<StageSelectActivity>openScene(Global.STAGE).get();
		int tickets = database().GetTicket();

		// The first back asks for a review; accepting adds one ticket and starts the store's
		// details page for the app's package.
		press(stage, KeyEvent.KEYCODE_BACK);
		assertEquals("Continue present a piece of the ticket", messageOf(latestDialog()));
		clickDialog(latestDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals(tickets + 1, database().GetTicket());
		assertEquals("market://details?id=com.beldavan.moerpg", nextStarted(stage));

		// The next back asks about the title, and after that the menu's exit item ends the
		// program.
		press(stage, KeyEvent.KEYCODE_BACK);
		assertEquals("Do you return to the title?", messageOf(latestDialog()));
		clickDialog(latestDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals(Global.TITLE, Global.scene);

		org.robolectric.Shadows.shadowOf(stage).clickMenuItem(1);
		assertEquals("Exit the app ?", messageOf(latestDialog()));
		clickDialog(latestDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals(Global.END, Global.scene);
	}
}
