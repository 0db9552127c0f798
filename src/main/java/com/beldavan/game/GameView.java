/*
 * Runs a turn-based battle between two player characters and one enemy on a 480x800 SurfaceView,
 * with a game thread that redraws about 15 times a second. Scenes are integer constants:
 * onTouchEvent and animation_attack ask for a change by writing init, and the loop applies it on
 * its next frame, runs that scene's entry step (rolling actions, calling damage, applying HP) and
 * draws nothing that frame. damage computes a turn's numbers into fields, animation_attack plays
 * the matching attack on the shared canvas, and the next scene shows the numbers and waits for a
 * touch. A won or lost battle writes the stage's win/lose counts through the activity's database
 * adapter and then calls the activity's gameclear or gameover.
 */
package com.beldavan.game;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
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

/**
 * Implements SurfaceHolder.Callback so the surface lifecycle starts and stops the game thread, and
 * Runnable so the same object is that thread's body.
 */
public class GameView extends SurfaceView implements SurfaceHolder.Callback , Runnable{
	

	Random rnd = new Random();
	
	/**
	 * The game loop in run keeps going while this is non-null; surfaceDestroyed clears it to end
	 * the loop.
	 */
	public Thread thread;		//スレッド
    private SurfaceHolder holder;
	
	/**
	 * Locked once per frame in run and also drawn on by animation_attack, so animation_attack may
	 * only be called between lockCanvas and unlockCanvasAndPost.
	 */
	Canvas canvas;
	
	Bitmap bmp;
	/**
	 * Enemy sprite for Global.enemy, drawn at (128, 260) plus the shake offset actionX/actionY.
	 */
	Bitmap charactor;
	Bitmap window;
	
	/**
	 * Full-screen sprite sheet for player 2's magic, reloaded on entering S_HANTEI_ATTACK;
	 * animation_attack steps through its 480-wide frames.
	 */
	Bitmap effect;
	/**
	 * Enemy magic sheet with 240-wide frames, drawn over the target player's 240x240 area.
	 */
	Bitmap enemyeffect;
	/**
	 * By use in the drawing code: index 0 is the standing pose, 1 the moving attack pose, 2 and 3
	 * the alternating hit flash, 4 the pose for a downed player.
	 */
	Bitmap[] playerbmp = new Bitmap[5];	//プレイヤ情報
	Bitmap[] player2bmp = new Bitmap[5];	//プレイヤ情報
	/**
	 * Enemy damage digits 0 to 9; index 10 holds the param_num_ques image.
	 */
	Bitmap[] number = new Bitmap[11];		//数値表示
	/**
	 * HP digits 0 to 9, also used for the item counts; index 10 is the slash drawn between current
	 * and maximum HP.
	 */
	Bitmap[] numberhp = new Bitmap[11];	//数値表示HP
	/**
	 * Player damage digits 0 to 9; index 11 is the minus sign drawn before each number and index
	 * 10 holds the text_miss image.
	 */
	Bitmap[] numberred = new Bitmap[12];	//数値表示ダメージ
	Bitmap[] numbergreen = new Bitmap[10];	//数値表示回復
	
	/**
	 * Top-left corners of the two player sprites in the 480x800 surface; the shield overlays and
	 * the enemy magic targets use the same points.
	 */
	private final int PLAYER1X = -10;
	private final int PLAYER1Y = 20;
	private final int PLAYER2X = 296;
	private final int PLAYER2Y = 460;

	float mMeasuredFps;

	/**
	 * Scene ids, switched on by the entry step in run, by the drawing branches and by
	 * onTouchEvent.
	 */
	public static final int S_TITLE 				= 0;
	public static final int S_SELECT_ATTACK 		= 1;
	public static final int S_PLAY					= 3;
	public static final int S_HANTEI_ATTACK 		= 4;
	public static final int S_HANTEI_DIFFENCE 		= 5;
	
	public static final int S_ATTACK 				= 8;
	
	public static final int S_DIFFENCE 				= 12;
	
	public static final int S_CLEARTOUCH 			= 18;
	public static final int S_CLEAR 				= 19;
	
	public static final int S_GAMEOVERTOUCH 		= 20;
	public static final int S_GAMEOVER 				= 21;
	
	/**
	 * Current scene; in this class it is written only by run when it takes a pending value from
	 * init.
	 */
	public static int scene = 0;	//シーン
	/**
	 * Set to the title prompt on S_TITLE and to GAMEOVER on the two touch-wait scenes; cleared on
	 * S_PLAY.
	 */
	public static String message = null;	//選択中メッセージ
	boolean pasuflg = false;
	
	//サウンド系
	public MediaPlayer mp;//音楽再生
	SoundPool sp;
	/**
	 * Sound ids returned by SoundPool.load; indexes 1 to 4 are loaded in the constructor, and only
	 * when Global.setting_SE is 0.
	 */
	int soundId[] = new int[13];
	//soundId[2] = 復活アイテム音
	//soundId[3] = 敗北音
	//soundId[4] = カウント音
	//soundId[10] = 勝利音
							   
	private GameActivity  activity;
	/**
	 * Continue countdown shown on S_GAMEOVERTOUCH, counting down from 10; going below 0 moves to
	 * S_GAMEOVER.
	 */
	private int time = 10;
	/**
	 * Frames since time last dropped; time drops once every 11 frames.
	 */
	private int count = 0;
	/**
	 * Per-scene frame counter that drives every animation; entry steps reset it, and each
	 * increment is guarded by anime <= 250 so it stops growing.
	 */
	private int anime = 0;
	/**
	 * Pending scene: run applies any value >= 0 at the start of the next frame, then sets it to
	 * -1. It starts at 0, so the first frame enters S_TITLE.
	 */
	public int init = 0;
	/**
	 * Read from Global.page once at construction; picks the background bg_<stage> and the database
	 * row that holds this stage's win/lose counts.
	 */
	private int stage = Global.page;
	/**
	 * Counts for this stage read from the database; one of them is incremented and both are
	 * written back when the battle ends.
	 */
	private int win = 0;
	private int lose = 0;
	/**
	 * This turn's damage: enemy_damage is what the enemy takes, the other two what each player
	 * takes. textnumber is a roll from 0 to 3, kept until a touch on the command or continue
	 * screen sets it back to -1.
	 */
	private int enemy_damage = 0,player_damage = 0,player2_damage = 0,textnumber = -1;
	private int enemy_attack=0,enemy_deffence=0,enemy_magicdeffence=0,enemy_magicattack=0,enemy_speed=0,enemy_weakness=0;
	/**
	 * Enemy HP copied from EnemyMst and lowered in S_ATTACK and S_DIFFENCE; at 0 or below, the
	 * next touch goes to S_CLEARTOUCH.
	 */
	private float enemy_HP=0;
	/**
	 * enemy_action is the enemy's move this turn (1 to 7 in damage); the kaihuku pair is each
	 * player's healing this turn.
	 */
	private int enemy_action=0,enemy_target=0,player_kaihuku = 0,player2_kaihuku=0;
	int player_HP=0,player2_HP=0;//現在のHP
	/**
	 * Shake offset added to the enemy sprite's position; set while S_ATTACK is drawn and zeroed
	 * when the enemy's turn begins.
	 */
	private int actionX=0,actionY=0;
	/**
	 * Rolled on entering S_SELECT_ATTACK, from 0 up to each player's skill value; they pick the
	 * button images, the damage formula and the animation.
	 */
	private int player1_action = 0,player2_action = 0;
	/**
	 * Set by player 1's action 3. It cuts the players' damage to 70% on the enemy's turn and keeps
	 * both shields drawn until the touch that leaves S_DIFFENCE.
	 */
	private boolean diffenceflg = false;
	/**
	 * The chosen command: 1 is player 1's action, 2 is player 2's action, 3 and 4 heal players 1
	 * and 2. The S_ATTACK drawing resets it to 0, and animation_attack needs that 0 to reach the
	 * enemy branch on the enemy's turn.
	 */
	private int select_attack=0;
	
    /**
     * Shared paint; the floating numbers change its alpha every frame.
     */
    private Paint paint = new Paint();

    private EnemyMst enemyMst;
    
