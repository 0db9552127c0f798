package com.beldavan.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.view.SurfaceView;

import com.beldavan.GameTestCase;
import com.beldavan.ShadowGameSurfaceView.DisplayHolder;
import com.beldavan.billing.BillingConsts.PurchaseState;
import com.beldavan.billing.ResponseHandler;
import com.beldavan.moerpg.Global;
import com.beldavan.moerpg.MainActivity;

import java.lang.reflect.Field;

import org.junit.After;
import org.robolectric.android.controller.ActivityController;

/** Drives a battle screen through its own loop on the display stand-in, with taps at the 480x800 coordinates. */
public abstract class BattleTestCase extends GameTestCase {

	static final int TITLE = 0, SELECT = 1, ATTACK = 8, DEFENCE = 12, WIN = 18, CONTINUE = 20;

	ActivityController<MainActivity> main;
	ActivityController<? extends Activity> game;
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
		startDisplay();
	}

	void startDisplay() throws Exception {
		display = (DisplayHolder) view.getHolder();
		display.create();
		awaitScene(TITLE);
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

	/** Restart without a ticket goes to the store, whose answer a test alone hands in as paid: both heroines revive. */
	void buyATicketInTheCountdown() throws Exception {
		tap(view, 200, 500);
		ResponseHandler.purchaseResponse(PurchaseState.PURCHASED, "ticket1", System.currentTimeMillis(), null);
		idle();
		awaitScene(SELECT);
		assertFalse(Global.player_dead || Global.player2_dead);
	}

	/**
	 * The enemy uses its counter move (7) every turn, with one recovery item owned. Guarded hits of 1 are cut to 0
	 * in about one round of three, and each round must still end; then the recoil of an unguarded turn lands once,
	 * not again on the next turn's heal.
	 */
	void counterMovesEndEachRoundAndTheirRecoilLandsOnce() throws Exception {
		Object moves = read(view, "enemyMst");
		for (int i = 1; i <= 10; i++) {
			write(moves, "enemymove" + i, 7);
		}
		Global.player_defensepoint = Global.player2_defensepoint = 999;
		tap(view, 240, 100);
		for (int round = 0; round < 8; round++) {
			playRound(3);
		}
		Global.player_defensepoint = Global.player2_defensepoint = 0;
		playRound(0);
		awaitScene(SELECT);
		float before = enemyHp();
		tap(view, 200, 460);
		awaitScene(ATTACK);
		assertEquals(before, enemyHp(), 0.001);
	}

	/** One round from the selection: heroine 1 takes the given action, then the enemy's turn plays out. */
	void playRound(int action) throws Exception {
		awaitScene(SELECT);
		write(view, "player1_action", action);
		tapHeroineOneAction();
		awaitScene(ATTACK);
		tap(view, 240, 100);
		awaitScene(DEFENCE);
		tap(view, 240, 100);
	}

	/** At the selection: heroine 1 attacks with 1 point, which the enemy's defence outweighs, and the enemy's HP stays. */
	void aWeakHitLeavesTheEnemysHp() throws Exception {
		int attack = Global.player_attackpoint;
		Global.player_attackpoint = 1;
		write(view, "player1_action", 1);
		float before = enemyHp();
		tapHeroineOneAction();
		awaitScene(ATTACK);
		assertEquals(before, enemyHp(), 0.001);
		Global.player_attackpoint = attack;
	}

	/** Both heroines down with no damage to the enemy: the enemy's next turn ends the round at 0 HP. */
	void loseBothHeroines() throws Exception {
		Global.player_attackpoint = 1;
		tap(view, 240, 100);
		awaitScene(SELECT);
		write(view, "player_HP", 0);
		write(view, "player2_HP", 0);
		aWeakHitLeavesTheEnemysHp();
		tap(view, 240, 100);
		awaitScene(DEFENCE);
		tap(view, 240, 100);
		awaitScene(CONTINUE);
	}

}
