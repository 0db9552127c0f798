/*
 * Draws the gallery on a 480x800 surface and changes the picture in response to touch. The
 * constructor loads cleared stages into a BitSet and picks the first image from Global.nowstage. A
 * render thread, started and stopped by the surface callbacks, repeatedly draws the bitmap in
 * bmpstg and the page arrows. onTouchEvent updates page, flg, moveflg and bmpstg from swipes and
 * taps: it turns boss pages 1 to 5, cycles title images on pages 100 and 101, and cycles a cleared
 * boss's image variants when Global.kakin_GALLERY_flg is 1. Those fields are written on the touch
 * thread and read by the render thread.
 */
package com.beldavan.gallery;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.beldavan.moerpg.Global;

import java.util.BitSet;

public class Gallery_perfectView extends SurfaceView implements SurfaceHolder.Callback, Runnable {
    private SurfaceHolder holder;

	/**
	 * Bits are indexed by stage number, and a bit is set only for stages above 0 whose clear flag
	 * reads "true".
	 */
	private BitSet numberset = new BitSet(12); //クリア済みステージ

    Bitmap bmpstg; //ステージ画像
	Bitmap icon[] = new Bitmap[2];

    private Thread thread;

	/**
	 * Boss pages run from 1 to 5, while 100 and 101 select the two title galleries.
	 */
	int page = Global.nowstage;
	int enemy = 0;
	/**
	 * Holds the image variant number that the next tap uses, with a different cycle on title pages
	 * and on boss pages.
	 */
	private int flg = 5;
	 Context context;

	 /**
	  * Set after a page change, so the next plain tap on a boss page is consumed without switching
	  * images.
	  */
	 private boolean moveflg;

	 GalleryActivity activity;

    public Gallery_perfectView(Context context) {
        super(context);
        this.context = context;
        activity = (GalleryActivity) context;

        Global.gallery_perfectView = this;

        //クリア済みステージの取得
    	Cursor cStage = Global.gallery_Activity.dbAdapter.GetStage();
    	// If the cursor is empty, getCount is 0 and the loop body never runs.
    	cStage.moveToFirst();

		for (int i = 0; i < cStage.getCount(); i++) {
			int stage = Integer.parseInt( cStage.getString(0));
			if (cStage.getString( 2).equals("true") && stage > 0){
				numberset.set(stage, true);
			}
			cStage.moveToNext();
		}
		cStage.close();


		// 背景画像の設定
		if (page == 100){
			bmpstg = readBitmap(context,"bg_title1_5");
			flg = 1;
		}
		else if (page == 101){
			bmpstg = readBitmap(context,"bg_title2_5");
			flg = 1;
		}
		else {
			// Each page's boss is the stage six times the page number, so page 3 checks bit 18.
			enemy = page * 6 ;

			if (numberset.get(enemy)){
				bmpstg = readBitmap(context,"boss" + page + "_5");
			}
			else{
				bmpstg = readBitmap(context,"boss" + page + "_lock");
			}

		}

		icon[0] = readBitmap(context,"icon_0");
		icon[1] = readBitmap(context,"icon_1");

        holder = getHolder();
        holder.addCallback(this);
        // Drawing uses this fixed 480x800 buffer, and touch coordinates are scaled into the same
        // space in onTouchEvent.
        holder.setFixedSize(480, 800);


    }

    // -----------------------------------------------------
    // SurfaceHolder.Callback のメソッドを実装
    // -----------------------------------------------------
    public void surfaceCreated(SurfaceHolder holder) {
        // A new thread starts each time the surface is created; surfaceDestroyed only clears the
        // field, so the loop ends after its current frame.
        thread = new Thread(this);
        thread.start();
    }
    public void surfaceDestroyed(SurfaceHolder holder) {
        thread = null;
    }
    public void surfaceChanged(SurfaceHolder holder,
       int format, int w, int h) {
    }

	Canvas canvas;


