/*
 * Runs a turn-based battle between two player characters and one boss on a SurfaceView, drawn into
 * a fixed 480x800 buffer by a background thread at about 15 frames per second. Control moves
 * through a scene state machine: touch handling and animation code request the next scene by
 * writing its number into init, and the render loop copies init into scene, runs that scene's
 * one-time setup (rolling skills, computing damage through damage(), applying HP changes, saving
 * results), then sets init to -1. A pass that handles a scene change draws nothing. Every other
 * pass redraws the whole frame from the shared fields. On an enemy turn, enemymove() picks an
 * action, damage(100) prices it, and animation_attack() plays it before handing over to
 * S_DIFFENCE.
 */
package com.beldavan.game;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.beldavan.moerpg.Global;
import com.beldavan.moerpg.R;

import java.util.Random;
import java.util.concurrent.TimeUnit;

public class Game_Boss_View extends SurfaceView implements SurfaceHolder.Callback, Runnable {

	/**
	 * Sprite anchors in the 480x800 buffer coordinates. animation_attack also uses them as the
	 * corners of the enemy effect rectangles and as the start points of the lunge animations.
	 */
	private final int PLAYER1X = -10;
	private final int PLAYER1Y = 20;
	private final int PLAYER2X = 296;
	private final int PLAYER2Y = 460;


	/**
	 * The render loop keeps running only while this field is non-null. surfaceDestroyed clears it,
	 * and run() returns at its next check.
	 */
	public Thread thread;
	Bitmap bmp;
	Random rnd = new Random();
	Canvas canvas;
	Bitmap window;
	Bitmap effect;
	/**
	 * Index 0 is drawn for a living character at rest, and 1 while it lunges across the screen.
	 * Indexes 2 and 3 alternate on frames where the enemy hits it, and 4 is drawn once its Global
	 * dead flag is set.
	 */
	Bitmap[] playerbmp = new Bitmap[5];
	Bitmap[] player2bmp = new Bitmap[5];
	/**
	 * Indexes 0 to 9 hold the digit whose value equals the index, so drawing code can index by
	 * value%10 directly. Extra slots: number[10] is param_num_ques, numberhp[10] the slash,
	 * numberred[10] text_miss and numberred[11] the minus sign. The three-digit layouts assume
	 * values below 1000.
	 */
	Bitmap[] number = new Bitmap[11];
	Bitmap[] numberhp = new Bitmap[11];
	Bitmap[] numberred = new Bitmap[12];
	Bitmap[] numbergreen = new Bitmap[10];
	boolean pasuflg = false;
	///////////////////////////////////////////////////////////
	// スレッド状態
	///////////////////////////////////////////////////////////
	public static int scene = 0;


	///////////////////////////////////////////////////////////
	// 文字列
	///////////////////////////////////////////////////////////
	public static String message = null;

	///////////////////////////////////////////////////////////
	// 音声関連
	///////////////////////////////////////////////////////////
	SoundPool sp;		// サウンドプール
	/**
	 * Only slots 1 to 4 are loaded, and only when Global.setting_SE is 0. Every other slot keeps
	 * the value 0.
	 */
	int[] soundId = new int[13];			// サウンドID用
	/**
	 * Created only when Global.setting_BGM is 0. The constructor and the game-over scene touch it
	 * only under that setting, and the surface callbacks do so inside a catch.
	 */
	public MediaPlayer mp;

	///////////////////////////////////////////////////////////
	// フレーム
	///////////////////////////////////////////////////////////
	float mMeasuredFps;
	int randam;
	/**
	 * Seconds left on the continue screen. It also picks the image named continue plus its value.
	 * Once it drops below 0, the game-over scene is requested.
	 */
	private int time =10;
	/**
	 * Frames since the last countdown tick. It climbs 0 to 10, and the frame that finds 10 ticks
	 * and resets it, so one tick takes 11 frames, about 0.73 s at 15 fps.
	 */
	private int count = 0;

	///////////////////////////////////////////////////////////
	// 画像関連
	///////////////////////////////////////////////////////////
	private int anime =0;

	///////////////////////////////////////////////////////////
	// ゲーム関連
	///////////////////////////////////////////////////////////
	public int init=0;
	
	/**
	 * Read once from Global.page. The integer stage/6 picks the boss image set: stage 13 gives the
	 * images boss2 and boss2_5.
	 */
	private int stage=Global.page;
	/**
	 * Loaded from this stage's database row and written back, incremented, on clear or game over.
	 */
	private int win=0;
	private int lose=0;
	/**
	 * Per-turn amounts. Scene setup computes them, the floating numbers show them, and S_ATTACK or
	 * S_DIFFENCE subtracts them from HP.
	 */
	private int enemy_damage=0;
	private int player_damage=0;
	private int player2_damage=0;
	/**
	 * Heal amounts set by select_attack 3 or 4. They are applied in S_ATTACK and cleared by the
	 * touch that leaves S_ATTACK.
	 */
	private int player_kaihuku = 0;
	private int player2_kaihuku = 0;
	/**
	 * Reset to -1 by touches and rolled to 0..3 once per S_DIFFENCE scene.
	 */
	private int textnumber=-1;

	//ここは基本的に敵のステータス
	private int enemy_attack = 0;
	private int enemy_deffence = 0;
	private int enemy_magicdeffence = 0;
	private int enemy_magicattack = 0;
	private int enemy_speed = 0;
	private int enemy_weakness = 0;
	/**
	 * A float, so enemy_HP/enemy_MAXHP gives a real ratio for the HP-band image choice: 450/1000
	 * is 0.45, where int division would give 0.
	 */
	private float enemy_HP = 0;
	private float enemy_MAXHP = 0;
	/**
	 * Action code for the enemy's turn, set by enemymove(). damage() and animation_attack() handle
	 * codes 1 to 7, and damage() can rewrite 1 to 4 to retarget.
	 */
	private int enemy_action = 0;

	int player_HP = 0;
	int player2_HP = 0;

	/**
	 * Offset of the boss sprite. S_ATTACK uses it to shake the boss on hit, and S_HANTEI_DIFFENCE
	 * setup zeroes it.
	 */
	private int actionX=0;
	private int actionY=0;
	/**
	 * Skill index rolled for each turn. It picks the button image game_bt1_<n> or game_bt2_<n>,
	 * the damage formula and the animation.
	 */
	private int player1_action=0;
	private int player2_action=0;

	/**
	 * Set by player 1's action 3. It cuts the enemy's next damage to 70% and draws shields over
	 * both players. The touch that leaves S_DIFFENCE clears it.
	 */
	private boolean diffenceflg =false;
	/**
	 * Which option the player tapped: 1 and 2 are the two characters' skills, 3 and 4 heal player
	 * 1 or player 2. S_ATTACK resets it to 0 every frame, so animation_attack takes its enemy
	 * branch during the next S_HANTEI_DIFFENCE.
	 */
	private int select_attack=0;

	///////////////////////////////////////////////////////////
	// その他
	///////////////////////////////////////////////////////////
	private GameActivity activity;
	private Paint paint;
	private SurfaceHolder holder;
	private EnemyMst enemyMst;
	LightingColorFilter colorFilter;
	Bitmap charactor;
	Bitmap enemyeffect;

	// シーン
	public static final int S_TITLE					= 0;
	public static final int S_SELECT_ATTACK			= 1;
	public static final int S_ATTACK 				= 8;
	public static final int S_DIFFENCE 				= 12;

	public static final int S_HANTEI_ATTACK			= 4;
	public static final int S_HANTEI_DIFFENCE		= 5;

	public static final int S_PLAY 					= 3;

	public static final int S_CLEAR 				= 19;
	public static final int S_CLEARTOUCH 			= 18;
	public static final int S_GAMEOVER 				= 21;
	public static final int S_GAMEOVERTOUCH 		= 20;





