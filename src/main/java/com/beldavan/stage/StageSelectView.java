/*
 * Draws and drives an Android stage-select screen on a SurfaceView. A background thread repaints
 * it about ten times a second, while touch events on the UI thread set highlight flags and call
 * the hosting StageSelectActivity. The surface callbacks start the render thread when a surface
 * exists and stop it by clearing the thread field, which the loop polls. Both threads share the
 * button flags and the static Global state. Global.stageflg picks which of two map pages is drawn
 * and hit-tested, and touches write Global.page and Global.enemy before asking the activity to
 * start a battle. All drawing and hit-testing uses a fixed 480x800 coordinate space, and touch
 * positions are scaled into it.
 */
package com.beldavan.stage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.beldavan.moerpg.Global;

import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * Acts as both the SurfaceHolder callback and the Runnable for its own render thread, so surface
 * creation and destruction directly start and stop the loop in run.
 */
public class StageSelectView extends SurfaceView implements SurfaceHolder.Callback, Runnable {

	/**
	 * Scratch bitmap reassigned for each element drawn in a frame; every assignment decodes a
	 * fresh image from resources, so its value between draws carries no meaning.
	 */
	Bitmap bmp;
	/**
	 * Current page backdrop, drawn first in every frame and swapped between the two select
	 * backgrounds when the page changes in onTouchEvent.
	 */
	Bitmap background;
	/**
	 * Render-loop handle; run keeps looping while this is non-null, so setting it to null is how
	 * the loop is asked to stop.
	 */
	public Thread thread;
	private SurfaceHolder holder;
	Canvas canvas;

	/**
	 * Frames actually drawn per second, recomputed roughly once a second in run; for example 10
	 * frames over 1.02 s of elapsed time gives about 9.8.
	 */
	float mMeasuredFps;

	/**
	 * Scene codes for the static scene field; within this class scene is written only once, on the
	 * first drawn frame, from init.
	 */
	public static int scene = 0;
	public static final int S_TITLE = 0;
	public static final int S_SELECT = 1;
	public static final int S_PLAY = 2;
	public static final int S_HANTEI = 3;
	public static final int S_WIN = 4;
	public static final int S_LOSE = 5;
	public static final int S_CLEARTOUCH = 6;
	public static final int S_CLEAR = 7;
	public static final int S_GAMEOVERTOUCH = 8;
	public static final int S_GAMEOVER = 9;
	public static final int S_SELECT2 = 10;
	public static final int S_HANTEI2 = 11;
	
	/**
	 * Scene to apply on the next frame; run copies it into scene and then sets it to -1, so any
	 * value of 0 or more is applied exactly once.
	 */
	private int init = 0;

	private int move_X = 0;

	Random rnd = new Random();
	/**
	 * Digit images for the gold and ticket counters; the constructor fills indexes 0 to 9.
	 */
	Bitmap[] number = new Bitmap[11];

	boolean pasuflg = false;
	
    public static String message = null;
    
    /**
     * Gold amount shown in the header, copied from the activity's point field at the top of every
     * loop pass.
     */
    int point = 0;
    /**
     * HP digit images: indexes 0 to 9 hold the digits and index 10 holds the slash drawn between
     * the two HP numbers.
     */
    Bitmap[] numberhp = new Bitmap[11];
	private StageSelectActivity activity;
	/**
	 * Both are read from Global once, when the view is constructed, so the ticket counter drawn
	 * each frame shows the value from that moment.
	 */
	private int stage = Global.nowstage;
	private int ticket = Global.kakin_ticket;
    
	/**
	 * Raw, unscaled touch positions: the 1 pair is stored on ACTION_DOWN and the 2 pair on each
	 * ACTION_MOVE.
	 */
	private double getx1;
	private double getx2;
	private double gety1;
	private double gety2;
	
	/**
	 * Top-left corners and sizes of screen elements, all in the fixed 480x800 surface space; each
	 * hit test treats a box as left < x <= left + width and top < y <= top + height.
	 */
	private static final int MORE_X = 0;
	private static final int MORE_Y = 0;
	private static final int SETTING_X = 63;
	private static final int SETTING_Y = 0;
	private static final int BUTTON_SIZE_X = 60;
	private static final int BUTTON_SIZE_Y = 60;
	
	/**
	 * Enemy buttons share ENEMY_SIZE_X by ENEMY_SIZE_Y; for example ENEMY1 reacts to x from 276 to
	 * 391 and y from 356 to 471.
	 */
	private static final int ENEMY1_X = 275;
	private static final int ENEMY1_Y = 355;
	private static final int ENEMY_SIZE_X = 116;
	private static final int ENEMY_SIZE_Y = 116;
	
	/**
	 * Player portraits along the bottom of the screen; they are drawn every frame but never
	 * hit-tested.
	 */
	private static final int PLAYER1_X = 30;
	private static final int PLAYER1_Y = 528;
	private static final int PLAYER2_X = 250;
	private static final int PLAYER2_Y = 528;

	private static final int GALLERY_X = 20;
	private static final int GALLERY_Y = 90;
	private static final int GALLERY_SIZE_X = 116;
	private static final int GALLERY_SIZE_Y = 116;

	/**
	 * MORE2, BACK, NEXT and COLOSSEO have no size constants; their hit boxes use a literal 116 in
	 * each direction.
	 */
	private static final int MORE2_X = 52;
	private static final int MORE2_Y = 332;
	
	private static final int BACK_X = 244;
	private static final int BACK_Y = 470;
	private static final int NEXT_X = 360;
	private static final int NEXT_Y = 470;
	
	private static final int SHOP_X = 175;
	private static final int SHOP_Y = 270;
	private static final int SHOP_SIZE_X = 116;
	private static final int SHOP_SIZE_Y = 116;
	
	/**
	 * RANKING reuses the STATUS size, so the two 111-pixel-wide buttons sit side by side at x 12
	 * and x 128 with a 5 pixel gap.
	 */
	private static final int STATUS_X = 12;
	private static final int STATUS_Y = 470;
	private static final int STATUS_SIZE_X = 111;
	private static final int STATUS_SIZE_Y = 48;

