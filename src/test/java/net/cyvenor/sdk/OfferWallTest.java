/*
 * Tests the offer-wall SDK in this package: the sample screen's reward confirm and wall launch,
 * rewards raising the game's gold, install and session reporting, the membership prompt and the
 * app detail screen. Rewards are queued on the test server per device id and read back through
 * User points or the database.
 */
package net.cyvenor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beldavan.GameTestCase;
import com.beldavan.moerpg.Global;
import com.beldavan.stage.StageSelectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OfferWallTest extends GameTestCase {

	@Test
	public void sampleScreenConfirmsRewardsIntoTheUserAndOpensTheWall() throws Exception {
		ActivityController<SampleActivity> controller = Robolectric.buildActivity(SampleActivity.class).create();
		SampleActivity sample = controller.get();
		// Before start and initialize, confirming only shows the toast asking for initialize
		// first.
		clickButton(sample, "Confirm soon!");
		assertEquals("Call CyvenorFactory.initialize(Activity) before sendAction!", ShadowToast.getTextOfLatestToast());

		// After the full lifecycle both buttons are laid out with nonzero width.
		controller.start().resume().visible();
		idle();
		ViewGroup buttons = (ViewGroup) ((ViewGroup) sample.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(buttons.getChildAt(0).getWidth() > 0 && buttons.getChildAt(1).getWidth() > 0);
		int points = User.getInstance().getPoints();
		clickButton(sample, "Confirm soon!");
		// With no reward queued the points stay the same.
		assertEquals(points, User.getInstance().getPoints());

		server.addReward(DEVICE_ID, 30, "app1", "Puzzle");
		clickButton(sample, "Confirm soon!");
		// A 30-point reward is added once; confirming again does not add it twice.
		assertEquals(points + 30, User.getInstance().getPoints());
		clickButton(sample, "Confirm soon!");
		assertEquals(points + 30, User.getInstance().getPoints());

		clickButton(sample, "Launch offer wall");
		assertEquals(WallActivity.class.getName(), nextStarted(sample));
	}

	@Test
	public void aRewardForThisDeviceRaisesTheGoldThroughStageSelect() throws Exception {
		startProgram();
		database().pointUpdate(100);
		server.addReward(DEVICE_ID, 25, "app2", "Quiz");
		GameTestCase.<StageSelectActivity>openScene(Global.STAGE);
		// Opening stage select fetches the device's 25-point reward, so 100 gold reaches 125 in
		// the background.
		assertTrue(Global.stageSelectActivity != null);
		idleUntil(() -> database().getPoint() == 125);
	}

	@Test
	public void sendActionReportsTheInstallOnceAndSessionsAreTracked() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		CyvenorFactory.initialize(activity);
		CyvenorFactory.sendAction();
		// Only the first sendAction starts the report activity; the second starts nothing.
		CyvenorFactory.sendAction();
		Intent report = shadowOf(activity).getNextStartedActivity();
		assertTrue(report.getData().toString().startsWith(Global.serverUrl() + "cyvenor/report"));
		assertNull(shadowOf(activity).getNextStartedActivity());

		CyvenorFactory.sendSession("start");
		CyvenorFactory.closeSession();
		// Three tracking hits arrive: one of type 41, one of type 51 with status start and one of
		// type 91.
		idleUntil(() -> server.trackingHits().size() == 3);
		assertEquals(1, server.trackingHits().stream().filter(hit -> "41".equals(hit.get("type"))).count());
		assertTrue(server.trackingHits().stream().anyMatch(hit -> "51".equals(hit.get("type")) && "start".equals(hit.get("status"))));
		assertTrue(server.trackingHits().stream().anyMatch(hit -> "91".equals(hit.get("type"))));
	}

	@Test
	public void confirmMembershipShowsItsDialogOnlyAfterTheTermWhilePointsAreLow() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// below exceeds the current points by one; with no stored confirm time no dialog appears.
		int below = User.getInstance().getPoints() + 1;
		CyvenorFactory.confirmMembership(activity, 7, below, DEVICE_ID, "S", "Member", "Join?", "Go", "Later");
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		activity.getSharedPreferences(User.PREF_NAME_USER_POINTS, Context.MODE_PRIVATE).edit()
				.putLong("lastMembershipConfirmedTime", System.currentTimeMillis() - 8 * 86400000L).commit();
		// Passing the current points shows nothing and passing one more shows the dialog; with 0
		// points, 0 shows none and 1 shows it.
		CyvenorFactory.confirmMembership(activity, 7, below - 1, DEVICE_ID, "S", "Member", "Join?", "Go", "Later");
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		CyvenorFactory.confirmMembership(activity, 7, below, DEVICE_ID, "S", "Member", "Join?", "Go", "Later");
		assertEquals("Join?", messageOf(latestDialog()));
	}

	@Test
	public void theDetailIntentOpensTheAppsDetailFromTheAdServer() throws Exception {
		// The reward is queued for another device, yet its app still supplies the detail.
		server.addReward("someone", 40, "app3", "Racing");
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		CyvenorFactory.initialize(activity);
		assertEquals(WallActivity.class.getName(), CyvenorFactory.getIntent(activity).getComponent().getClassName());
		Intent detail = CyvenorFactory.getDetailIntent(activity, "app3");
		assertTrue((detail.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		AppDetailActivity screen = Robolectric.buildActivity(AppDetailActivity.class, detail).setup().get();
		TextView text = (TextView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
		// The detail screen shows the app name and its points, Racing 40pt.
		idleUntil(() -> "Racing 40pt".contentEquals(text.getText()));
	}
}
