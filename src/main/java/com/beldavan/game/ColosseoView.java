/*
 * Runs a battle of two players against one enemy on a SurfaceView with a fixed 480x800 buffer,
 * drawn by a background thread that aims for 15 frames per second. Scene changes go through the
 * init field: touch handling and the animation code write the next scene into init, and on the
 * next loop pass run() copies it into scene and does that scene's entry work instead of drawing.
 * The turn cycle runs from the title to the command choice, then the player animation and its
 * damage display, then the enemy animation and its damage display, and back to the command choice
 * until one side falls. Damage comes from damage(), which reads the randomly dealt player actions
 * or the enemy move picked by enemymove(). The shared anime counter, reset on scene entry, paces
 * every animation. HP, down flags, item counts and stats are shared through Global, and the battle
 * ends through the activity's gameover() or gameclear().
 */
package com.beldavan.game;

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
 * Acts as its own render loop: surfaceCreated() starts a thread on run(), and surfaceDestroyed()
 * clears the thread field so that the loop returns.
 */
public class ColosseoView extends SurfaceView implements SurfaceHolder.Callback, Runnable {


	/**
	 * Current scene, one of the S_ constants. Only run() writes it, when it consumes init. Touch
	 * handling on the UI thread reads it to decide what a tap means.
	 */
	public static int scene = ColosseoView.S_TITLE;
  public static String message = null;

  private Paint paint = new Paint();
  private SurfaceHolder holder;
  public  Thread  thread;
  public  MediaPlayer  mp;

  private ColosseoActivity activity;


  /**
   * Continue countdown on the game-over screen, counting down from 10; going below 0 queues
   * S_GAMEOVER. It is set back to 10 on entering the title and on a ticket restart.
   */
  private int time = 10;
  /**
   * Frames since the countdown last ticked. At 20 the tick fires and the count restarts at 0, so
   * one tick spans 21 frames, about 1.4 s at 15 FPS.
   */
  private int count=0;
  /**
   * Per-scene animation frame counter, set to 0 (or 1 for S_DIFFENCE) on scene entry and advanced
   * as frames are drawn. The drawing code compares it with thresholds to pick a phase and to
   * decide when to queue the next scene. Increments happen only while it is at most 250, so it
   * levels off just above that.
   */
  private int anime = 0;



    /** タイトル */
    public static final int S_TITLE = 0;
    /** 選択(攻撃のみ) */
    public static final int S_SELECT_ATTACK = 1;
    /** プレイ */
    public static final int S_PLAY = 3;
    /** 判定待機(攻撃時) */
    public static final int S_HANTEI_ATTACK = 4;
    /** 判定待機(防御(パリィ)時) */
    public static final int S_HANTEI_DIFFENCE = 5;

    public static final int S_ATTACK = 8;
    /** 判定待機 */
    public static final int S_DIFFENCE = 12;


    public static final int S_CLEARTOUCH = 18;
    public static final int S_CLEAR = 19;
    public static final int S_GAMEOVERTOUCH = 20;
    public static final int S_GAMEOVER = 21;




    /**
     * Pending scene request, or -1 when there is none. It starts at 0 (S_TITLE), so the first loop
     * pass enters the title. Writers only set it; run() applies it at the start of the next frame.
     */
    public int init = 0;




    Bitmap window;
    /**
     * Digit images indexed by value 0-9. numberhp[10] is the slash between current and maximum HP,
     * number[10] holds the param_num_ques image, and numberred uses 10 for the miss text and 11
     * for the minus sign.
     */
    Bitmap[] number = new Bitmap[11];
    Bitmap[] numberhp = new Bitmap[11];
    Bitmap[] numberred = new Bitmap[12];
    Bitmap[] numbergreen = new Bitmap[10];
    /**
     * Enemy image, chosen by stage on entering the title and drawn at (128, 260) plus
     * actionX/actionY.
     */
    Bitmap charactor;
    /**
     * Sprite sheet of 240x240 frames laid side by side; one frame per anime step is cut from it
     * for enemy moves 3, 4 and 6.
     */
    Bitmap enemyeffect;
    /**
     * Sheet of 480x800 frames for player 2's skill moves, loaded on entering S_HANTEI_ATTACK.
     */
    Bitmap effect;

    /**
     * Wins so far. The stage number is winnumber + 1, which selects the enemy data and the enemy
     * image.
     */
    int winnumber=0;

    private int win = 0 ;

    private int lose =0;

    /**
     * Damage values are computed at one scene's entry and applied to HP at a later scene's entry,
     * so nothing may change them in between; they also drive the floating numbers. enemy_damage is
     * damage to the enemy, and the other two are damage to each player.
     */
    private int enemy_damage=0;
    private int player_damage=0;
    private int player2_damage=0;

    private int textnumber=-1;

  //エネミーステータス
    int enemy_attack=0;
    int enemy_deffence=0;
    int enemy_magicdeffence=0;
    int enemy_magicattack=0;
    int enemy_speed=0;
    int enemy_weakness=0;
    /**
     * Kept as a float. It is lowered at the S_ATTACK and S_DIFFENCE entries, and the battle is won
     * once it is 0 or less.
     */
    float enemy_HP=0;

    /**
     * Enemy move code 1-7 for the current enemy turn, chosen by enemymove(). damage() may swap 1
     * and 2 or 3 and 4 to retarget a downed player, and animation_attack() branches on the result.
     */
    int enemy_action = 0;
    int enemy_target = 0;
    /**
     * Heals from the recovery buttons. damage() sets them, S_ATTACK entry adds them capped at
     * maximum HP, and the tap that leaves S_ATTACK clears them.
     */
    private int player_kaihuku =0;
    private int player2_kaihuku =0;


    /**
     * Current HP, starting at the global maximum. It drops at S_DIFFENCE entry and can go below 0.
     */
    int player_HP=0;
    int player2_HP=0;


  /**
   * SoundPool ids stored by fixed slot; slots 1-4 are loaded in the constructor only when
   * Global.setting_SE is 0.
   */
  int soundId[] = new int[13];
  SoundPool sp = null;

  Canvas canvas;

  Bitmap bmp;
  /**
   * Top-left draw positions of player 1 and player 2 in the 480x800 space. Hit effects, damage
   * numbers and shields are placed relative to them.
   */
  private final int PLAYER1X = -10;
  private final int PLAYER1Y = 20;
  private final int PLAYER2X = 296;
  private final int PLAYER2Y = 460;

  /**
   * Offset added to the enemy image position. The S_ATTACK shake sets it, and it is reset to 0
   * when the shake ends or an enemy turn begins.
   */
  private int actionX = 0,actionY = 0;
  /**
   * Action codes dealt at random at the start of each command turn, from 0 up to the player's
   * skill value inclusive. They choose the button images and the damage formula.
   */
  private int player1_action=0,player2_action=0;

  /**
   * Set when player 1 picks action 3. While it is set, enemy hits are cut to 70% and shields are
   * drawn over both players. The tap that ends S_DIFFENCE clears it.
   */
  private boolean diffenceflg=false;
  /**
   * Which button was tapped: 1 is player 1's attack, 2 is player 2's attack, 3 heals player 1 and
   * 4 heals player 2. Each S_ATTACK frame resets it to 0, which sends animation_attack() to its
   * enemy branch on the next enemy turn.
   */
  private int select_attack=0;
  /**
   * Frames actually drawn per second, measured in run() over windows of at least one second.
   */
  float mMeasuredFps;
  int randam;
  Random rnd = new Random();
  boolean pasuflg = false;

  /**
   * Sprites for each player: 0 is standing, 1 the attack dash, 2 and 3 the alternating hit frames,
   * and 4 down.
   */
  Bitmap[] playerbmp = new Bitmap[5];
  Bitmap[] player2bmp = new Bitmap[5];

ColosseoMst enemyMst;

