/*
 * Tests the title screen reached from MainActivity: the notice shown once, the background and info
 * page, Start and Setting routing back through MainActivity, the exit dialog, the version check
 * against the test server, and the paid title without ads. openNext and returnTo hand control
 * between MainActivity and the screen it starts.
 */
package com.beldavan.title;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.beldavan.GameTestCase;
import com.beldavan.database.DatabaseAdapter;
import com.beldavan.moerpg.Global;
import com.beldavan.moerpg.MainActivity;
import com.beldavan.moerpg.R;
import com.beldavan.more.More2Activity;
import com.beldavan.more.MoreActivity;
import com.beldavan.stage.StageSelectActivity;
import com.beldavan.settings.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class TitleTest extends GameTestCase {

	@Test
	public void titleShowsTheDaysNoticeOnceTheSkillBackgroundAndTheInfoPage() throws Exception {
		ActivityController<MainActivity> main = startProgram();
		// Both skills are set to 7 before the title opens; either background resource is accepted.
		Global.player_skill = 7;
		Global.player2_skill = 7;
		TitleActivity title = GameTestCase.<TitleActivity>openNext(main.get()).get();

		assertEquals("New MoeMoe GAME !!", messageOf(latestDialog()));
		int background = shadowOf(((LinearLayout) title.findViewById(R.id.backgraound)).getBackground()).getCreatedFromResId();
		assertTrue(background == R.drawable.bg_title1_1 || background == R.drawable.bg_title2_1);
		// The web view loads the English info page.
		assertEquals("http://info.example/app_info/000_moe/moe_en.php",
				shadowOf((WebView) title.findViewById(R.id.webView1)).getLastLoadedUrl());

		// After a reset, reopening the title shows no notice, so it appears only once.
		ShadowAlertDialog.reset();
		openNextTitleAgain(main);
		assertNull(latestDialog());
	}

	/**
	 * Returns to MainActivity and lets it start its next screen again.
	 */
	private void openNextTitleAgain(ActivityController<MainActivity> main) throws Exception {
		returnTo(main);
		GameTestCase.openNext(main.get());
	}

	@Test
	public void startAndSettingOpenTheirScenesThroughMainActivity() throws Exception {
		ActivityController<MainActivity> main = startProgram();
		TitleActivity title = GameTestCase.<TitleActivity>openNext(main.get()).get();

		clickButton(title, "Start");
		// Start sets scene 4 and finishes the title; MainActivity then starts stage select on
		// return.
		assertEquals(4, Global.scene);
		assertTrue(title.isFinishing());
		returnTo(main);
		assertEquals(StageSelectActivity.class.getName(),
				shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());

		// The scene goes back to TITLE so MainActivity reopens the title.
		Global.scene = Global.TITLE;
		returnTo(main);
		title = GameTestCase.<TitleActivity>openNext(main.get()).get();
		clickButton(title, "Setting");
		assertEquals(7, Global.scene);
		returnTo(main);
		assertEquals(SettingsActivity.class.getName(),
				shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void backAsksAndYesEndsTheProgramAndTheMenuOpensMore() throws Exception {
		ActivityController<MainActivity> main = startProgram();
		TitleActivity title = GameTestCase.<TitleActivity>openNext(main.get()).get();

		// Menu item 2 opens More; its back key finishes it, and the More button starts More2.
		shadowOf(title).clickMenuItem(2);
		MoreActivity more = GameTestCase.<MoreActivity>openNext(title).get();
		assertEquals("http://info.example/app_info/more.php",
				shadowOf((WebView) more.findViewById(R.id.webView_more)).getLastLoadedUrl());
		press(more, KeyEvent.KEYCODE_BACK);
		assertTrue(more.isFinishing());
		clickButton(title, "More");
		assertEquals(More2Activity.class.getName(), nextStarted(title));

		press(title, KeyEvent.KEYCODE_BACK);
		AlertDialog exit = latestDialog();
		assertEquals("Exit the app ?", messageOf(exit));
		// The positive button is clicked directly and the looper idled, so END and both finishes
		// follow.
		exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(Global.END, Global.scene);
		assertTrue(title.isFinishing());
		returnTo(main);
		assertTrue(main.get().isFinishing());
	}

	@Test
	public void versionCheckShowsTheUpdateDialogOnlyForANewerVersion() throws Exception {
		// A version value of 2 brings up the update dialog; with 1 none appears.
		server.setVersion("228", 2);
		ActivityController<MainActivity> main = startProgram();
		GameTestCase.openNext(main.get());
		idleUntil(() -> latestDialog() != null && "A new version is available.".equals(messageOf(latestDialog())));

		server.setVersion("228", 1);
		ShadowAlertDialog.reset();
		returnTo(main);
		GameTestCase.openNext(main.get());
		// Waits for the second check and for TitleActivity's work before asserting no dialog.
		idleUntil(() -> server.versionChecks() >= 2);
		awaitRun(TitleActivity.class);
		assertNull(latestDialog());
	}

	@Test
	public void withThePerfectFlagMainActivityOpensTheTitleWithoutAds() throws Exception {
		// Row 0 is flagged through a fresh adapter before start, so MainActivity opens the paid
		// title, which has no ad layout but keeps the web view.
		DatabaseAdapter db = new DatabaseAdapter(RuntimeEnvironment.getApplication());
		db.open();
		db.KakinUpdate(0, 1);
		db.close();

		ActivityController<MainActivity> main = startProgram();
		Title_PerfectActivity title = GameTestCase.<Title_PerfectActivity>openNext(main.get()).get();
		assertNull(title.findViewById(R.id.AdWhirlLayout));
		assertNotEquals(null, title.findViewById(R.id.webView1));
	}
}
