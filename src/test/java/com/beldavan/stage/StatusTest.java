/*
 * Checks the status screen: the stats each heroine shows, Change switching between the two,
 * equipping accessories through the picker dialog, buying evolutions with gold and the exits.
 * Values are read from the screen's text and image views and from the player rows in the database;
 * the two heroines keep separate Global fields and separate rows.
 */
package com.beldavan.stage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldavan.GameTestCase;
import com.beldavan.database.DatabaseAdapter;
import com.beldavan.game.AccessoryMst;
import com.beldavan.game.EvolutionMst;
import com.beldavan.moerpg.Global;
import com.beldavan.moerpg.MainActivity;
import com.beldavan.moerpg.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StatusTest extends GameTestCase {

	private static String text(StatusActivity status, int id) {
		return ((TextView) status.findViewById(id)).getText().toString();
	}

	/**
	 * Returns the resource the status icon was created from.
	 */
	private static int icon(StatusActivity status) {
		return shadowOf(((ImageView) status.findViewById(R.id.status_icon)).getDrawable()).getCreatedFromResId();
	}

	/**
	 * Column 9 of the first player row, checked as the saved first accessory; an empty table
	 * yields 0 because moveToFirst fails and getInt is never reached.
	 */
	private static int savedAccessory1(boolean secondHeroine) {
		DatabaseAdapter db = database();
		Cursor player = secondHeroine ? db.GetPlayer2() : db.GetPlayer();
		player.moveToFirst();
		return player.getCount() == 0 ? 0 : player.getInt(9);
	}

	@Test
	public void statusShowsHeroineOneAndChangeSwitchesBetweenTheTwo() throws Exception {
		StatusActivity status = GameTestCase.<StatusActivity>openScene(Global.STATUS).get();
		// Heroine one opens at level 1 with 17 HP, 12 attack and status_icon_2.
		assertEquals("1", text(status, R.id.lv_text));
		assertEquals("17", text(status, R.id.hp_text));
		assertEquals("12", text(status, R.id.attackpoint_attack_text));
		assertEquals(R.drawable.status_icon_2, icon(status));

		// Change shows heroine two's 12 HP, 5 attack, 10 magic attack, 8 magic defence and
		// status_icon_1.
		clickButton(status, "Change");
		assertEquals("12", text(status, R.id.hp_text));
		assertEquals("5", text(status, R.id.attackpoint_attack_text));
		assertEquals("10", text(status, R.id.attackpoint_magicattack_text));
		assertEquals("8", text(status, R.id.attackpoint_magicdiffence_text));
		assertEquals(R.drawable.status_icon_1, icon(status));
		clickButton(status, "Change");
		assertEquals("17", text(status, R.id.hp_text));
		assertEquals(R.drawable.status_icon_2, icon(status));
	}

	@Test
	public void pickingAnOwnedAccessoryEquipsItAndSavesThatHeroinesRow() throws Exception {
		// With accessory 1 stocked by EquipmentUpdate, the picker shows its entry and hides
		// accessory 2's.
		database().EquipmentUpdate(1, 2);
		StatusActivity status = GameTestCase.<StatusActivity>openScene(Global.STATUS).get();

		clickButton(status, "Accessory 1");
		Dialog picker = ShadowDialog.getLatestDialog();
		assertEquals(View.VISIBLE, picker.findViewById(R.id.Accessory1).getVisibility());
		assertEquals(View.GONE, picker.findViewById(R.id.Accessory2).getVisibility());
		picker.findViewById(R.id.Accessory1).performClick();
		assertEquals(1, Global.player_accessory1);
		// The shown attack becomes 12 plus the accessory's attack, and heroine one's row saves the
		// choice.
		assertEquals(String.valueOf(12 + new AccessoryMst(1).mParameter.attack), text(status, R.id.attackpoint_attack_text));
		assertEquals(1, savedAccessory1(false));

		// After Change the same accessory goes to heroine two, while heroine one's row keeps it.
		clickButton(status, "Change");
		clickButton(status, "Accessory 1");
		picker = ShadowDialog.getLatestDialog();
		picker.findViewById(R.id.Accessory1).performClick();
		assertEquals(1, Global.player2_accessory1);
		assertEquals(1, savedAccessory1(true));
		assertEquals(1, savedAccessory1(false));
	}

	@Test
	public void evolutionBuysTheNextSkillLevelWithEnoughGoldAndOtherwiseShowsTheError() throws Exception {
		// 150 gold covers the level-2 price; after paying it the level-3 purchase fails, the skill
		// stays 2 and the error dialog shows.
		database().pointUpdate(150);
		StatusActivity status = GameTestCase.<StatusActivity>openScene(Global.STATUS).get();

		clickButton(status, "Evolution");
		clickDialog(latestDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals(2, Global.player_skill);
		assertEquals(150 - new EvolutionMst(2).mParameter.gold, database().getPoint());

		clickButton(status, "Evolution");
		clickDialog(latestDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals(2, Global.player_skill);
		assertEquals("非常抱歉", String.valueOf(shadowOf(latestDialog()).getTitle()));
		// Accepting the error moves to the shop and finishes this screen.
		clickDialog(latestDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals(Global.SHOP, Global.scene);
		assertTrue(status.isFinishing());
	}

	@Test
	public void buyingTheTopStageShowsMaxForEitherHeroine() throws Exception {
		// Exactly two level-7 prices let both heroines, set to 6, buy the top level; each then
		// shows MAX and an empty evolution text.
		database().pointUpdate(2 * new EvolutionMst(7).mParameter.gold);
		ActivityController<MainActivity> main = startProgram();
		Global.player_skill = 6;
		Global.player2_skill = 6;
		StatusActivity status = GameTestCase.<StatusActivity>openScene(main, Global.STATUS).get();
		for (int heroine = 1; heroine <= 2; heroine++) {
			clickButton(status, "Evolution");
			clickDialog(latestDialog(), DialogInterface.BUTTON_POSITIVE);
			assertEquals("MAX", text(status, R.id.Level_text));
			assertEquals("", text(status, R.id.TextView_evolution));
			clickButton(status, "Change");
		}
		assertEquals(7, Global.player2_skill);
	}

	@Test
	public void galleryBackAndRestartLeaveForTheirScenes() throws Exception {
		StatusActivity status = GameTestCase.<StatusActivity>openScene(Global.STATUS).get();
		clickButton(status, "Change");
		clickButton(status, "Gallery");
		assertEquals(Global.GALLERY, Global.scene);
		// Gallery from heroine two opens stage 101, where stage select opens stage 1.
		assertEquals(101, Global.nowstage);

		status = GameTestCase.<StatusActivity>openScene(Global.STATUS).get();
		// Both the back key and the Back button return to stage select.
		press(status, KeyEvent.KEYCODE_BACK);
		assertEquals(Global.STAGE, Global.scene);
		assertTrue(status.isFinishing());

		status = GameTestCase.<StatusActivity>openScene(Global.STATUS).get();
		clickButton(status, "Back");
		assertEquals(Global.STAGE, Global.scene);
	}
}