	/**
	 * Loads the sounds and bitmaps, reads the stored records and this stage's win/lose counts,
	 * prepares looping BGM, and copies the enemy's stats and both players' full HP. The context
	 * must be a GameActivity, because it is cast before the try. Any exception during loading is
	 * logged and ends the battle through activity.gameover().
	 */
	@SuppressWarnings("deprecation")
	public GameView(Context context) {
		super(context);
		activity = (GameActivity) context;
		int i = 0;
        Cursor cStage = activity.dbAdapter.GetStage();
        // Registered in Global before any loading, so it is set even if loading then fails.
        Global.gameView = this;
        cStage.moveToFirst();
        cStage.close();
 		
        try{
 	    // Up to five sounds can play at once, on the music stream.
 	    sp=new SoundPool(5,AudioManager.STREAM_MUSIC,0);
 	    if(Global.setting_SE == 0){
 	    	soundId[1] = sp.load(context, R.raw.life0, 1);
 	    	soundId[2] = sp.load(context, R.raw.continu, 1);
 	    	soundId[3] = sp.load(context, R.raw.gameover, 1);
 	    	soundId[4] = sp.load(context, R.raw.count, 1);
 	 	}
 		// Sprites are found by drawable name, so the image set follows Global.enemy and the loop
 		// indexes: for example param_num7 is stored in number[7].
 		charactor = readBitmap2(getContext(),"chara" + Global.enemy);
 		for(i = 0; i < 10; i++){
 			number[i] = readBitmap2(context,"param_num" + i);
 		}
 		for(i = 0; i < 10; i++){
 			numberred[i] = readBitmap2(context,"damage_num" + i);
 		}
 		for(i = 0; i < 10; i++){
 			numberhp[i] = readBitmap2(context,"hp_num" + i);
 		}
 		for(i = 0; i < 10; i++){
 			numbergreen[i] = readBitmap2(context,"green_num" + i);
 		}
 		numberhp[10] = readBitmap2(context,"hp_num_slash");

 		number[10] = readBitmap2(context,"param_num_ques");
 		numberred[11] = readBitmap2(context,"damage_minus");
 		numberred[10] = readBitmap2(context,"text_miss");
 		
		holder = getHolder();
		holder.addCallback(this);
		// Every coordinate in this class, and the touch scaling in onTouchEvent, assume this
		// 480x800 surface.
		holder.setFixedSize(480,800);

		//勝敗DB取得
        Cursor cursor = activity.dbAdapter.GetRecord();
        cursor.moveToFirst();
        // With no row, the four record values are reset to 0 instead of read.
        if(cursor.getCount() > 0){
        	Global.record_rock = cursor.getInt(0);
	    	Global.record_paper = cursor.getInt(1);
	    	Global.record_scissors = cursor.getInt(2);
	    	Global.record_winningstreak = cursor.getInt(3);
		}else{
		   	Global.record_rock = 0;
	    	Global.record_paper = 0;
	    	Global.record_scissors = 0;
	    	Global.record_winningstreak = 0;
		}
		cursor.close();

        playerbmp[0] = readBitmap(context,"player1");
        playerbmp[1] = readBitmap2(context,"game_player1_2");
        playerbmp[2] = readBitmap2(context,"game_player1_3");
        playerbmp[3] = readBitmap2(context,"game_player1_4");
        playerbmp[4] = readBitmap2(context,"game_player1_5");
        player2bmp[0] = readBitmap(context,"player2");
        player2bmp[1] = readBitmap2(context,"game_player2_2");
        player2bmp[2] = readBitmap2(context,"game_player2_3");
        player2bmp[3] = readBitmap2(context,"game_player2_4");
        player2bmp[4] = readBitmap2(context,"game_player2_5");
        enemyeffect = readBitmap2(context,"effect7");
		// Column 1 holds wins and column 2 losses for this stage; no row means the stage starts at
		// 0 and 0.
		cursor = activity.dbAdapter.GetStageGame(stage);
		cursor.moveToFirst();
		if(cursor.getCount() > 0){
			win = cursor.getInt(1);
			lose = cursor.getInt(2);
		}else{
			win = 0;
			lose = 0;
		}
		cursor.close();
        // mp is created only when BGM is on and stays null otherwise; surfaceCreated and the
        // S_GAMEOVER entry check the same setting before using it.
        if(Global.setting_BGM == 0){
        	mp = MediaPlayer.create(getContext(), R.raw.battle1);
			mp.setLooping(true);
			mp.setVolume(0.2f,0.2f);
		}

        // The enemy's stats are copied into fields here, and the battle lowers those fields.
        enemyMst = new EnemyMst(Global.enemy);
		
		// Each battle starts with both players at full HP.
		player_HP = Global.player_hppoint;
		player2_HP = Global.player2_hppoint;
		
		enemy_HP = enemyMst.mEnemy.hp;	
		enemy_attack = enemyMst.mEnemy.attack ;	
		enemy_deffence =enemyMst.mEnemy.difence; 
		enemy_magicdeffence =enemyMst.mEnemy.magicdifence;
		enemy_magicattack = enemyMst.mEnemy.magicattck;
		enemy_speed	= enemyMst.mEnemy.speed;
		enemy_weakness = enemyMst.mEnemy.weakness ;
        }catch(Exception e){
        	Log.i("**************", e.toString());
        	activity.gameover();
        }
	}
	

	//スレッド生成時:新しい描画スレッドを作成する
	public void surfaceCreated(SurfaceHolder holder){
		try{
			// A new thread is made for each surface, so recreating the surface restarts the loop
			// with fresh timing.
			thread = new Thread(this);
			thread.start();
			//音楽再生
			if(Global.setting_BGM == 0){
			mp.start();
			}
			
		}catch(Exception e){
			mp = null;
		}
	}
	

	//スレッド破棄時:スレッドを停止する
	public void surfaceDestroyed(SurfaceHolder holder){
		try{
			// Clearing thread makes run() leave its loop at the next check, also when BGM is off
			// and mp is null. The thread is not joined.
			thread = null;
			// With BGM off, mp is null and pause throws; the catch then sets mp to null.
			mp.pause();
		}catch(Exception e){
			mp = null;
		}
	}
 