    // -----------------------------------------------------
    // Runnable のメソッドを実装
    // -----------------------------------------------------
    public void run() {
        // スレッドが破棄されるまで描画を繰り返す
        while (thread != null) {
            try {
                Paint paint = new Paint();
                // If posting the frame fails, the finally block sets thread to null, which ends
                // the loop.
                canvas = holder.lockCanvas(); // ロック
                canvas.drawColor(Color.BLACK);
                canvas.drawBitmap(bmpstg, 0, 0, null);
                paint.setColor(Color.WHITE);
                // ページ送りの矢印
                if (page < 100) {
                    if (page == 1) {
                        canvas.drawBitmap(icon[1], 420, 350, null);
                    } else if (page == 5) {
                        canvas.drawBitmap(icon[0], 0, 350, null);
                    } else {
                        canvas.drawBitmap(icon[0], 0, 350, null);
                        canvas.drawBitmap(icon[1], 420, 350, null);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace(); // error
            } finally {
                try {
                    holder.unlockCanvasAndPost(canvas);
                } catch (Exception e) {
                    e.printStackTrace(); // error
                    thread = null;
                }
            }
        }
    }

	// スワイプ判定用の座標
	private double getx1;
	private double gety1;
	private double getx2;
	private double gety2;
	@Override
	public boolean onTouchEvent(MotionEvent event) {
	    int action = event.getAction();
	    int gamenw = 480;
	    int gamenh = 800;
	    // This maps the raw touch point to the 480x800 surface; on a screen 1080 pixels wide, a
	    // touch at x 540 becomes 540*480/1080 = 240.
	    int x = (int) (event.getX() * (gamenw / (float) (getDisplayMetrics().widthPixels)));
	    int y = (int) (event.getY() * (gamenh / (float) (getDisplayMetrics().heightPixels)));
	    switch (action & MotionEvent.ACTION_MASK) {
	    	case MotionEvent.ACTION_DOWN:
	            // The swipe anchor stays in raw screen pixels, so the 200 and 280 thresholds are
	            // measured in device pixels, not surface units.
	            getx1 = event.getX();
	            gety1 = event.getY();
	    		break;
	    	case MotionEvent.ACTION_MOVE:
	    		if (page == 100 || page == 101){
	    			break;
	    		}

	            getx2 = event.getX();
	            gety2 = event.getY();

	            // スワイプを終了させ、一定の縦軸方向への移動量よりも大きい場合は無視
	             if (Math.abs(gety1 - gety2) > SWIPE_MAX_OFF_PATH)
	                 return false;

	             // スワイプ距離が一定以上の場合、スワイプ処理を実行
	             if (getx1 - getx2 > SWIPE_MIN_DISTANCE){
	     			// A leftward drag of more than 200 pixels goes to the next page, up to page 5;
	     			// moving the anchor to getx2 means another 200 pixels are needed before a
	     			// further page change.
	     			if (page < 5){
     					page++;
     					enemy = page * 6 ;
     					getx1 = getx2;

     					if (numberset.get(enemy)){
     						flg = 5;
     						bmpstg = readBitmap(context,"boss" + page + "_5");
     						moveflg = true;
     					}
     					else{
     						bmpstg = readBitmap(context,"boss" + page + "_lock");
     					}
	     			}
	     			moveflg = true;

	             }
	             else if (getx2 - getx1 > SWIPE_MIN_DISTANCE){
	      			// A rightward drag of more than 200 pixels goes back one page, never below
	      			// page 1.
	      			if (page > 1){
		      			page--;
	     				enemy = page * 6 ;
	     				getx1 = getx2;
	     				if (numberset.get(enemy)){
	     					flg = 5;
	     					bmpstg = readBitmap(context,"boss" + page + "_5");
	     					moveflg = true;
	     				}
	     				else{
	     					bmpstg = readBitmap(context,"boss" + page + "_lock");
	     				}
	      			}

	      			moveflg = true;
	             }
	             break;

	        case MotionEvent.ACTION_UP:
	        	// Taps inside the left arrow zone (x 0 to 60, y 350 to 410 in surface units) go
	        	// back one page.
	        	if(page < 100 && (x > 0 && x < 60) && y > 350 && y < 410){

	        		//swap
	        		if (page > 1){
			      		page--;
						enemy = page * 6 ;
						getx1 = getx2;

		     			if (numberset.get(enemy)){
		     				flg = 5;
		     				bmpstg = readBitmap(context,"boss" + page + "_5");
		     				moveflg = true;
		     			}
		     			else{
		     				bmpstg = readBitmap(context,"boss" + page + "_lock");
		     			}

	        		}
	        		moveflg = true;

	        	}else if(page < 100 && (x > 420 && x < 480) && y > 350 && y < 410){

	        		//swap
	        		if (page < 5){
	     				page++;
	     				enemy = page * 6 ;
	     				getx1 = getx2;

	     				if (numberset.get(enemy)){
	     					flg = 5;
	     					bmpstg = readBitmap(context,"boss" + page + "_5");
	     					moveflg = true;
	     				}
	     				else{
	     					bmpstg = readBitmap(context,"boss" + page + "_lock");
	     				}

	        		}
	        		moveflg = true;
	        	}

	        	else if (page == 100) //タイトル
	 	        {
	        		// Each tap shows the next title image, moving from _5 down to _1 and then
	        		// wrapping. If the new flg is above Global.player_skill, it resets to 1; with
	        		// a skill of 3, taps show _5, then _4, then _3 (flg becomes 5, which is above
	        		// 3, so it resets to 1), and then _5 again.
	        		switch (flg)
	        		{
	        			case 1:
	        				bmpstg = readBitmap(getContext(),"bg_title1_5");
	        				flg = 2;
	     				   break;
	        			case 2:
	        				bmpstg = readBitmap(getContext(),"bg_title1_4");
	        				flg = 3;
	     				   break;
	        			case 3:
	        			case 4:
	        				bmpstg = readBitmap(getContext(),"bg_title1_3");
	        				flg = 5;
	     				   break;
	        			case 5:
	        			case 6:
	        				bmpstg = readBitmap(getContext(),"bg_title1_2");
	        				flg = 7;
	     				   break;
	        			case 7:
	        			case 8:
	        				bmpstg = readBitmap(getContext(),"bg_title1_1");
	        				flg = 1;
	     				   break;
	        		}
		 			if (Global.player_skill < flg){
		 				flg = 1;
		 			}
		 			else if (flg >= 8){
		        		flg = 1;
		        	}

	        	}

	        	else if (page == 101) //エクストラ
	 	        {
		 			// Works like the title cycle above, but uses the second set of images and is
		 			// limited by Global.player2_skill.
		 			switch (flg)
	        		{
	        			case 1:
	        				bmpstg = readBitmap(getContext(),"bg_title2_5");
	        				flg = 2;
	   				   break;
	        			case 2:
	        				bmpstg = readBitmap(getContext(),"bg_title2_4");
	        				flg = 3;
	   				   break;
	        			case 3:
	        			case 4:
	        				bmpstg = readBitmap(getContext(),"bg_title2_3");
	        				flg = 5;
	   				   break;
	        			case 5:
	        			case 6:
	        				bmpstg = readBitmap(getContext(),"bg_title2_2");
	        				flg = 7;
	   				   break;
	        			case 7:
	        			case 8:
	        				bmpstg = readBitmap(getContext(),"bg_title2_1");
	        				flg = 1;
	   				   break;
	        		}
		 			if (Global.player2_skill < flg){
		 				flg = 1;
		 			}
		        	else if (flg >= 8){
		        		flg = 1;
		        	}
	       		}
	 			else{
                    // Boss variants change only when the gallery flag is 1 and this page's boss
                    // stage is cleared.
                    if (Global.kakin_GALLERY_flg == 1 && numberset.get(enemy)){
                    	if (!moveflg){
                    		// The variant counts down, for example 5, 4, 3, 2, 1, and then wraps
                    		// from 0 back to 5; on page 0 the wrap is skipped and flg is limited
                    		// by Global.player_skill instead.
                    		flg--;
							if (page == 0){

								if (Global.player_skill < flg){
									flg = 1;
								}
							}
							else if (flg <= 0){
								flg = 5;
							}
							bmpstg = readBitmap(getContext(),"boss" + page + "_" + flg);
                    	}
                    	else{
                    		// ページ移動直後のタッチは画像切替を行わない
                    		moveflg = false;
                    	}
                    }
	 			}
	        }
	        // Returning true keeps later move and up events coming to this view; the only other
	        // exit returns false when vertical drift exceeds 280 pixels.
	        return true;
	}

    private static final int SWIPE_MIN_DISTANCE = 200;
    private static final int SWIPE_MAX_OFF_PATH = 280;

    /**
     * ディスプレイの大きさを取得します。<br>
     * @return ディスプレイの大きさ
     */
    public DisplayMetrics getDisplayMetrics() {
        // The display metrics are fetched again on every touch event.
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

	private static Bitmap readBitmap(Context context, String drawableName){
			    // The drawable is found by its name at runtime, so names such as "boss3_lock" must
			    // match existing drawables; each call decodes a new bitmap.
			    int resID = context.getResources().getIdentifier(drawableName, "drawable", context.getPackageName() );
			    return BitmapFactory.decodeResource(context.getResources(), resID);
	}
}