  //---------------------------------
  public ColosseoView(Context context) {
    super(context);

      // The context must be a ColosseoActivity. Its database adapter and win count are read below,
      // and its gameover() and gameclear() end the battle.
      activity = (ColosseoActivity)context;

      Cursor cStage=((ColosseoActivity) activity).dbAdapter.GetStage();
      Global.colosseoView = this;
      cStage.moveToFirst();
      cStage.close();

    winnumber = ((ColosseoActivity) activity).winnumber;

      //--------------------音声----------------------
      try {
          // Allows up to 5 sounds at once on the music stream.
          sp = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
          if (Global.setting_SE==0)
          {
              soundId[ 1] = sp.load(context, R.raw.life0, 1);
              soundId[ 2] = sp.load(context, R.raw.continu, 1);
              soundId[ 3] = sp.load(context, R.raw.gameover, 1);
              soundId[ 4] = sp.load(context, R.raw.count, 1);

          }


          // Digit images are decoded through readBitmap2, so they use ARGB_4444.
          for(int i=0;i<10;i++)
          {
              number[i]=readBitmap2(context, "param_num"+i);
          }
          for(int i=0;i<10;i++)
          {
              numberred[i]=readBitmap2(context, "damage_num"+i);
          }
          for(int i=0;i<10;i++)
          {
              numberhp[i]=readBitmap2(context,"hp_num"+i);
          }
          for(int i=0;i<10;i++)
          {
              numbergreen[i]=readBitmap2(context, "green_num"+i);
          }

          numberhp[10]=readBitmap2(context,"hp_num_slash");
          number[10]=readBitmap2(context,"param_num_ques");
          numberred[11]=readBitmap2(context,"damage_minus");
          numberred[10]=readBitmap2(context,"text_miss");


          // Fixing the buffer at 480x800 makes every draw coordinate in this class logical. The
          // surface is scaled to the screen, and onTouchEvent scales touches back into the same
          // space.
          holder = getHolder();   // SurfaceHolder の取得
          holder.addCallback(this);
          holder.setFixedSize(480, 800);  // 解像度の設定

          //---------------------DB------------------

          Cursor cursor=((ColosseoActivity) activity).dbAdapter.GetRecord();
          cursor.moveToFirst();


          // Columns 0-3 of the first record row fill the global record counters; with no row they
          // are set to 0.
          if(cursor.getCount()>0)
          {
              Global.record_rock =cursor.getInt(0);
              Global.record_paper=cursor.getInt(1);
              Global.record_scissors=cursor.getInt(2);
              Global.record_winningstreak=cursor.getInt(3);
          }else
          {
              Global.record_rock =0;
              Global.record_paper=0;
              Global.record_scissors=0;
              Global.record_winningstreak=0;

          }
          cursor.close();

          playerbmp[0] = readBitmap(context, "player1");
          playerbmp[1] = readBitmap(context, "game_player1_2");
          playerbmp[2] = readBitmap(context, "game_player1_3");
          playerbmp[3] = readBitmap(context, "game_player1_4");
          playerbmp[4] = readBitmap(context, "game_player1_5");
          player2bmp[0] = readBitmap(context, "player2");
          player2bmp[1] = readBitmap(context, "game_player2_2");
          player2bmp[2] = readBitmap(context, "game_player2_3");
          player2bmp[3] = readBitmap(context, "game_player2_4");
          player2bmp[4] = readBitmap(context, "game_player2_5");


          enemyeffect = readBitmap(context,"effect7");





        // BGM is created only when Global.setting_BGM is 0, and mp stays null otherwise. Every
        // later use of mp checks either the same setting or null first.
        if (Global.setting_BGM==0)
        {
            mp = MediaPlayer.create(this.getContext(), R.raw.battle1);
            mp.setLooping(true);
            mp.setVolume(0.2f, 0.2f);
        }

        // Enemy data for stage winnumber + 1. Its stats are copied into the enemy_ fields that the
        // damage formulas read.
        enemyMst=new ColosseoMst(winnumber+1);

        //プレイヤーステータス
        player_HP = Global.player_hppoint;
        player2_HP= Global.player2_hppoint;


        //ロード
        enemy_HP = enemyMst.mEnemy.hp;
        enemy_attack=enemyMst.mEnemy.attack;
        enemy_deffence=enemyMst.mEnemy.difence;
        enemy_magicdeffence=enemyMst.mEnemy.magicdifence;
        enemy_magicattack=enemyMst.mEnemy.magicattck;
        enemy_speed=enemyMst.mEnemy.speed;
        enemy_weakness=enemyMst.mEnemy.weakness;




      } catch (Exception e) {
          // Any failure while loading resources, records or enemy data ends the battle at once
          // through the activity's gameover().
          Log.i("**************", e.toString());

          ((ColosseoActivity)activity).gameover();



      }

  }


  //画面を生成した時に読み込まれる
  @Override
  public void surfaceCreated(SurfaceHolder holder) {
  	  // Starts a new render thread each time the surface is created and resumes BGM when it is
  	  // enabled; if anything throws, mp is set to null.
  	  try {
    	  // スレッドの開始
    	  thread = new Thread(this);
    	  thread.start();
          if (Global.setting_BGM==0)
          {
              mp.start();
          }



        } catch (Exception e) { mp = null; }

  }

