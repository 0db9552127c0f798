package com.beldavan.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.database.Cursor;
import android.view.KeyEvent;
import android.view.SurfaceView;

import com.beldavan.GameTestCase;
import com.beldavan.ShadowGameSurfaceView.DisplayHolder;
import com.beldavan.billing.BillingConsts.PurchaseState;
import com.beldavan.billing.ResponseHandler;
import com.beldavan.moerpg.Global;
import com.beldavan.moerpg.MainActivity;
import com.beldavan.result.ResultActiviti;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BattleTest extends GameTestCase {

	static final int TITLE = 0, SELECT = 1, ATTACK = 8, DEFENCE = 12, WIN = 18, CONTINUE = 20;

	ActivityController<MainActivity> main;
	ActivityController<GameActivity> game;
	SurfaceView view;
	DisplayHolder display;

	@After
	public void closeDisplay() {
		if (display != null) {
			display.destroy();
			display = null;
		}
	}

	/** Opens the battle the way stage select does: page and enemy in Global, scene 2, MainActivity resumes. */
	void openBattle(int page, int enemy) throws Exception {
		openBattle(page, enemy, () -> { });
	}

	/** The heroines' state is set after the save is loaded, as a stronger save would give it. */
	void openBattle(int page, int enemy, Runnable heroines) throws Exception {
		closeDisplay();
		main = startProgram();
		heroines.run();
		Global.page = page;
		Global.enemy = enemy;
		game = openScene(main, Global.GAME);
		view = Global.gameView != null ? Global.gameView : Global.game_Boss_View;
		display = (DisplayHolder) view.getHolder();
		display.create();
		awaitScene(TITLE);
	}

	static Object read(Object target, String name) throws Exception {
		Field field = (target instanceof Class ? (Class<?>) target : target.getClass()).getDeclaredField(name);
		field.setAccessible(true);
		return field.get(target instanceof Class ? null : target);
	}

	static void write(Object target, String name, Object value) throws Exception {
		Field field = target.getClass().getDeclaredField(name);
		field.setAccessible(true);
		field.set(target, value);
	}

	int scene() throws Exception {
		return (Integer) read(view.getClass(), "scene");
	}

	/** Waits until the battle loop has taken up the scene and drawn it, as a player sees it before tapping. */
	void awaitScene(int scene) throws Exception {
		idleUntil(() -> {
			try {
				return scene() == scene && (Integer) read(view, "init") < 0;
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		});
		awaitFrames();
	}

	void awaitFrames() throws Exception {
		int posted = display.posted;
		idleUntil(() -> display.posted >= posted + 2);
	}

	float enemyHp() throws Exception {
		return (Float) read(view, "enemy_HP");
	}

	/** Heroine 1's action button: its band depends on whether recovery items are owned. */
	void tapHeroineOneAction() {
		tap(view, 200, Global.kakin_kaihuku > 0 ? 220 : 250);
	}

	/** Plays rounds with heroine 1's action until the enemy is down; checks each hit against the rules. */
	void winBattle() throws Exception {
		tap(view, 240, 100);
		for (int round = 0; round < 60; round++) {
			idleUntil(() -> {
				try {
					int s = scene();
					return (Integer) read(view, "init") < 0 && (s == SELECT || s == DEFENCE || s == WIN || s == CONTINUE);
				} catch (Exception e) {
					throw new AssertionError(e);
				}
			});
			awaitFrames();
			int scene = scene();
			if (scene == WIN) {
				return;
			}
			assertNotEquals("both heroines went down", CONTINUE, scene);
			if (scene == SELECT) {
				float before = enemyHp();
				int action = (Integer) read(view, "player1_action");
				tapHeroineOneAction();
				awaitScene(ATTACK);
				int defence = (Integer) read(view, "enemy_deffence");
				int hit = action == 1 ? (int) (Global.player_attackpoint * 0.5 - defence * 0.25) : 0;
				assertEquals(before - Math.max(hit, 0), enemyHp(), 0.001);
			}
			tap(view, 240, 100);
		}
		throw new AssertionError("the battle did not end");
	}

	/** Both heroines down with no damage to the enemy: the enemy's next turn ends the round at 0 HP. */
	void loseBothHeroines() throws Exception {
		Global.player_attackpoint = 1;
		tap(view, 240, 100);
		awaitScene(SELECT);
		if (view instanceof GameView) {
			((GameView) view).player_HP = 0;
			((GameView) view).player2_HP = 0;
		}
		tapHeroineOneAction();
		awaitScene(ATTACK);
		tap(view, 240, 100);
		awaitScene(DEFENCE);
		tap(view, 240, 100);
		awaitScene(CONTINUE);
	}

	@Test
	public void aNormalBattleIsWonAndRecordedAndTheResultOpens() throws Exception {
		openBattle(1, 1);
		winBattle();
		assertEquals(WIN, scene());

		tap(view, 240, 400);
		idleUntil(() -> Global.scene == Global.RESULT);
		Cursor stage = database().GetStageGame(1);
		stage.moveToFirst();
		assertEquals(1, stage.getInt(1));
		assertTrue(game.get().isFinishing());
		display.destroy();
		display = null;
		returnTo(main);
		assertEquals(ResultActiviti.class.getName(), nextStarted(main.get()));
	}

	@Test
	public void theBossBattleShowsTheBossByRemainingHpAndIsWon() throws Exception {
		openBattle(6, 6, () -> {
			Global.player_attackpoint = 40;
			Global.player_hppoint = 999;
			Global.player2_hppoint = 999;
		});
		assertTrue(view instanceof Game_Boss_View);
		Object full = read(view, "charactor");
		winBattle();
		assertNotEquals(full, read(view, "charactor"));
		tap(view, 240, 400);
		idleUntil(() -> Global.scene == Global.RESULT);
	}

	@Test
	public void healingUsesAnItemAndRestoresHalfTheHeroinesHp() throws Exception {
		database().KakinUpdate(5, 2);
		openBattle(1, 1);
		tap(view, 240, 100);
		awaitScene(SELECT);
		((GameView) view).player_HP = 3;

		tap(view, 200, 460);
		awaitScene(ATTACK);
		assertEquals(3 + Global.player_hppoint / 2, ((GameView) view).player_HP);
		assertEquals(1, Global.kakin_kaihuku);

		display.destroy();
		display = null;
		game.pause().stop().destroy();
		assertEquals(1, database().Getkaihuku());
	}

	@Test
	public void aTicketRevivesBothHeroinesAndWithoutOneTheCountdownEndsTheGame() throws Exception {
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
		for (int i = 0; i < 11; i++) {
			tap(view, 20, 20);
		}
		idleUntil(() -> Global.scene == Global.STAGE);
		assertEquals(200, database().getPoint());
		Cursor stage = database().GetStageGame(1);
		stage.moveToFirst();
		assertEquals(1, stage.getInt(2));
	}

	@Test
	public void aPurchasedTicketDuringTheCountdownRevivesBothHeroines() throws Exception {
		openBattle(1, 3);
		loseBothHeroines();
		tap(view, 200, 500);
		ResponseHandler.purchaseResponse(PurchaseState.PURCHASED, "ticket1", System.currentTimeMillis(), null);
		idle();
		awaitScene(SELECT);
		assertFalse(Global.player_dead || Global.player2_dead);
		assertEquals(Global.player2_hppoint, ((GameView) view).player2_HP);
	}

	@Test
	public void backAsksToFleeAndEitherEndsTheBattleOrGivesTheEnemyAFreeTurn() throws Exception {
		boolean escaped = false;
		boolean failed = false;
		for (int tries = 0; tries < 40 && !(escaped && failed); tries++) {
			openBattle(1, 3);
			tap(view, 240, 100);
			awaitScene(SELECT);
			press(game.get(), KeyEvent.KEYCODE_BACK);
			assertEquals("resign game ?", String.valueOf(org.robolectric.Shadows.shadowOf(latestDialog()).getTitle()));
			clickDialog(latestDialog(), DialogInterface.BUTTON_POSITIVE);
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