	/**
	 * The cast requires the view to be created by a GameActivity. The cast sits outside the try,
	 * while any exception inside the try is logged and ends the game through activity.gameover().
	 */
	public Game_Boss_View(Context context) {
		super(context);
		activity = (GameActivity) context;
		paint = new Paint();
		Cursor cStage = activity.dbAdapter.GetStage();
		Global.game_Boss_View = this;
		cStage.moveToFirst();
		cStage.close();
		colorFilter = new LightingColorFilter(0xffffffff, 0x000000);
		try
		{
			// At most 5 sound streams play at once, on the music stream.
			sp = new SoundPool(5, AudioManager.STREAM_MUSIC, 0); // サウンドプール作成
			if(Global.setting_SE==0){
				soundId[1] = sp.load(context,R.raw.life0, 1); // 回復
				soundId[2] = sp.load(context,R.raw.continu, 1); // コンティニュー
				soundId[3] = sp.load(context,R.raw.gameover, 1); // ゲームオーバー
				soundId[4] = sp.load(context,R.raw.count, 1); // カウント

			}
			// The boss starts on its full-health image (_5), following the same naming scheme the
			// HP-band swaps use later.
			charactor = readBitmap(getContext(), "boss" + stage/6+"_5");
			for (int n = 0; n < 10; n++) {
				number[n] = readBitmap2(context, "param_num" + n);
			}
			for (int n = 0; n < 10; n++) {
				numberred[n] = readBitmap2(context, "damage_num" + n);
			}
			for (int n = 0; n < 10; n++) {
				numberhp[n] = readBitmap2(context, "hp_num" + n);
			}
			for (int n = 0; n < 10; n++) {
				numbergreen[n] = readBitmap2(context, "green_num" + n);
			}
			numberhp[10]=readBitmap2(context, "hp_num_slash");
			number[10]=readBitmap2(context, "param_num_ques");
			numberred[11]=readBitmap2(context, "damage_minus");
			numberred[10]=readBitmap2(context, "text_miss");
			// setFixedSize makes every drawing coordinate refer to a 480x800 buffer. onTouchEvent
			// scales raw touch points into the same space.
			holder = getHolder();
			holder.addCallback(this);
			holder.setFixedSize(480, 800); // 画面サイズを設定

			// Columns 0 to 3 of the first record row fill the Global record counters. With no
			// rows, they are zeroed.
			Cursor c = activity.dbAdapter.GetRecord();
			c.moveToFirst();
			if (c.getCount() > 0) {
				Global.record_rock =  c.getInt(0);
				Global.record_paper =  c.getInt(1);
				Global.record_scissors =  c.getInt(2);
				Global.record_winningstreak =  c.getInt(3);
			}else{
				Global.record_rock = 0;
				Global.record_paper = 0;
				Global.record_scissors = 0;
				Global.record_winningstreak = 0;
			}
			c.close();

			// The base sprite uses the default bitmap config, while the action sprites use the
			// lighter ARGB_4444 path.
			playerbmp[0] = readBitmap(context, "player1");
			playerbmp[1] = readBitmap2(context, "game_player1_2");
			playerbmp[2] = readBitmap2(context, "game_player1_3");
			playerbmp[3] = readBitmap2(context, "game_player1_4");
			playerbmp[4] = readBitmap2(context, "game_player1_5");

			player2bmp[0] = readBitmap(context, "player2");
			player2bmp[1] = readBitmap2(context, "game_player2_2");
			player2bmp[2] = readBitmap2(context, "game_player2_3");
			player2bmp[3] = readBitmap2(context, "game_player2_4");
			player2bmp[4] = readBitmap2(context, "game_player2_5");
			///////////////////////////////////////////////////////////
			// エフェクトリソースの読み込み
			///////////////////////////////////////////////////////////
			enemyeffect = readBitmap2(context,"effect7");

			// Columns 1 and 2 of the stage row hold the win and lose counts carried into
			// StageUpdate later.
			c = activity.dbAdapter.GetStageGame(stage);
			c.moveToFirst();
			if(c.getCount() > 0){
				win =  c.getInt(1);
				lose =  c.getInt(2);
			}else{
				win =  0;
				lose =  0;
			}
			c.close();
			if(stage>100){
				sp.play(soundId[6],2, 2, 0, 0, 1);
			}
			// The track loops at 20% volume. surfaceCreated starts it.
			if(Global.setting_BGM ==0){
				mp = MediaPlayer.create(getContext(), R.raw.boss1);
				mp.setLooping(true);
				mp.setVolume(0.2f, 0.2f);
			}
			// EnemyMst, built from Global.enemy, supplies the stats through mEnemy and the
			// ten-slot action table that enemymove() draws from.
			enemyMst = new EnemyMst(Global.enemy);
			//プレイヤーステータス初期化
			player_HP = Global.player_hppoint;
			player2_HP = Global.player2_hppoint;

			//ここは基本的に敵のステータス
			enemy_MAXHP = enemyMst.mEnemy.hp;
			enemy_attack = enemyMst.mEnemy.attack;
			enemy_deffence = enemyMst.mEnemy.difence;
			enemy_magicdeffence = enemyMst.mEnemy.magicdifence;
			enemy_magicattack = enemyMst.mEnemy.magicattck;
			enemy_speed = enemyMst.mEnemy.speed;
			enemy_weakness = enemyMst.mEnemy.weakness;
			enemy_HP = enemyMst.mEnemy.hp;



		} catch (Exception e) {
			Log.i("**************", e.toString());
			activity.gameover();
		}

	}
	
