/*
 * Tests the result screen: the enemy's experience and gold are added, the level-up label appears,
 * the saves are written, and the buttons lead on.
 */
package com.beldavan.result;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.view.View;

import com.beldavan.GameTestCase;
import com.beldavan.game.AccessoryMst;
import com.beldavan.game.EnemyMst;
import com.beldavan.moerpg.Global;
import com.beldavan.moerpg.MainActivity;
import com.beldavan.moerpg.R;
import com.beldavan.more.MoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ResultTest extends GameTestCase {

	@Test
	public void theResultAddsTheEnemysExpAndGoldAndShowsALevelUp() throws Exception {
		ActivityController<MainActivity> main = startProgram();
		Global.enemy = 3;
		// One experience point short of level 2, so enemy 3's experience reaches it.
		Global.player_exp = new expMst(2).exp - 1;
		Global.player2_accessory2 = 50;
		EnemyMst enemy = new EnemyMst(3);
		ResultActiviti result = GameTestCase.<ResultActiviti>openScene(main, Global.RESULT).get();

		assertEquals(2, Global.player_Level);
		assertEquals(View.VISIBLE, result.findViewById(R.id.TextView_LevelUp1).getVisibility());
		// Only heroine 1's level-up label is shown.
		assertEquals(View.INVISIBLE, result.findViewById(R.id.TextView_LevelUp2).getVisibility());
		assertEquals(enemy.mEnemy.gold, database().getPoint());
		// The result recomputes heroine 2's points, adding accessory 50's magic defence.
		assertEquals(Global.player2_magicdefence + new AccessoryMst(50).mParameter.magicdefence, Global.player2_magicdefensepoint);
		Cursor saved = database().GetPlayer2();
		saved.moveToFirst();
		// Heroine 2's saved experience equals the enemy's experience, since her save starts at 0.
		assertEquals(enemy.mEnemy.exp, saved.getInt(1));
		saved = database().GetPlayer();
		saved.moveToFirst();
		assertEquals(2, saved.getInt(0));
	}

	@Test
	public void titleRestartAndMoreGoWhereTheCodeSays() throws Exception {
		ActivityController<MainActivity> main = startProgram();
		ResultActiviti result = GameTestCase.<ResultActiviti>openScene(main, Global.RESULT).get();
		clickButton(result, "More");
		assertEquals(MoreActivity.class.getName(), nextStarted(result));
		clickButton(result, "Title");
		assertEquals(Global.TITLE, Global.scene);

		result = GameTestCase.<ResultActiviti>openScene(main, Global.RESULT).get();
		clickButton(result, "Stage");
		assertEquals(Global.STAGE, Global.scene);
	}
}