	/**
	 * Size changes need no handling because the surface size is fixed in the constructor.
	 */
	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h){
	}
	
	
	/**
	 * Game loop of about 15 frames a second. Each frame either applies a pending scene change,
	 * without drawing, or draws the current scene. It runs until thread is cleared.
	 */
	@Override
	public void run() {

		// Target frame period in nanoseconds: floor(1e9 / 15) = 66,666,666, about 66.7 ms.
		final long frequency   = (long) Math.floor((double)(TimeUnit.SECONDS.toNanos(1)) / 15);

        long lastTime = System.nanoTime();
        // Tick 管理用変数
        long lastTimeBySeconds = lastTime;
        // Frame 管理用
        long frame = 0;

        // ゲームループ
        while (thread != null) {
            long currTime = System.nanoTime();
            long elapsedTime = currTime - lastTime;

            // A frame runs only after more than one period has passed since the last frame;
            // otherwise the loop just sleeps.
            if (elapsedTime > frequency) {
                lastTime = currTime;
                frame++;

                // 1秒経過ごとに秒間 FPS を計測する
                long elapsedTimeBySeconds = currTime - lastTimeBySeconds;
                if (elapsedTimeBySeconds >= TimeUnit.SECONDS.toNanos(1)) {
                    // Frames per second over the measured window: for example, 15 frames in 1.02 s
                    // gives 15e9 / 1.02e9, about 14.7.
                    mMeasuredFps = (float)((double)(TimeUnit.SECONDS.toNanos(frame)) / elapsedTimeBySeconds);

                    lastTimeBySeconds = lastTime;
                    frame = 0;
                }
        	// init is the handoff from onTouchEvent and animation_attack: a value >= 0 becomes the
        	// scene and its entry step below runs once. init then goes back to -1 so the step is
        	// not repeated.
        	if(init >= 0){
						scene = init;
						init = -1;
						//-1ならなにもしない
					if(scene == S_TITLE){//開幕の案内文字
						message = "Touch UP Start";
						// Resets the continue countdown for this battle.
						time = 10;
						
					}else if(scene == S_PLAY){
						pasuflg = true;
						message = null;

					}else if(scene == S_HANTEI_ATTACK){	//相手の当たり判定
						anime = 0;
						// For player 2 the sheet effect<action - 1> is loaded, so actions 2 to 7
						// use effect1 to effect6. It is loaded before the first drawn frame,
						// because animation_attack draws it from frame 0.
						if(select_attack == 2){
							effect = readBitmap2(getContext(),"effect" + (player2_action - 1));
						}
						damage(select_attack);
						// Weak attacks against high defence give negative values, which are shown
						// and applied as 0.
						if(enemy_damage < 0){
							enemy_damage = 0;
						}
						
					}else if(scene == S_SELECT_ATTACK){//コマンド選択(スタート)
						//乱数生成
						if(Global.player2_dead){
							do{
								player1_action = rand(Global.player_skill + 1);
							}while(player1_action == 2 || player1_action == 5 || player1_action == 7);
						}else{
							player1_action = rand(Global.player_skill + 1);
						}
						player2_action = rand(Global.player2_skill + 1);
						
						// Clears last turn's numbers so that only this turn's appear.
						player_damage = 0;
						player2_damage = 0;
						enemy_damage = 0;
						
					}else if(scene == S_HANTEI_DIFFENCE){	//敵の当たり判定
						anime = 0;
						// enemymove picks enemy_action. damage(100) then matches none of the
						// player commands 1 to 4, so it takes the enemy branch.
						enemymove();
						actionX = 0;
						actionY = 0;
						
						damage(100);
						
						if(enemy_damage <= 0){
							enemy_damage = 0;////ダメージ発生確認
						}
						// Guarding is applied after damage's floor of 1 to 3: 25 becomes (int)17.5
						// = 17, 2 becomes 1, and 1 becomes 0.
						if(player_damage <= 0){
							player_damage = 0;
																			
						}else if(diffenceflg){
							player_damage = (int)(player_damage * 0.7);//防御した時
						}
						if(player2_damage <= 0){
							player2_damage = 0;
						}else if(diffenceflg){
							player2_damage = (int)(player2_damage * 0.7);//防御した時
	
						}
						
					}else if(scene == S_CLEARTOUCH){
						message = "GAMEOVER";
						anime = 0;
						
					}else if(scene == S_CLEAR){//タッチで次へ遷移
						// Win: the count is saved for this stage with the clear flags, and
						// gameclear is called on the activity.
						win++;
						sp.play(soundId[10], 2, 2, 0, 0, 1);
						Global.analytics.trackEvent("Game", "Click", "GameWin_" + stage, 1);
						activity.dbAdapter.StageUpdate(stage, "true", "true", win, lose);
						activity.gameclear();
						
					}else if(scene == S_GAMEOVERTOUCH){
						message = "GAMEOVER";
						
					}else if(scene == S_GAMEOVER){
						sp.play(soundId[11], 2, 2, 0, 0, 1);
						if(Global.setting_BGM == 0){
							mp.pause();
						}
						sp.play(soundId[3], 2, 2, 0, 0, 1);
						// Loss: the count is saved for this stage, and gameover is called on the
						// activity.
						lose++;
						Global.analytics.trackEvent("Game", "Click", "GameLose_" + stage, 1);
						activity.dbAdapter.StageUpdate(stage, "false", "false", win, lose);
						activity.gameover();
					}else if(scene == S_ATTACK){//回復アニメーション
						// Plays the hit sound on 3 of 4 rolls, that is, any result but 2.
						if(rand(4) != 2){
							sp.play(soundId[12], 2, 2, 0, 0, 1);
						}
						anime = 0;							
						enemy_HP = enemy_HP - enemy_damage;	//ダメージ反映
						//プレイヤ回復
						if(player_kaihuku > 0){
							player_HP += player_kaihuku;
							if(player_HP > Global.player_hppoint){
								player_HP = Global.player_hppoint;
							}
						}else if(player2_kaihuku > 0){
							player2_HP += player2_kaihuku;
							if(player2_HP > Global.player2_hppoint){
								player2_HP = Global.player2_hppoint;
							}
						}
							
					}else if(scene == S_DIFFENCE){//防御のアニメショーン
						// Starts at 1, so the damage numbers appear once anime passes 5, five
						// frames later.
						anime = 1;
						// HP may go below 0; the HP display then draws no digits for it.
						player_HP = player_HP - player_damage;
						player2_HP = player2_HP - player2_damage;
						if(player_HP <= 0){
							Global.player_dead = true;
						}
						if(player2_HP <= 0){
							Global.player2_dead = true;
						}
						// On the enemy's turn only move 7 sets enemy_damage, as the recoil of its
						// hit; otherwise it is still 0 from the reset before the turn.
						enemy_HP = enemy_HP - enemy_damage;

					}
					//シーン切り替えのフレームは描画しない
					continue;
				}
				try{
					// Any exception while drawing is printed, and the frame is still unlocked in
					// finally.
					canvas = holder.lockCanvas();
			
					canvas.drawColor(Color.BLACK);
					
					// The background is picked by stage: stage 3 uses drawable bg_3.
					bmp = readBitmap(getContext(),"bg_" + stage);		//背景の表示
					canvas.drawBitmap(bmp, 0,0, null);
					
					// In S_HANTEI_DIFFENCE animation_attack draws the enemy blinking itself.
					// Skipping the base sprite here keeps the blink visible.
					if(scene != S_HANTEI_DIFFENCE){	//敵のメイン画像：活躍するフレームでない
					canvas.drawBitmap(charactor, actionX+128, actionY+260, null);
					}
					
				// In S_HANTEI_ATTACK animation_attack draws both players, including the moving
				// sprites.
				if(scene != S_HANTEI_ATTACK){
					// A downed player is drawn with index 4, a standing one with index 0.
					if(Global.player_dead){
						canvas.drawBitmap(playerbmp[4], PLAYER1X, PLAYER1Y, null);
					}else{
						canvas.drawBitmap(playerbmp[0], PLAYER1X, PLAYER1Y, null);
					}
					if(Global.player2_dead){
						canvas.drawBitmap(player2bmp[4], PLAYER2X, PLAYER2Y, null);
				    }else{
				    	canvas.drawBitmap(player2bmp[0], PLAYER2X, PLAYER2Y, null);
				    }
					bmp = readBitmap(getContext(),"hp");		//HPソース
					canvas.drawBitmap(bmp, 10,230, null);//1P HP
					canvas.drawBitmap(bmp, 316,670, null);//2P HP
					
					//hpの桁処理＆表示
					if(player_HP >= 100){
						canvas.drawBitmap(numberhp[player_HP / 100], 60,  235, null);
						canvas.drawBitmap(numberhp[(player_HP % 100) / 10], 75,  235, null);
						canvas.drawBitmap(numberhp[player_HP % 10], 90,  235, null);
					}else if(player_HP >= 10){
						canvas.drawBitmap(numberhp[(player_HP % 100) / 10], 68,  235, null);
						canvas.drawBitmap(numberhp[player_HP % 10], 82,  235, null);
					}else if(player_HP >= 0){
						canvas.drawBitmap(numberhp[player_HP % 10], 75,  235, null);
					}
					//スラッシュ
					canvas.drawBitmap(numberhp[10], 100,  235, null);
					
					// A maximum HP below 10 draws no digits.
					if(Global.player_hppoint >= 100){
						canvas.drawBitmap(numberhp[Global.player_hppoint / 100], 120,  235, null);
						canvas.drawBitmap(numberhp[(Global.player_hppoint % 100) / 10], 135,  235, null);
						canvas.drawBitmap(numberhp[Global.player_hppoint % 10], 150,  235, null);
					}else if(Global.player_hppoint >= 10){
						canvas.drawBitmap(numberhp[(Global.player_hppoint % 100) / 10], 128,  235, null);
						canvas.drawBitmap(numberhp[Global.player_hppoint % 10], 142,  235, null);
					}
					
					// Same layout for player 2, shifted to x 366 and y 675.
					if(player2_HP >= 100){
						canvas.drawBitmap(numberhp[player2_HP / 100], 366,  675, null);
						canvas.drawBitmap(numberhp[(player2_HP % 100) / 10], 381,  675, null);
						canvas.drawBitmap(numberhp[player2_HP % 10], 396,  675, null);
					}else if(player2_HP >= 10){
						canvas.drawBitmap(numberhp[(player2_HP % 100) / 10], 374,  675, null);
						canvas.drawBitmap(numberhp[player2_HP % 10], 388,  675, null);
					}else if(player2_HP >= 0){
						canvas.drawBitmap(numberhp[player2_HP % 10], 381,  675, null);
					}
					//スラッシュ
					canvas.drawBitmap(numberhp[10], 406, 675, null);
					
					if(Global.player2_hppoint >= 100){
						canvas.drawBitmap(numberhp[Global.player2_hppoint / 100], 426,675, null);
						canvas.drawBitmap(numberhp[(Global.player2_hppoint % 100) / 10], 441,675, null);
						canvas.drawBitmap(numberhp[Global.player2_hppoint % 10], 456,  675, null);
					}else if(Global.player2_hppoint >= 10){
						canvas.drawBitmap(numberhp[(Global.player2_hppoint % 100) / 10], 434,675, null);
						canvas.drawBitmap(numberhp[Global.player2_hppoint % 10], 448,  675, null);
					}
				}
					//回復画像表示
					window = readBitmap2(getContext(),"have_leaf");		
					canvas.drawBitmap(window,0, 675, paint);
					if(Global.kakin_kaihuku >= 10){
						canvas.drawBitmap(numberhp[(Global.kakin_kaihuku % 100)/ 10], 70,  690, null);
						canvas.drawBitmap(numberhp[(Global.kakin_kaihuku % 10)], 82,  690, null);
					}else{
						canvas.drawBitmap(numberhp[(Global.kakin_kaihuku % 10)], 76,  690, null);
					}
					window = readBitmap2(getContext(),"have_recover");		
					canvas.drawBitmap(window,120,675, paint);
					if(Global.kakin_ticket >= 10){
						canvas.drawBitmap(numberhp[(Global.kakin_ticket % 100)/ 10], 190,  690, null);
						canvas.drawBitmap(numberhp[(Global.kakin_ticket % 10)], 202,  690, null);
					}else{
						canvas.drawBitmap(numberhp[(Global.kakin_ticket % 10)], 196,  690, null);
					}

					if(scene == S_SELECT_ATTACK ){//回復の発生、回復薬の所持数
					// The layout depends on whether heal items are held, and the hit boxes in
					// onTouchEvent follow the same split, so drawing and touch must change
					// together. Each button image is picked by the rolled action (player 1's
					// action 4 uses game_bt1_4). A downed player gets no buttons.
					if(Global.kakin_kaihuku > 0){
					//コマンド表示：回復系発生時
						if(!Global.player_dead){
						bmp = readBitmap2(getContext(),"game_bt1_" + player1_action);		//1P技
						canvas.drawBitmap(bmp, 67,181, null);
						bmp = readBitmap2(getContext(),"game_bt_recovery1");		//1P回復
						canvas.drawBitmap(bmp, 67,425, null);
						}
						if(!Global.player2_dead){
						bmp = readBitmap2(getContext(),"game_bt2_" + player2_action);	//2P技
						canvas.drawBitmap(bmp, 67,303, null);
						bmp = readBitmap2(getContext(),"game_bt_recovery2");		//2P回復
						canvas.drawBitmap(bmp, 67,547, null);
						}
					}else{//コマンド表示：通常
						//コマンド表示
						if(!Global.player_dead){
						bmp = readBitmap2(getContext(),"game_bt1_" + player1_action);		//1P技
						canvas.drawBitmap(bmp, 67,212, null);
						}
						if(!Global.player2_dead){
						bmp = readBitmap2(getContext(),"game_bt2_" + player2_action);	//2P技
						canvas.drawBitmap(bmp, 67,400, null);
						}
					}
				}else if(scene == S_HANTEI_ATTACK){
					//当たり判定アニメーション：攻撃
					animation_attack();
			
				}else if(scene == S_ATTACK){
					//相手のダメージ表示と回復表示
					select_attack = 0;
					// Frames 1 to 5 shake the enemy; later frames float the numbers up while they
					// fade. From anime 6, each frame adds 4 here and 1 below, so alpha 255 - anime
					// drops toward a few units and the rise anime/5 reaches about 50 before growth
					// stops past 250.
					if(anime > 5){
						actionX =0;
						actionY =0;
						paint.setAlpha(255 - anime);
						if(anime <= 250){	//アニメーション制御
							anime += 4;
						}
						//ダメージがが3桁か否か
						if((enemy_damage/100) >= 1){	
							canvas.drawBitmap(number[(enemy_damage/100)], 192,  300-(anime/5), paint);
							canvas.drawBitmap(number[(enemy_damage%100)/10], 225,  300-(anime/5),paint);
							canvas.drawBitmap(number[(enemy_damage%10)], 257,  300-(anime/5), paint);
						}else if((enemy_damage/10) >= 1){
							canvas.drawBitmap(number[(enemy_damage/10)], 192,  300-(anime/5), paint);
							canvas.drawBitmap(number[(enemy_damage%10)], 220,  300-(anime/5), paint);
						}else if((enemy_damage) >= 1){
							canvas.drawBitmap(number[(enemy_damage%10)], 225,  300-(anime/5), paint);
						}
						paint.setTextSize( 30F );
						// Heal numbers are drawn fully opaque; only the damage digits fade.
						paint.setAlpha(255);
						
						
						//プレイヤ回復HP桁処理＆表示（1か所）
						if((player_kaihuku/100) >= 1){
							canvas.drawBitmap(numbergreen[player_kaihuku/100], 74,  100-(anime/5), paint);
							canvas.drawBitmap(numbergreen[(player_kaihuku%100)/10], 106,  100-(anime/5),paint);
							canvas.drawBitmap(numbergreen[(player_kaihuku%10)], 138,  100-(anime/5), paint);
						}else if((player_kaihuku/10) >= 1){
							canvas.drawBitmap(numbergreen[(player_kaihuku/10)], 90,  100-(anime/5), paint);
							canvas.drawBitmap(numbergreen[(player_kaihuku%10)], 122,  100-(anime/5), paint);
						}else if((player_kaihuku) >= 1){
							canvas.drawBitmap(numbergreen[(player_kaihuku%10)], 106,  100-(anime/5), paint);
						}
						
						if((player2_kaihuku/100) >= 1){
							canvas.drawBitmap(numbergreen[player2_kaihuku/100], 332,  550-(anime/5), paint);
							canvas.drawBitmap(numbergreen[(player2_kaihuku%100)/10], 364,  550-(anime/5),paint);
							canvas.drawBitmap(numbergreen[(player2_kaihuku%10)], 396,  550-(anime/5), paint);
						}else if((player2_kaihuku/10) >= 1){
							canvas.drawBitmap(numbergreen[(player2_kaihuku/10)], 348,  550-(anime/5), paint);
							canvas.drawBitmap(numbergreen[(player2_kaihuku%10)], 390,  550-(anime/5), paint);
						}else if((player2_kaihuku) >= 1){
							canvas.drawBitmap(numbergreen[(player2_kaihuku%10)], 364,  550-(anime/5), paint);
						}
						
					}else if(enemy_damage > 0){
						paint.setTextSize( 30F );
						paint.setAlpha(255);
						switch(anime){//揺らし補正値
						case 1: case 3: case 5:
							actionX =30;
							actionY =-30;
							break;
						case 2: case 4:
							actionX =-30;
							actionY =30;
							break;
						}
					}
					if(anime <= 250){	//アニメーション制御
						anime++;
					}
				}else if(scene == S_HANTEI_DIFFENCE){
					//当たり判定、ダメージ表示
					animation_attack();
					
				}else if(scene == S_DIFFENCE){
					// Same float-and-fade as S_ATTACK but with no shake first: anime starts at 1,
					// so the numbers appear from the sixth frame.
					if(anime > 5){
						paint.setAlpha(255 - anime);
						if(anime <= 250){	//アニメーション制御
							anime += 4;
						}
						//ダメージがが3桁か否か
						if((enemy_damage/100) >= 1){	
							canvas.drawBitmap(number[(enemy_damage/100)], 192,  300-(anime/5), paint);
							canvas.drawBitmap(number[(enemy_damage%100)/10], 225,  300-(anime/5),paint);
							canvas.drawBitmap(number[(enemy_damage%10)], 257,  300-(anime/5), paint);
						}else if((enemy_damage/10) >= 1){
							canvas.drawBitmap(number[(enemy_damage/10)], 192,  300-(anime/5), paint);
							canvas.drawBitmap(number[(enemy_damage%10)], 220,  300-(anime/5), paint);
						}else if((enemy_damage) >= 1){
							canvas.drawBitmap(number[(enemy_damage%10)], 225,  300-(anime/5), paint);
						}
						// Each player's damage gets a minus sign 32 px left of its digits: 37 to
						// player 1 draws minus, 3, 7 at x 58, 90, 122.
						if((player_damage/100) >= 1){							//プレイヤダメージ1
							canvas.drawBitmap(numberred[11], 42,  100-(anime/5), paint);
							canvas.drawBitmap(numberred[player_damage/100], 74,  100-(anime/5), paint);
							canvas.drawBitmap(numberred[(player_damage%100)/10], 106,  100-(anime/5),paint);
							canvas.drawBitmap(numberred[(player_damage%10)], 138,  100-(anime/5), paint);
						}else if((player_damage/10) >= 1){
							canvas.drawBitmap(numberred[11], 58,  100-(anime/5), paint);
							canvas.drawBitmap(numberred[(player_damage/10)], 90,  100-(anime/5), paint);
							canvas.drawBitmap(numberred[(player_damage%10)], 122,  100-(anime/5), paint);
						}else if((player_damage) >= 1){
							canvas.drawBitmap(numberred[11], 74,  100-(anime/5), paint);
							canvas.drawBitmap(numberred[(player_damage%10)], 106,  100-(anime/5), paint);
						}
						if((player2_damage/100) >= 1){							//プレイヤダメージ2
							canvas.drawBitmap(numberred[11], 300,  550-(anime/5), paint);
							canvas.drawBitmap(numberred[player2_damage/100], 332,  550-(anime/5), paint);
							canvas.drawBitmap(numberred[(player2_damage%100)/10], 364,  550-(anime/5),paint);
							canvas.drawBitmap(numberred[(player2_damage%10)], 396,  550-(anime/5), paint);
						}else if((player2_damage/10) >= 1){
							canvas.drawBitmap(numberred[11], 316,  550-(anime/5), paint);
							canvas.drawBitmap(numberred[(player2_damage/10)], 348,  550-(anime/5), paint);
							canvas.drawBitmap(numberred[(player2_damage%10)], 390,  550-(anime/5), paint);
						}else if((player2_damage) >= 1){
							canvas.drawBitmap(numberred[11], 332,  550-(anime/5), paint);
							canvas.drawBitmap(numberred[(player2_damage%10)], 364,  550-(anime/5), paint);
						}
					}
					if(anime <= 250){	//アニメーション制御
						anime++;
					}
					paint.setColor(Color.WHITE);					
					// Rolled once per visit to S_DIFFENCE and kept until a touch resets it.
					if(textnumber == -1){
						textnumber = rand(4);
					}
					paint.setTextSize( 30F );
				}else if(scene == S_CLEAR || scene == S_CLEARTOUCH){
					bmp = readBitmap2(getContext(),"result_win");		//勝利画像：コンティニュー
					canvas.drawBitmap(bmp, 0,0, null);
					
				}else if(scene == S_GAMEOVERTOUCH){
					bmp = readBitmap2(getContext(),"text_continue");		//コンティニュー文字&数字
					canvas.drawBitmap(bmp, 0,350, null);
					// The timer image is drawn only while time is 0 to 10: time 7 uses drawable
					// continue7.
					if(time >= 0){
						bmp = readBitmap2(getContext(),"continue" + time);	
						canvas.drawBitmap(bmp, 0,50, null);
					}
				    bmp = readBitmap2(getContext(),"button_restart");
				    canvas.drawBitmap(bmp, 120,460, null);
					bmp = readBitmap2(getContext(),"item_box");
				    canvas.drawBitmap(bmp, 340,0, null);
					// The ticket count uses two separate digit images: 7 tickets draws num0 and
					// num7.
					bmp = readBitmap2(getContext(),"num" + Global.kakin_ticket/10);
				    canvas.drawBitmap(bmp, 421,20, null);
					bmp = readBitmap2(getContext(),"num" + Global.kakin_ticket%10);
				    canvas.drawBitmap(bmp, 443,20, null);
				    
					// time drops once every 11 frames, about 0.73 s at 15 fps, with the count
					// sound; once it falls below 0 the scene moves to S_GAMEOVER.
					if(count >= 10){
						time--;
						sp.play(soundId[4], 2, 2, 0, 0, 1);
						if(time < 0){
							init = S_GAMEOVER;
						}
						count = 0;					
					}else{
						count++;
					}

					
				}else if(scene == S_GAMEOVER){
					bmp = readBitmap(getContext(),"result_lose");		//負け画像：負けの説明
					canvas.drawBitmap(bmp, 0,0, null);


				}
				// Shields are drawn last, over whatever the scene drew, for as long as diffenceflg
				// is set.
				if(diffenceflg){
					bmp = readBitmap2(getContext(),"game_shield1");		//1P防御
					canvas.drawBitmap(bmp, PLAYER1X,PLAYER1Y, null);
					bmp = readBitmap2(getContext(),"game_shield2");		//2P防御
					canvas.drawBitmap(bmp, PLAYER2X,PLAYER2Y, null);
				}	

				}
				catch(Exception e){
					e.printStackTrace();
				}
				finally{  //処理を終わったらロックを解除する
					try {
						holder.unlockCanvasAndPost(canvas);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

            // スリープ
            long intervalTimeNanoseconds = (long) (frequency  - elapsedTime);
            // elapsedTime was measured before the frame. After a frame it already exceeds the
            // period, so the sleep time is negative and TimeUnit.sleep returns at once. Between
            // frames it sleeps the rest of the period.
            try {
                TimeUnit.NANOSECONDS.sleep(intervalTimeNanoseconds);
            } catch (InterruptedException e) {
                // do nothing
            }
        }
	}
	
	
	
	/**
	 * Converts the touch to 480x800 coordinates and acts on ACTION_DOWN only, by scene. Mostly it
	 * sets init so that run changes the scene on its next frame; on the command and continue
	 * screens it first checks button boxes. It always returns true so the view keeps receiving the
	 * gesture.
	 */
	@SuppressLint("ClickableViewAccessibility")
	public boolean onTouchEvent(MotionEvent event){		
		//	タッチ時の処理
	    final int action = event.getAction();
		// Scaled by display size: on a 1080-pixel-wide display a touch at x 540 becomes 240.
		int x = (int)(event.getX()*(480.0f/getDisplayMetrics().widthPixels));
		int y = (int)(event.getY()*(800.0f/getDisplayMetrics().heightPixels));
		switch(action & MotionEvent.ACTION_MASK){
				case MotionEvent.ACTION_DOWN:
					if(scene == S_TITLE){
						//選択項目の処理：攻撃を選択
						if(enemy_speed <= (Global.player_speedpoint+Global.player2_speedpoint) * 0.5){
						init = S_SELECT_ATTACK;
						}else{
						init = S_HANTEI_DIFFENCE;	//先手を取られてしまった
						}
						
					}else if(scene == S_SELECT_ATTACK){
						textnumber = -1;	//回避テキスト消去
						// These hit boxes match the buttons drawn for S_SELECT_ATTACK without heal
						// items: two 87-px rows starting at y 212 and 400.
						if(Global.kakin_kaihuku == 0){//通常時のタッチ当たり判定
							if(y >212 && y <= 299 && x >67 && x <= 382){
								if(!Global.player_dead){
								select_attack = 1;
								init = S_HANTEI_ATTACK;	//1Pの攻撃項目の処理
								}
							}

							if(y >400 && y <= 487 && x >67 && x <= 382){
								if(!Global.player2_dead){
								select_attack = 2;
								init = S_HANTEI_ATTACK;	//2Pの攻撃項目の処理
								}
							}
							

						}else{//回復時のタッチ当たり判定
							// With heal items there are four 72-px rows starting at y 181, 303,
							// 425 and 547. The two heal rows use up one item before the turn
							// starts.
							if(y >181 && y <= 253 && x >67 && x <= 382){
								if(!Global.player_dead){
								select_attack = 1;
								init = S_HANTEI_ATTACK;	//1Pの攻撃項目の処理
								}
							}
							if(y >303 && y <= 375 && x >67 && x <= 382){
								if(!Global.player2_dead){
								select_attack = 2;
								init = S_HANTEI_ATTACK;	//2Pの攻撃項目の処理
								}
							}

							if(y >425 && y <= 497 && x >67 && x <= 382){
								if(!Global.player_dead){
								select_attack = 3;
								Global.kakin_kaihuku--;
								init = S_HANTEI_ATTACK;	//1P回復項目の処理
								}
							}
							if(y >547 && y <= 619 && x >67 && x <= 382){
								if(!Global.player2_dead){
								select_attack = 4;
								Global.kakin_kaihuku--;
								init = S_HANTEI_ATTACK;	//2P回復項目の処理
								}
							}
							
							
						}
					//回避、回復、被ダメージ
					}else if(scene == S_ATTACK){
						
						// Clears this turn's results so they are not applied again; damage sets
						// them afresh on the next turn.
						enemy_damage = 0;
						player_kaihuku = 0;
						player2_kaihuku = 0;

						if(enemy_HP <= 0){
							init = S_CLEARTOUCH;	//戦闘終了
						}else{
							init = S_HANTEI_DIFFENCE;
						}
					}else if(scene == S_DIFFENCE){
						diffenceflg = false;
						// Both players down is checked before an enemy at 0 HP, which matters when
						// move 7's recoil finishes the enemy on the same turn.
						if(Global.player2_dead && Global.player_dead){
							init = S_GAMEOVERTOUCH;
							
						}else if(enemy_HP <= 0){
							init = S_CLEARTOUCH;	//戦闘終了
						}else{
							init = S_SELECT_ATTACK;	//コマンド選択へ遷移
						}

					}else if(scene == S_CLEARTOUCH){
						init = S_CLEAR;

					}else if(scene == S_GAMEOVERTOUCH){
						textnumber = -1;
						// The restart button's box. With a ticket, both players are revived at
						// full HP and the countdown is reset; with none, activity.buttonBuyTicket1
						// is called.
						if(y >460 && y < 560 && x >120 && x <= 360){//コンティニュー
							if(Global.kakin_ticket > 0){
								Global.kakin_ticket--;
								init = S_SELECT_ATTACK;
								sp.play(soundId[2], 2, 2, 0, 0, 1);
								player_HP = Global.player_hppoint;
								player2_HP = Global.player2_hppoint;
								Global.player2_dead = false;
								Global.player_dead = false;
								time = 10;
							}else{
								//	ここからデフォルトの購入メソッド
								activity.buttonBuyTicket1();
							}
						}else{
							// A touch elsewhere advances the countdown by one step.
							sp.play(soundId[4], 2, 2, 0, 0, 1);
						time--;
						if(time < 0){
							init = S_GAMEOVER;
						}
						}

					}
		}
		        return true;
	}
	/**
	 * Returning false for the back key leaves it unhandled here; every other key is reported as
	 * handled.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent e){
		if(keyCode == KeyEvent.KEYCODE_BACK){
			return false;
		}
		return true;
	}

	/**
	 * Metrics of the activity's default display; with no activity, the fields stay 0.
	 */
	public DisplayMetrics getDisplayMetrics() {
		DisplayMetrics metrics = new DisplayMetrics();
		if(activity == null){
		}else{
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		}
		return metrics;
	}

	
	//乱数生成
	private static final Random random = new Random();
	private static int rand(int num){
		// The unsigned shift drops the sign bit, so the result is 0 to num-1. For example, rand(4)
		// gives 0, 1, 2 or 3. num must be positive, because an int modulo by zero throws
		// ArithmeticException. All calls share one Random, so rolls in the same millisecond differ.
		return (random.nextInt() >>> 1) % num;
	}
	
	//背景画像のメソッド
    private static Bitmap readBitmap(Context context,String _name){
            // getIdentifier returns 0 when no drawable has that name; the bitmap is decoded with
            // default options.
            int resID = context.getResources().getIdentifier(_name,"drawable",context.getPackageName());
            return BitmapFactory.decodeResource(context.getResources(),resID);
    }
    	//キャラ画像のメソッド
        private static Bitmap readBitmap2(Context context,String _name){
                // Same lookup as readBitmap, but asks the decoder for ARGB_4444, which uses 2
                // bytes per pixel instead of 4.
                int resID = context.getResources().getIdentifier(_name,"drawable",context.getPackageName());
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_4444;
                return BitmapFactory.decodeResource(context.getResources(),resID,options);
        }
    
    		//敵の行動のメソッド
            private void enemymove(){
            	// Picks one of EnemyMst's ten move slots with equal chance, so a move listed in
            	// more slots comes up more often: a move in 3 of the 10 slots comes up 30% of the
            	// time.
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
            
     		//ダメージを計算
            private void damage(int select_attack){
            	// Fills this turn's fields for one command. The parameter shadows the field: 1 and
            	// 2 use the players' rolled actions, 3 and 4 heal, and any other value computes
            	// the enemy's move. Results are truncated by (int); player attacks can go below 0
            	// and are clamped by the caller.
            	if(select_attack == 1){
            	switch(player1_action){
            		case 0:	//回避
            			enemy_damage = 0;
            			break;
            		case 1: //殴り
            			// Physical formula: half the attack minus a quarter of the defence. Attack
            			// 80 and defence 40 give 40 - 10 = 30.
            			enemy_damage = (int) ( (Global.player_attackpoint * 0.5) -  (enemy_deffence * 0.25 ) ) ;
            			break;
            		case 2: //チェーンアタック
            			enemy_damage = (int) ( (Global.player_attackpoint * 0.5) -  (enemy_deffence * 0.25 ) ) ;
            			// A chain adds player 2's share by the same formula; with player 2 attack
            			// 60 that is 30 + 20 = 50.
            			enemy_damage =  enemy_damage + (int) ( (Global.player2_attackpoint * 0.5) -  (enemy_deffence * 0.25 )) ;
            			break;
            		case 3: //防御
            			// Guarding deals no damage; it only sets the flag used on the enemy's
            			// turn.
            			diffenceflg = true;
            			break;
            		case 4: //すばやい殴り
            			// The quick and aggressive versions scale the whole result by 1.2 and 1.5:
            			// 30 becomes 36 and 45.
            			enemy_damage = (int) ( ( (Global.player_attackpoint * 0.5) -  (enemy_deffence * 0.25 ) ) * 1.2 );
            			break;
            		case 5: //すばやいチェーンアタック
            			enemy_damage = (int) ( ( (Global.player_attackpoint * 0.5) -  (enemy_deffence * 0.25 ) ) * 1.2 );
            			enemy_damage =  enemy_damage + (int) ( ( (Global.player2_attackpoint * 0.5) -  (enemy_deffence * 0.25 ) ) * 1.2 );
            			break;
            		case 6: //攻撃的な殴り
            			enemy_damage = (int) ( ( (Global.player_attackpoint * 0.5) -  (enemy_deffence * 0.25 ) ) * 1.5 );
            			break;
            		case 7://攻撃的なチェーンアタック
            			enemy_damage = (int) ( ( (Global.player_attackpoint * 0.5) -  (enemy_deffence * 0.25 ) ) * 1.5 );
            			enemy_damage =  enemy_damage + (int) ( ( (Global.player2_attackpoint * 0.5) -  (enemy_deffence * 0.25 ) ) * 1.5 );
            			break;
            		}
	            	}else if(select_attack == 2){ //2P攻撃
	            		switch(player2_action){
                		case 0:	//回避
                			enemy_damage = 0;
                			break;
                		case 1: //殴り
                			enemy_damage = (int) ( (Global.player2_attackpoint * 0.5) -  (enemy_deffence * 0.25 )) ;
                			break;
                		case 2: //魔術　火
                			// Magic uses player 2's magic attack against the enemy's magic
                			// defence; a weakness of 1, 2 or 3 that matches the element adds 20%.
                			enemy_damage = (int) ( (Global.player2_magicattackpoint * 0.5) -  (enemy_magicdeffence * 0.25 )) ;
                			if(enemy_weakness == 1){
                				enemy_damage = (int) (enemy_damage * 1.2 );
                			}
                			break;
                		case 3: //魔術　水
                			enemy_damage = (int) ( (Global.player2_magicattackpoint * 0.5) -  (enemy_magicdeffence * 0.25 ) );
                			if(enemy_weakness == 2){
                				enemy_damage = (int) (enemy_damage * 1.2 );
                			}
                			break;
                		case 4: //魔術　雷
                			enemy_damage = (int) ( (Global.player2_magicattackpoint * 0.5) -  (enemy_magicdeffence * 0.25 ) );
                			if(enemy_weakness == 3){
                				enemy_damage = (int) (enemy_damage * 1.2 );
                			}
                			break;
                		case 5: //強い魔術　火
                			// Strong magic multiplies by 1.5 before the weakness bonus: magic 100
                			// and magic defence 40 give 40, then 60, then 72 on a weakness.
                			enemy_damage = (int) ( ( (Global.player2_magicattackpoint * 0.5) -  (enemy_magicdeffence * 0.25 ) ) * 1.5 );
                			if(enemy_weakness == 1){
                				enemy_damage = (int) (enemy_damage * 1.2 );
                			}
                			break;
                		case 6: //強い魔術　水
                			enemy_damage = (int) ( ( (Global.player2_magicattackpoint * 0.5) -  (enemy_magicdeffence * 0.25 ) ) * 1.5 );
                			if(enemy_weakness == 2){
                				enemy_damage = (int) (enemy_damage * 1.2 );
                			}
                			break;
                		case 7://強い魔術　雷
                			enemy_damage = (int) ( ( (Global.player2_magicattackpoint * 0.5) -  (enemy_magicdeffence * 0.25 ) ) * 1.5 );
                			if(enemy_weakness == 3){
                				enemy_damage = (int) (enemy_damage * 1.2 );
                			}
                			break;
                		}	            		
	        	}else if(select_attack == 3){//1P回復
	        		
	        		// Heals half of maximum HP, truncated: max 151 gives 75.
	        		player_kaihuku = (int) (Global.player_hppoint * 0.5 );
	        		
	        	}else if(select_attack == 4){//2P回復
        		
	        		player2_kaihuku = (int) (Global.player2_hppoint * 0.5 );
            		
            	}else if(enemy_action > 0){
	            		// Single-target moves hit player 1 (1, 3) or player 2 (2, 4). If that
	            		// target is down, the other player is hit and enemy_action is rewritten to
	            		// the matching move, so animation_attack flashes the right player.
	            		switch(enemy_action){
	                		case 1: //殴り
	                			//1Pが生きていたら1Pにダメージ
	                			if(!Global.player_dead){
	                				player_damage =(int)( (enemy_attack * 0.5) - (Global.player_defensepoint * 0.25) );
	                				if(player_damage <= 0){
	                					// Enemy hits never do less than 1 to 3: any result of 0 or
	                					// below is replaced by rand(3) + 1.
	                					player_damage = (rand(3) + 1);
	                				}//死んでいたら2Pにダメージ
	                			}else{
	                				player2_damage =(int)( (enemy_attack * 0.5) - (Global.player2_defensepoint * 0.25) );
	                				enemy_action = 2;	//	2Pへ攻撃を変更
	                				if(player2_damage <= 0){
	                					player2_damage = (rand(3) + 1);
	                				}
	                			}
	                			
	                			break;
	                		case 2: //殴り
	                			//2Pが生きていたら2Pにダメージ
	                			if(!Global.player2_dead){
	                			player2_damage =(int)( (enemy_attack * 0.5) - (Global.player2_defensepoint * 0.25) );
	                			if(player2_damage <= 0){
	                				player2_damage = (rand(3) + 1);
	                			}	                				
	                			//死んでいたら1Pにダメージ
	                			}else{
	                				player_damage =(int)( (enemy_attack * 0.5) - (Global.player_defensepoint * 0.25) );
	                				enemy_action = 1;	//	1Pへ攻撃を変更
	                				if(player_damage <= 0){
	                					player_damage = (rand(3) + 1);
	                				}
	                			}
	                			break;
	                		case 3: //魔術
	                			if(!Global.player_dead){
	                			player_damage =(int)( (enemy_magicattack * 0.5) - (Global.player_magicdefensepoint * 0.25) );
	                			if(player_damage <= 0){
	                				player_damage = (rand(3) + 1);
	                			}
	                			}else{
	                				player2_damage =(int)( (enemy_magicattack * 0.5) - (Global.player2_magicdefensepoint * 0.25) );
	                				enemy_action = 4;	//	2Pへ攻撃を変更
	                				if(player2_damage <= 0){
	                					player2_damage = (rand(3) + 1);
	                				}
	                			}
	                			break;
	                		case 4: //魔術
	                			if(!Global.player2_dead){
	                			player2_damage =(int)( (enemy_magicattack * 0.5) - (Global.player2_magicdefensepoint * 0.25) );
	                			if(player2_damage <= 0){
	                				player2_damage = (rand(3) + 1);
	                			}
	                			}else{
	                				player_damage =(int)( (enemy_magicattack * 0.5) - (Global.player_magicdefensepoint * 0.25) );
	                				enemy_action = 3;	//	1Pへ攻撃を変更
	                				if(player_damage <= 0){
	                					player_damage = (rand(3) + 1);
	                				}
	                			}
	                			break;
	                		// Moves 5 and 6 hit both players, whether or not either is down.
	                		case 5: //すばやい殴りチェーン
	                			player_damage =(int)( (enemy_attack * 0.5) - (Global.player_defensepoint * 0.25) ) ;
	                			if(player_damage <= 0){
	                				player_damage = (rand(3) + 1);
	                			}
	                			player2_damage =(int)( (enemy_attack * 0.5) - (Global.player2_defensepoint * 0.25) ) ;
	                			if(player2_damage <= 0){
	                				player2_damage = (rand(3) + 1);
	                			}
	                			break;
	                		case 6: //すばやい魔術チェーン
	                			player_damage =(int)( (enemy_magicattack * 0.5) - (Global.player_magicdefensepoint * 0.25) ) ;
	                			if(player_damage <= 0){
	                				player_damage = (rand(3) + 1);
	                			}
	                			player2_damage =(int)( (enemy_magicattack * 0.5) - (Global.player2_magicdefensepoint * 0.25) ) ;
	                			if(player2_damage <= 0){
	                				player2_damage = (rand(3) + 1);
	                			}
	                			break;
	                		case 7: //攻撃的な殴り
	                			
	                			// rand(2) == 1 is a coin flip for the preferred target; if that
	                			// target is down, the hit passes to the other player.
	                			if(rand(2) == 1){//50%で1Pを優先して狙う
	                				//1Pが生きていたら1Pにダメージ
		                			if(!Global.player_dead){
		                				player_damage =(int)( (enemy_attack * 0.5) - (Global.player_defensepoint * 0.25) ) ;
		                				// The enemy takes half the base hit as recoil and the
		                				// target takes double: base 20 gives recoil 10 and damage
		                				// 40. The floor is checked after doubling, and a negative
		                				// recoil is clamped to 0 by the caller.
		                				enemy_damage = (int)(player_damage *0.5);
		                				player_damage = player_damage + player_damage;
		                				if(player_damage <= 0){
		                					player_damage = (rand(3) + 1);
		                				}//死んでいたら2Pにダメージ
		                			}else{
		                				player2_damage =(int)( (enemy_attack * 0.5) - (Global.player2_defensepoint * 0.25) ) ;
		                				enemy_damage = (int)(player2_damage *0.5);
		                				player2_damage = player2_damage + player2_damage;
		                				if(player2_damage <= 0){
		                					player2_damage = (rand(3) + 1);
		                				}
		                			}
	                			}else{//50％で2Pを優先して狙う
		                			if(!Global.player2_dead){
		                				player2_damage =(int)( (enemy_attack * 0.5) - (Global.player2_defensepoint * 0.25) ) ;
		                				enemy_damage = (int)(player2_damage *0.5);
		                				player2_damage = player2_damage + player2_damage;
		                				if(player2_damage <= 0){
		                					player2_damage = (rand(3) + 1);
		                				}
		                			}else{
		                				player_damage =(int)( (enemy_attack * 0.5) - (Global.player_defensepoint * 0.25) ) ;
		                				enemy_damage = (int)(player_damage *0.5);
		                				player_damage = player_damage + player_damage;
		                				if(player_damage <= 0){
		                					player_damage = (rand(3) + 1);
		                				}
		                			}
	                			}
	                			
	                			break;
	            		}
            	}
            }

           //アニメーションの表示（攻撃と敵の攻撃）
            private void animation_attack(){
            	
            	// Draws one frame of the current attack on the shared canvas and advances anime.
            	// When the animation ends it sets init to S_ATTACK after a player command or
            	// S_DIFFENCE after an enemy move. run calls it only in S_HANTEI_ATTACK and
            	// S_HANTEI_DIFFENCE, which skip the normal player or enemy sprites so that this
            	// method draws them.
            	if(select_attack == 1){
                	switch(player1_action){
            		case 0:	//回避
                  		// Evade and guard have no motion: both players are drawn in place and the
                  		// turn ends on the first frame.
                  		if(Global.player_dead){
            				canvas.drawBitmap(playerbmp[4], PLAYER1X, PLAYER1Y, null);
            			}else{
            				canvas.drawBitmap(playerbmp[0], PLAYER1X, PLAYER1Y, null);
            			}
            			if(Global.player2_dead){
                			canvas.drawBitmap(player2bmp[4], PLAYER2X, PLAYER2Y, null);
                	    }else{
                	    	canvas.drawBitmap(player2bmp[0], PLAYER2X, PLAYER2Y, null);
                	    }
                			init = S_ATTACK;	
            			break;
            		case 1: //殴り
            			// A strike slides the attack pose right by 40 px a frame on frames 0 to 6
            			// (x -10 to 230, at y 240) and ends on frame 7.
            			if(anime > 6){
            				canvas.drawBitmap(playerbmp[0], PLAYER1X, PLAYER1Y, null);
                			if(Global.player2_dead){
                    			canvas.drawBitmap(player2bmp[4], PLAYER2X, PLAYER2Y, null);
                    	    }else{
                    	    	canvas.drawBitmap(player2bmp[0], PLAYER2X, PLAYER2Y, null);
                    	    }
            				init = S_ATTACK;
            				
            			}else{
            				canvas.drawBitmap(playerbmp[1], anime * 40 + PLAYER1X, 240, null);
                			if(Global.player2_dead){
                    			canvas.drawBitmap(player2bmp[4], PLAYER2X, PLAYER2Y, null);
                    	    }else{
                    	    	canvas.drawBitmap(player2bmp[0], PLAYER2X, PLAYER2Y, null);
                    	    }
            			}
						if(anime <= 250){	//アニメーション制御
							anime++;
						}
            			break;
            		case 2: //チェーンアタック
            			// A chain has two legs: player 1 slides right on frames 0 to 6, player 2
            			// slides left from x 296 at y 240 on frames 7 to 12, and frame 13 ends it.
            			// Player 2's sprite is drawn without checking whether it is down, which
            			// the reroll in S_SELECT_ATTACK keeps from happening.
            			if(anime > 12){
            				canvas.drawBitmap(playerbmp[0], PLAYER1X, PLAYER1Y, null);
                			if(Global.player2_dead){
                    			canvas.drawBitmap(player2bmp[4], PLAYER2X, PLAYER2Y, null);
                    	    }else{
                    	    	canvas.drawBitmap(player2bmp[0], PLAYER2X, PLAYER2Y, null);
                    	    }
            				init = S_ATTACK;
            			}else if(anime > 6){
            				canvas.drawBitmap(playerbmp[0], PLAYER1X, PLAYER1Y, null);
            				canvas.drawBitmap(player2bmp[1], PLAYER2X -(anime - 6) * 40  , PLAYER2Y - 220, null);
            			}else{
            				canvas.drawBitmap(playerbmp[1], anime * 40 + PLAYER1X, 240, null);
                			if(Global.player2_dead){
                    			canvas.drawBitmap(player2bmp[4], PLAYER2X, PLAYER2Y, null);
                    	    }else{
                    	    	canvas.drawBitmap(player2bmp[0], PLAYER2X, PLAYER2Y, null);
                    	    }
            			}
						if(anime <= 250){	//アニメーション制御
							anime++;
						}
            			break;
            		case 3: //防御
        				canvas.drawBitmap(playerbmp[0], PLAYER1X, PLAYER1Y, null);
            			if(Global.player2_dead){
                			canvas.drawBitmap(player2bmp[4], PLAYER2X, PLAYER2Y, null);
                	    }else{
                	    	canvas.drawBitmap(player2bmp[0], PLAYER2X, PLAYER2Y, null);
                	    }
            				init = S_ATTACK;
            			break;
            		case 4: //すばやい殴り
            			if(anime > 6){
            				canvas.drawBitmap(playerbmp[0], PLAYER1X, PLAYER1Y, null);
                			if(Global.player2_dead){
                    			canvas.drawBitmap(player2bmp[4], PLAYER2X, PLAYER2Y, null);
                    	    }else{
                    	    	canvas.drawBitmap(player2bmp[0], PLAYER2X, PLAYER2Y, null);
                    	    }
            				init = S_ATTACK;
            				
            		}else{
        					canvas.drawBitmap(playerbmp[1], anime * 40 + PLAYER1X, 240, null);
                			if(Global.player2_dead){
                    			canvas.drawBitmap(player2bmp[4], PLAYER2X, PLAYER2Y, null);
                    	    }else{
                    	    	canvas.drawBitmap(player2bmp[0], PLAYER2X, PLAYER2Y, null);
                    	    }
            		}
					if(anime <= 250){	//アニメーション制御
						anime++;
					}
            			break;
            		case 5: //すばやいチェーンアタック
            			if(anime > 12){
            				canvas.drawBitmap(playerbmp[0], PLAYER1X, PLAYER1Y, null);
                			if(Global.player2_dead){
                    			canvas.drawBitmap(player2bmp[4], PLAYER2X, PLAYER2Y, null);
                    	    }else{
                    	    	canvas.drawBitmap(player2bmp[0], PLAYER2X, PLAYER2Y, null);
                    	    }
            				init = S_ATTACK;
            			}else if(anime > 6){
            				canvas.drawBitmap(playerbmp[0], PLAYER1X, PLAYER1Y, null);
            				canvas.drawBitmap(player2bmp[1], PLAYER2X -(anime - 6) * 40  , PLAYER2Y - 220, null);
            			}else{
            				canvas.drawBitmap(playerbmp[1], anime * 40 + PLAYER1X, 240, null);
                			if(Global.player2_dead){
                    			canvas.drawBitmap(player2bmp[4], PLAYER2X, PLAYER2Y, null);
                    	    }else{
                    	    	canvas.drawBitmap(player2bmp[0], PLAYER2X, PLAYER2Y, null);
                    	    }
            			}
						if(anime <= 250){	//アニメーション制御
							anime++;
						}
            			break;
            		case 6: //攻撃的な殴り
            			if(anime > 6){
            				canvas.drawBitmap(playerbmp[0], PLAYER1X, PLAYER1Y, null);
                			if(Global.player2_dead){
                    			canvas.drawBitmap(player2bmp[4], PLAYER2X, PLAYER2Y, null);
                    	    }else{
                    	    	canvas.drawBitmap(player2bmp[0], PLAYER2X, PLAYER2Y, null);
                    	    }
            				init = S_ATTACK;
            				
            		}else{
        					canvas.drawBitmap(playerbmp[1], anime * 40 + PLAYER1X, 240, null);
                			if(Global.player2_dead){
                    			canvas.drawBitmap(player2bmp[4], PLAYER2X, PLAYER2Y, null);
                    	    }else{
                    	    	canvas.drawBitmap(player2bmp[0], PLAYER2X, PLAYER2Y, null);
                    	    }
            		}
					if(anime <= 250){	//アニメーション制御
						anime++;
					}
            			break;
            		case 7://攻撃的なチェーンアタック
            			if(anime > 12){
            				canvas.drawBitmap(playerbmp[0], PLAYER1X, PLAYER1Y, null);
                			if(Global.player2_dead){
                    			canvas.drawBitmap(player2bmp[4], PLAYER2X, PLAYER2Y, null);
                    	    }else{
                    	    	canvas.drawBitmap(player2bmp[0], PLAYER2X, PLAYER2Y, null);
                    	    }
            				init = S_ATTACK;
            			}else if(anime > 6){
            				canvas.drawBitmap(playerbmp[0], PLAYER1X, PLAYER1Y, null);
            				canvas.drawBitmap(player2bmp[1], PLAYER2X -(anime - 6) * 40  , PLAYER2Y - 220, null);
            			}else{
            				canvas.drawBitmap(playerbmp[1], anime * 40 + PLAYER1X, 240, null);
                			if(Global.player2_dead){
                    			canvas.drawBitmap(player2bmp[4], PLAYER2X, PLAYER2Y, null);
                    	    }else{
                    	    	canvas.drawBitmap(player2bmp[0], PLAYER2X, PLAYER2Y, null);
                    	    }
            			}
						if(anime <= 250){	//アニメーション制御
							anime++;
						}
            			break;
        			}

                    
            	}else if(select_attack == 2){
                	switch(player2_action){
            		case 0:	//回避
            			if(Global.player_dead){
            				canvas.drawBitmap(playerbmp[4], PLAYER1X, PLAYER1Y, null);
            			}else{
            				canvas.drawBitmap(playerbmp[0], PLAYER1X, PLAYER1Y, null);
            			}
            			canvas.drawBitmap(player2bmp[0], PLAYER2X, PLAYER2Y, null);
            			init = S_ATTACK;
            			break;
            		case 1: //殴り
            			if(anime > 6){
            				if(Global.player_dead){
            					canvas.drawBitmap(playerbmp[4], PLAYER1X, PLAYER1Y, null);
            				}else{
            					canvas.drawBitmap(playerbmp[0], PLAYER1X, PLAYER1Y, null);
            				}
            				canvas.drawBitmap(player2bmp[0], PLAYER2X, PLAYER2Y, null);
            				init = S_ATTACK;
            				
            			}else{
            				if(Global.player_dead){
            					canvas.drawBitmap(playerbmp[4], PLAYER1X, PLAYER1Y, null);
            				}else{
            					canvas.drawBitmap(playerbmp[0], PLAYER1X, PLAYER1Y, null);
            				}
            				// Player 2's strike slides left by 40 px a frame from x 296 at y 240
            				// and ends on frame 7.
            				canvas.drawBitmap(player2bmp[1], PLAYER2X - (anime ) * 40  , PLAYER2Y - 220, null);
            			}
						if(anime <= 250){	//アニメーション制御
							anime++;
						}
            			break;
            		case 2: //魔術　火
            		case 3: //魔術　水
            		case 4: //魔術　雷
            		case 5: //強い魔術　火
            		case 6: //強い魔術　水
            		case 7://強い魔術　雷
            			
                    	// Magic draws frame anime of the effect sheet at full-screen size: source
                    	// x = anime * 480, so frame 2 spans x 960 to 1440. Six frames play (0 to
                    	// 5) and frame 6 ends it. The players are not drawn during these frames.
                    	if(anime > 5){
                        	init = S_ATTACK;
                    	}else{
                    		Rect rect = new Rect((anime * 480), 0, (anime * 480 + 480), 800);
                    		Rect rect2 = new Rect(0, 0, 480, 800);
                    		canvas.drawBitmap(effect, rect, rect2, null);
                    	}
        				
						if(anime <= 250){	//アニメーション制御
							anime++;
						}
            			break;
        			}
            		
                    
            	}else if(select_attack == 3){//1P回復
            		
                	// Heals have no animation; the amounts are shown in S_ATTACK.
                	init = S_ATTACK;
            		
            	}else if(select_attack == 4){//2P回復
            		
                	init = S_ATTACK;
            		
            	}else if(enemy_action > 0){
            		switch(enemy_action){
            		
            		case 1: //殴り
            			// Physical enemy moves: the enemy sprite shows only on odd frames 1, 3 and
            			// 5, because run skips it in this scene. On frames 7 to 12 the target
            			// alternates between its two hit poses, and frame 13 moves to S_DIFFENCE.
            			if(anime > 12){	//アニメーション制御
							init = S_DIFFENCE;
						}else if(anime > 6){
							if((anime % 2) == 0){
								canvas.drawBitmap(playerbmp[2], PLAYER1X, PLAYER1Y, null);
							}else{
								canvas.drawBitmap(playerbmp[3], PLAYER1X, PLAYER1Y, null);
							}
                			if(Global.player2_dead){
                    			canvas.drawBitmap(player2bmp[4], PLAYER2X, PLAYER2Y, null);
                    	    }else{
                    	    	canvas.drawBitmap(player2bmp[0], PLAYER2X, PLAYER2Y, null);
                    	    }
						}else{
							if((anime % 2) != 0){
								canvas.drawBitmap(charactor, actionX+128, actionY+260, paint);
							}
						}
						if(anime <= 250){	//アニメーション制御
							anime++;
						}
            			break;
            		case 2: //殴り
            			if(anime > 12){	//アニメーション制御
							init = S_DIFFENCE;
						}else if(anime > 6){
							if(Global.player_dead){
								canvas.drawBitmap(playerbmp[4], PLAYER1X, PLAYER1Y, null);
							}else{
								canvas.drawBitmap(playerbmp[0], PLAYER1X, PLAYER1Y, null);
							}
							if((anime % 2) == 0){
								canvas.drawBitmap(player2bmp[2], PLAYER2X, PLAYER2Y, null);
							}else{
								canvas.drawBitmap(player2bmp[3], PLAYER2X, PLAYER2Y, null);
							}
						}else{
							if((anime % 2) != 0){
								canvas.drawBitmap(charactor, actionX+128, actionY+260, paint);
							}
						}
						if(anime <= 250){	//アニメーション制御
							anime++;
						}
            			break;
            		case 3: //魔術
            			// Enemy magic shows frames 0 to 10 of the enemy effect sheet over the
            			// target's 240x240 area (source x = anime * 240), flashes the target on
            			// frames 11 to 16, and ends on frame 17.
            			if(anime > 16){	//アニメーション制御
							init = S_DIFFENCE;
						}else if(anime > 10){
							if((anime % 2) == 0){
								canvas.drawBitmap(playerbmp[2], PLAYER1X, PLAYER1Y, null);
							}else{
								canvas.drawBitmap(playerbmp[3], PLAYER1X, PLAYER1Y, null);
							}
                			if(Global.player2_dead){
                    			canvas.drawBitmap(player2bmp[4], PLAYER2X, PLAYER2Y, null);
                    	    }else{
                    	    	canvas.drawBitmap(player2bmp[0], PLAYER2X, PLAYER2Y, null);
                    	    }
						}else{
    						Rect rect = new Rect((anime * 240), 0, (anime * 240 + 240), 240);
    						Rect rect2 = new Rect(PLAYER1X, PLAYER1Y, (PLAYER1X + 240), (PLAYER1Y + 240));
    						canvas.drawBitmap(enemyeffect, rect, rect2, null);
						}
						if(anime <= 250){	//アニメーション制御
							anime++;
						}
            			break;
            		case 4: //魔術
            			if(anime > 16){	//アニメーション制御
							init = S_DIFFENCE;
						}else if(anime > 10){
							if(Global.player_dead){
								canvas.drawBitmap(playerbmp[4], PLAYER1X, PLAYER1Y, null);
							}else{
								canvas.drawBitmap(playerbmp[0], PLAYER1X, PLAYER1Y, null);
							}
							if((anime % 2) == 0){
								canvas.drawBitmap(player2bmp[2], PLAYER2X, PLAYER2Y, null);
							}else{
								canvas.drawBitmap(player2bmp[3], PLAYER2X, PLAYER2Y, null);
							}
						}else{
    						Rect rect = new Rect((anime * 240), 0, (anime * 240 + 240), 240);
    						Rect rect2 = new Rect(PLAYER2X, PLAYER2Y, (PLAYER2X + 240), (PLAYER2Y + 240));
    						canvas.drawBitmap(enemyeffect, rect, rect2, null);
						}
						if(anime <= 250){	//アニメーション制御
							anime++;
						}
            			break;
            		case 5: //すばやい殴り
            			// Move 5 flashes both players together.
            			if(anime > 12){	//アニメーション制御
							init = S_DIFFENCE;
						}else if(anime > 6){
							if((anime % 2) == 0){
								canvas.drawBitmap(playerbmp[2], PLAYER1X, PLAYER1Y, null);
							}else{
								canvas.drawBitmap(playerbmp[3], PLAYER1X, PLAYER1Y, null);
							}
							if((anime % 2) == 0){
								canvas.drawBitmap(player2bmp[2], PLAYER2X, PLAYER2Y, null);
							}else{
								canvas.drawBitmap(player2bmp[3], PLAYER2X, PLAYER2Y, null);
							}
						}else{
							if((anime % 2) != 0){
								canvas.drawBitmap(charactor, actionX+128, actionY+260, paint);
							}
						}
						if(anime <= 250){	//アニメーション制御
							anime++;
						}
            			break;
            		// Move 6 shows the effect over both players, then flashes both.
            		case 6: //攻撃的な魔術
            			if(anime > 16){	//アニメーション制御
							init = S_DIFFENCE;
						}else if(anime > 10){
							if((anime % 2) == 0){
								canvas.drawBitmap(playerbmp[2], PLAYER1X, PLAYER1Y, null);
							}else{
								canvas.drawBitmap(playerbmp[3], PLAYER1X, PLAYER1Y, null);
							}
							if((anime % 2) == 0){
								canvas.drawBitmap(player2bmp[2], PLAYER2X, PLAYER2Y, null);
							}else{
								canvas.drawBitmap(player2bmp[3], PLAYER2X, PLAYER2Y, null);
							}
						}else{
    						Rect rect = new Rect((anime * 240), 0, (anime * 240 + 240), 240);
    						Rect rect2 = new Rect(PLAYER1X, PLAYER1Y, (PLAYER1X + 240), (PLAYER1Y + 240));
    						canvas.drawBitmap(enemyeffect, rect, rect2, null);
    						rect = new Rect((anime * 240), 0, (anime * 240 + 240), 240);
    						rect2 = new Rect(PLAYER2X, PLAYER2Y, (PLAYER2X + 240), (PLAYER2Y + 240));
    						canvas.drawBitmap(enemyeffect, rect, rect2, null);
						}
						if(anime <= 250){	//アニメーション制御
							anime++;
						}
            			break;
            		case 7://攻撃的な殴り
            			// Action 7 damages only one player, so the animation picks its target by
            			// which damage is non-zero. player_damage is checked first; a guarded hit
            			// cut to 0 plays on player 2, so the round still ends.
            			if(player_damage > 0){
	            			if(anime > 12){	//アニメーション制御
								init = S_DIFFENCE;
							}else if(anime > 6){
								if((anime % 2) == 0){
									canvas.drawBitmap(playerbmp[2], PLAYER1X, PLAYER1Y, null);
								}else{
									canvas.drawBitmap(playerbmp[3], PLAYER1X, PLAYER1Y, null);
								}
							}else{
								if((anime % 2) != 0){
									canvas.drawBitmap(charactor, actionX+128, actionY+260, paint);
								}
							}
							if(anime <= 250){	//アニメーション制御
								anime++;
							}
            			}else{
	            			if(anime > 12){	//アニメーション制御
								init = S_DIFFENCE;
							}else if(anime > 6){
								if((anime % 2) == 0){
									canvas.drawBitmap(player2bmp[2], PLAYER2X, PLAYER2Y, null);
								}else{
									canvas.drawBitmap(player2bmp[3], PLAYER2X, PLAYER2Y, null);
								}
							}else{
								if((anime % 2) != 0){
									canvas.drawBitmap(charactor, actionX+128, actionY+260, paint);
								}
							}
							if(anime <= 250){	//アニメーション制御
								anime++;
							}
            			}
            			break;
        			}
            		
            	}
            }
}