	/**
	 * Starts a new render thread every time the surface is created. A failure while starting
	 * leaves mp null.
	 */
	@Override
	public void surfaceCreated(SurfaceHolder holder) {

		try{
			thread = new Thread(this);
			thread.start();
			if(Global.setting_BGM ==0){
				mp.start();
			}
		}catch(Exception e){
			mp = null;
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	/**
	 * Clearing thread asks the loop to stop but does not wait for it, so a frame in progress can
	 * still finish. Any exception from pause leaves mp null.
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		try{
			thread = null;
			mp.pause();
		}catch(Exception e){
			mp = null;
		}
	}


	/**
	 * Frame pacing and the scene machine share this loop. Each pass either sleeps, applies a
	 * pending scene change without drawing, or draws one full frame.
	 */
	@Override
	public void run() {

		/** 前回に描画した時間 */
		long lastTime = System.nanoTime();

		/** 前回にFPSを計測した時間 */
		long lastTimeBySeconds = lastTime;

		/** 1フレームあたりの時間(ナノ秒) */
		long frequency = (long) Math.floor(TimeUnit.SECONDS.toNanos(1) / 15.0);

		/** FPS計測用のフレームレート */
		long frame = 0;


		for (;;) {

			// This check is the only exit from the loop.
			if (thread == null) {
				return;
			}
			/** 現在時刻 */
			long currTime = System.nanoTime();
			/** 前回の描画から現在までに経過した時間 */
			long elapsedTime = currTime - lastTime;

			/** 時間を計測し次の描画タイミングに満たないようであれば描画を行わない */
			if (elapsedTime <= frequency) {
				// Sleeps out the rest of the frame, then re-checks from the top, so no frame is
				// drawn early.
				long intervalTimeNanoseconds = frequency - elapsedTime;
				try {
					TimeUnit.NANOSECONDS.sleep(intervalTimeNanoseconds);
				} catch (final java.lang.InterruptedException ne) {
					//ブレーク
				}
				continue;
			}
			// 次の描画タイミングまで時間が経過していれば描画を行う

			lastTime = currTime;

			frame++;

			/** 時間のリセット */
			long elapsedTimeBySeconds = currTime - lastTimeBySeconds;
			/** タイマーが1秒経過しているか判定 */
			if (elapsedTimeBySeconds >= TimeUnit.SECONDS.toNanos(1)) {
				// Example: 15 frames counted over 1.02 s gives 15e9 / 1.02e9 ≈ 14.7 fps.
				mMeasuredFps = (float) (TimeUnit.SECONDS.toNanos(frame) / (double) elapsedTimeBySeconds);
				lastTimeBySeconds = lastTime;
				frame = 0;
			}



			// 1フレーム目は処理系とわず情報だけ設定する
			if(0 <= init){
				// 画面の動きに関するセット
				scene = init;
				// Consuming the request here makes the setup below run exactly once per scene
				// change. The continue at the end of this block skips drawing on that pass.
				init = -1;
				// Touch Up State
				if(scene == S_TITLE){
					message = "Touch UP Start";
					time = 10;
				}
				else if(scene == S_PLAY){
					pasuflg = true;
					message = null;
				}
				else if(scene == S_HANTEI_ATTACK){
					// For a player 2 skill, the effect sheet for action n is named effect(n-1):
					// action 3 loads effect2. damage() then prices the hit. Example: attack 40
					// against defense 100 gives 20 - 25 = -5, clamped to 0.
					anime = 0;
					if(select_attack == 2){
						effect = readBitmap2(getContext(),"effect"+(player2_action-1));
					}
					damage(select_attack);
					if(enemy_damage<0){
						enemy_damage=0;
					}
				}
				else if(scene == S_SELECT_ATTACK){
					//プレイヤー2が死んでいる場合、二人で行う技(2,5,7)が選ばれそうだったら
					//選び直させる
					if(Global.player2_dead){
						// Only player 1 is rerolled, while the result is 2, 5 or 7. Value 0 is
						// always reachable, so the loop ends. Global.player_skill must be at least
						// 0, or rand() throws.
						int j=0;
						while(true){
							player1_action = rand(Global.player_skill+1);
							j++;
							if(player1_action == 2 || player1_action == 5 || player1_action == 7){
								//二人で行う技の場合選び直し
							}else{
								break;
							}
						}
					}else{
						player1_action = rand(Global.player_skill+1);

					}
					// Rolls 0..player2_skill and clears last turn's amounts before the buttons are
					// shown.
					player2_action = rand(Global.player2_skill+1);
					player_damage = 0;
					player2_damage = 0;
					enemy_damage = 0;
				}
				else if(scene == S_HANTEI_DIFFENCE){
					// enemymove() picks the action, and damage(100) routes to the enemy branch
					// because 100 is none of the player options 1 to 4.
					anime = 0;
					actionX = 0;
					actionY = 0;
					//敵が行動したときに敵がダメージを食らうときもあるのでそこまでここでする。たとえば奇襲のとき
					enemymove();
					damage(100);
					if(enemy_damage<=0){
						enemy_damage=0;
					}
					// Player 1 takes 1 to 3 damage whenever the computed value is 0 or less, even
					// when the attack went to player 2. Player 2's floor is 0.
					if(player_damage<=0){
						player_damage=0+rand(3)+1;
					}else{
						if(diffenceflg){
							// Defense scales and truncates: 17 becomes (int)11.9 = 11.
							player_damage = (int) (player_damage * 0.7);
						}
					}
					if(player2_damage<=0){
						player2_damage=0;
					}else{
						if(diffenceflg){
							player2_damage = (int) (player2_damage * 0.7);
						}
					}
				}

				else if(scene == S_CLEARTOUCH){
					message = "GAMEOVER";
					anime = 0;
				}
				else if(scene == S_CLEAR){
					// Saves under stage+200 when Global.costume is 2, so stage 13 writes row 213.
					// gameclear() is called, and scene stays S_CLEAR, so result_win keeps drawing
					// while the loop runs.
					win++;
					sp.play(soundId[10],2, 2, 0, 0, 1);
					Global.analytics.trackEvent("Game", "Click", "GameWin_"+stage,1);
					if(Global.costume == 2){
						activity.dbAdapter.StageUpdate(stage+200,"true","true",win , lose);
					}else{
						activity.dbAdapter.StageUpdate(stage,"true","true",win , lose);
					}
					activity.gameclear();
				}
				else if(scene == S_GAMEOVERTOUCH){
					message = "GAMEOVER";
				}
				else if(scene == S_GAMEOVER){

					// The loss is always stored under the plain stage key with "false" flags, then
					// gameover() is called.
					sp.play(soundId[11],2, 2, 0, 0, 1);
					if(Global.setting_BGM == 0){
						mp.pause();
					}
					sp.play(soundId[3],2, 2, 0, 0, 1);//ゲームオーバー音
					lose++;
					Global.analytics.trackEvent("Game", "Click", "GameLose_"+stage,1);
					activity.dbAdapter.StageUpdate(stage,"false","false",win , lose);
					activity.gameover();
				}

				else if(scene == S_ATTACK){
					// rand(4) yields 0 to 3, so the hit sound plays on 3 passes in 4.
					if(rand(4)!=2){
						sp.play(soundId[12],2, 2, 0, 0, 1);
					}
					anime = 0;
					// Applies the player's damage once, then picks the boss image from the
					// remaining HP ratio in 20% bands. Example: 450/1000 = 0.45 selects _3. At or
					// below 0.2, including negative HP, it selects _1.
					enemy_HP = enemy_HP - enemy_damage;

					if(enemy_HP/enemy_MAXHP>0.8){
						charactor = readBitmap(getContext(), "boss" + stage/6+"_5");
					}else if(enemy_HP/enemy_MAXHP>0.6){
						charactor = readBitmap(getContext(), "boss" + stage/6+"_4");
					}else if(enemy_HP/enemy_MAXHP>0.4){
						charactor = readBitmap(getContext(), "boss" + stage/6+"_3");
					}else if(enemy_HP/enemy_MAXHP>0.2){
						charactor = readBitmap(getContext(), "boss" + stage/6+"_2");
					}else{
						charactor = readBitmap(getContext(), "boss" + stage/6+"_1");
					}


					// Only one heal applies per turn, player 1's first. Each is capped at the
					// character's Global maximum HP.
					if(player_kaihuku > 0){
						player_HP = player_HP + player_kaihuku;
						if(player_HP > Global.player_hppoint){
							player_HP = Global.player_hppoint;
						}
					}else if(player2_kaihuku > 0){
						player2_HP = player2_HP + player2_kaihuku;
						if(player2_HP > Global.player2_hppoint){
							player2_HP = Global.player2_hppoint;
						}
					}
				}
				else if(scene == S_DIFFENCE){
					// Starting at 1 puts the floating numbers five frames away, since they appear
					// only once anime passes 5.
					anime = 1;


					player_HP = player_HP - player_damage;
					player2_HP = player2_HP - player2_damage;

					// HP can go negative here. The dead flag trips at 0 or below, and the HP
					// readout then draws no digits.
					if (player_HP <= 0){
						Global.player_dead  = true;
					}
					if (player2_HP <= 0){
						Global.player2_dead  = true;
					}

					// enemy_damage is nonzero here only after the surprise attack, where the boss
					// takes recoil.
					enemy_HP = enemy_HP - enemy_damage;
					if(enemy_HP/enemy_MAXHP>0.8){
						charactor = readBitmap(getContext(), "boss" + stage/6+"_5");
					}else if(enemy_HP/enemy_MAXHP>0.6){
						charactor = readBitmap(getContext(), "boss" + stage/6+"_4");
					}else if(enemy_HP/enemy_MAXHP>0.4){
						charactor = readBitmap(getContext(), "boss" + stage/6+"_3");
					}else if(enemy_HP/enemy_MAXHP>0.2){
						charactor = readBitmap(getContext(), "boss" + stage/6+"_2");
					}else{
						charactor = readBitmap(getContext(), "boss" + stage/6+"_1");
					}

				}
				continue;

			}

			// Any exception while drawing is printed, and the finally block still posts the
			// canvas.
			try {
				// キャンバスロック
				canvas = holder.lockCanvas();
				canvas.drawColor(Color.BLACK);


				// This and the other readBitmap2 calls in the block decode from resources on every
				// frame.
				bmp = readBitmap2(getContext(), "boss" + stage/6);
				canvas.drawBitmap(bmp, 0,0, null);
				// During animations, animation_attack draws the actor itself. The boss is skipped
				// on enemy turns, and the players on player attacks, so they are not drawn twice.
				if(scene!=S_HANTEI_DIFFENCE){
					canvas.drawBitmap(charactor, actionX,actionY, null);
				}
				if(scene!=S_HANTEI_ATTACK){
					if(Global.player_dead){
						canvas.drawBitmap(playerbmp[4], PLAYER1X,PLAYER1Y, null);
					}else{
						canvas.drawBitmap(playerbmp[0], PLAYER1X,PLAYER1Y, null);
					}
					if(Global.player2_dead){
						canvas.drawBitmap(player2bmp[4], PLAYER2X,PLAYER2Y, null);
					}else{
						canvas.drawBitmap(player2bmp[0], PLAYER2X,PLAYER2Y, null);
					}
					bmp = readBitmap2(getContext(), "hp");
					canvas.drawBitmap(bmp, 10, 230, null);
					canvas.drawBitmap(bmp, 316, 670, null);

					// Digit positions shift so the number stays centred. Example: HP 57 draws 5 at
					// x 68 and 7 at x 82. Negative HP draws nothing, and a maximum below 10 draws
					// no maximum digits.
					if(player_HP>=100){
						canvas.drawBitmap(numberhp[player_HP/100], 60, 235, null);
						canvas.drawBitmap(numberhp[(player_HP%100)/10], 75, 235, null);
						canvas.drawBitmap(numberhp[(player_HP%10)], 90, 235, null);
					}else if(player_HP>=10){
						canvas.drawBitmap(numberhp[(player_HP%100)/10], 68, 235, null);
						canvas.drawBitmap(numberhp[(player_HP%10)], 82, 235, null);
					}else if(player_HP>=0){
						canvas.drawBitmap(numberhp[(player_HP%10)], 75, 235, null);
					}
					canvas.drawBitmap(numberhp[10], 100, 235, null);
					if(Global.player_hppoint>=100){
						canvas.drawBitmap(numberhp[Global.player_hppoint/100], 120, 235, null);
						canvas.drawBitmap(numberhp[(Global.player_hppoint%100)/10], 135, 235, null);
						canvas.drawBitmap(numberhp[(Global.player_hppoint%10)], 150, 235, null);
					}else if(Global.player_hppoint>=10){
						canvas.drawBitmap(numberhp[(Global.player_hppoint%100)/10], 128, 235, null);
						canvas.drawBitmap(numberhp[(Global.player_hppoint%10)], 142, 235, null);
					}

					if(player2_HP>=100){
						canvas.drawBitmap(numberhp[player2_HP/100], 366, 675, null);
						canvas.drawBitmap(numberhp[(player2_HP%100)/10], 381, 675, null);
						canvas.drawBitmap(numberhp[(player2_HP%10)], 396, 675, null);
					}else if(player2_HP>=10){
						canvas.drawBitmap(numberhp[(player2_HP%100)/10], 374, 675, null);
						canvas.drawBitmap(numberhp[(player2_HP%10)], 388, 675, null);
					}else if(player2_HP>=0){
						canvas.drawBitmap(numberhp[(player2_HP%10)], 381, 675, null);
					}

					canvas.drawBitmap(numberhp[10], 406, 675, null);
					if(Global.player2_hppoint>=100){
						canvas.drawBitmap(numberhp[Global.player2_hppoint/100], 426, 675, null);
						canvas.drawBitmap(numberhp[(Global.player2_hppoint%100)/10], 441, 675, null);
						canvas.drawBitmap(numberhp[(Global.player2_hppoint%10)], 456, 675, null);
					}else if(Global.player2_hppoint>=10){
						canvas.drawBitmap(numberhp[(Global.player2_hppoint%100)/10], 434, 675, null);
						canvas.drawBitmap(numberhp[(Global.player2_hppoint%10)], 448, 675, null);
					}
				}

				window = readBitmap2(getContext(), "have_leaf");
				canvas.drawBitmap(window, 0,675, paint);
				// The item counters show at most two digits through %100, so 123 would read 23.
				if(Global.kakin_kaihuku>=10){
					canvas.drawBitmap(numberhp[(Global.kakin_kaihuku%100)/10], 70, 690, null);
					canvas.drawBitmap(numberhp[(Global.kakin_kaihuku%10)], 82, 690, null);
				}else{
					canvas.drawBitmap(numberhp[(Global.kakin_kaihuku%10)], 76, 690, null);
				}

				window = readBitmap2(getContext(), "have_recover");
				canvas.drawBitmap(window, 120,675, paint);
				if(Global.kakin_ticket>=10){
					canvas.drawBitmap(numberhp[(Global.kakin_ticket%100)/10], 190, 690, null);
					canvas.drawBitmap(numberhp[(Global.kakin_ticket%10)], 202, 690, null);
				}else{
					canvas.drawBitmap(numberhp[(Global.kakin_ticket%10)], 196, 690, null);
				}

				// With kakin_kaihuku above 0 there are four buttons 72 px tall at y 181, 303, 425
				// and 547. Otherwise there are two buttons 87 px tall at y 212 and 400.
				// onTouchEvent hit-tests exactly these rectangles, so both must change together.
				if (scene == S_SELECT_ATTACK){
					if(Global.kakin_kaihuku>0){
						if(Global.player_dead == false){
							bmp = readBitmap2(getContext(), "game_bt1_" + (player1_action));
							canvas.drawBitmap(bmp, 67, 181, null);
							bmp = readBitmap2(getContext(), "game_bt_recovery1");
							canvas.drawBitmap(bmp, 67, 425, null);
						}
						if(Global.player2_dead == false){
							bmp = readBitmap2(getContext(), "game_bt2_" + (player2_action));
							canvas.drawBitmap(bmp, 67, 303, null);
							bmp = readBitmap2(getContext(), "game_bt_recovery2");
							canvas.drawBitmap(bmp, 67, 547, null);
						}
					}else{
						if(Global.player_dead == false){
							bmp = readBitmap2(getContext(), "game_bt1_" + (player1_action));
							canvas.drawBitmap(bmp, 67, 212, null);
						}

						if(Global.player2_dead == false){
							bmp = readBitmap2(getContext(), "game_bt2_" + (player2_action));
							canvas.drawBitmap(bmp, 67, 400, null);
						}
					}

				}else if(scene == S_HANTEI_ATTACK){
					// Draws the chosen skill. When finished, it sets init to S_ATTACK.
					animation_attack();
				}
				else if(scene == S_ATTACK){
					select_attack = 0;
					// For anime 0 to 5 the boss shakes, on a hit only. From 6 on the numbers fade
					// and rise: alpha is 255-anime, anime grows 5 per frame, and y rises anime/5.
					// Example: at anime 26, alpha is 229 and y is 295.
					if(anime>5){
						actionX = 0;
						actionY = 0;
						paint.setAlpha(255-anime);
						if(anime <=250){
							anime = anime + 4;
						}
						if(enemy_damage/100>=1){
							canvas.drawBitmap(number[(enemy_damage/100)], 192, 300-anime/5, paint);
							canvas.drawBitmap(number[(enemy_damage%100)/10], 225, 300-anime/5, paint);
							canvas.drawBitmap(number[(enemy_damage%10)], 257, 300-anime/5, paint);
						}else if(enemy_damage/10 >= 1){
							canvas.drawBitmap(number[(enemy_damage/10)], 192, 300-anime/5, paint);
							canvas.drawBitmap(number[(enemy_damage%10)], 220, 300-anime/5, paint);
						}else if(enemy_damage >=1){
							canvas.drawBitmap(number[(enemy_damage%10)], 225, 300-anime/5, paint);
						}
						paint.setTextSize(30);
						// Heal numbers are drawn opaque after the damage digits used the fading
						// alpha.
						paint.setAlpha(255);
						if(player_kaihuku/100>=1){
							canvas.drawBitmap(numbergreen[(player_kaihuku/100)], 74,100-anime/5, paint);
							canvas.drawBitmap(numbergreen[(player_kaihuku%100)/10], 106, 100-anime/5, paint);
							canvas.drawBitmap(numbergreen[(player_kaihuku%10)], 138, 100-anime/5, paint);
						}else if(player_kaihuku/10 >= 1){
							canvas.drawBitmap(numbergreen[(player_kaihuku/10)], 90, 100-anime/5, paint);
							canvas.drawBitmap(numbergreen[(player_kaihuku%10)], 122, 100-anime/5, paint);
						}else if(player_kaihuku >=1){
							canvas.drawBitmap(numbergreen[(player_kaihuku%10)], 106, 100-anime/5, paint);
						}

						if(player2_kaihuku/100>=1){
							canvas.drawBitmap(numbergreen[(player2_kaihuku/100)], 332,550-anime/5, paint);
							canvas.drawBitmap(numbergreen[(player2_kaihuku%100)/10], 364, 550-anime/5, paint);
							canvas.drawBitmap(numbergreen[(player2_kaihuku%10)], 396, 550-anime/5, paint);
						}else if(player2_kaihuku/10 >= 1){
							canvas.drawBitmap(numbergreen[(player2_kaihuku/10)], 348, 550-anime/5, paint);
							canvas.drawBitmap(numbergreen[(player2_kaihuku%10)], 390, 550-anime/5, paint);
						}else if(player2_kaihuku >=1){
							canvas.drawBitmap(numbergreen[(player2_kaihuku%10)], 364, 550-anime/5, paint);
						}
					}else{
						if(enemy_damage>0){
							paint.setTextSize(30);
							paint.setAlpha(255);
							// Odd frames offset the boss by (+30,-30), and even frames by
							// (-30,+30). Frame 0 matches no case and keeps the zero offset.
							switch (anime) {
							case 1:
							case 3:
							case 5:
								actionX = 30;
								actionY = -30;
								break;
							case 2:
							case 4:
								actionX = -30;
								actionY = 30;
								break;
							}
						}
					}

					if(anime <=250){
						anime++;
					}
				}
				else if(scene == S_HANTEI_DIFFENCE){
					animation_attack();
				}
				else if(scene == S_DIFFENCE){
					// Same fade as S_ATTACK. Player damage uses red digits with the minus sign
					// from numberred[11] placed in front.
					if(anime>5){
						paint.setAlpha(255-anime);
						if(anime <=250){
							anime = anime + 4;
						}
						if(enemy_damage/100>=1){
							canvas.drawBitmap(number[(enemy_damage/100)], 192, 300-anime/5, paint);
							canvas.drawBitmap(number[(enemy_damage%100)/10], 225, 300-anime/5, paint);
							canvas.drawBitmap(number[(enemy_damage%10)], 257, 300-anime/5, paint);
						}else if(enemy_damage/10 >= 1){
							canvas.drawBitmap(number[(enemy_damage/10)], 192, 300-anime/5, paint);
							canvas.drawBitmap(number[(enemy_damage%10)], 220, 300-anime/5, paint);
						}else if(enemy_damage >=1){
							canvas.drawBitmap(number[(enemy_damage%10)], 225, 300-anime/5, paint);
						}

						if(player_damage/100>=1){
							canvas.drawBitmap(numberred[11], 42, 100-anime/5, paint);
							canvas.drawBitmap(numberred[(player_damage/100)], 74,100-anime/5, paint);
							canvas.drawBitmap(numberred[(player_damage%100)/10], 106, 100-anime/5, paint);
							canvas.drawBitmap(numberred[(player_damage%10)], 138, 100-anime/5, paint);
						}else if(player_damage/10 >= 1){
							canvas.drawBitmap(numberred[11], 58, 100-anime/5, paint);
							canvas.drawBitmap(numberred[(player_damage/10)], 90, 100-anime/5, paint);
							canvas.drawBitmap(numberred[(player_damage%10)], 122, 100-anime/5, paint);
						}else if(player_damage >=1){
							canvas.drawBitmap(numberred[11], 74, 100-anime/5, paint);
							canvas.drawBitmap(numberred[(player_damage%10)], 106, 100-anime/5, paint);
						}

						if(player2_damage/100>=1){
							canvas.drawBitmap(numberred[11], 300,550-anime/5, paint);
							canvas.drawBitmap(numberred[(player2_damage/100)], 332,550-anime/5, paint);
							canvas.drawBitmap(numberred[(player2_damage%100)/10], 364, 550-anime/5, paint);
							canvas.drawBitmap(numberred[(player2_damage%10)], 396, 550-anime/5, paint);
						}else if(player2_damage/10 >= 1){
							canvas.drawBitmap(numberred[11], 316, 550-anime/5, paint);
							canvas.drawBitmap(numberred[(player2_damage/10)], 348, 550-anime/5, paint);
							canvas.drawBitmap(numberred[(player2_damage%10)], 390, 550-anime/5, paint);
						}else if(player2_damage>=1){
							canvas.drawBitmap(numberred[11], 332, 550-anime/5, paint);
							canvas.drawBitmap(numberred[(player2_damage%10)], 364, 550-anime/5, paint);
						}
					}

					if(anime <=250){
						anime++;
					}
					paint.setColor(Color.WHITE);
					if(textnumber==-1){
						textnumber = rand(4);
					}
					paint.setTextSize(30);

				}
				else if(scene == S_CLEARTOUCH || scene == S_CLEAR){
					bmp = readBitmap2(getContext(), "result_win");
					canvas.drawBitmap(bmp, 0,0, null);

				}
				else if(scene == S_GAMEOVERTOUCH){
					bmp = readBitmap2(getContext(), "text_continue");
					canvas.drawBitmap(bmp,0,350 , null);
					// The countdown image is shown only for time 10 down to 0.
					if(time>=0){
						bmp = readBitmap(getContext(), "continue" + time);
						canvas.drawBitmap(bmp, 0,50, null);
					}
					bmp = readBitmap2(getContext(), "button_restart");
					canvas.drawBitmap(bmp, 120,460, null);

					bmp = readBitmap2(getContext(), "item_box");
					canvas.drawBitmap(bmp, 340,0, null);
					bmp = readBitmap2(getContext(), "num" + Global.kakin_ticket/10);
					canvas.drawBitmap(bmp, 421,20, null);
					bmp = readBitmap2(getContext(), "num" + Global.kakin_ticket%10);
					canvas.drawBitmap(bmp, 443,20, null);

					// One countdown step every 11 frames. Dropping below 0 requests the game-over
					// scene on the next pass.
					if(count>=10){
						time--;
						sp.play(soundId[4],2, 2, 0, 0, 1);//カウント音
						if(time < 0){
							init = S_GAMEOVER;
						}
						count = 0;
					}else{
						count++;
					}
				}
				else if(scene == S_GAMEOVER){
					bmp = readBitmap(getContext(), "result_lose");
					canvas.drawBitmap(bmp, 0,0, null);

				}

				// Shields are drawn last, over every scene, while defense is active.
				if(diffenceflg){
					bmp = readBitmap2(getContext(), "game_shield1");
					canvas.drawBitmap(bmp, PLAYER1X,PLAYER1Y, null);
					bmp = readBitmap2(getContext(), "game_shield2");
					canvas.drawBitmap(bmp, PLAYER2X,PLAYER2Y, null);
				}

			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					// Unlocking in finally releases the canvas even after a drawing exception.
					holder.unlockCanvasAndPost(canvas);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// Scales the raw touch point into the 480x800 buffer. On a 1080x1920 display, a tap at
		// (540, 960) maps to (240, 400). This assumes the view fills the display.
		float scaleH = 800f/getDisplayMetrics().heightPixels;
		float scaleW = 480f/getDisplayMetrics().widthPixels;

		
		int result = event.getAction();
        
        int x = (int) (event.getX()*scaleW);
        int y = (int) (event.getY()*scaleH);

		switch (result & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:

			if(scene == S_TITLE){
				// The players act first when the enemy's speed is at most the players' average.
				// With speeds 30 and 50 the average is 40, so an enemy at 40 waits and one at 41
				// strikes first.
				if(enemy_speed <= (Global.player_speedpoint+Global.player2_speedpoint)*0.5){
					init = S_SELECT_ATTACK;
				}else{
					init = S_HANTEI_DIFFENCE;
				}
			}else if (scene == S_SELECT_ATTACK) {
				textnumber = -1;
				// Only ACTION_DOWN is handled, and the rectangles mirror the buttons drawn in
				// run(). A dead character's buttons ignore taps.
				if(Global.kakin_kaihuku == 0){
					if(y>212 && y<=299 && x>67 && x<=382){
						if(Global.player_dead == false){
							select_attack = 1;
							init = S_HANTEI_ATTACK;
						}
					}else if(y>400 && y<=487 && x>67 && x<=382){
						if(Global.player2_dead == false){
							select_attack = 2;
							init = S_HANTEI_ATTACK;
						}
					}
				}else{
					if(y>181 && y<=253 && x>67 && x<=382){
						if(Global.player_dead == false){
							select_attack = 1;
							init = S_HANTEI_ATTACK;
						}
					}else if(y>303 && y<=375 && x>67 && x<=382){
						if(Global.player2_dead == false){
							select_attack = 2;
							init = S_HANTEI_ATTACK;
						}
					}else if(y>425 && y<=497 && x>67 && x<=382){
						if(Global.player_dead == false){
							select_attack = 3;
							// The heal item is spent at the moment of the tap, before any
							// animation runs.
							Global.kakin_kaihuku--;
							init = S_HANTEI_ATTACK;
						}
					}else if(y>547 && y<=619 && x>67 && x<=382){
						if(Global.player2_dead == false){
							select_attack = 4;
							Global.kakin_kaihuku--;
							init = S_HANTEI_ATTACK;
						}
					}
				}

			} else if(scene==S_ATTACK){
				// Clears this turn's amounts. The enemy then acts if it still has HP, otherwise
				// the clear screen follows.
				enemy_damage = 0;
				player_kaihuku = 0;
				player2_kaihuku = 0;
				if(enemy_HP>0){//敵がまだ生きている時
					init = S_HANTEI_DIFFENCE;
				}else{
					init = S_CLEARTOUCH;
				}

			} else if(scene==S_DIFFENCE){
				//プレイヤーが全員死んでいたらTHE ENDへ
				diffenceflg =false;
				if(Global.player2_dead && Global.player_dead){
					init = S_GAMEOVERTOUCH;
				}else if(enemy_HP>0){//敵がまだ生きている時
					init = S_SELECT_ATTACK;
				}else{
					init = S_CLEARTOUCH;
				}
			} else if(scene==S_CLEARTOUCH){
				// A tap on the win screen triggers the save and gameclear() in S_CLEAR.
				init = S_CLEAR;
			} else if(scene==S_GAMEOVERTOUCH){
				textnumber = -1;
				// The restart button covers 240x100 at (120,460). Spending a ticket revives both
				// players at full HP and returns to skill selection, while the boss keeps its
				// damage. Without tickets, the activity's purchase flow opens. Any tap elsewhere
				// speeds the countdown by one step.
				if(y >460 && y<560 && x>120 && x<=360){
					if(Global.kakin_ticket >0){
						Global.kakin_ticket--;
						init= S_SELECT_ATTACK;
						sp.play(soundId[2],2, 2, 0, 0, 1);//コンティニュー音
						player_HP = Global.player_hppoint;
						player2_HP = Global.player2_hppoint;
						Global.player2_dead = false;
						Global.player_dead = false;
						time = 10;
					}else{
						activity.buttonBuyTicket1();
					}
				}else{
					sp.play(soundId[4],2, 2, 0, 0, 1);//カウント音
					time--;
					if(time < 0){
						init = S_GAMEOVER;
					}
				}
			}
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			break;
		case MotionEvent.ACTION_MOVE:
			break;
		}
		// Every touch is consumed.
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is passed on to default handling, and every other key is swallowed.
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		} else {
			return true;
		}
	}
	
	/**
	 * Reads the full display size of the activity's window for touch scaling. If activity were
	 * null, the metrics would stay zero.
	 */
	public DisplayMetrics getDisplayMetrics() {
	    DisplayMetrics metrics = new DisplayMetrics();
	    if (activity != null) {
	        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
	    }
	    return metrics;
	}
	private static final Random random = new Random();
	/**
	 * Returns a value from 0 to num-1. All calls share one Random, so calls in the same
	 * millisecond draw independently. The unsigned shift clears the sign bit, so the remainder is
	 * never negative. num must be at least 1, since zero throws ArithmeticException.
	 */
	private static int rand(int num){
		return (random.nextInt() >>> 1) % num;
	}
	
	/**
	 * Looks up a drawable by name at run time, so a name built from stage or action numbers must
	 * match an existing resource.
	 */
	private static Bitmap readBitmap(Context context, String resName) {
		int resID = context.getResources().getIdentifier(resName, "drawable", context.getPackageName());
		return BitmapFactory.decodeResource(context.getResources(), resID);
	}
	
	private static Bitmap readBitmap2(Context context, String resName) {
		int resID = context.getResources().getIdentifier(resName, "drawable", context.getPackageName());
		BitmapFactory.Options options = new BitmapFactory.Options();
		// ARGB_4444 stores 2 bytes per pixel instead of 4, trading colour depth for memory.
		options.inPreferredConfig = Bitmap.Config.ARGB_4444;
	    return BitmapFactory.decodeResource(context.getResources(), resID, options);
	}
	/**
	 * Draws one of ten equally likely slots from EnemyMst. Repeating a code across slots makes
	 * that action more frequent, for example three slots out of ten for a 30% chance.
	 */
	private void  enemymove(){
		switch(rand(10)){
		case 0:
			enemy_action = enemyMst.enemymove1;
			break;
		case 1:
			enemy_action = enemyMst.enemymove2;
			break;
		case 2:
			enemy_action = enemyMst.enemymove3;
			break;
		case 3:
			enemy_action = enemyMst.enemymove4;
			break;
		case 4:
			enemy_action = enemyMst.enemymove5;
			break;
		case 5:
			enemy_action = enemyMst.enemymove6;
			break;
		case 6:
			enemy_action = enemyMst.enemymove7;
			break;
		case 7:
			enemy_action = enemyMst.enemymove8;
			break;
		case 8:
			enemy_action = enemyMst.enemymove9;
			break;
		case 9:
			enemy_action = enemyMst.enemymove10;
			break;
		}
	}

	/**
	 * The parameter shadows the field of the same name. Values 1 to 4 are player options, and
	 * anything else runs the enemy branch. Physical damage is attack*0.5 - defense*0.25, truncated
	 * toward zero.
	 */
	private void damage(int select_attack) {

		if(select_attack == 1){

			switch(player1_action){
			case 0:
				enemy_damage=0;
				break;
			case 1://攻撃
				// Example: attack 120 against defense 80 gives 60 - 20 = 40. Action 4 multiplies
				// by 1.2 for 48, and action 6 by 1.5 for 60.
				enemy_damage=(int) (Global.player_attackpoint * 0.5 - enemy_deffence*0.25);
				break;
			case 2://W攻撃
				enemy_damage=(int) (Global.player_attackpoint * 0.5 - enemy_deffence*0.25 );
				// Two-person skills add player 2's own term. Each term is truncated separately
				// before the sum.
				enemy_damage+=(int) (Global.player2_attackpoint * 0.5 - enemy_deffence*0.25 );
				break;
			case 3://防御
				// Leaves enemy_damage at the 0 set during skill selection.
				diffenceflg = true;
				break;
			case 4://超攻撃
				enemy_damage=(int) ((Global.player_attackpoint * 0.5 - enemy_deffence*0.25) * 1.2);
				break;
			case 5://Ｗ超攻撃
				enemy_damage=(int) ((Global.player_attackpoint * 0.5 - enemy_deffence*0.25) * 1.2);
				enemy_damage+=(int) ((Global.player2_attackpoint * 0.5 - enemy_deffence*0.25) * 1.2);
				break;
			case 6://終末ノ残光
				enemy_damage=(int) ((Global.player_attackpoint * 0.5 - enemy_deffence*0.25) * 1.5);
				break;
			case 7://Ｗ終末ノ残光
				enemy_damage=(int) ((Global.player_attackpoint * 0.5 - enemy_deffence*0.25) * 1.5);
				enemy_damage+=(int) ((Global.player2_attackpoint * 0.5 - enemy_deffence*0.25) * 1.5);
				break;

			}
		}else if(select_attack == 2){

			switch(player2_action){
			case 0://発狂
				enemy_damage=0;
				break;
			case 1://攻撃
				enemy_damage=(int) (Global.player2_attackpoint * 0.5 - enemy_deffence*0.25 );
				break;
			case 2://氷火連爪
				// Magic skills use magic attack against magic defense. Each weakness code 1, 2 or
				// 3 matches a pair of skills (2 and 5, 3 and 6, 4 and 7). Example: 100 against 40
				// gives 40. Action 5 raises that to 60, and a matching weakness to (int)72.0 = 72.
				enemy_damage = (int) (Global.player2_magicattackpoint * 0.5 - enemy_magicdeffence*0.25);
				if(enemy_weakness == 1){
					enemy_damage = (int) (enemy_damage * 1.2);
				}
				break;
			case 3://氷水連爪
				enemy_damage = (int) (Global.player2_magicattackpoint * 0.5 - enemy_magicdeffence*0.25);
				if(enemy_weakness == 2){
					enemy_damage = (int) (enemy_damage * 1.2);
				}
				break;
			case 4://水火連爪
				enemy_damage = (int) (Global.player2_magicattackpoint * 0.5 - enemy_magicdeffence*0.25);
				if(enemy_weakness == 3){
					enemy_damage = (int) (enemy_damage * 1.2);
				}
				break;
			case 5://氷火連爪OL
				enemy_damage = (int) ((Global.player2_magicattackpoint * 0.5 - enemy_magicdeffence*0.25) * 1.5);
				if(enemy_weakness == 1){
					enemy_damage = (int) (enemy_damage * 1.2);
				}
				break;
			case 6://氷水連爪OL
				enemy_damage = (int) ((Global.player2_magicattackpoint * 0.5 - enemy_magicdeffence*0.25) * 1.5);
				if(enemy_weakness == 2){
					enemy_damage = (int) (enemy_damage * 1.2);
				}
				break;
			case 7://水火連爪OL
				enemy_damage = (int)( (Global.player2_magicattackpoint * 0.5 - enemy_magicdeffence*0.25) * 1.5);
				if(enemy_weakness == 3){
					enemy_damage = (int) (enemy_damage * 1.2);
				}
				break;
			}

		}else if(select_attack == 3){
			// Heals half the maximum, truncated: 135 gives 67.
			player_kaihuku = (int) (Global.player_hppoint * 0.5);
		}else if(select_attack == 4){
			player2_kaihuku = (int) (Global.player2_hppoint * 0.5);
		}
		else{
			// Codes 1 to 4 target one player. When that player is dead, the hit goes to the
			// partner, and enemy_action is rewritten to the partner's code so animation_attack
			// shows the right victim. A result of 0 or less becomes 1 to 3.
			if(enemy_action > 0){
				//ここはすべて敵の行動コード
				switch(enemy_action){
				case 1://プレイヤー1への攻撃
					//プレイヤー1が死んでいる場合
					if(Global.player_dead){
						player2_damage = (int) (enemy_attack * 0.5 - Global.player2_defensepoint*0.25);
						enemy_action = 2;
						if(player2_damage<=0){
							player2_damage=0+rand(3)+1;
						}
					}else{
						player_damage = (int) (enemy_attack * 0.5 - Global.player_defensepoint*0.25);
						if(player_damage<=0){
							player_damage=0+rand(3)+1;
						}
					}
					break;
				case 2://プレイヤー2への攻撃
					//プレイヤー2が死んでいる場合
					if(Global.player2_dead){
						player_damage = (int) (enemy_attack * 0.5 - Global.player_defensepoint*0.25);
						enemy_action = 1;
						if(player_damage<=0){
							player_damage=0+rand(3)+1;
						}
					}else{
						player2_damage = (int) (enemy_attack * 0.5 - Global.player2_defensepoint*0.25);
						if(player2_damage<=0){
							player2_damage=0+rand(3)+1;
						}
					}
					break;
				case 3://魔法攻撃
					//プレイヤー1が死んでいる場合
					if(Global.player_dead){
						player2_damage = (int) (enemy_magicattack * 0.5 - Global.player2_magicdefensepoint*0.25);
						enemy_action = 4;
						if(player2_damage<=0){
							player2_damage=0+rand(3)+1;
						}
					}else{
						player_damage = (int) (enemy_magicattack * 0.5 - Global.player_magicdefensepoint*0.25);
						if(player_damage<=0){
							player_damage=0+rand(3)+1;
						}
					}
					break;
				case 4://対人魔法攻撃
					//プレイヤー2が死んでいる場合
					if(Global.player2_dead){
						player_damage = (int) (enemy_magicattack * 0.5 - Global.player_magicdefensepoint*0.25);
						enemy_action = 3;
						if(player_damage<=0){
							player_damage=0+rand(3)+1;
						}
					}else{
						player2_damage = (int) (enemy_magicattack * 0.5 - Global.player2_magicdefensepoint*0.25);
						if(player2_damage<=0){
							player2_damage=0+rand(3)+1;
						}
					}
					break;
				case 5://同時攻撃
					player_damage = (int) (enemy_attack * 0.5 - Global.player_defensepoint*0.25);
					if(player_damage<=0){
						player_damage=0+rand(3)+1;
					}
					player2_damage = (int) (enemy_attack * 0.5 - Global.player2_defensepoint*0.25);
					if(player2_damage<=0){
						player2_damage=0+rand(3)+1;
					}
					break;
				case 6://同時魔法攻撃
					player_damage = (int) (enemy_magicattack * 0.5 - Global.player_magicdefensepoint*0.25);
					if(player_damage<=0){
						player_damage=0+rand(3)+1;
					}
					player2_damage = (int) (enemy_magicattack * 0.5 - Global.player2_magicdefensepoint*0.25);
					if(player2_damage<=0){
						player2_damage=0+rand(3)+1;
					}
					break;
				case 7://奇襲
					// Coin flip for the target. The boss takes half the base hit as recoil, and
					// the target takes double. Example: attack 100 against defense 40 gives a base
					// of 40, so the boss loses 20 and the target 80. A negative base gives
					// negative recoil, which setup clamps to 0.
					int num = rand(2);
					if(num == 1){
						//プレイヤー1が死んでいる場合
						if(Global.player_dead){
							player2_damage = (int) (enemy_attack * 0.5 - Global.player2_defensepoint*0.25);
							enemy_damage = (int) (player2_damage * 0.5);
							player2_damage = player2_damage +player2_damage;
							if(player2_damage<=0){
								player2_damage=0+rand(3)+1;
							}
						}else{
							player_damage = (int) (enemy_attack * 0.5 - Global.player_defensepoint*0.25);
							enemy_damage = (int) (player_damage * 0.5);
							player_damage = player_damage +player_damage;
							if(player_damage<=0){
								player_damage=0+rand(3)+1;
							}
						}
					}else{
						//プレイヤー2が死んでいる場合
						if(Global.player2_dead){
							player_damage = (int) (enemy_attack * 0.5 - Global.player_defensepoint*0.25);
							enemy_damage = (int) (player_damage * 0.5);
							player_damage = player_damage +player_damage;
							if(player_damage<=0){
								player_damage=0+rand(3)+1;
							}
						}else{
							player2_damage = (int) (enemy_attack * 0.5 - Global.player2_defensepoint*0.25);
							enemy_damage = (int) (player2_damage * 0.5);
							player2_damage = player2_damage +player2_damage;
							if(player2_damage<=0){
								player2_damage=0+rand(3)+1;
							}
						}
					}
					break;
				}
			}
		}
	}

	/**
	 * Draws into the canvas field, so it may only be called from run() while the canvas is locked.
	 * Each timeline ends by setting init to S_ATTACK for player actions or S_DIFFENCE for enemy
	 * actions, and run() then applies that scene's HP changes.
	 */
	private void  animation_attack(){
		if(select_attack == 1){
			switch(player1_action){
			case 0:
				if(Global.player_dead){
					canvas.drawBitmap(playerbmp[4], PLAYER1X,PLAYER1Y, null);
				}else{
					canvas.drawBitmap(playerbmp[0], PLAYER1X,PLAYER1Y, null);
				}
				if(Global.player2_dead){
					canvas.drawBitmap(player2bmp[4], PLAYER2X,PLAYER2Y, null);
				}else{
					canvas.drawBitmap(player2bmp[0], PLAYER2X,PLAYER2Y, null);
				}
				init = S_ATTACK;//これで終わり
				break;
			case 1:
			case 4:
			case 6:
				// Lunge lasts frames 0 to 6, moving 40 px per frame from x -10 to 230 at y 240.
				// Frame 7 restores the pose and ends the animation, about half a second at 15 fps.
				if(anime>6){
					//もとに戻す
					canvas.drawBitmap(playerbmp[0], PLAYER1X,PLAYER1Y, null);
					if(Global.player2_dead){
						canvas.drawBitmap(player2bmp[4], PLAYER2X,PLAYER2Y, null);
					}else{
						canvas.drawBitmap(player2bmp[0], PLAYER2X,PLAYER2Y, null);
					}
					init = S_ATTACK;//これで終わり
				}else{
					canvas.drawBitmap(playerbmp[1], PLAYER1X+anime*40,240, null);
					if(Global.player2_dead){
						canvas.drawBitmap(player2bmp[4], PLAYER2X,PLAYER2Y, null);
					}else{
						canvas.drawBitmap(player2bmp[0], PLAYER2X,PLAYER2Y, null);
					}
				}
				if(anime <=250){
					anime++;
				}
				break;
			case 2:
			case 5:
			case 7:
				// Player 1 lunges on frames 0 to 6, then player 2 lunges leftward from x 296 on
				// frames 7 to 12, and frame 13 ends the animation.
				if(anime>12){
					//もとに戻す
					canvas.drawBitmap(playerbmp[0], PLAYER1X,PLAYER1Y, null);
					if(Global.player2_dead){
						canvas.drawBitmap(player2bmp[4], PLAYER2X,PLAYER2Y, null);
					}else{
						canvas.drawBitmap(player2bmp[0], PLAYER2X,PLAYER2Y, null);
					}
					init = S_ATTACK;//これで終わり
				}else if(anime>6){
					canvas.drawBitmap(playerbmp[0], PLAYER1X,PLAYER1Y, null);
					canvas.drawBitmap(player2bmp[1], PLAYER2X-(anime-6)*40,240, null);
				}else{
					canvas.drawBitmap(playerbmp[1], PLAYER1X+anime*40,240, null);
					if(Global.player2_dead){
						canvas.drawBitmap(player2bmp[4], PLAYER2X,PLAYER2Y, null);
					}else{
						canvas.drawBitmap(player2bmp[0], PLAYER2X,PLAYER2Y, null);
					}
				}
				if(anime <=250){
					anime++;
				}
				break;
			case 3:
				//もとに戻す
				canvas.drawBitmap(playerbmp[0], PLAYER1X,PLAYER1Y, null);
				if(Global.player2_dead){
					canvas.drawBitmap(player2bmp[4], PLAYER2X,PLAYER2Y, null);
				}else{
					canvas.drawBitmap(player2bmp[0], PLAYER2X,PLAYER2Y, null);
				}
				init = S_ATTACK;//これで終わり
				break;
			}
		}else if(select_attack == 2){

			switch(player2_action){
			case 0:
				if(Global.player_dead){
					canvas.drawBitmap(playerbmp[4], PLAYER1X,PLAYER1Y, null);
				}else{
					canvas.drawBitmap(playerbmp[0], PLAYER1X,PLAYER1Y, null);
				}
				canvas.drawBitmap(player2bmp[0], PLAYER2X,PLAYER2Y, null);
				init = S_ATTACK;//これで終わり
				break;
			case 1:
				if(anime>6){
					//もとに戻す
					if(Global.player_dead){
						canvas.drawBitmap(playerbmp[4], PLAYER1X,PLAYER1Y, null);
					}else{
						canvas.drawBitmap(playerbmp[0], PLAYER1X,PLAYER1Y, null);
					}
					canvas.drawBitmap(player2bmp[0], PLAYER2X,PLAYER2Y, null);
					init = S_ATTACK;//これで終わり
				}else{
					if(Global.player_dead){
						canvas.drawBitmap(playerbmp[4], PLAYER1X,PLAYER1Y, null);
					}else{
						canvas.drawBitmap(playerbmp[0], PLAYER1X,PLAYER1Y, null);
					}
					canvas.drawBitmap(player2bmp[1], PLAYER2X-anime*40,240, null);
				}
				if(anime <=250){
					anime++;
				}
				break;
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
				// The effect sheet holds six 480x800 frames side by side. Frame n is cut from x =
				// 480n, and anime 6 ends the animation.
				if(anime>5){
					init = S_ATTACK;//これで終わり
				}else{
					Rect src = new Rect(0+anime*480, 0, 480+anime*480, 800);
					Rect dst = new Rect(0, 0, 480, 800);
					canvas.drawBitmap(effect, src, dst, null);
				}
				if(anime <=250){
					anime++;
				}

				break;
			}

		}else if(select_attack == 3){
            init = S_ATTACK;//これで終わり

		}else if(select_attack == 4){
            init = S_ATTACK;//これで終わり

		}else{
			if(enemy_action > 0){
				//ここはすべて敵の行動コード
				switch(enemy_action){
				case 1:
					// The boss blinks on odd frames 0 to 6. run() skips it in this scene, so the
					// frames without it show nothing there. The victim's hit sprites 2 and 3 then
					// alternate over the base sprites run() already drew, on frames 7 to 12.
					if(anime>12){
						init = S_DIFFENCE;//これで終わり
					}else if(anime>6){
						if(anime%2 == 0){
							canvas.drawBitmap(playerbmp[2], PLAYER1X,PLAYER1Y, null);
						}else{
							canvas.drawBitmap(playerbmp[3], PLAYER1X,PLAYER1Y, null);
						}
						if(Global.player2_dead){
							canvas.drawBitmap(player2bmp[4], PLAYER2X,PLAYER2Y, null);
						}else{
							canvas.drawBitmap(player2bmp[0], PLAYER2X,PLAYER2Y, null);
						}
					}else{
						if(anime%2 != 0){
							canvas.drawBitmap(charactor, actionX,actionY, paint);
						}
					}
					if(anime <=250){
						anime++;
					}
					break;
				case 2:
					if(anime>12){
						init = S_DIFFENCE;//これで終わり
					}else if(anime>6){
						if(Global.player_dead){
							canvas.drawBitmap(playerbmp[4], PLAYER1X,PLAYER1Y, null);
						}else{
							canvas.drawBitmap(playerbmp[0], PLAYER1X,PLAYER1Y, null);
						}
						if(anime%2 == 0){
							canvas.drawBitmap(player2bmp[2], PLAYER2X,PLAYER2Y, null);
						}else{
							canvas.drawBitmap(player2bmp[3], PLAYER2X,PLAYER2Y, null);
						}
					}else{
						if(anime%2 != 0){
							canvas.drawBitmap(charactor, actionX,actionY, paint);
						}
					}
					if(anime <=250){
						anime++;
					}
					break;
				case 3:
					// enemyeffect is cut into 240x240 frames along x. Example: anime 4 reads x 960
					// to 1200. The effect runs on frames 0 to 10, hit sprites on 11 to 16, and
					// frame 17 ends the animation.
					if(anime>16){
						init = S_DIFFENCE;//これで終わり
					}else if(anime>10){
						if(anime%2 == 0){
							canvas.drawBitmap(playerbmp[2], PLAYER1X,PLAYER1Y, null);
						}else{
							canvas.drawBitmap(playerbmp[3], PLAYER1X,PLAYER1Y, null);
						}
						if(Global.player2_dead){
							canvas.drawBitmap(player2bmp[4], PLAYER2X,PLAYER2Y, null);
						}else{
							canvas.drawBitmap(player2bmp[0], PLAYER2X,PLAYER2Y, null);
						}
					}else{
						Rect src = new Rect(0+anime*240, 0, 240+anime*240, 240);
						Rect dst = new Rect(PLAYER1X, PLAYER1Y, PLAYER1X+240, PLAYER1Y+240);
						canvas.drawBitmap(enemyeffect, src, dst, null);
					}
					if(anime <=250){
						anime++;
					}
					break;
				case 4:
					if(anime>16){
						init = S_DIFFENCE;//これで終わり
					}else if(anime>10){
						if(Global.player_dead){
							canvas.drawBitmap(playerbmp[4], PLAYER1X,PLAYER1Y, null);
						}else{
							canvas.drawBitmap(playerbmp[0], PLAYER1X,PLAYER1Y, null);
						}
						if(anime%2 == 0){
							canvas.drawBitmap(player2bmp[2], PLAYER2X,PLAYER2Y, null);
						}else{
							canvas.drawBitmap(player2bmp[3], PLAYER2X,PLAYER2Y, null);
						}
					}else{
						Rect src = new Rect(0+anime*240, 0, 240+anime*240, 240);
						Rect dst = new Rect(PLAYER2X, PLAYER2Y, PLAYER2X+240, PLAYER2Y+240);
						canvas.drawBitmap(enemyeffect, src, dst, null);
					}
					if(anime <=250){
						anime++;
					}
					break;
				case 5:
					if(anime>12){
						init = S_DIFFENCE;//これで終わり
					}else if(anime>6){
						if(anime%2 == 0){
							canvas.drawBitmap(playerbmp[2], PLAYER1X,PLAYER1Y, null);
						}else{
							canvas.drawBitmap(playerbmp[3], PLAYER1X,PLAYER1Y, null);
						}
						if(anime%2 == 0){
							canvas.drawBitmap(player2bmp[2], PLAYER2X,PLAYER2Y, null);
						}else{
							canvas.drawBitmap(player2bmp[3], PLAYER2X,PLAYER2Y, null);
						}
					}else{
						if(anime%2 != 0){
							canvas.drawBitmap(charactor, actionX,actionY, paint);
						}
					}
					if(anime <=250){
						anime++;
					}
					break;
				case 6:
					if(anime>16){
						init = S_DIFFENCE;//これで終わり
					}else if(anime>10){
						if(anime%2 == 0){
							canvas.drawBitmap(playerbmp[2], PLAYER1X,PLAYER1Y, null);
						}else{
							canvas.drawBitmap(playerbmp[3], PLAYER1X,PLAYER1Y, null);
						}
						if(anime%2 == 0){
							canvas.drawBitmap(player2bmp[2], PLAYER2X,PLAYER2Y, null);
						}else{
							canvas.drawBitmap(player2bmp[3], PLAYER2X,PLAYER2Y, null);
						}
					}else{
						Rect src = new Rect(0+anime*240, 0, 240+anime*240, 240);
						Rect dst = new Rect(PLAYER1X, PLAYER1Y, PLAYER1X+240, PLAYER1Y+240);
						canvas.drawBitmap(enemyeffect, src, dst, null);
						src = new Rect(0+anime*240, 0, 240+anime*240, 240);
						dst = new Rect(PLAYER2X, PLAYER2Y, PLAYER2X+240, PLAYER2Y+240);
						canvas.drawBitmap(enemyeffect, src, dst, null);
					}
					if(anime <=250){
						anime++;
					}
					break;
				case 7:
					// Picks the timeline by the first positive damage, with player 1 checked
					// first.
					if(player_damage>0 ){
						if(anime>12){
							init = S_DIFFENCE;//これで終わり
						}else if(anime>6){
							if(anime%2 == 0){
								canvas.drawBitmap(playerbmp[2], PLAYER1X,PLAYER1Y, null);
							}else{
								canvas.drawBitmap(playerbmp[3], PLAYER1X,PLAYER1Y, null);
							}
						}else{
							if(anime%2 != 0){
								canvas.drawBitmap(charactor, actionX,actionY, paint);
							}
						}
						if(anime <=250){
							anime++;
						}
					}else if(player2_damage>0 ){
						if(anime>12){
							init = S_DIFFENCE;//これで終わり
						}else if(anime>6){
							if(anime%2 == 0){
								canvas.drawBitmap(player2bmp[2], PLAYER2X,PLAYER2Y, null);
							}else{
								canvas.drawBitmap(player2bmp[3], PLAYER2X,PLAYER2Y, null);
							}
						}else{
							if(anime%2 != 0){
								canvas.drawBitmap(charactor, actionX,actionY, paint);
							}
						}
						if(anime <=250){
							anime++;
						}
					}
					break;
				}
			}
		}
	}

}