	private static final int RANKING_X = 128;
	private static final int RANKING_Y = 470;

	private static final int BOSS1_X = 350;
	private static final int BOSS1_Y = 265;
	private static final int BOSS_SIZE_X = 90;
	private static final int BOSS_SIZE_Y = 90;
	
	private static final int BOSS2_X = 80;
	private static final int BOSS2_Y = 260;

	private static final int BOSS3_X = 266;
	private static final int BOSS3_Y = 90;
	
	private static final int ENEMY2_X = 20;
	private static final int ENEMY2_Y = 345;

	private static final int ENEMY3_X = 150;
	private static final int ENEMY3_Y = 130;
	
	private static final int COLOSSEO_X = 266;
	private static final int COLOSSEO_Y = 129;
	
    private static final int	SWIPE_MIN_DISTANCE		= 200;
    private static final int	SWIPE_MAX_OFF_PATH		= 280;
	
	/**
	 * Highlight flags: true makes run draw that element's _on image. Touch handling on the UI
	 * thread writes them and the render thread reads them every frame.
	 */
	private boolean MORE = false;
	private boolean SETTING = false;
	private boolean ENEMY1 = false;
	private boolean BOSS1 = false;
	private boolean ENEMY2 = false;
	private boolean BOSS2 = false;
	private boolean ENEMY3 = false;
	private boolean BOSS3 = false;
	private boolean ENEMY4 = false;
	private boolean BOSS4 = false;
	private boolean ENEMY5 = false;
	private boolean BOSS5 = false;
	private boolean STATUS = false;
	private boolean RANKING = false;
	private boolean BACK = false;
	private boolean NEXT = false;
	private boolean COLOSSEO = false;
	private boolean GALLERY = false;
	private boolean SHOP = false;
	private boolean MORE2 = false;
	
	private static final int BOSS4_X = 166;
	private static final int BOSS4_Y = 70;
	private static final int BOSS5_X = 239;
	private static final int BOSS5_Y = 258;
	private static final int ENEMY4_X = 46;
	private static final int ENEMY4_Y = 140;
	private static final int ENEMY5_X = 340;
	private static final int ENEMY5_Y = 245;
	/**
	 * Registers itself in Global.stageSelectView, loads the digit images and the first-page
	 * background, and attaches itself to the surface holder. Any exception in these steps is only
	 * logged.
	 */
	public StageSelectView(Context context) {
		super(context);
		// The context must be a StageSelectActivity or the cast throws; run and onTouchEvent rely
		// on this reference for the point value and the button actions.
		activity = (StageSelectActivity)context;
		Global.stageSelectView = this;
		
		try
		{
			for (int i = 0; i < 10; i++) {
				number[i] = readBitmap2(context, "num" + i);
			}
			for (int i = 0; i < 10; i++) {
				numberhp[i] = readBitmap2(context, "hp_num" + i);
			}
			numberhp[10] = readBitmap2(context, "hp_num_slash");

			// First-page backdrop; the NEXT and BACK buttons reload either this one or bg_select_2
			// when the page changes.
			background = readBitmap2(getContext(), "bg_select");
			
			holder = getHolder();
			holder.addCallback(this);
			// Fixes the surface buffer at 480x800, so every drawing coordinate in this class is in
			// that space whatever the screen size; onTouchEvent scales touches to match.
			holder.setFixedSize(480, 800);

		}
		catch(Exception e)
		{
			Log.i("**************", e.toString());
		}
	}

