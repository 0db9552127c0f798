/*
 * Tests the program's first start: the new save's values, the opening of the title, the ping sent
 * to the server, and the failure dialog when the server is stopped.
 */
package com.beldavan.moerpg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.beldavan.GameTestCase;
import com.beldavan.game.AccessoryMst;
import com.beldavan.title.TitleActivity;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends GameTestCase {

	@Test
	public void firstStartCreatesTheSaveSendsThePingAndOpensTheTitle() throws Exception {
		MainActivity main = startProgram().get();

		assertEquals(1, Global.player_Level);
		assertEquals(17, Global.player_hp);
		assertEquals(12, Global.player_attack);
		assertEquals(12, Global.player2_hp);
		assertEquals(Global.TITLE, Global.scene);
		assertEquals(TitleActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		((Thread) read(main, "thread")).join();
		assertFalse("the ping goes out off the UI thread", server.submissions().isEmpty());
		Map<String, String> ping = server.submissions().get(0);
		assertEquals(Global.name, ping.get("user_name"));
		assertEquals("0", ping.get("user_point"));
		assertEquals("US", ping.get("country_code"));
		assertEquals(DEVICE_ID, ping.get("device_id"));
		// The ping reports level "0", although the new save holds level 1.
		assertEquals("0", ping.get("user_level"));
	}

	@Test
	public void aSavedHeroinesAccessoriesCountInHerPointsAtTheStart() throws Exception {
		// The first start creates the save; PlayerUpdate then stores magic defence 8 and accessory
		// 50 in both slots.
		startProgram();
		Global.player_magicdefence = 8;
		Global.player_accessory1 = 50;
		Global.player_accessory2 = 50;
		database().PlayerUpdate();

		startProgram();
		// The second start adds both accessories to the points: 8 + 2 × accessory 50's
		// magicdefence.
		assertEquals(8 + 2 * new AccessoryMst(50).mParameter.magicdefence, Global.player_magicdefensepoint);
	}

	@Test
	public void withTheServerStoppedTheStartShowsTheTransmissionFailure() throws Exception {
		stopServerSetting();
		startProgram();

		idleUntil(() -> latestDialog() != null);
		assertEquals("Transmission failure", messageOf(latestDialog()));
		// No submission reaches the stopped server.
		assertTrue(server.submissions().isEmpty());
	}
}