  //画面サイズの変更通知
  @Override
  public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
  }

  //画面を破棄した時に呼ばれる
  @Override
  public void surfaceDestroyed(SurfaceHolder holder) {
    // Pauses BGM and clears thread. run() checks thread at the top of each pass and returns, so
    // the loop ends after the frame or sleep in progress.
    try { if (mp != null) { mp.pause(); }
	
    // スレッドを停止させる
    thread = null;
    } catch (Exception e) { mp = null; }
  }

  //スレッド
  @Override
  public void run() {
  


	//15FPS固定
    final long frequency = (long) Math.floor( (long)TimeUnit.SECONDS.toNanos(1) / 15.0); // desired delta time
    // frequency is floor(1e9 / 15) = 66,666,666 ns, the frame interval for 15 FPS. lastTime
    // records when the last frame was handled.
    long lastTime = System.nanoTime();//経過時間取得
    long lastTimeBySeconds = lastTime;
    long frame = 0;//フレーム数
    // Each pass either handles one frame, once more than a frame interval has passed, or sleeps
    // for the rest of the interval.
    while (true) {

    	// The only exit from the loop; surfaceDestroyed() sets thread to null.
    	if(thread==null)return;
    	
    	long currTime_fps = System.nanoTime();//経過時間取得
        long elapsedTime = currTime_fps - lastTime;//経過時間を算出
          
        if (elapsedTime > frequency) { 
        	lastTime = currTime_fps;
        	frame++;
          	
        	long elapsedTimeBySeconds = currTime_fps - lastTimeBySeconds;
        	// Once a second has passed, FPS = frames * 1e9 / elapsed ns; for example, 15 frames
        	// over 1,020,000,000 ns gives about 14.7.
        	if (elapsedTimeBySeconds >= (long)TimeUnit.SECONDS.toNanos(1)) {
        		mMeasuredFps = (float)((double)(TimeUnit.SECONDS.toNanos(1) * frame)
						/ elapsedTimeBySeconds);
				frame = 0;
				lastTimeBySeconds = lastTime;
			}
          	
        //ここまで
        
    if (init >= 0) {
          // 次のゲーム状態へ
          scene = init;
          // Clearing the request lets the next pass fall through to drawing. The frame that
          // applies a transition draws nothing.
          init = -1;
          if (scene == S_TITLE) {
            // 初期設定
            // 部分分け
            message = "Touch UP Start";
            time=10;

            // Stages 10, 20, ... 100 use their own enemy image. For example, winnumber 19 gives
            // stage 20 and co_20, while winnumber 14 gives stage 15 and co_1.
            if((winnumber+1)%10==0) {
                switch ((winnumber+1)/10) {
                    case 1:
                        charactor = readBitmap(this.getContext(), "co_10");
                        break;
                    case 2:
                        charactor = readBitmap(this.getContext(), "co_20");
                        break;
                    case 3:
                        charactor = readBitmap(this.getContext(), "co_30");
                        break;
                    case 4:
                        charactor = readBitmap(this.getContext(), "co_40");
                        break;
                    case 5:
                        charactor = readBitmap(this.getContext(), "co_50");
                        break;
                    case 6:
                        charactor = readBitmap(this.getContext(), "co_60");
                        break;
                    case 7:
                        charactor = readBitmap(this.getContext(), "co_70");
                        break;
                    case 8:
                        charactor = readBitmap(this.getContext(), "co_80");
                        break;
                    case 9:
                        charactor = readBitmap(this.getContext(), "co_90");
                        break;
                    case 10:
                        charactor = readBitmap(this.getContext(), "co_100");
                        break;
                    default:
                        charactor = readBitmap(this.getContext(), "co_1");
                        break;
                }
            }else {
                charactor = readBitmap(this.getContext(), "co_1");
            }
          } else if (scene == S_PLAY) {
             pasuflg=true;
              message = null;
          }
            else if (scene==S_HANTEI_ATTACK)
          {
              anime = 0;
              // The skill sheet is needed only for player 2's attacks. It is chosen by
              // player2_action - 1, so actions 2-7 load effect1-effect6.
              if (select_attack==2) {
                  effect = readBitmap2(this.getContext(), "effect" + (player2_action - 1));
              }
              // Damage is computed once, here, before the animation plays. A negative result, when
              // defence outweighs attack, is raised to 0.
              damage(select_attack);
              if (enemy_damage<0){enemy_damage=0;}

          }
            else if (scene==S_SELECT_ATTACK)
            {
                // ターン開始時に行動選択
                if (Global.player2_dead) {
                    int act = 0;
                    do {
                        act++;
                        player1_action = rand(Global.player_skill + 1);

                    }while (player1_action == 2 || player1_action == 5 || player1_action == 7);
                }else {
                    player1_action = rand(Global.player_skill + 1);
                }
                // Player 2 is dealt an action even when down; that button is then neither drawn
                // nor accepted.
                player2_action = rand(Global.player2_skill + 1);
                // Clearing all three values keeps last turn's numbers out of this turn. For
                // example, action 3 (guard) leaves enemy_damage as it finds it.
                player_damage = 0;
                player2_damage = 0;
                enemy_damage = 0;


            }


          else if (scene==S_HANTEI_DIFFENCE)
          {
              // Enemy turn setup: pick a move, recentre the enemy image and compute the damage.
              // damage(100) passes a value outside 1-4, so only the enemy branch runs.
              anime = 0;
              enemymove();
              actionX = 0;actionY = 0;
              damage(100);


              if (enemy_damage<=0){enemy_damage=0;}
              // A guarding team takes 70% of each positive hit, truncated: 60 becomes 42, and 1
              // becomes 0.
              if (player_damage<=0){player_damage=0;}else if (diffenceflg){player_damage = (int)(player_damage*0.7);}
              if (player2_damage<=0){player2_damage=0;}else if (diffenceflg){player2_damage = (int)(player2_damage*0.7);}

          }

          else if (scene==S_CLEARTOUCH)
          {
        	  message = "GAMEOVER";
        	  anime = 0;
          }
         else if (scene==S_GAMEOVERTOUCH)
          {
        	  message = "GAMEOVER";
          }
          else if (scene==S_GAMEOVER)
          {
              // Entering S_GAMEOVER plays the end sounds, pauses BGM, counts a loss and hands
              // control to the activity's gameover().
              sp.play(soundId[11], 2, 2, 0, 0, 1);
              if (Global.setting_BGM==0) {
                  mp.pause();
              }
        	  sp.play(soundId[3], 2, 2, 0, 0, 1);
              lose++;

              ((ColosseoActivity)activity).gameover();
          }
          else if (scene==S_ATTACK) {
              // A draw from 0-3 skips the slot-12 sound when it comes up 2, so the sound plays on
              // about three hits in four.
              int t = rand(4);
              if (t !=2)
              sp.play(soundId[12], 2, 2, 0, 0, 1);

              anime=0;



              // Damage and healing computed at S_HANTEI_ATTACK take effect only here. At most one
              // heal is set per turn, since each recovery button sets just one of them.
              enemy_HP -= enemy_damage;
              if(player_kaihuku>0) {
                  player_HP=player_HP+player_kaihuku;
                  if (player_HP > Global.player_hppoint) {
                      player_HP = Global.player_hppoint;
                  }
              }else if(player2_kaihuku>0) {
                  player2_HP = player2_HP + player2_kaihuku;
                  if (player2_HP > Global.player2_hppoint) {
                      player2_HP = Global.player2_hppoint;
                  }
              }

          }
          else if (scene == S_DIFFENCE)
          {




              // anime starts at 1 here, so the damage display waits through frames 1-5 before the
              // numbers appear.
              anime=1;
              player_HP = player_HP-player_damage;
              player2_HP = player2_HP-player2_damage;

              // HPが０なら
              if(player_HP<=0){
                  // A player at 0 HP or below is marked down. In this class only a ticket restart
                  // clears the flag.
                  Global.player_dead=true;
              }
              if(player2_HP<=0){
                  Global.player2_dead=true;
              }



              // Applies the recoil of enemy move 7 to the enemy; for every other move enemy_damage
              // is 0 at this point.
              enemy_HP -= enemy_damage;





          }

       }
    else {

          try {
            // キャンバスの取得
            canvas = holder.lockCanvas();
            // 背景色を設定します。
            canvas.drawColor(Color.BLACK);

            // Each frame redraws the whole scene from the background up. The enemy is left out
            // during S_HANTEI_DIFFENCE because animation_attack() blinks it there.
            bmp = readBitmap( this.getContext(), "bg_colosseo" ); 
            canvas.drawBitmap(bmp, 0, 0, null);
                if (scene!=S_HANTEI_DIFFENCE) {
                    canvas.drawBitmap(charactor, 128 + actionX, 260 + actionY, null);
                }
            // During S_HANTEI_ATTACK the players and HP panels are skipped, since
            // animation_attack() draws the players in their moving positions.
            if (scene!=S_HANTEI_ATTACK) {
                //HP
                if (Global.player_dead){
                    canvas.drawBitmap(playerbmp[4], PLAYER1X, PLAYER1Y, null);
                }else
                {
                    canvas.drawBitmap(playerbmp[0], PLAYER1X, PLAYER1Y, null);
                }
                if (Global.player2_dead){
                    canvas.drawBitmap(player2bmp[4], PLAYER2X, PLAYER2Y, null);
                }else
                {
                    canvas.drawBitmap(player2bmp[0], PLAYER2X, PLAYER2Y, null);
                }

                bmp = readBitmap( this.getContext(), "hp" );

                canvas.drawBitmap(bmp, 10, 230, null);
                canvas.drawBitmap(bmp, 316, 670, null);



                // HP is drawn as up to three 15-px digits grouped around x 75: 123 draws 1, 2 and
                // 3 at 60, 75 and 90; 45 draws 4 and 5 at 68 and 82; 7 draws at 75. Values must
                // stay below 1000 to keep each digit index within 0-9, and a negative value draws
                // no current-HP digits.
                if (player_HP >= 100) {
                    canvas.drawBitmap(numberhp[player_HP / 100], 60, 235, null);
                    canvas.drawBitmap(numberhp[player_HP % 100 / 10], 60 + 15, 235, null);
                    canvas.drawBitmap(numberhp[player_HP % 10], 60 + 15 * 2, 235, null);

                } else if (player_HP >= 10) {
                    canvas.drawBitmap(numberhp[player_HP % 100 / 10], 68, 235, null);
                    canvas.drawBitmap(numberhp[player_HP % 10], 82, 235, null);

                } else if (player_HP >= 0) {
                    canvas.drawBitmap(numberhp[player_HP % 10], 75, 235, null);
                }
                // Draws the slash, then the maximum HP from x 120; a maximum below 10 draws no
                // digits.
                canvas.drawBitmap(numberhp[10], 100, 235, null);

                if (Global.player_hppoint >= 100) {
                    canvas.drawBitmap(numberhp[Global.player_hppoint / 100], 120, 235, null);
                    canvas.drawBitmap(numberhp[Global.player_hppoint % 100 / 10], 120 + 15, 235, null);
                    canvas.drawBitmap(numberhp[Global.player_hppoint % 10], 120 + 15 * 2, 235, null);

                } else if (Global.player_hppoint >= 10) {
                    canvas.drawBitmap(numberhp[Global.player_hppoint % 100 / 10], 120 + 8, 235, null);
                    canvas.drawBitmap(numberhp[Global.player_hppoint % 10], 142, 235, null);

                }






                // Same layout for player 2, moved to the lower-right panel at y 675.
                if (player2_HP >= 100) {
                    canvas.drawBitmap(numberhp[player2_HP / 100], 316+50, 675, null);
                    canvas.drawBitmap(numberhp[player2_HP % 100 / 10], 316 + 15+50, 675, null);
                    canvas.drawBitmap(numberhp[player2_HP % 10], 316 + 15 * 2+50, 675, null);

                } else if (player2_HP >= 10) {
                    canvas.drawBitmap(numberhp[player2_HP % 100 / 10], 316+58, 675, null);
                    canvas.drawBitmap(numberhp[player2_HP % 10], 388, 675, null);

                } else if (player2_HP >= 0) {
                    canvas.drawBitmap(numberhp[player2_HP % 10], 381, 675, null);
                }
                canvas.drawBitmap(numberhp[10], 406, 675, null);

                if (Global.player2_hppoint >= 100) {
                    canvas.drawBitmap(numberhp[Global.player2_hppoint / 100], 426, 675, null);
                    canvas.drawBitmap(numberhp[Global.player2_hppoint % 100 / 10], 426 + 15, 675, null);
                    canvas.drawBitmap(numberhp[Global.player2_hppoint % 10], 426 + 15 * 2, 675, null);

                } else if (Global.player2_hppoint >= 10) {
                    canvas.drawBitmap(numberhp[Global.player2_hppoint % 100 / 10], 434, 675, null);
                    canvas.drawBitmap(numberhp[Global.player2_hppoint % 10], 448, 675, null);

                }



            }

            window = readBitmap2( this.getContext(), "have_leaf" );
            canvas.drawBitmap(window, 0, 675, paint);

            // Item counts are drawn as one or two digits. For example, 12 draws 1 at x 70 and 2 at
            // x 82, and 5 draws at x 76.
            if (Global.kakin_kaihuku>=10) {
                canvas.drawBitmap(numberhp[Global.kakin_kaihuku%100/10], 70, 690, null);
                canvas.drawBitmap(numberhp[Global.kakin_kaihuku%10], 82, 690, null);
            }else
            {
                canvas.drawBitmap(numberhp[Global.kakin_kaihuku%10], 76, 690, null);
            }
            window = readBitmap2( this.getContext(), "have_recover" );
            canvas.drawBitmap(window, 120, 675, paint);
            if (Global.kakin_ticket>=10) {
                canvas.drawBitmap(numberhp[Global.kakin_ticket%100/10], 190, 690, null);
                canvas.drawBitmap(numberhp[Global.kakin_ticket%10], 202, 690, null);
            }else
            {
                canvas.drawBitmap(numberhp[Global.kakin_ticket%10], 196, 690, null);
            }


            // The buttons match the touch areas in onTouchEvent. With no recovery items there are
            // two 87-px buttons at y 212 and 400; otherwise there are four 72-px buttons at y 181,
            // 303, 425 and 547. A downed player's buttons are left out.
            if (scene == S_SELECT_ATTACK) {


                if (Global.kakin_kaihuku<=0) {

                    if (!Global.player_dead) {
                        bmp = readBitmap(this.getContext(), "game_bt1_" + player1_action);
                        canvas.drawBitmap(bmp, 67, 212, null);
                    }
                    if (!Global.player2_dead) {
                        bmp = readBitmap(this.getContext(), "game_bt2_" + player2_action);
                        canvas.drawBitmap(bmp, 67, 400, null);
                    }

                }else
                {
                    if (!Global.player_dead) {
                        bmp = readBitmap(this.getContext(), "game_bt1_" + player1_action);
                        canvas.drawBitmap(bmp, 67, 181, null);
                        bmp = readBitmap(this.getContext(), "game_bt_recovery1");
                        canvas.drawBitmap(bmp, 67, 425, null);
                    }
                    if (!Global.player2_dead) {
                        bmp = readBitmap(this.getContext(), "game_bt2_" + player2_action);
                        canvas.drawBitmap(bmp, 67, 303, null);
                        bmp = readBitmap(this.getContext(), "game_bt_recovery2");
                        canvas.drawBitmap(bmp, 67, 547, null);
                    }

                }



            } else if (scene == S_HANTEI_ATTACK ) {
                animation_attack();


            }
            else if (scene== S_ATTACK)
            {select_attack=0;
                // After the shake, anime rises by 5 per frame (4 here plus 1 below). The numbers
                // therefore climb about 1 px per frame and fade from alpha 249 toward about 1 over
                // roughly 50 frames.
                if (anime>5) {
                    actionX = 0;actionY = 0;
                    paint.setAlpha(255-anime);
                    if (anime<=250){anime=anime+4;}
                    // Digits come from /100, %100/10 and %10: 137 draws 1, 3 and 7 at x 192, 225
                    // and 257; 42 draws 4 and 2 at 192 and 220; 8 draws at 225.
                    if (enemy_damage/100>=1) {
                        canvas.drawBitmap(number[enemy_damage / 100], 192, 300 - anime / 5, paint);
                        canvas.drawBitmap(number[enemy_damage % 100 / 10], 225, 300 - anime / 5, paint);
                        canvas.drawBitmap(number[enemy_damage % 10], 257, 300 - anime / 5, paint);
                    } else if (enemy_damage/10>=1) {
                        canvas.drawBitmap(number[enemy_damage / 10], 192, 300 - anime / 5, paint);
                        canvas.drawBitmap(number[enemy_damage % 10], 192+28, 300 - anime / 5, paint);
                    }else if (enemy_damage>=1) {
                        canvas.drawBitmap(number[enemy_damage % 10], 225, 300 - anime / 5, paint);
                    }
                    paint.setTextSize(30);
                    // Heal numbers are drawn fully opaque while they rise alongside the damage
                    // number.
                    paint.setAlpha(255);

                    if (player_kaihuku/100>=1) {
                        canvas.drawBitmap(numbergreen[player_kaihuku / 100], PLAYER1X+84, PLAYER1Y+80 - anime / 5, paint);
                        canvas.drawBitmap(numbergreen[player_kaihuku % 100 / 10], PLAYER1X + 116, PLAYER1Y + 80 - anime / 5, paint);
                        canvas.drawBitmap(numbergreen[player_kaihuku % 10], PLAYER1X + 148, PLAYER1Y + 80 - anime / 5, paint);
                    } else if (player_kaihuku/10>=1) {
                        canvas.drawBitmap(numbergreen[player_kaihuku / 10], PLAYER1X+100, PLAYER1Y +80- anime / 5, paint);
                        canvas.drawBitmap(numbergreen[player_kaihuku % 10], PLAYER1X+132, PLAYER1Y +80- anime / 5, paint);
                    }else if (player_kaihuku>=1) {
                        canvas.drawBitmap(numbergreen[player_kaihuku % 10], PLAYER1X+116, PLAYER1Y +80- anime / 5, paint);
                    }



                    if (player2_kaihuku/100>=1) {
                        canvas.drawBitmap(numbergreen[player2_kaihuku / 100], PLAYER2X + 36, PLAYER2Y + 90 - anime / 5, paint);
                        canvas.drawBitmap(numbergreen[player2_kaihuku % 100 / 10], PLAYER2X + 68, PLAYER2Y + 90 - anime / 5, paint);
                        canvas.drawBitmap(numbergreen[player2_kaihuku % 10], PLAYER2X + 100, PLAYER2Y + 90 - anime / 5, paint);
                    } else if (player2_kaihuku/10>=1) {
                        canvas.drawBitmap(numbergreen[player2_kaihuku / 10], PLAYER2X+52, PLAYER2Y +90- anime / 5, paint);
                        canvas.drawBitmap(numbergreen[player2_kaihuku % 10], PLAYER2X+94, PLAYER2Y +90- anime / 5, paint);
                    }
                    else if (player2_kaihuku>=1) {
                        canvas.drawBitmap(numbergreen[player2_kaihuku % 10], PLAYER2X+68, PLAYER2Y +90- anime / 5, paint);
                    }




                }else if (enemy_damage > 0) {
                    paint.setTextSize(30);
                    paint.setAlpha(255);
                // Shake: odd frames 1, 3 and 5 push the enemy 30 px up-right, and even frames 2
                // and 4 push it 30 px down-left. The enemy was already drawn this frame, so each
                // offset shows on the next frame.
                switch (anime)
                {
                    case 1:
                    case 3:
                    case 5:
                        actionX = 30;actionY = -30;
                        break;
                    case 2:
                    case 4:
                        actionX = -30;actionY = 30;
                        break;
                }}
                if (anime<=250){anime++;}

            }
            else if (scene== S_HANTEI_DIFFENCE)
            {
                animation_attack();
            }



            else if (scene== S_DIFFENCE)
            {
                // Uses the same rise and fade as S_ATTACK. The first five frames are a pause
                // because anime starts at 1.
                if (anime>5) {
                    paint.setAlpha(255-anime);
                    if (anime<=250){anime=anime+4;}
                    if (enemy_damage/100>=1) {
                        canvas.drawBitmap(number[enemy_damage / 100], 192, 300 - anime / 5, paint);
                        canvas.drawBitmap(number[enemy_damage % 100 / 10], 225, 300 - anime / 5, paint);
                        canvas.drawBitmap(number[enemy_damage % 10], 257, 300 - anime / 5, paint);
                    } else if (enemy_damage/10>=1) {
                        canvas.drawBitmap(number[enemy_damage / 10], 192, 300 - anime / 5, paint);
                        canvas.drawBitmap(number[enemy_damage % 10], 192+28, 300 - anime / 5, paint);
                    }else if (enemy_damage>=1) {
                        canvas.drawBitmap(number[enemy_damage % 10], 225, 300 - anime / 5, paint);
                    }

                	// Player damage is drawn in red with a minus sign before the digits, 32 px
                	// apart. For example, 25 on player 1 draws the minus at x 58 and 2 and 5 at 90
                	// and 122.
                	if (player_damage/100>=1) {
                        canvas.drawBitmap(numberred[11], PLAYER1X+52, PLAYER1Y +80- anime / 5, paint);
                        canvas.drawBitmap(numberred[player_damage / 100], PLAYER1X+84, PLAYER1Y +80- anime / 5, paint);
                        canvas.drawBitmap(numberred[player_damage % 100 / 10], PLAYER1X + 116, PLAYER1Y + 80 - anime / 5, paint);
                        canvas.drawBitmap(numberred[player_damage % 10], PLAYER1X + 148, PLAYER1Y + 80 - anime / 5, paint);
                    } else if (player_damage/10>=1) {
                        canvas.drawBitmap(numberred[11], PLAYER1X+68, PLAYER1Y +80- anime / 5, paint);
                        canvas.drawBitmap(numberred[player_damage / 10], PLAYER1X+100, PLAYER1Y +80- anime / 5, paint);
                        canvas.drawBitmap(numberred[player_damage % 10], PLAYER1X+132, PLAYER1Y +80- anime / 5, paint);
                    }else if (player_damage>=1) {
                        canvas.drawBitmap(numberred[11], PLAYER1X+84, PLAYER1Y +80- anime / 5, paint);
                        canvas.drawBitmap(numberred[player_damage % 10], PLAYER1X+116, PLAYER1Y +80- anime / 5, paint);
                    }



                    if (player2_damage/100>=1) {
                        canvas.drawBitmap(numberred[11], PLAYER2X+4, PLAYER2Y +90- anime / 5, paint);
                        canvas.drawBitmap(numberred[player2_damage / 100], PLAYER2X+36, PLAYER2Y +90- anime / 5, paint);
                        canvas.drawBitmap(numberred[player2_damage % 100 / 10], PLAYER2X + 68, PLAYER2Y + 90 - anime / 5, paint);
                        canvas.drawBitmap(numberred[player2_damage % 10], PLAYER2X + 100, PLAYER2Y + 90 - anime / 5, paint);
                    } else if (player2_damage/10>=1) {
                        canvas.drawBitmap(numberred[11], PLAYER2X+20, PLAYER2Y +90- anime / 5, paint);
                        canvas.drawBitmap(numberred[player2_damage / 10], PLAYER2X+52, PLAYER2Y +90- anime / 5, paint);
                        canvas.drawBitmap(numberred[player2_damage % 10], PLAYER2X+94, PLAYER2Y +90- anime / 5, paint);
                    }else if (player2_damage>=1) {
                        canvas.drawBitmap(numberred[11], PLAYER2X+36, PLAYER2Y +90- anime / 5, paint);
                        canvas.drawBitmap(numberred[player2_damage % 10], PLAYER2X+68, PLAYER2Y +90- anime / 5, paint);
                    }

                }
                if (anime<=250){anime++;}


                paint.setColor(Color.WHITE);
                // textnumber is drawn once from 0-3 and kept until a tap in S_SELECT_ATTACK or
                // S_GAMEOVERTOUCH sets it back to -1.
                if (textnumber==-1){
                    textnumber = rand(4);
                }
                paint.setTextSize(30);


            }


            else if (scene == S_CLEARTOUCH || scene == S_CLEAR) {
                bmp = readBitmap( this.getContext(), "result_win" );

                canvas.drawBitmap(bmp, 0, 0, null);

            } 
            else if (scene==S_GAMEOVERTOUCH)
            {
                bmp = readBitmap( this.getContext(), "text_continue" );

                canvas.drawBitmap(bmp, 0, 350, null);


                // continue0 to continue10 show the count left. Below 0 nothing is drawn, because
                // S_GAMEOVER has already been queued.
                if (time>=0) {
                    bmp = readBitmap(this.getContext(), "continue"+time);
                    canvas.drawBitmap(bmp, 0, 50, null);
                }

                bmp = readBitmap( this.getContext(), "button_restart" );

                canvas.drawBitmap(bmp, 120, 460, null);

                bmp = readBitmap( this.getContext(), "item_box" );

                canvas.drawBitmap(bmp, 340, 0, null);

                // Draws the ticket count as a tens image and a ones image.
                bmp = readBitmap( this.getContext(), "num"+Global.kakin_ticket/10 );

                canvas.drawBitmap(bmp, 340+81, 20, null);

                bmp = readBitmap( this.getContext(), "num"+Global.kakin_ticket%10 );

                canvas.drawBitmap(bmp, 340+103, 20, null);
                    // The countdown ticks once every 21 frames, about 1.4 s at 15 FPS, and plays
                    // the count sound each time; past 0 it queues S_GAMEOVER.
                    if (count>=20) {
                        time--;
                        sp.play(soundId[4], 2, 2, 0, 0, 1);
                        if (time < 0) {
                            init = S_GAMEOVER;
                        }


                        count=0;
                    }else
                    {

                        count++;
                    }

            }
            else if (scene== S_GAMEOVER)
            {
                bmp = readBitmap( this.getContext(), "result_lose" );
                canvas.drawBitmap(bmp, 0, 0, null);
            }
				
						// Shields are drawn over both players in every scene while player 1's
						// guard is active.
						if (diffenceflg) {
							bmp = readBitmap( this.getContext(), "game_shield1" ); 
							canvas.drawBitmap(bmp, PLAYER1X, PLAYER1Y, null);
							bmp = readBitmap( this.getContext(), "game_shield2" );
							canvas.drawBitmap(bmp, PLAYER2X, PLAYER2Y, null);
						}

              
              
          } catch (Exception e){ e.printStackTrace(); } finally {
            // 描画が終わったらUnlock
            try { holder.unlockCanvasAndPost(canvas); } catch (Exception e) { e.printStackTrace(); }
          }
        }

      	} else {
    		//余った時間は待つ
    		//計測秒固定FPS
    		final long intervalTimeNanoseconds = frequency - elapsedTime;
    		// Sleeps for the rest of the frame interval. An interrupt just ends the sleep early,
    		// and the loop checks the time again.
    		try {
				TimeUnit.NANOSECONDS.sleep(intervalTimeNanoseconds);
			} catch (InterruptedException e) {
			}
    		//ここまで
    	}    
      
      
      }  
  }

  //タッチしたときに呼ばれる
  @Override
  public boolean onTouchEvent(MotionEvent  event){

    int action = event.getAction();
    // Scales touches from screen pixels into the fixed 480x800 space; for example, a tap at (540,
    // 960) on a 1080x1920 display becomes (240, 400).
    int x = (int) (event.getX()*(480f/getDisplayMetrics().widthPixels));
    int y = (int) (event.getY()*(800f/getDisplayMetrics().heightPixels));

    // Only finger-down events act. A branch changes state by queuing init or by updating its own
    // values, and every event is reported as handled.
    switch (action & MotionEvent.ACTION_MASK) {
        case MotionEvent.ACTION_DOWN:

            if (scene == S_TITLE) {
                // The players act first when the enemy's speed is no more than the average of both
                // players' speeds. For example, speeds 30 and 50 average 40, so an enemy at 40
                // waits and one at 41 strikes first.
                if (enemy_speed<=(Global.player_speedpoint+Global.player2_speedpoint)*0.5) {
                    init = S_SELECT_ATTACK;
                } else {
                    init = S_HANTEI_DIFFENCE;
                }
            }
            else if(scene == S_SELECT_ATTACK)
            {
                textnumber = -1;
                // Hit areas run from x 68 to 382 and match the buttons drawn for the same item
                // count. A tap on a downed player's button is ignored.
                if (Global.kakin_kaihuku==0) {
                    if (y > 212 && y <= 212 + 87 && x > 67 && x <= 67 + 315) {
                        if (!Global.player_dead) {
                            select_attack = 1;
                            init = S_HANTEI_ATTACK;
                        }
                    } else if (y > 400 && y <= 400 + 87 && x > 67 && x <= 67 + 315) {
                        if (!Global.player2_dead) {
                            select_attack = 2;
                            init = S_HANTEI_ATTACK;
                        }
                    }
                    break;
                }else
                {
                    if (y > 181 && y <= 181 + 72 && x > 67 && x <= 67 + 315) {
                        if (!Global.player_dead) {
                            select_attack = 1;
                            init = S_HANTEI_ATTACK;
                        }
                    } else if (y > 303 && y <= 303 + 72 && x > 67 && x <= 67 + 315) {
                        if (!Global.player2_dead) {
                            select_attack = 2;
                            init = S_HANTEI_ATTACK;
                        }
                    } else if (y > 425 && y <= 425 + 72 && x > 67 && x <= 67 + 315) {
                        if (!Global.player_dead) {
                            select_attack = 3;
                            // A recovery item is spent on the tap itself, before the heal is
                            // computed at S_HANTEI_ATTACK entry.
                            Global.kakin_kaihuku--;
                            init = S_HANTEI_ATTACK;
                        }
                    } else if (y > 547 && y <= 547 + 72 && x > 67 && x <= 67 + 315) {
                        if (!Global.player2_dead) {
                            select_attack = 4;
                            Global.kakin_kaihuku--;
                            init = S_HANTEI_ATTACK;
                        }
                    }
                    break;
                }

            }else if(scene==S_ATTACK){
                // Clearing these before the enemy turn keeps the player's damage and heal from
                // being applied again. S_DIFFENCE entry subtracts enemy_damage from the enemy, so
                // a leftover value would be counted twice.
                enemy_damage = 0;
                player_kaihuku=0;
                player2_kaihuku=0;
                // An enemy at 0 HP or less ends the battle as a win instead of taking its turn.
                if(enemy_HP>0) {
                    init = S_HANTEI_DIFFENCE;
                }else
                {
                    init = S_CLEARTOUCH;
                }
            }
            else if (scene==S_DIFFENCE)
            {
                // The guard lasts only through the enemy turn that follows it.
                diffenceflg=false;
                // With both players down, the continue screen follows. Otherwise the battle goes
                // on while the enemy has HP, and it is won if move 7's recoil finished the enemy.
                if(Global.player2_dead && Global.player_dead){
                    init = S_GAMEOVERTOUCH;


                }else
                if(enemy_HP>0) {
                    init = S_SELECT_ATTACK;
                }else
                {
                    init = S_CLEARTOUCH;
                }

            }

            else if (scene== S_CLEARTOUCH)
            {

                // Caps the win count at 100, which keeps the stage number at 101 or below; stage
                // 101 is fought against stage 100's opponent.
                if(winnumber<=99){winnumber++;}
                ((ColosseoActivity) activity).gameclear(winnumber);

            }
            else if (scene==S_GAMEOVERTOUCH)
            {
                textnumber = -1;
                // Restart button area: x 121-360, y 461-559. Spending a ticket restores both
                // players to full HP, revives them, and restarts at S_SELECT_ATTACK.
                if (y> 460 && y< 460+100 && x> 120 && x<=120+240) {
                    if (Global.kakin_ticket>0) {
                        Global.kakin_ticket--;
                        init = S_SELECT_ATTACK;
                        sp.play(soundId[2], 2, 2, 0, 0, 1);
                        player_HP = Global.player_hppoint;
                        player2_HP = Global.player2_hppoint;
                        Global.player2_dead = false;
                        Global.player_dead = false;
                        time = 10;
                    }else
                    {
                        activity.buttonBuyTicket1();
                    }
                }else {

                    // A tap outside the restart button takes one step off the countdown.
                    sp.play(soundId[4], 2, 2, 0, 0, 1);
                    time--;

                    if (time < 0) {
                        init = S_GAMEOVER;
                    }
                }

            }
            break;
    }
    return true;
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {

    // Returning false leaves Back unhandled here, so it goes on to default handling; every other
    // key is consumed.
    if(keyCode == KeyEvent.KEYCODE_BACK){
      return false;
    }
    return true;
  }

  /**
   * Returns the default display's metrics, or empty metrics when there is no activity.
   */
  public DisplayMetrics getDisplayMetrics() {
    DisplayMetrics metrics = new DisplayMetrics();
    if (activity != null) {
      activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
    }
    return metrics;
  }

    //--------- 内部関数 -----------------------------

    private static final Random random = new Random();
    private static int rand(int num) {
        // 乱数生成
        // Shifting right by one unsigned clears the sign bit, so the modulo gives 0..num-1. num
        // must be at least 1, or the modulo throws ArithmeticException. All calls share one
        // Random, so two calls in the same millisecond still draw independently.
        return (random.nextInt() >>> 1) % num;

    }

    /**
     * Looks up a drawable by name at run time and decodes it with default options.
     */
    private static Bitmap readBitmap(Context context,String name) {
        int resID =
        context.getResources().getIdentifier(name , "drawable", context.getPackageName());
        return  BitmapFactory.decodeResource(context.getResources(), resID);
    }

    /**
     * Same lookup as readBitmap, but decodes with ARGB_4444, which takes 2 bytes per pixel instead
     * of 4 at lower colour depth.
     */
    private static Bitmap readBitmap2(Context context,String name) {
        int resID =
        context.getResources().getIdentifier(name , "drawable", context.getPackageName());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_4444;
        return  BitmapFactory.decodeResource(context.getResources(), resID,options);
    }

  private void enemymove()
  {

          // Each of the ten move slots is equally likely, one in ten. A move listed in several
          // slots is picked that many times more often.
          switch (rand(10)) {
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
     * The parameter shadows the select_attack field. Values 1 and 2 put player 1's or player 2's
     * attack damage into enemy_damage, 3 and 4 compute heals, and any other value runs the enemy
     * branch on enemy_action. The int casts truncate toward zero, and results may be negative, so
     * callers clamp them.
     */
    private void damage(int select_attack){
        if(select_attack==1) {

            switch (player1_action) {
                case 0:
                    enemy_damage=0;
                    break;
                case 1:
                    // Physical formula: attack * 0.5 - defence * 0.25. With attack 100 and enemy
                    // defence 40 this gives 50 - 10 = 40.
                    enemy_damage=(int) (Global.player_attackpoint*0.5-enemy_deffence*0.25);
                    break;
                case 2:
                    enemy_damage=(int) (Global.player_attackpoint*0.5-enemy_deffence*0.25);
                    // Team attacks add player 2's hit, computed the same way; with player 2's
                    // attack at 80, the example becomes 40 + 30 = 70.
                    enemy_damage+=(int) (Global.player2_attackpoint*0.5-enemy_deffence*0.25);
                    break;
                case 3:
                    // The guard deals no damage, so enemy_damage keeps the 0 set at turn start.
                    diffenceflg=true;
                    break;
                case 4:
                    // Actions 4 and 5 scale each hit by 1.2, and actions 6 and 7 by 1.5,
                    // truncating after scaling: 40 becomes 48 or 60.
                    enemy_damage=(int) ((Global.player_attackpoint*0.5-enemy_deffence*0.25)*1.2);
                    break;
                case 5:
                    enemy_damage=(int) ((Global.player_attackpoint*0.5-enemy_deffence*0.25)*1.2);
                    enemy_damage+=(int) ((Global.player2_attackpoint*0.5-enemy_deffence*0.25)*1.2);
                    break;
                case 6:
                    enemy_damage=(int) ((Global.player_attackpoint*0.5-enemy_deffence*0.25)*1.5);
                    break;
                case 7:
                    enemy_damage=(int) ((Global.player_attackpoint*0.5-enemy_deffence*0.25)*1.5);
                    enemy_damage+=(int) ((Global.player2_attackpoint*0.5-enemy_deffence*0.25)*1.5);
                    break;
            }


         // 属性ダメージ
        }else if(select_attack==2){

            switch (player2_action) {
                case 0:
                    enemy_damage=0;
                    break;
                case 1:
                    enemy_damage=(int) (Global.player2_attackpoint*0.5-enemy_deffence*0.25);
                    break;
                case 2:
                    // Player 2's skills use magic attack against magic defence. Actions 2-4 and
                    // 5-7 each line up with weakness values 1, 2 and 3 for a further 1.2
                    // multiplier. With magic attack 120 and magic defence 40 the result is 60 - 10
                    // = 50, or 60 on a matching weakness; action 5 gives 75, or 90 on weakness 1.
                    enemy_damage=(int) (Global.player2_magicattackpoint*0.5-enemy_magicdeffence*0.25);
                    if (enemy_weakness==1){enemy_damage=(int)(enemy_damage*1.2);}
                    break;
                case 3:
                    enemy_damage=(int) (Global.player2_magicattackpoint*0.5-enemy_magicdeffence*0.25);
                    if (enemy_weakness==2){enemy_damage=(int)(enemy_damage*1.2);}
                    break;
                case 4:
                    enemy_damage=(int) (Global.player2_magicattackpoint*0.5-enemy_magicdeffence*0.25);
                    if (enemy_weakness==3){enemy_damage=(int)(enemy_damage*1.2);}
                    break;
                case 5:
                    enemy_damage=(int) ((Global.player2_magicattackpoint*0.5-enemy_magicdeffence*0.25)*1.5);
                    if (enemy_weakness==1){enemy_damage=(int)(enemy_damage*1.2);}
                    break;
                case 6:
                    enemy_damage=(int) ((Global.player2_magicattackpoint*0.5-enemy_magicdeffence*0.25)*1.5);
                    if (enemy_weakness==2){enemy_damage=(int)(enemy_damage*1.2);}
                    break;
                case 7:
                    enemy_damage=(int) ((Global.player2_magicattackpoint*0.5-enemy_magicdeffence*0.25)*1.5);
                    if (enemy_weakness==3){enemy_damage=(int)(enemy_damage*1.2);}
                    break;

            }
        }else if(select_attack==3){

            // A heal restores half the maximum HP, truncated; a maximum of 75 heals 37.
            player_kaihuku=(int)(Global.player_hppoint*0.5);

        }else if(select_attack==4){

                player2_kaihuku=(int)(Global.player2_hppoint*0.5);

        }else

        if (enemy_action>0){

            // Enemy hits use the same formula against the target's defence. A result of 0 or less
            // becomes a random 1-3, so an unguarded hit always deals at least 1.
            switch (enemy_action) {
                case 0:
                    break;
                case 1:
                    //HP0？
                    if(!Global.player_dead){
                        // Moves 1 and 3 aim at player 1, and moves 2 and 4 at player 2. If the
                        // target is down, the hit goes to the partner and enemy_action is
                        // rewritten (1 to 2, 2 to 1, 3 to 4, 4 to 3) so that the matching
                        // animation plays.
                        player_damage=(int) (enemy_attack*0.5-Global.player_defensepoint*0.25);
                        if (player_damage<=0){player_damage=rand(3)+1;}
                    }else
                    {
                        player2_damage=(int) (enemy_attack*0.5-Global.player2_defensepoint*0.25);
                        enemy_action=2;
                        if (player2_damage<=0){player2_damage=rand(3)+1;}
                    }
                    break;
                case 2:
                    if(!Global.player2_dead){
                        player2_damage=(int) (enemy_attack*0.5-Global.player2_defensepoint*0.25);
                        if (player2_damage<=0){player2_damage=rand(3)+1;}
                    }else
                    {
                        player_damage=(int) (enemy_attack*0.5-Global.player_defensepoint*0.25);
                        enemy_action=1;
                        if (player_damage<=0){player_damage=rand(3)+1;}
                    }
                    break;
                case 3:
                    if(!Global.player_dead){
                        player_damage=(int) (enemy_magicattack*0.5-Global.player_magicdefensepoint*0.25);
                        if (player_damage<=0){player_damage=rand(3)+1;}
                    }else
                    {
                        player2_damage=(int) (enemy_magicattack*0.5-Global.player2_magicdefensepoint*0.25);
                        enemy_action=4;

                        if (player2_damage<=0){player2_damage=rand(3)+1;}
                    }
                    break;
                case 4:
                    if(!Global.player2_dead){
                        player2_damage=(int) (enemy_magicattack*0.5-Global.player2_magicdefensepoint*0.25);
                        if (player2_damage<=0){player2_damage=rand(3)+1;}
                    }else
                    {
                        player_damage=(int) (enemy_magicattack*0.5-Global.player_magicdefensepoint*0.25);
                        enemy_action=3;

                        if (player_damage<=0){player_damage=rand(3)+1;}
                    }
                    break;
                case 5:
                    // Moves 5 (physical) and 6 (magic) hit both players, whether down or not.
                    player_damage=(int) (enemy_attack*0.5-Global.player_defensepoint*0.25);
                    if (player_damage<=0){player_damage=rand(3)+1;}
                    player2_damage=(int) (enemy_attack*0.5-Global.player2_defensepoint*0.25);
                    if (player2_damage<=0){player2_damage=rand(3)+1;}
                    break;
                case 6:
                    player_damage=(int) (enemy_magicattack*0.5-Global.player_magicdefensepoint*0.25);
                    if (player_damage<=0){player_damage=rand(3)+1;}
                    player2_damage=(int) (enemy_magicattack*0.5-Global.player2_magicdefensepoint*0.25);
                    if (player2_damage<=0){player2_damage=rand(3)+1;}
                    break;
                case 7:
                    // Move 7 picks its first target with a coin flip and falls back to the partner
                    // if that player is down. The target takes double the base hit, and the enemy
                    // takes half the undoubled base: a base of 30 gives 60 to the player and 15 to
                    // the enemy. A base of 0 or less gives the enemy a value that
                    // S_HANTEI_DIFFENCE entry raises to 0.
                    if (rand(2)==1) {
                        if (!Global.player_dead) {
                            player_damage = (int) (enemy_attack * 0.5 - Global.player_defensepoint * 0.25);
                            enemy_damage = (int) (player_damage * 0.5);
                            player_damage += player_damage;

                            if (player_damage <= 0) {
                                player_damage = rand(3) + 1;
                            }
                        } else {
                            player2_damage = (int) (enemy_attack * 0.5 - Global.player2_defensepoint * 0.25);
                            enemy_damage = (int) (player2_damage * 0.5);
                            player2_damage += player2_damage;

                            if (player2_damage <= 0) {
                                player2_damage = rand(3) + 1;
                            }
                        }
                    }else
                    {
                        if (!Global.player2_dead) {
                            player2_damage = (int) (enemy_attack * 0.5 - Global.player2_defensepoint * 0.25);
                            enemy_damage = (int) (player2_damage * 0.5);
                            player2_damage += player2_damage;

                            if (player2_damage <= 0) {
                                player2_damage = rand(3) + 1;
                            }
                        } else {
                            player_damage = (int) (enemy_attack * 0.5 - Global.player_defensepoint * 0.25);
                            enemy_damage = (int) (player_damage * 0.5);
                            player_damage += player_damage;

                            if (player_damage <= 0) {
                                player_damage = rand(3) + 1;
                            }
                        }

                }
                break;

                default:
                break;
            }

        }

    }

    /**
     * Draws one frame of the current attack animation and queues the next scene when it ends:
     * S_ATTACK after a player action, S_DIFFENCE after an enemy move. It reads the select_attack
     * field, the action codes and anime, and relies on anime being reset on scene entry. Each step
     * is one frame, so 7 steps last about 0.47 s at 15 FPS.
     */
    private void animation_attack() {


        if (select_attack==1) {
            switch (player1_action) {
                // No action (0) and guard (3) finish at once, with both players drawn in place.
                case 0:
                    if (Global.player_dead) {
                        canvas.drawBitmap(playerbmp[4], PLAYER1X, PLAYER1Y, null);
                    } else {
                        canvas.drawBitmap(playerbmp[0], PLAYER1X, PLAYER1Y, null);
                    }
                    if (Global.player2_dead) {
                        canvas.drawBitmap(player2bmp[4], PLAYER2X, PLAYER2Y, null);
                    } else {
                        canvas.drawBitmap(player2bmp[0], PLAYER2X, PLAYER2Y, null);
                    }
                    init = S_ATTACK;
                    break;
                case 1:
                case 4:
                case 6:
                    // Single attacks: the dash sprite slides right 40 px per frame at y 240 for
                    // anime 0-6, then S_ATTACK is queued at anime 7.
                    if (anime > 6) {
                        canvas.drawBitmap(playerbmp[0], PLAYER1X, PLAYER1Y, null);
                        if (Global.player2_dead) {
                            canvas.drawBitmap(player2bmp[4], PLAYER2X, PLAYER2Y, null);
                        } else {
                            canvas.drawBitmap(player2bmp[0], PLAYER2X, PLAYER2Y, null);
                        }

                        init = S_ATTACK;
                    } else {
                        canvas.drawBitmap(playerbmp[1], PLAYER1X + anime * 40, PLAYER1Y + 220, null);
                        if (Global.player2_dead) {
                            canvas.drawBitmap(player2bmp[4], PLAYER2X, PLAYER2Y, null);
                        } else {
                            canvas.drawBitmap(player2bmp[0], PLAYER2X, PLAYER2Y, null);
                        }

                    }
                    if (anime <= 250) {
                        anime++;
                    }
                    break;
                case 2:
                case 5:
                case 7:
                    // Team attacks chain both dashes: player 1 for anime 0-6, then player 2
                    // leftward from its own x for 7-12, then S_ATTACK at 13.
                    if (anime > 12) {
                        canvas.drawBitmap(playerbmp[0], PLAYER1X, PLAYER1Y, null);
                        if (Global.player2_dead) {
                            canvas.drawBitmap(player2bmp[4], PLAYER2X, PLAYER2Y, null);
                        } else {
                            canvas.drawBitmap(player2bmp[0], PLAYER2X, PLAYER2Y, null);
                        }

                        init = S_ATTACK;
                    } else if (anime > 6) {
                        canvas.drawBitmap(playerbmp[0], PLAYER1X, PLAYER1Y, null);
                        canvas.drawBitmap(player2bmp[1], PLAYER2X - (anime - 6) * 40, PLAYER1Y + 220, null);
                    } else {
                        canvas.drawBitmap(playerbmp[1], PLAYER1X + anime * 40, PLAYER1Y + 220, null);
                        if (Global.player2_dead) {
                            canvas.drawBitmap(player2bmp[4], PLAYER2X, PLAYER2Y, null);
                        } else {
                            canvas.drawBitmap(player2bmp[0], PLAYER2X, PLAYER2Y, null);
                        }

                    }
                    if (anime <= 250) {
                        anime++;
                    }
                    break;
                case 3:
                    canvas.drawBitmap(playerbmp[0], PLAYER1X, PLAYER1Y, null);
                    if (Global.player2_dead) {
                        canvas.drawBitmap(player2bmp[4], PLAYER2X, PLAYER2Y, null);
                    } else {
                        canvas.drawBitmap(player2bmp[0], PLAYER2X, PLAYER2Y, null);
                    }
                    init = S_ATTACK;
            break;


            default:
             break;
            }
    }else if(select_attack==2){
            switch (player2_action) {
                case 0:
                    if (Global.player_dead) {
                        canvas.drawBitmap(playerbmp[4], PLAYER1X, PLAYER1Y, null);
                    } else {
                        canvas.drawBitmap(playerbmp[0], PLAYER1X, PLAYER1Y, null);
                    }
                    canvas.drawBitmap(player2bmp[0], PLAYER2X, PLAYER2Y, null);
                    init = S_ATTACK;
                    break;
                case 1:
                    if (anime > 6) {
                        if (Global.player_dead) {
                            canvas.drawBitmap(playerbmp[4], PLAYER1X, PLAYER1Y, null);
                        } else {
                            canvas.drawBitmap(playerbmp[0], PLAYER1X, PLAYER1Y, null);
                        }

                        canvas.drawBitmap(player2bmp[0], PLAYER2X, PLAYER2Y, null);

                        init = S_ATTACK;
                    } else {
                        if (Global.player_dead) {
                            canvas.drawBitmap(playerbmp[4], PLAYER1X, PLAYER1Y, null);
                        } else {
                            canvas.drawBitmap(playerbmp[0 ], PLAYER1X, PLAYER1Y, null);
                        }

                        canvas.drawBitmap(player2bmp[1], PLAYER2X - anime * 40, PLAYER1Y + 220, null);
                    }
                    if (anime <= 250) {
                        anime++;
                    }
                    break;
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                    // Skill effects play six 480x800 frames cut from the sheet (anime 0-5, source
                    // x 0 up to 2400) across the whole screen, then queue S_ATTACK.
                    if (anime > 5) {
                    init = S_ATTACK;
                } else {
                    Rect rect = new Rect(480 * (anime), 0, (480 * anime + 480), 800);
                        Rect rect2 = new Rect(0, 0, 480, 800);

                        canvas.drawBitmap(effect, rect, rect2, null);
                }
                    if (anime <= 250) {
                        anime++;
                    }
                    break;
                default:
                    break;
            }
        }
        else if(select_attack==3){

            // Heals have no animation.
            init = S_ATTACK;

        }
        else if(select_attack==4){

            init = S_ATTACK;

        }
        else if (enemy_action>0){

        switch (enemy_action) {
            case 0:
                break;
            case 1:
                // Enemy physical hit: the enemy blinks on odd frames for anime 0-6, since it is
                // otherwise hidden in this scene. The target then flickers between its two hit
                // sprites for 7-12, and S_DIFFENCE follows at 13.
                if (anime > 12) {
                    init = S_DIFFENCE;

                } else if (anime > 6) {
                    if (anime % 2 == 0) {
                        canvas.drawBitmap(playerbmp[2], PLAYER1X, PLAYER1Y, null);

                    } else {
                        canvas.drawBitmap(playerbmp[3], PLAYER1X, PLAYER1Y, null);

                    }
                    if (Global.player2_dead) {
                        canvas.drawBitmap(player2bmp[4], PLAYER2X, PLAYER2Y, null);
                    } else {
                        canvas.drawBitmap(player2bmp[0], PLAYER2X, PLAYER2Y, null);
                    }


                } else {
                    if (anime % 2 != 0) {
                        canvas.drawBitmap(charactor, 128 + actionX, 260 + actionY, paint);
                    }
                }
                if (anime <= 250) {
                    anime++;
                }
                break;


            case 2:

                if (anime > 12) {
                    init = S_DIFFENCE;

                } else if (anime > 6) {
                    if (Global.player_dead) {
                        canvas.drawBitmap(playerbmp[4], PLAYER1X, PLAYER1Y, null);
                    } else {
                        canvas.drawBitmap(playerbmp[0], PLAYER1X, PLAYER1Y, null);
                    }

                    if (anime % 2 == 0) {
                        canvas.drawBitmap(player2bmp[2], PLAYER2X, PLAYER2Y, null);

                    } else {
                        canvas.drawBitmap(player2bmp[3], PLAYER2X, PLAYER2Y, null);

                    }

                } else {
                    if (anime % 2 != 0) {
                        canvas.drawBitmap(charactor, 128 + actionX, 260 + actionY, paint);
                    }
                }
                if (anime <= 250) {
                    anime++;
                }
                break;


            case 3:

                // Magic moves play eleven 240x240 effect frames over the target (anime 0-10),
                // flicker the target for 11-16, and queue S_DIFFENCE at 17. Move 6 draws the
                // effect over both players.
                if (anime > 16) {
                    init = S_DIFFENCE;

                } else if (anime > 10) {
                    if (anime % 2 == 0) {
                        canvas.drawBitmap(playerbmp[2], PLAYER1X, PLAYER1Y, null);

                    } else {
                        canvas.drawBitmap(playerbmp[3], PLAYER1X, PLAYER1Y, null);

                    }

                    if (Global.player2_dead) {
                        canvas.drawBitmap(player2bmp[4], PLAYER2X, PLAYER2Y, null);
                    } else {
                        canvas.drawBitmap(player2bmp[0], PLAYER2X, PLAYER2Y, null);
                    }

                } else {
                    Rect rect = new Rect(240 * anime, 0, 240 * anime + 240, 240);
                    Rect rect2 = new Rect(PLAYER1X, PLAYER1Y, 240 + PLAYER1X, 240 + PLAYER1Y);
                    canvas.drawBitmap(enemyeffect, rect, rect2, null);
                }
                if (anime <= 250) {
                    anime++;
                }
                break;

            case 4:

                if (anime > 16) {
                    init = S_DIFFENCE;

                } else if (anime > 10) {
                    if (Global.player_dead) {
                        canvas.drawBitmap(playerbmp[4], PLAYER1X, PLAYER1Y, null);
                    } else {
                        canvas.drawBitmap(playerbmp[0], PLAYER1X, PLAYER1Y, null);
                    }

                    if (anime % 2 == 0) {
                        canvas.drawBitmap(player2bmp[2], PLAYER2X, PLAYER2Y, null);

                    } else {
                        canvas.drawBitmap(player2bmp[3], PLAYER2X, PLAYER2Y, null);

                    }

                } else {
                    Rect rect = new Rect(240 * anime, 0, 240 * anime + 240, 240);
                    Rect rect2 = new Rect(PLAYER2X, PLAYER2Y, PLAYER2X + 240, PLAYER2Y + 240);
                    canvas.drawBitmap(enemyeffect, rect, rect2, null);
                }
                if (anime <= 250) {
                    anime++;
                }
                break;


            case 5:

                // Move 5 hits both players: same timing as move 1, with both players flickering
                // together.
                if (anime > 12) {
                    init = S_DIFFENCE;

                } else if (anime > 6) {
                    if (anime % 2 == 0) {
                        canvas.drawBitmap(playerbmp[2], PLAYER1X, PLAYER1Y, null);

                    } else {
                        canvas.drawBitmap(playerbmp[3], PLAYER1X, PLAYER1Y, null);

                    }
                    if (anime % 2 == 0) {
                        canvas.drawBitmap(player2bmp[2], PLAYER2X, PLAYER2Y, null);

                    } else {
                        canvas.drawBitmap(player2bmp[3], PLAYER2X, PLAYER2Y, null);

                    }

                } else {
                    if (anime % 2 != 0) {
                        canvas.drawBitmap(charactor, 128 + actionX, 260 + actionY, paint);
                    }
                }
                if (anime <= 250) {
                    anime++;
                }
                break;


            case 6:

                if (anime > 16) {
                    init = S_DIFFENCE;

                } else if (anime > 10) {
                    if (anime % 2 == 0) {
                        canvas.drawBitmap(playerbmp[2], PLAYER1X, PLAYER1Y, null);

                    } else {
                        canvas.drawBitmap(playerbmp[3], PLAYER1X, PLAYER1Y, null);

                    }
                    if (anime % 2 == 0) {
                        canvas.drawBitmap(player2bmp[2], PLAYER2X, PLAYER2Y, null);

                    } else {
                        canvas.drawBitmap(player2bmp[3], PLAYER2X, PLAYER2Y, null);

                    }

                } else {
                    Rect rect = new Rect(240 * anime, 0, 240 * anime + 240, 240);
                    Rect rect2 = new Rect(PLAYER1X, PLAYER1Y, 240 + PLAYER1X, 240 + PLAYER1Y);
                    canvas.drawBitmap(enemyeffect, rect, rect2, null);

                    Rect rect3 = new Rect(240 * anime, 0, 240 * anime + 240, 240);
                    Rect rect4 = new Rect(PLAYER2X, PLAYER2Y, PLAYER2X + 240, PLAYER2Y + 240);
                    canvas.drawBitmap(enemyeffect, rect3, rect4, null);

                }
                if (anime <= 250) {
                    anime++;
                }
                break;


            case 7:

                // Counter move: the animation follows whichever player took damage, with player 1
                // checked first. A guarded hit cut to 0 plays on player 2, so the turn still ends.
                if (player_damage > 0) {
                    if (anime > 12) {
                        init = S_DIFFENCE;

                    } else if (anime > 6) {
                        if (anime % 2 == 0) {
                            canvas.drawBitmap(playerbmp[2], PLAYER1X, PLAYER1Y, null);

                        } else {
                            canvas.drawBitmap(playerbmp[3], PLAYER1X, PLAYER1Y, null);

                        }

                    } else {
                        if (anime % 2 != 0) {
                            canvas.drawBitmap(charactor, 128 + actionX, 260 + actionY, paint);
                        }
                    }
                    if (anime <= 250) {
                        anime++;
                    }
                } else {

                    if (anime > 12) {
                        init = S_DIFFENCE;

                    } else if (anime > 6) {
                        if (anime % 2 == 0) {
                            canvas.drawBitmap(player2bmp[2], PLAYER2X, PLAYER2Y, null);

                        } else {
                            canvas.drawBitmap(player2bmp[3], PLAYER2X, PLAYER2Y, null);

                        }

                    } else {
                        if (anime % 2 != 0) {
                            canvas.drawBitmap(charactor, 128 + actionX, 260 + actionY, paint);

                        }
                    }
                    if (anime <= 250) {
                        anime++;
                    }
                }
                break;
        }
    }


    }
    
   
}
