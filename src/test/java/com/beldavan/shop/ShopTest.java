/*
 * Drives the shop screen under Robolectric: each test seeds gold in the database, opens the shop
 * scene, clicks buttons by label and checks the database, Global fields and dialogs.
 * BillingRequestService answers every purchase request with RESULT_USER_CANCELED, so granted
 * purchases are fed to ResponseHandler.purchaseResponse directly.
 */
package com.beldavan.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.database.Cursor;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.beldavan.GameTestCase;
import com.beldavan.billing.BillingConsts.PurchaseState;
import com.beldavan.billing.BillingRequestService;
import com.beldavan.billing.ResponseHandler;
import com.beldavan.database.DatabaseAdapter;
import com.beldavan.game.AccessoryMst;
import com.beldavan.game.EvolutionMst;
import com.beldavan.moerpg.Global;
import com.beldavan.moerpg.R;
import com.beldavan.more.MoreActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShopTest extends GameTestCase {

	/**
	 * Labels of the paid buttons on the Special tab, in the order their product ids should reach
	 * the store.
	 */
	static final List<String> PAID = Arrays.asList("Gold 1", "Gold 2", "Gold 3", "Gold 4", "Gold 5", "Ticket 1", "Ticket 2",
			"Ticket 3", "Ticket 4", "Life up", "No ads", "Gallery+", "Gold 2x", "Chara");

	static ShopActivity openShop(int gold) throws Exception {
		database().pointUpdate(gold);
		return GameTestCase.<ShopActivity>openScene(Global.SHOP).get();
	}

	/**
	 * Returns the drawable a digit image was created from, so a shown amount is checked digit by
	 * digit.
	 */
	static int digit(ShopActivity shop, int id) {
		return shadowOf(((ImageView) shop.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/**
	 * Column 8 of the first player row holds the value the tests compare with the skill level.
	 */
	static int skill(boolean secondHeroine) {
		DatabaseAdapter db = database();
		Cursor player = secondHeroine ? db.GetPlayer2() : db.GetPlayer();
		player.moveToFirst();
		return player.getInt(8);
	}

	@Test
	public void accessoriesShowTheGoldAndAreBoughtOnlyWithEnoughGold() throws Exception {
		ShopActivity shop = openShop(12345);
		clickButton(shop, "Accessory");
		// 12345 shows 1 in the ten-thousands image, 3 in the hundreds and 5 in the ones.
		assertEquals(R.drawable.num1, digit(shop, R.id.ImageView_num10000));
		assertEquals(R.drawable.num3, digit(shop, R.id.ImageView_num100));
		assertEquals(R.drawable.num5, digit(shop, R.id.ImageView_num1));

		// A granted point1 adds 1000 gold, so the accessory is bought from 13345, and the
		// assertion below keeps that grant in its sum.
		ResponseHandler.purchaseResponse(PurchaseState.PURCHASED, "point1", System.currentTimeMillis(), null);
		idle();
		clickButton(shop, "Accessory 4");
		clickDialog(latestDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals("the bought gold stays", 12345 + 1000 - new AccessoryMst(4).mParameter.gold, database().getPoint());
		assertEquals(1, database().GetEquipmentnumber(4));

		// With only 10 gold the confirmed buy shows the error dialog and changes neither the gold
		// nor the owned count.
		shop = openShop(10);
		clickButton(shop, "Accessory");
		clickButton(shop, "Accessory 1");
		clickDialog(latestDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals("十分抱歉", String.valueOf(shadowOf(latestDialog()).getTitle()));
		assertEquals(10, database().getPoint());
		assertEquals(0, database().GetEquipmentnumber(1));
	}

	@Test
	public void evolutionBuysEachHeroinesNextSkillLevelAndNothingAtTheTop() throws Exception {
		ShopActivity shop = openShop(1000);
		clickButton(shop, "Evolution");
		clickButton(shop, "Evolution 1");
		clickDialog(latestDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals(2, Global.player_skill);
		assertEquals(2, skill(false));
		clickButton(shop, "Evolution 2");
		clickDialog(latestDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals(2, skill(true));
		// Both heroines paid the level-2 price, so 1000 drops by twice that price.
		assertEquals(1000 - 2 * new EvolutionMst(2).mParameter.gold, database().getPoint());

		// At level 7 no confirmation appears; the reset drops the earlier dialog so assertNull
		// sees only this click.
		Global.player_skill = 7;
		ShadowAlertDialog.reset();
		clickButton(shop, "Evolution 1");
		assertNull(latestDialog());
	}

	@Test
	public void paidItemsGoToTheStoreWhichAnswersUnpaidAndOwnedOnesAreNotOfferedAgain() throws Exception {
		ShopActivity shop = openShop(500);
		clickButton(shop, "Special");
		// The static list outlives each test, so it is cleared before counting.
		BillingRequestService.received.clear();
		for (String item : PAID) {
			clickButton(shop, item);
		}
		idle();
		// One id per click in PAID order; Life up sends ballup.
		assertEquals(Arrays.asList("point1", "point2", "point3", "point4", "point5", "ticket1", "ticket2", "kaihuku1",
				"kaihuku2", "ballup", "perfect", "gallery_ext", "point2x", "chara1"), BillingRequestService.received);
		// Unpaid answers leave gold, tickets, kaihuku and every paid flag untouched.
		assertEquals(500, database().getPoint());
		assertEquals(0, database().GetTicket());
		assertEquals(0, database().Getkaihuku());
		assertEquals(0, Global.kakin_Ad_flg + Global.kakin_GALLERY_flg + Global.kakin_Point2x_flg + Global.kakin_chara1);

		// Once rows 0, 1, 2 and 20 are marked, the four one-time items send nothing to the store.
		database().KakinUpdate(0, 1);
		database().KakinUpdate(1, 1);
		database().KakinUpdate(2, 1);
		database().KakinUpdate(20, 1);
		shop = openShop(500);
		clickButton(shop, "Special");
		BillingRequestService.received.clear();
		for (String item : Arrays.asList("No ads", "Gallery+", "Gold 2x", "Chara")) {
			clickButton(shop, item);
		}
		assertTrue(BillingRequestService.received.isEmpty());
	}

	@Test
	public void purchasedAnswersGrantTheirItems() throws Exception {
		ShopActivity shop = openShop(0);
		clickButton(shop, "Special");
		String[] items = { "point1", "point2", "point3", "point4", "point5", "ticket1", "ticket2", "kaihuku1", "kaihuku2",
				"perfect", "gallery_ext", "point2x", "chara1" };
		for (String item : items) {
			ResponseHandler.purchaseResponse(PurchaseState.PURCHASED, item, System.currentTimeMillis(), null);
			idle();
		}
		// point1 to point5 add 1000, 3000, 5000, 10000 and 20000, which is 39000 from a start of
		// 0.
		assertEquals(1000 + 3000 + 5000 + 10000 + 20000, database().getPoint());
		assertEquals(6, database().GetTicket());
		assertEquals(13, database().Getkaihuku());
		DatabaseAdapter db = database();
		// Column 1 of each of these flag rows is 1 after the one-time purchases.
		for (int row : new int[] { 0, 1, 2, 20 }) {
			Cursor flag = db.GetKakinItem(row);
			flag.moveToFirst();
			assertEquals(1, flag.getInt(1));
		}
		assertEquals("Your purchase process is completed!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backButtonsReturnToStageSelectAndMoreOpensMore() throws Exception {
		ShopActivity shop = openShop(0);
		clickButton(shop, "More");
		assertEquals(MoreActivity.class.getName(), nextStarted(shop));
		// Back sets the scene to STAGE and finishes the shop, and does so from the Accessory tab
		// too.
		clickButton(shop, "Back");
		assertEquals(Global.STAGE, Global.scene);
		assertTrue(shop.isFinishing());

		shop = openShop(0);
		clickButton(shop, "Accessory");
		clickButton(shop, "Back");
		assertEquals(Global.STAGE, Global.scene);

		shop = openShop(0);
		press(shop, KeyEvent.KEYCODE_BACK);
		assertEquals(Global.STAGE, Global.scene);
		assertTrue(shop.isFinishing());
	}
}
