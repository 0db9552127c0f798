/*
 * Tests the ranking screen against streaks posted to submit_point.rs before the program starts.
 * Four entries are posted, three of them from US, the player's country, and one under the player's
 * DEVICE_ID. The country list shows Ann 50, Me 20 and Bob 10, with the player at rank 2. The world
 * list adds Ken 30 in second place, which moves the player to rank 3.
 */
package com.beldavan.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.beldavan.GameTestCase;
import com.beldavan.android.utility.RestWebServiceClient;
import com.beldavan.moerpg.Global;
import com.beldavan.moerpg.MainActivity;
import com.beldavan.moerpg.R;
import com.beldavan.stage.StageSelectActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RankTest extends GameTestCase {

	/** A colosseum streak as submit_point.rs receives it. */
	void post(String name, int streak, String country, String device, int level) throws Exception {
		List<NameValuePair> pairs = new ArrayList<>();
		pairs.add(new BasicNameValuePair("user_name", name));
		pairs.add(new BasicNameValuePair("user_point", String.valueOf(streak)));
		pairs.add(new BasicNameValuePair("country_code", country));
		pairs.add(new BasicNameValuePair("device_id", device));
		pairs.add(new BasicNameValuePair("user_level", String.valueOf(level)));
		// Posts the same fields the game sends, using the server address from Global.
		new RestWebServiceClient(Global.serverUrl() + "submit_point.rs").webPost("", pairs);
	}

	ListAdapter awaitRows(RankActivity rank, int count) throws Exception {
		ListView list = (ListView) rank.findViewById(R.id.listView);
		// Rows arrive after a network fetch, so the test waits until the adapter holds the
		// expected count.
		idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
		return list.getAdapter();
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	ActivityController<MainActivity> main;

	RankActivity openRanking() throws Exception {
		post("Ann", 50, "US", "dev-b", 12);
		post("Ken", 30, "JP", "dev-a", 9);
		post("Bob", 10, "US", "dev-c", 3);
		post("Me", 20, "US", DEVICE_ID, 5);
		main = startProgram();
		return GameTestCase.<RankActivity>openScene(main, Global.RANKING).get();
	}

	@Test
	public void theRankingOpensForThePlayersCountryBestFirst() throws Exception {
		RankActivity rank = openRanking();
		ListAdapter rows = awaitRows(rank, 3);
		ListView list = (ListView) rank.findViewById(R.id.listView);
		View first = rows.getView(0, null, list);
		assertEquals("1", text(first, R.id.textView_number));
		assertEquals("50", text(first, R.id.textView_score));
		assertEquals("Ann", text(first, R.id.textView_name));
		assertEquals("US", text(first, R.id.textView_country));
		assertEquals("Lv.12", text(first, R.id.textView_level));
		// The date is shown in the year-month-day format with four, two and two digits.
		assertTrue(text(first, R.id.textView_date).matches("\\d{4}-\\d{2}-\\d{2}"));
		// The flag comes from the drawable named by the country code in lower case, "us".
		assertEquals(rank.getResources().getIdentifier("us", "drawable", rank.getPackageName()),
				shadowOf(((ImageView) first.findViewById(R.id.imageView_country)).getDrawable()).getCreatedFromResId());
		assertEquals("Me", text(rows.getView(1, null, list), R.id.textView_name));
		assertEquals("3", text(rows.getView(2, null, list), R.id.textView_number));
		assertEquals("Your rank: 2", text(rank.getWindow().getDecorView(), R.id.textView_currentRank));
		assertEquals("US", text(rank.getWindow().getDecorView(), R.id.textView_area));
	}

	@Test
	public void theWorldButtonSwitchesToTheWorldRankingAndBack() throws Exception {
		RankActivity rank = openRanking();
		awaitRows(rank, 3);
		// The same button switches between the world and country lists in turn.
		clickButton(rank, "World / Country");
		ListAdapter rows = awaitRows(rank, 4);
		assertEquals("World", text(rank.getWindow().getDecorView(), R.id.textView_area));
		assertEquals("Ken", text(rows.getView(1, null, (ListView) rank.findViewById(R.id.listView)), R.id.textView_name));
		idleUntil(() -> "Your rank: 3".equals(text(rank.getWindow().getDecorView(), R.id.textView_currentRank)));

		clickButton(rank, "World / Country");
		awaitRows(rank, 3);
		assertEquals("US", text(rank.getWindow().getDecorView(), R.id.textView_area));
	}

	@Test
	public void withTheServerStoppedTheRankingShowsTheTransmissionFailure() throws Exception {
		main = startProgram();
		// The server is stopped after the start, so only the ranking fetch fails.
		stopServerSetting();
		GameTestCase.openScene(main, Global.RANKING);
		idleUntil(() -> latestDialog() != null && "Transmission failure".equals(messageOf(latestDialog())));
	}

	@Test
	public void backReturnsToStageSelect() throws Exception {
		RankActivity rank = openRanking();
		press(rank, KeyEvent.KEYCODE_BACK);
		assertEquals(Global.STAGE, Global.scene);
		assertTrue(rank.isFinishing());
		// Back sets the scene to STAGE, so MainActivity starts stage select on resume.
		returnTo(main);
		assertEquals(StageSelectActivity.class.getName(), nextStarted(main.get()));
	}
}