	/**
	 * Frame loop: each pass either draws one frame, when more than the frame interval has passed
	 * since the last one, or sleeps for the rest of the interval.
	 */
	@Override
	public void run() {
        long lastTime = System.nanoTime(); 

        long lastTimeBySeconds = lastTime; 

        long currTime; 
        long elapsedTime; 
        long elapsedTimeBySeconds; 

        // Target rate; with 10.0 the interval below is floor(1,000,000,000 / 10) = 100,000,000 ns.
        double fps = 10.0;

        // nanoseconds between two drawn frames
        long frequency = (long) Math.floor(TimeUnit.SECONDS.toNanos(1) / fps); 
        // Frames drawn since lastTimeBySeconds; it is reset whenever the measured rate is
        // recomputed.
        long frame = 0; 

        while(thread != null) 
        { 
        	// Refreshed on every pass, including passes that only sleep, so the header follows the
        	// activity's point value.
        	point = activity.point;

            currTime = System.nanoTime(); 
            elapsedTime = currTime - lastTime; 

            // Strictly greater, so a pass that lands exactly on the interval takes the sleep
            // branch, which then computes a zero wait.
            if(elapsedTime > frequency) 
            { 
                lastTime = currTime; 
                frame++; 
                elapsedTimeBySeconds = currTime - lastTimeBySeconds; 

                // Once a full second has gone by since the last measurement, the rate is
                // recomputed and counting starts again.
                if(elapsedTimeBySeconds >= TimeUnit.SECONDS.toNanos(1)) 
                { 
                    // Frames per second = frame * 1e9 / elapsed ns; e.g. 11 frames in 1.1e9 ns
                    // gives 10.0.
                    mMeasuredFps = (float)((double)TimeUnit.SECONDS.toNanos(frame)/(double)elapsedTimeBySeconds); 

                    lastTimeBySeconds = lastTime; 
                    frame = 0;
                } 
                                
                if(init >= 0) {
                	scene = init;
                	init = -1;
                }
                
				try {
					// Locks the 480x800 buffer; the finally block below posts it back whether or
					// not drawing threw.
					canvas = holder.lockCanvas();
					canvas.drawBitmap(background, 0, 0, null);
					
					// Page 0 draws the first map's three enemies, three bosses, shop, gallery and
					// next button; any other value draws the second map with two enemies, two
					// bosses, back, more and colosseo.
					if (Global.stageflg == 0) {
						
						// Each element picks its _on image when its highlight flag is set. Images
						// are decoded from resources by name on every frame; readBitmap2 asks for
						// ARGB_4444 while readBitmap uses the decoder default.
						if (ENEMY1) bmp = readBitmap2(getContext(), "select_enemy1_on");
						else bmp = readBitmap2(getContext(), "select_enemy1");
						canvas.drawBitmap(bmp, ENEMY1_X, ENEMY1_Y, null);
						if (BOSS1) bmp = readBitmap(getContext(), "select_boss1_on");
						else bmp = readBitmap2(getContext(), "select_boss1");
						canvas.drawBitmap(bmp, BOSS1_X, BOSS1_Y, null);
						if (ENEMY2) bmp = readBitmap2(getContext(), "select_enemy2_on");
						else bmp = readBitmap2(getContext(), "select_enemy2");
						canvas.drawBitmap(bmp, ENEMY2_X, ENEMY2_Y, null);
						if (BOSS2) bmp = readBitmap(getContext(), "select_boss2_on");
						else bmp = readBitmap2(getContext(), "select_boss2");
						canvas.drawBitmap(bmp, BOSS2_X, BOSS2_Y, null);
						if (ENEMY3) bmp = readBitmap2(getContext(), "select_enemy3_on");
						else bmp = readBitmap2(getContext(), "select_enemy3");
						canvas.drawBitmap(bmp, ENEMY3_X, ENEMY3_Y, null);
						if (BOSS3) bmp = readBitmap(getContext(), "select_boss3_on");
						else bmp = readBitmap2(getContext(), "select_boss3");
						canvas.drawBitmap(bmp, BOSS3_X, BOSS3_Y, null);
						if (SHOP) bmp = readBitmap(getContext(), "select_shop_on");
						else bmp = readBitmap2(getContext(), "select_shop");
						canvas.drawBitmap(bmp, SHOP_X, SHOP_Y, null);
						if (GALLERY) bmp = readBitmap2(getContext(), "select_gallery_on");
						else bmp = readBitmap2(getContext(), "select_gallery");
						canvas.drawBitmap(bmp, GALLERY_X, GALLERY_Y, null);
						if (NEXT) bmp = readBitmap2(getContext(), "bt_next_on");
						else bmp = readBitmap2(getContext(), "bt_next");
						canvas.drawBitmap(bmp, NEXT_X, NEXT_Y, null);
					}
					else {
						if (ENEMY4) bmp = readBitmap2(getContext(), "select_enemy4_on");
						else bmp = readBitmap2(getContext(), "select_enemy4");
						canvas.drawBitmap(bmp, ENEMY4_X, ENEMY4_Y, null);
						if (BOSS4) bmp = readBitmap(getContext(), "select_boss4_on");
						else bmp = readBitmap2(getContext(), "select_boss4");
						canvas.drawBitmap(bmp, BOSS4_X, BOSS4_Y, null);
						if (ENEMY5) bmp = readBitmap2(getContext(), "select_enemy5_on");
						else bmp = readBitmap2(getContext(), "select_enemy5");
						canvas.drawBitmap(bmp, ENEMY5_X, ENEMY5_Y, null);
						if (BOSS5) bmp = readBitmap(getContext(), "select_boss5_on");
						else bmp = readBitmap2(getContext(), "select_boss5");
						canvas.drawBitmap(bmp, BOSS5_X, BOSS5_Y, null);
						if (BACK) bmp = readBitmap2(getContext(), "bt_back_on");
						else bmp = readBitmap2(getContext(), "bt_back");
						canvas.drawBitmap(bmp, BACK_X, BACK_Y, null);
						if (MORE2) bmp = readBitmap2(getContext(), "select_more_on");
						else bmp = readBitmap2(getContext(), "select_more");
						canvas.drawBitmap(bmp, MORE2_X, MORE2_Y, null);
						if (COLOSSEO) bmp = readBitmap2(getContext(), "select_colosseo_on");
						else bmp = readBitmap2(getContext(), "select_colosseo");
						canvas.drawBitmap(bmp, COLOSSEO_X, COLOSSEO_Y, null);
					}
					// Header and footer shared by both pages: more and setting icons, gold and
					// recover panels, status and ranking buttons, and the two player portraits.
					if (MORE) bmp = readBitmap2(getContext(), "bt_icon_more_on");
					else bmp = readBitmap2(getContext(), "bt_icon_more");
					canvas.drawBitmap(bmp, MORE_X, MORE_Y, null);
					if (SETTING) bmp = readBitmap2(getContext(), "bt_icon_setting_on");
					else bmp = readBitmap2(getContext(), "bt_icon_setting");
					canvas.drawBitmap(bmp, SETTING_X, SETTING_Y, null);
					bmp = readBitmap2(getContext(), "have_gold");
					canvas.drawBitmap(bmp, 126, 0, null);
					bmp = readBitmap2(getContext(), "have_recover");
					canvas.drawBitmap(bmp, 363, 0, null);
					bmp = readBitmap(getContext(), "select_back");
					canvas.drawBitmap(bmp, 12, 518, null);
					if (STATUS) bmp = readBitmap2(getContext(), "bt_status_on");
					else bmp = readBitmap2(getContext(), "bt_status");
					canvas.drawBitmap(bmp, STATUS_X, STATUS_Y, null);
					if (RANKING) bmp = readBitmap2(getContext(), "bt_ranking_on");
					else bmp = readBitmap2(getContext(), "bt_ranking");
					canvas.drawBitmap(bmp, RANKING_X, RANKING_Y, null);
					bmp = readBitmap(getContext(), "player1");
					canvas.drawBitmap(bmp, PLAYER1_X, PLAYER1_Y, null);
					bmp = readBitmap(getContext(), "player2");
					canvas.drawBitmap(bmp, PLAYER2_X, PLAYER2_Y, null);
					
					// Six fixed-width digits from hundred-thousands down to units, 19 pixels
					// apart; for example point 12345 draws 0 1 2 3 4 5.
					canvas.drawBitmap(number[point / 100000], 235, 10, null);
					canvas.drawBitmap(number[(point % 100000) / 10000], 254, 10, null);
					canvas.drawBitmap(number[(point % 10000) / 1000], 273, 10, null);
					canvas.drawBitmap(number[(point % 1000) / 100], 292, 10, null);
					canvas.drawBitmap(number[(point % 100) / 10], 311, 10, null);
					canvas.drawBitmap(number[point % 10], 330, 10, null);

					// Two digits for the ticket count captured at construction; a count of 7 draws
					// 0 7.
					canvas.drawBitmap(number[ticket / 10], 428, 15, null);
					canvas.drawBitmap(number[ticket % 10], 447, 15, null);
					
					// The same HP panel is drawn behind each player, at x 50 on the left and x 270
					// on the right.
					bmp = readBitmap2(getContext(), "hp");
					canvas.drawBitmap(bmp, 50, 738, null);
					canvas.drawBitmap(bmp, 270, 738, null);

					// Left of the slash, the first player's HP is drawn with only as many digits
					// as it has, shifted to stay roughly centred: three digits start at x 100, two
					// at 108, one at 115. For example 85 draws 8 at 108 and 5 at 122; negative
					// values draw no digits.
					if (Global.player_hppoint >= 100) {
						canvas.drawBitmap(numberhp[Global.player_hppoint / 100], 100, 743, null);
						canvas.drawBitmap(numberhp[(Global.player_hppoint % 100) / 10], 115, 743, null);
						canvas.drawBitmap(numberhp[Global.player_hppoint % 10], 130, 743, null);
					}
					else if (Global.player_hppoint >= 10) {
						canvas.drawBitmap(numberhp[(Global.player_hppoint % 100) / 10], 108, 743, null);
						canvas.drawBitmap(numberhp[Global.player_hppoint % 10], 122, 743, null);						
					}
					else if (Global.player_hppoint >= 0) {
						canvas.drawBitmap(numberhp[Global.player_hppoint % 10], 115, 743, null);
					}
					// Slash between the two numbers, at x 140 for the first player and x 360 for
					// the second.
					canvas.drawBitmap(numberhp[10], 140, 743, null);
					// Right of the slash the same player_hppoint is drawn again, from x 160 for
					// three digits or x 168 for two; this block has no single-digit branch, so
					// values under 10 leave that side empty.
					if (Global.player_hppoint >= 100) {
						canvas.drawBitmap(numberhp[Global.player_hppoint / 100], 160, 743, null);
						canvas.drawBitmap(numberhp[(Global.player_hppoint % 100) / 10], 175, 743, null);
						canvas.drawBitmap(numberhp[Global.player_hppoint % 10], 190, 743, null);
					}
					else if (Global.player_hppoint >= 10) {
						canvas.drawBitmap(numberhp[(Global.player_hppoint % 100) / 10], 168, 743, null);
						canvas.drawBitmap(numberhp[Global.player_hppoint % 10], 182, 743, null);
					}

					// Second player's HP uses the same layout shifted 220 pixels right and reads
					// Global.player2_hppoint.
					if (Global.player2_hppoint >= 100) {
						canvas.drawBitmap(numberhp[Global.player2_hppoint / 100], 320, 743, null);
						canvas.drawBitmap(numberhp[(Global.player2_hppoint % 100) / 10], 335, 743, null);
						canvas.drawBitmap(numberhp[Global.player2_hppoint % 10], 350, 743, null);
					}
					else if (Global.player2_hppoint >= 10) {
						canvas.drawBitmap(numberhp[(Global.player2_hppoint % 100) / 10], 328, 743, null);
						canvas.drawBitmap(numberhp[Global.player2_hppoint % 10], 342, 743, null);
					}
					else if (Global.player2_hppoint >= 0) {
						canvas.drawBitmap(numberhp[Global.player2_hppoint % 10], 335, 743, null);
					}
					canvas.drawBitmap(numberhp[10], 360, 743, null);
					if (Global.player2_hppoint >= 100) {
						canvas.drawBitmap(numberhp[Global.player2_hppoint / 100], 380, 743, null);
						canvas.drawBitmap(numberhp[(Global.player2_hppoint % 100) / 10], 395, 743, null);
						canvas.drawBitmap(numberhp[Global.player2_hppoint % 10], 410, 743, null);
					}
					else if (Global.player2_hppoint >= 10) {
						canvas.drawBitmap(numberhp[(Global.player2_hppoint % 100) / 10], 388, 743, null);
						canvas.drawBitmap(numberhp[Global.player2_hppoint % 10], 402, 743, null);
					}
				} catch (Exception e) {
					// A failure while drawing only prints the stack trace; the frame is still
					// posted in finally and the loop continues.
					e.printStackTrace();
				} finally {
					try {
						holder.unlockCanvasAndPost(canvas);
					} catch (Exception e) {
						e.printStackTrace();
						// If the canvas cannot be posted, the loop is stopped by clearing thread.
						thread = null;
					}
				}
	        } 
	        else 
	        { 
	            // Waits out the rest of the interval: 30 ms elapsed of a 100 ms interval sleeps 70
	            // ms. An interrupt just ends the wait early, and the loop then checks the time
	            // again.
	            long sleepTime = frequency - elapsedTime;

	            try { 
	                TimeUnit.NANOSECONDS.sleep(sleepTime); 
	            } catch (InterruptedException e) { 
	            } 
	        }				
		}
	}


	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
	}

	/**
	 * Starts a new render thread each time a surface is created; the loop reads this same field to
	 * decide whether to continue.
	 */
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			thread = new Thread(this);
			thread.start();
		} catch (Exception e) {
		}
	}

	/**
	 * Clearing thread makes run leave its loop at its next check; this method does not wait for
	 * the thread to finish.
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		try {
			thread = null;
		} catch (Exception e) {
			thread = null;
		}
	}

	/**
	 * Three-stage button handling: ACTION_DOWN highlights the first box under the finger,
	 * ACTION_MOVE moves the highlight or clears flags when the finger leaves every box, and
	 * ACTION_UP runs the action for the box under the release point. It always returns true, so
	 * the view keeps receiving the rest of the gesture.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		int x, y;
		
		int action = event.getAction();

		// scale touch coordinates to the fixed 480x800 surface
		DisplayMetrics dm = getDisplayMetrics();
		// Example: on a 1080x1920 display a touch at (540, 960) becomes (240, 400); the int cast
		// truncates toward zero.
		x = (int) (event.getX() * (480.0f / dm.widthPixels));

		y = (int) (event.getY() * (800.0f / dm.heightPixels));
		// Masking strips the pointer index bits, so secondary-pointer down and up events become
		// their own action codes and fall to the default branch.
		switch (action & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				getx1 = event.getX(); gety1 = event.getY();
				// Boxes are tested in order and only the first match is highlighted; each page
				// tests its own elements plus the shared buttons.
				if (Global.stageflg == 0) {
					if ((x > ENEMY1_X) && (x <= (ENEMY1_X + ENEMY_SIZE_X)) && (y > ENEMY1_Y) && (y <= (ENEMY1_Y + ENEMY_SIZE_Y))) {
						ENEMY1 = true;
					}
					else if ((x > ENEMY2_X) && (x <= (ENEMY2_X + ENEMY_SIZE_X)) && (y > ENEMY2_Y) && (y <= (ENEMY2_Y + ENEMY_SIZE_Y))) {
						ENEMY2 = true;
					}
					else if ((x > ENEMY3_X) && (x <= (ENEMY3_X + ENEMY_SIZE_X)) && (y > ENEMY3_Y) && (y <= (ENEMY3_Y + ENEMY_SIZE_Y))) {
						ENEMY3 = true;
					}
					else if ((x > BOSS1_X) && (x <= (BOSS1_X + BOSS_SIZE_X)) && (y > BOSS1_Y) && (y <= (BOSS1_Y + BOSS_SIZE_Y))) {
						BOSS1 = true;
					}
					else if ((x > BOSS2_X) && (x <= (BOSS2_X + BOSS_SIZE_X)) && (y > BOSS2_Y) && (y <= (BOSS2_Y + BOSS_SIZE_Y))) {
						BOSS2 = true;
					}
					else if ((x > BOSS3_X) && (x <= (BOSS3_X + BOSS_SIZE_X)) && (y > BOSS3_Y) && (y <= (BOSS3_Y + BOSS_SIZE_Y))) {
						BOSS3 = true;
					}
					else if ((x > MORE_X) && (x <= (MORE_X + BUTTON_SIZE_X)) && (y > MORE_Y) && (y <= (MORE_Y + BUTTON_SIZE_Y))) {
						MORE = true;
					}
					else if ((x > SETTING_X) && (x <= (SETTING_X + BUTTON_SIZE_X)) && (y > SETTING_Y) && (y <= (SETTING_Y + BUTTON_SIZE_Y))) {
						SETTING = true;
					}
					else if ((x > STATUS_X) && (x <= (STATUS_X + STATUS_SIZE_X)) && (y > STATUS_Y) && (y <= (STATUS_Y + STATUS_SIZE_Y))) {
						STATUS = true;
					}
					else if ((x > RANKING_X) && (x <= (RANKING_X + STATUS_SIZE_X)) && (y > RANKING_Y) && (y <= (RANKING_Y + STATUS_SIZE_Y))) {
						RANKING = true;
					}
					else if ((x > GALLERY_X) && (x <= (GALLERY_X + GALLERY_SIZE_X)) && (y > GALLERY_Y) && (y <= (GALLERY_Y + GALLERY_SIZE_Y))) {
						GALLERY = true;
					}
					else if ((x > SHOP_X) && (x <= (SHOP_X + SHOP_SIZE_X)) && (y > SHOP_Y) && (y <= (SHOP_Y + SHOP_SIZE_Y))) {
						SHOP = true;
					}
					else if ((x > NEXT_X) && (x <= (NEXT_X + 116)) && (y > NEXT_Y) && (y <= (NEXT_Y + 116))) {
						NEXT = true;
					}
				}
				else {
					if ((x > ENEMY4_X) && (x <= (ENEMY4_X + ENEMY_SIZE_X)) && (y > ENEMY4_Y) && (y <= (ENEMY4_Y + ENEMY_SIZE_Y))) {
						ENEMY4 = true;	
					}
					else if ((x > ENEMY5_X) && (x <= (ENEMY5_X + ENEMY_SIZE_X)) && (y > ENEMY5_Y) && (y <= (ENEMY5_Y + ENEMY_SIZE_Y))) {
						ENEMY5 = true;	
					}
					else if ((x > BOSS4_X) && (x <= (BOSS4_X + BOSS_SIZE_X)) && (y > BOSS4_Y) && (y <= (BOSS4_Y + BOSS_SIZE_Y))) {
						BOSS4 = true;
					}
					else if ((x > BOSS5_X) && (x <= (BOSS5_X + BOSS_SIZE_X)) && (y > BOSS5_Y) && (y <= (BOSS5_Y + BOSS_SIZE_Y))) {
						BOSS5 = true;
					}
					else if ((x > MORE_X) && (x <= (MORE_X + BUTTON_SIZE_X)) && (y > MORE_Y) && (y <= (MORE_Y + BUTTON_SIZE_Y))) {
						MORE = true;
					}
					else if ((x > SETTING_X) && (x <= (SETTING_X + BUTTON_SIZE_X)) && (y > SETTING_Y) && (y <= (SETTING_Y + BUTTON_SIZE_Y))) {
						SETTING = true;
					}
					else if ((x > STATUS_X) && (x <= (STATUS_X + STATUS_SIZE_X)) && (y > STATUS_Y) && (y <= (STATUS_Y + STATUS_SIZE_Y))) {
						STATUS = true;
					}
					else if ((x > RANKING_X) && (x <= (RANKING_X + STATUS_SIZE_X)) && (y > RANKING_Y) && (y <= (RANKING_Y + STATUS_SIZE_Y))) {
						RANKING = true;
					}
					else if ((x > GALLERY_X) && (x <= (GALLERY_X + GALLERY_SIZE_X)) && (y > GALLERY_Y) && (y <= (GALLERY_Y + GALLERY_SIZE_Y))) {
						GALLERY = true;
					}
					else if ((x > SHOP_X) && (x <= (SHOP_X + SHOP_SIZE_X)) && (y > SHOP_Y) && (y <= (SHOP_Y + SHOP_SIZE_Y))) {
						SHOP = true;
					}
					else if ((x > BACK_X) && (x <= (BACK_X + 116)) && (y > BACK_Y) && (y <= (BACK_Y + 116))) {
						BACK = true;
					}
					else if ((x > MORE2_X) && (x <= (MORE2_X + 116)) && (y > MORE2_Y) && (y <= (MORE2_Y + 116))) {
						MORE2 = true;
					}
					else if ((x > COLOSSEO_X) && (x <= (COLOSSEO_X + 116)) && (y > COLOSSEO_Y) && (y <= (COLOSSEO_Y + 116))) {
						COLOSSEO = true;
					}
				}
				break;
			// The action depends only on the release position, so a press that starts on one
			// button and ends on another triggers the second.
			case MotionEvent.ACTION_UP:
				if (Global.stageflg == 0) {
					if ((x > ENEMY1_X) && (x <= (ENEMY1_X + ENEMY_SIZE_X)) && (y > ENEMY1_Y) && (y <= (ENEMY1_Y + ENEMY_SIZE_Y))) {
						// Each stage button sets the page and enemy numbers in Global before
						// asking the activity to start a battle. Normal stages pick one of five
						// enemies at random: rand(5) + 1 gives 1 to 5, rand(5) + 6 gives 6 to 10,
						// and rand(5) + 11 gives 11 to 15.
						Global.page = 1;
						Global.enemy = rand(5) + 1;
						activity.buttonStartGame();
					}
					else if ((x > ENEMY2_X) && (x <= (ENEMY2_X + ENEMY_SIZE_X)) && (y > ENEMY2_Y) && (y <= (ENEMY2_Y + ENEMY_SIZE_Y))) {
						Global.page = 7;
						Global.enemy = rand(5) + 6;
						activity.buttonStartGame();
					}
					else if ((x > ENEMY3_X) && (x <= (ENEMY3_X + ENEMY_SIZE_X)) && (y > ENEMY3_Y) && (y <= (ENEMY3_Y + ENEMY_SIZE_Y))) {
						Global.page = 13;
						Global.enemy = rand(5) + 11;
						activity.buttonStartGame();
					}
					else if ((x > BOSS1_X) && (x <= (BOSS1_X + BOSS_SIZE_X)) && (y > BOSS1_Y) && (y <= (BOSS1_Y + BOSS_SIZE_Y))) {
						// Boss buttons use a fixed enemy number equal to their page number: 6, 12
						// and 18 here, and 24 and 30 on the second page.
						Global.page = 6;
						Global.enemy = 6;
						activity.buttonStartGame();
					}
					else if ((x > BOSS2_X) && (x <= (BOSS2_X + BOSS_SIZE_X)) && (y > BOSS2_Y) && (y <= (BOSS2_Y + BOSS_SIZE_Y))) {
						Global.page = 12;
						Global.enemy = 12;
						activity.buttonStartGame();
					}
					else if ((x > BOSS3_X) && (x <= (BOSS3_X + BOSS_SIZE_X)) && (y > BOSS3_Y) && (y <= (BOSS3_Y + BOSS_SIZE_Y))) {
						Global.page = 18;
						Global.enemy = 18;
						activity.buttonStartGame();
					}
					else if ((x > MORE_X) && (x <= (MORE_X + BUTTON_SIZE_X)) && (y > MORE_Y) && (y <= (MORE_Y + BUTTON_SIZE_Y))) {
						activity.buttonMore();
					}
					else if ((x > SETTING_X) && (x <= (SETTING_X + BUTTON_SIZE_X)) && (y > SETTING_Y) && (y <= (SETTING_Y + BUTTON_SIZE_Y))) {
						activity.buttonSetting();
					}
					else if ((x > STATUS_X) && (x <= (STATUS_X + STATUS_SIZE_X)) && (y > STATUS_Y) && (y <= (STATUS_Y + STATUS_SIZE_Y))) {
						activity.buttonStatus();
					}
					else if ((x > RANKING_X) && (x <= (RANKING_X + STATUS_SIZE_X)) && (y > RANKING_Y) && (y <= (RANKING_Y + STATUS_SIZE_Y))) {
						activity.buttonRanking();
					}
					else if ((x > GALLERY_X) && (x <= (GALLERY_X + GALLERY_SIZE_X)) && (y > GALLERY_Y) && (y <= (GALLERY_Y + GALLERY_SIZE_Y))) {
						activity.buttonGallery();
					}
					else if ((x > SHOP_X) && (x <= (SHOP_X + SHOP_SIZE_X)) && (y > SHOP_Y) && (y <= (SHOP_Y + SHOP_SIZE_Y))) {
						activity.buttonShop();
					}
					else if ((x > NEXT_X) && (x <= (NEXT_X + 116)) && (y > NEXT_Y) && (y <= (NEXT_Y + 116))) {
						// NEXT switches to the second page: later frames and touches take the else
						// branches, and the background is reloaded to match.
						Global.stageflg = 1;
						BACK = NEXT = false;
						background = readBitmap2(getContext(), "bg_select_2");
					}
				}
				else {
					// Second-page stages: ENEMY4 picks enemies 16 to 20 on page 19, and ENEMY5
					// picks 21 to 25 on page 25.
					if ((x > ENEMY4_X) && (x <= (ENEMY4_X + ENEMY_SIZE_X)) && (y > ENEMY4_Y) && (y <= (ENEMY4_Y + ENEMY_SIZE_Y))) {
						Global.page = 19;
						Global.enemy = rand(5) + 16;
						activity.buttonStartGame();
					}
					else if ((x > ENEMY5_X) && (x <= (ENEMY5_X + ENEMY_SIZE_X)) && (y > ENEMY5_Y) && (y <= (ENEMY5_Y + ENEMY_SIZE_Y))) {
						Global.page = 25;
						Global.enemy = rand(5) + 21;
						activity.buttonStartGame();
					}
					else if ((x > BOSS4_X) && (x <= (BOSS4_X + BOSS_SIZE_X)) && (y > BOSS4_Y) && (y <= (BOSS4_Y + BOSS_SIZE_Y))) {
						Global.page = 24;
						Global.enemy = 24;
						activity.buttonStartGame();
					}
					else if ((x > BOSS5_X) && (x <= (BOSS5_X + BOSS_SIZE_X)) && (y > BOSS5_Y) && (y <= (BOSS5_Y + BOSS_SIZE_Y))) {
						Global.page = 30;
						Global.enemy = 30;
						activity.buttonStartGame();
					}
					else if ((x > MORE_X) && (x <= (MORE_X + BUTTON_SIZE_X)) && (y > MORE_Y) && (y <= (MORE_Y + BUTTON_SIZE_Y))) {
						activity.buttonMore();
					}
					else if ((x > SETTING_X) && (x <= (SETTING_X + BUTTON_SIZE_X)) && (y > SETTING_Y) && (y <= (SETTING_Y + BUTTON_SIZE_Y))) {
						activity.buttonSetting();
					}
					else if ((x > STATUS_X) && (x <= (STATUS_X + STATUS_SIZE_X)) && (y > STATUS_Y) && (y <= (STATUS_Y + STATUS_SIZE_Y))) {
						activity.buttonStatus();
					}
					else if ((x > RANKING_X) && (x <= (RANKING_X + STATUS_SIZE_X)) && (y > RANKING_Y) && (y <= (RANKING_Y + STATUS_SIZE_Y))) {
						activity.buttonRanking();
					}
					else if ((x > COLOSSEO_X) && (x <= (COLOSSEO_X + 116)) && (y > COLOSSEO_Y) && (y <= (COLOSSEO_Y + 116))) {
						activity.buttonStartColosseo();
					}
					else if ((x > BACK_X) && (x <= (BACK_X + 116)) && (y > BACK_Y) && (y <= (BACK_Y + 116))) {
						// BACK returns to the first page, clearing the navigation flags and the
						// gallery and shop highlights before reloading the first background.
						Global.stageflg = 0;
						NEXT = BACK = false;
						GALLERY = SHOP = false;
						background = readBitmap2(getContext(), "bg_select");
					}
					else if ((x > MORE2_X) && (x <= (MORE2_X + 116)) && (y > MORE2_Y) && (y <= (MORE2_Y + 116))) {
						// The flag is cleared after the call, so later frames draw the more button
						// unhighlighted.
						activity.buttonMore2();
						MORE2 = false;
					}
				}
				break;
			case MotionEvent.ACTION_MOVE:
				// While dragging, entering a box sets its flag and clears some neighbouring flags,
				// such as its paired boss or enemy. Flags of other boxes keep their values until
				// the finger is outside every box.
				getx2 = event.getX(); gety2 = event.getY();
				if (Global.stageflg == 0) {
					if ((x > ENEMY1_X) && (x <= (ENEMY1_X + ENEMY_SIZE_X)) && (y > ENEMY1_Y) && (y <= (ENEMY1_Y + ENEMY_SIZE_Y))) {
						ENEMY1 = true;	BOSS1 = false;
					}
					else if ((x > ENEMY2_X) && (x <= (ENEMY2_X + ENEMY_SIZE_X)) && (y > ENEMY2_Y) && (y <= (ENEMY2_Y + ENEMY_SIZE_Y))) {
						ENEMY2 = true; STATUS = false;	BOSS2 = false;
					}
					else if ((x > ENEMY3_X) && (x <= (ENEMY3_X + ENEMY_SIZE_X)) && (y > ENEMY3_Y) && (y <= (ENEMY3_Y + ENEMY_SIZE_Y))) {
						ENEMY3 = true;	BOSS3 = false;
					}
					else if ((x > BOSS1_X) && (x <= (BOSS1_X + BOSS_SIZE_X)) && (y > BOSS1_Y) && (y <= (BOSS1_Y + BOSS_SIZE_Y))) {
						BOSS1 = true;
						ENEMY1 = false;
					}
					else if ((x > BOSS2_X) && (x <= (BOSS2_X + BOSS_SIZE_X)) && (y > BOSS2_Y) && (y <= (BOSS2_Y + BOSS_SIZE_Y))) {
						BOSS2 = true;
						ENEMY2 = false;
					}
					else if ((x > BOSS3_X) && (x <= (BOSS3_X + BOSS_SIZE_X)) && (y > BOSS3_Y) && (y <= (BOSS3_Y + BOSS_SIZE_Y))) {
						BOSS3 = true;
						ENEMY3 = false;
					}
					else if ((x > MORE_X) && (x <= (MORE_X + BUTTON_SIZE_X)) && (y > MORE_Y) && (y <= (MORE_Y + BUTTON_SIZE_Y))) {
						MORE = true; SETTING = false;
					}
					else if ((x > SETTING_X) && (x <= (SETTING_X + BUTTON_SIZE_X)) && (y > SETTING_Y) && (y <= (SETTING_Y + BUTTON_SIZE_Y))) {
						SETTING = true;	MORE = false;
					}
					else if ((x > STATUS_X) && (x <= (STATUS_X + STATUS_SIZE_X)) && (y > STATUS_Y) && (y <= (STATUS_Y + STATUS_SIZE_Y))) {
						STATUS = true;	ENEMY2 = false; RANKING = false;
					}
					else if ((x > RANKING_X) && (x <= (RANKING_X + STATUS_SIZE_X)) && (y > RANKING_Y) && (y <= (RANKING_Y + STATUS_SIZE_Y))) {
						RANKING = true; STATUS = false;
					}
					else if ((x > GALLERY_X) && (x <= (GALLERY_X + GALLERY_SIZE_X)) && (y > GALLERY_Y) && (y <= (GALLERY_Y + GALLERY_SIZE_Y))) {
						GALLERY = true;
					}
					else if ((x > SHOP_X) && (x <= (SHOP_X + 116)) && (y > SHOP_Y) && (y <= (SHOP_Y + 116))) {
						SHOP = true;
					}
					else if ((x > NEXT_X) && (x <= (NEXT_X + 116)) && (y > NEXT_Y) && (y <= (NEXT_Y + 116))) {
						NEXT = true;
					}
					else {
						// Outside every box the highlight flags are cleared; this page's list
						// leaves MORE2 as it is, while the second page's list also clears it.
						MORE = false;
						SETTING = false;
						
						ENEMY1 = false;
						BOSS1 = false;
						ENEMY2 = false;
						BOSS2 = false;
						ENEMY3 = false;
						BOSS3 = false;
						
						ENEMY4 = false;
						BOSS4 = false;
						ENEMY5 = false;
						BOSS5 = false;
						
						STATUS = false;
						RANKING = false;

						COLOSSEO = false;

						GALLERY = false;
						SHOP = false;
						
						BACK = false;
						NEXT = false;
					}
				}
				else {
					if ((x > ENEMY4_X) && (x <= (ENEMY4_X + ENEMY_SIZE_X)) && (y > ENEMY4_Y) && (y <= (ENEMY4_Y + ENEMY_SIZE_Y))) {
						ENEMY4 = true;	BOSS4 = false;
					}
					else if ((x > ENEMY5_X) && (x <= (ENEMY5_X + ENEMY_SIZE_X)) && (y > ENEMY5_Y) && (y <= (ENEMY5_Y + ENEMY_SIZE_Y))) {
						ENEMY5 = true;	BOSS5 = false;
					}
					else if ((x > BOSS4_X) && (x <= (BOSS4_X + BOSS_SIZE_X)) && (y > BOSS4_Y) && (y <= (BOSS4_Y + BOSS_SIZE_Y))) {
						BOSS4 = true;
						ENEMY4 = false;
					}
					else if ((x > BOSS5_X) && (x <= (BOSS5_X + BOSS_SIZE_X)) && (y > BOSS5_Y) && (y <= (BOSS5_Y + BOSS_SIZE_Y))) {
						BOSS5 = true;
						ENEMY5 = false;
					}
					else if ((x > MORE_X) && (x <= (MORE_X + BUTTON_SIZE_X)) && (y > MORE_Y) && (y <= (MORE_Y + BUTTON_SIZE_Y))) {
						MORE = true; SETTING = false;
					}
					else if ((x > SETTING_X) && (x <= (SETTING_X + BUTTON_SIZE_X)) && (y > SETTING_Y) && (y <= (SETTING_Y + BUTTON_SIZE_Y))) {
						SETTING = true;	MORE = false;
					}
					else if ((x > STATUS_X) && (x <= (STATUS_X + STATUS_SIZE_X)) && (y > STATUS_Y) && (y <= (STATUS_Y + STATUS_SIZE_Y))) {
						STATUS = true;	ENEMY2 = false; RANKING = false;
					}
					else if ((x > RANKING_X) && (x <= (RANKING_X + STATUS_SIZE_X)) && (y > RANKING_Y) && (y <= (RANKING_Y + STATUS_SIZE_Y))) {
						RANKING = true; STATUS = false;
					}
					else if ((x > GALLERY_X) && (x <= (GALLERY_X + GALLERY_SIZE_X)) && (y > GALLERY_Y) && (y <= (GALLERY_Y + GALLERY_SIZE_Y))) {
						GALLERY = true;
					}
					else if ((x > SHOP_X) && (x <= (SHOP_X + SHOP_SIZE_X)) && (y > SHOP_Y) && (y <= (SHOP_Y + SHOP_SIZE_Y))) {
						SHOP = true;
					}
					else if ((x > BACK_X) && (x <= (BACK_X + 116)) && (y > BACK_Y) && (y <= (BACK_Y + 116))) {
						BACK = true;
					}
					else if ((x > MORE2_X) && (x <= (MORE2_X + 116)) && (y > MORE2_Y) && (y <= (MORE2_Y + 116))) {
						MORE2 = true;
					}
					else if ((x > COLOSSEO_X) && (x <= (COLOSSEO_X + 116)) && (y > COLOSSEO_Y) && (y <= (COLOSSEO_Y + 116))) {
						COLOSSEO = true;
					}
					else {
						MORE = false;
						SETTING = false;
						
						ENEMY1 = false;
						BOSS1 = false;
						ENEMY2 = false;
						BOSS2 = false;
						ENEMY3 = false;
						BOSS3 = false;
						
						ENEMY4 = false;
						BOSS4 = false;
						ENEMY5 = false;
						BOSS5 = false;
						
						STATUS = false;
						RANKING = false;

						COLOSSEO = false;

						GALLERY = false;
						SHOP = false;
						
						BACK = false;
						NEXT = false;
						MORE2 = false;
					}
				}
				break;
			default:
				break;
		}
		return true;
	}

	/**
	 * Returns false for the back key, so this view leaves it unhandled and it passes on, and true
	 * for every other key, which marks those keys as consumed.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean r = false;

		switch (keyCode) {

			case KeyEvent.KEYCODE_BACK:
				r = true;
				break;
			default:
				r = false;
				break;
		}

		return !r;

	}

	/**
	 * Reads the pixel size of the activity's default display; onTouchEvent calls this on every
	 * touch to scale coordinates.
	 */
	public DisplayMetrics getDisplayMetrics() {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm;
	}
	/**
	 * Returns a number from 0 to num - 1 using a fresh generator seeded from the clock plus free
	 * heap memory. The unsigned shift clears the sign bit so the remainder is never negative; num
	 * must be positive, since a zero divisor throws.
	 */
	private static int rand(int num){
		long seed = System.currentTimeMillis() + Runtime.getRuntime().freeMemory();
		Random random = new Random(seed);
		return ((random.nextInt() >>> 1) % num);
	}	
	/**
	 * Looks up a drawable by resource name in this app's package and decodes it with default
	 * options.
	 */
	private static  Bitmap readBitmap(Context context, String name) {
        int resID = context.getResources().getIdentifier(
        		name, "drawable", context.getPackageName());

        return BitmapFactory.decodeResource(context.getResources(), resID);
    }
	/**
	 * Same lookup as readBitmap, but requests ARGB_4444 pixels, which use half the memory per
	 * pixel of the default ARGB_8888.
	 */
	private static  Bitmap readBitmap2(Context context, String name) {
        int resID = context.getResources().getIdentifier(
        		name, "drawable",
        		context.getPackageName());
        
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_4444;

        return BitmapFactory.decodeResource(context.getResources(), resID, options);
    }

}
