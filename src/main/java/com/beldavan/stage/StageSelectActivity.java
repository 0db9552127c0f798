/*
 * Runs the stage-select menu screen. onCreate opens the database adapter, registers this activity
 * in Global so offer-wall rewards arrive through its adapter, starts the reward SDK, installs
 * StageSelectView and loads cleared stages into a bit set. It then compares a stored yyyyMMdd day
 * number with today and, on first launch or a new calendar day, runs the login-bonus check. Most
 * buttons and dialog confirmations change screens by writing a Global.scene value and calling
 * finish(); MoreActivity and the offer wall are opened on top instead. The preference and editor
 * fields are shared and reassigned by several methods, so each editor must be committed on the
 * preferences file it came from.
 */
package com.beldavan.stage;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import com.beldavan.database.DatabaseAdapter;
import com.beldavan.moerpg.Global;
import com.beldavan.moerpg.R;
import com.beldavan.more.MoreActivity;

import java.text.SimpleDateFormat;
import java.util.BitSet;
import java.util.Date;

import jp.basicinc.gamefeat.android.sdk.controller.GameFeatAppController;

import net.cyvenor.sdk.CyvenorFactory;

public class StageSelectActivity extends Activity{

	DatabaseAdapter dbAdapter;
    /**
     * Bit n is set when stage n is marked cleared. The 30 is only an initial size, because a
     * BitSet grows on set(). Bit 0 is never set, because StageUpdate skips stage numbers of zero
     * or below.
     */
    private BitSet numberset = new BitSet(30);//最大ステージ数
    int point;
    private SharedPreferences preference;
    private SharedPreferences.Editor editor;
    /**
     * Current colosseum win streak, read from the "Preference Name" file under "WinNumber"
     * (default 0) at the end of onCreate. It is only displayed in the colosseum dialogs.
     */
    private int winnumber;
  	/**
  	 * This string serves as both the preferences file name and the key inside it. The same holds
  	 * for the count key, while the day file stores its counter under KEY_LOGIN_COUNT.
  	 */
  	public static final String KEY_LOGIN_DATE = "com.beldavan.loginbonus.loginlong";					/**< ログイン時刻を保存するキー  */
  	public static final String KEY_LOGIN_COUNT = "com.beldavan.loginbonus.logincount";			    /**< ログインした回数を保存するキー  */
  	public static final String KEY_LOGIN_DAY = "com.beldavan.loginbonus.loginday";	
	/**
	 * Static, so it outlives this activity instance. firstdialog sets it to true whenever a login
	 * bonus is granted.
	 */
	static boolean isGet = false;
	
	private final String TEXT =
		"你需要不停的和敌人战斗。\n" +
		"不断连胜的话说不定会入手稀有道具…!?\n" +
		"・胜利的话状态就会完全恢复\n" +
		"・如果在战斗中途离开、下次是可以继续挑战的。\n" +
		"・如果全灭的话就要从第1轮重新开始\n" +
		"・可以使用续战券继续挑战\n" +
		"这日子什么时候才是个头…总之挑战就对了！！";
	
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(
        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Must run before setContentView below, because Android throws if a window feature is
        // requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        Global.analytics.trackPageView("StageSelect");
        dbAdapter = new DatabaseAdapter(this);
		dbAdapter.open();
		//データベースより読み込み
		point=dbAdapter.getPoint();
		//オファーウォールの報酬をこの画面のDBで受け取る
		//Rewards of the offer wall are received through this screen's adapter
		Global.stageSelectActivity = this;
		// getDeviceId can throw when the phone-state permission is missing, and the service can be
		// absent. Any exception is only logged, so the screen still opens without reward tracking.
		try {
			TelephonyManager tel = (TelephonyManager)getSystemService(TELEPHONY_SERVICE);
			CyvenorFactory.startReward(this, new RewardReceiver(), tel.getDeviceId(), "StageSelect");
		} catch (Exception e) {
			Log.e("RewardReceiver", e.toString());
		}
		
		this.setContentView(new StageSelectView(this));
		// Reads the stage table once. The bit set starts empty for each new activity instance.
		StageUpdate();//DB→Java
		/* SharedPreferencesの読み込み */
		
		//判断西暦年月日
		Date date1 = new Date();//获取Year+Mon+Day信息
        SimpleDateFormat sdf1 =new SimpleDateFormat("yyyyMMdd");
        // Formatting as yyyyMMdd and parsing gives an eight-digit integer whose numeric order
        // matches calendar order, so "<" below means an earlier day. The default time zone decides
        // where a day ends.
        int today = Integer.parseInt(sdf1.format(date1));
		preference = getSharedPreferences("Preference Name", MODE_PRIVATE);
        editor = preference.edit();
        
        // First launch: the bonus check runs and both "Launched" and today's number are committed.
        // Later launches run it only when the stored day is earlier than today, so a second visit
        // on the same day does nothing. A clock set backwards also does nothing until the stored
        // day is passed.
        if (!preference.getBoolean("Launched", false)) {
    		Global.sp.play( Global.soundId[2], 2.0f, 2.0f, 0, 0, 1.0f);
            //ログインボーナスの呼び出し
    		firstdialog();
            editor.putBoolean("Launched", true);
            editor.putInt("Date", today);
            editor.commit();
            
        }else{
        	if(preference.getInt("Date", 0)<today){
        	Global.sp.play( Global.soundId[2], 2.0f, 2.0f, 0, 0, 1.0f);
        	firstdialog();
            editor.putInt("Date", today);
            editor.commit();
        	}
        }
        // Read after the dialogs are queued. The colosseum dialogs that show this value only open
        // later, from a button press.
        winnumber=preference.getInt("WinNumber", 0);
        
     }
    @Override
    public void onDestroy() {
    	// The view's bitmaps are released and the global reference dropped before the adapter is
    	// closed. Dialog handlers that use dbAdapter must not fire after this point.
    	if (Global.stageSelectView.bmp != null)
    	Global.stageSelectView.bmp.recycle();
    	if (Global.stageSelectView.bmp != null)
    	Global.stageSelectView.background.recycle();
    	Global.stageSelectView = null;
    	dbAdapter.close();
    	super.onDestroy();

    }


    /**
     * Scene buttons do not start the next screen here. They record the next scene in Global.scene
     * and finish.
     */
    public void buttonStartGame() {
    	Global.sp.play( Global.soundId[0], 2.0f, 2.0f, 0, 0, 1.0f);
    	//GA用
    	Global.analytics.trackEvent("StageSelect", "Click", "GamePlay_"+Global.page,1);
    	Global.scene = Global.GAME;
 		finish();	
    }
    public void buttonStartColosseo() {
    	Global.sp.play( Global.soundId[0], 2.0f, 2.0f, 0, 0, 1.0f);
    	//先頭フラグ判定
    	preference = getSharedPreferences("First Colosseo", MODE_PRIVATE);
		editor = preference.edit();
        
        if (!preference.getBoolean("Comment", false)) {
    		
    		
    		//コロッセオのメッセージ
    		openAlertDialog_btColosseofirst();
            
            
        }else{
        	//コロッセオのメッセージ
        	openAlertDialog_btColosseo();
        	
            
        }
    }
    public void buttonGallery() {
    	Global.sp.play( Global.soundId[0], 2.0f, 2.0f, 0, 0, 1.0f);
    	Global.scene = Global.GALLERY;
		// Opening the gallery always resets the shared current stage to 1.
		Global.nowstage = 1;
		finish();

    }
    public void buttonStatus() {
    	// Unlike the other scene buttons, this one and buttonRanking play no click sound.
    	Global.scene = Global.STATUS;
 		finish();
    }
    public void buttonRanking() {
    	Global.scene = Global.RANKING;
 		finish();
    }
    
    public void buttonMore()
    {
    	Global.sp.play( Global.soundId[0], 2.0f, 2.0f, 0, 0, 1.0f);
    	
    	// MoreActivity is stacked on top. This screen stays open and Global.scene is left
    	// unchanged.
    	Intent intent = new Intent(this, MoreActivity.class);
		startActivity(intent);
    } 
    public void buttonMore2()
    {
    	// Opens the offer wall over this screen, with no sound and no scene change.
    	GameFeatAppController.show(this);
    	
    }
    public void buttonShop() {
    	Global.sp.play( Global.soundId[0], 2.0f, 2.0f, 0, 0, 1.0f);
    	Global.scene = Global.SHOP;
 		finish();
    }
    public void buttonSetting()
    {
    	Global.sp.play( Global.soundId[0], 2.0f, 2.0f, 0, 0, 1.0f);
    	Global.scene = Global.SETTING;
 		finish();
    } 

    /**
     * Only a back-key press (ACTION_DOWN) is handled. super is never called and false is always
     * returned, so the back key does not finish this screen by itself; it only opens one of the
     * dialogs below.
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
		int action = event.getAction();
		int keyCode = event.getKeyCode();
		if (action == KeyEvent.ACTION_DOWN) {
		//ハードウェアキーが押された場合
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			
			 //判断西暦年月日
    		Date date1 = new Date();//获取Year+Mon+Day信息
            SimpleDateFormat sdf1 =new SimpleDateFormat("yyyyMMdd");
            int today = Integer.parseInt(sdf1.format(date1));
			// A file separate from the launch check tracks the back-key day. The first back press
			// of each calendar day goes to firstcomment, and later presses that day open the
			// return-to-title dialog.
			preference = getSharedPreferences("Preference Comment", MODE_PRIVATE);
	        editor = preference.edit();
	        
	        if (preference.getInt("Date", 0) < today ) {
	        	//1日1回だけ
	        	Global.sp.play( Global.soundId[2], 2.0f, 2.0f, 0, 0, 1.0f);
	        	
	            // The day is committed before firstcomment runs, so a dismissed comment dialog
	            // will not come back until another day. Once "Comment" is true, that day's first
	            // press shows nothing and a second press is needed to reach the title dialog.
	            editor.putInt("Date", today);
	            editor.commit();
	        	firstcomment();
	        	
	        } else {
	        	opendialog_backtitle();
	        }
			break;
			}
		}
		return false;

    }

    
    //ＡＬＥＲＴ呼び出し
	public void opendialog_backtitle(){
		Global.sp.play( Global.soundId[2], 2.0f, 2.0f, 0, 0, 1.0f);
		// Global.country must be non-null here. "JP" selects the Chinese-text dialog, and every
		// other value selects the English one.
		if(Global.country.equals("JP")){
			new AlertDialog.Builder(this).setTitle("确认").setMessage("返回标题吗？").setIcon(android.R.drawable.ic_dialog_alert)
		    .setPositiveButton ("是", new DialogInterface.OnClickListener() {
			        public void onClick(DialogInterface dialog, int whichButton) {
			        	Global.scene = Global.TITLE;
		        		finish();
			        } 
			    })
			 .setNegativeButton ("否",             
			 new DialogInterface.OnClickListener() {
		        public void onClick(DialogInterface dialog, int which) {}
		        }
			)
		    .show();
		}else{
			new AlertDialog.Builder(this)
	        .setMessage("Do you return to the title?")
	        .setIcon(android.R.drawable.ic_dialog_alert)
	        .setIcon(R.drawable.icon)
	        .setPositiveButton("OK", new DialogInterface.OnClickListener(){
	            public void onClick(DialogInterface dialog, int whichButton) {
	            	Global.scene = Global.TITLE;
	        		finish();
	                
	            } 
	        })
	        .setNegativeButton("Cancel",             
        		 new DialogInterface.OnClickListener() {
			        public void onClick(DialogInterface dialog, int which) {}
			        }
	        )
	        .show();
		}
	}
 
    
    /**
     * Shows at most one reward dialog per call, and only while "Comment" in the "First Comment"
     * file is false. The dialog has just an OK button but can still be dismissed with back, which
     * leaves the flag false, so it can return on a later day.
     */
    public void firstcomment(){
    	
    	preference = getSharedPreferences("First Comment", MODE_PRIVATE);
		editor = preference.edit();
        
        if (!preference.getBoolean("Comment", false)) {
        	Global.sp.play( Global.soundId[2], 2.0f, 2.0f, 0, 0, 1.0f);
        	if(Global.country.equals("JP")){
    			new AlertDialog.Builder(this)
        		.setTitle("创意募集中")
        		.setMessage("我会更加努力开发游戏的。")
            	.setPositiveButton("OK", new DialogInterface.OnClickListener() {
		            public void onClick(DialogInterface dialog, int whichButton) {
		            	//チケットを配布
		            	Global.kakin_ticket = dbAdapter.GetTicket();
		        		Global.kakin_ticket++;
						// The ticket count is read from the database, raised by one, written back
						// and mirrored in Global.kakin_ticket, so a count of 2 becomes 3 in both
						// places.
						dbAdapter.KakinUpdate(4, Global.kakin_ticket);
						Global.sp.play( Global.soundId[0], 2.0f, 2.0f, 0, 0, 1.0f);
						startActivity(new Intent("android.intent.action.VIEW",Uri.parse("market://details?id=com.beldavan.moerpg")));
						editor.putBoolean("Comment", true);
						editor.commit();
		            }
	            })
            	.show();
    		}else{
    			new AlertDialog.Builder(this)
        			.setTitle("Login first bonus")
        			.setMessage("Continue present a piece of the ticket")
        			.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			            public void onClick(DialogInterface dialog, int whichButton) {
			            	//チケットを配布
			            	Global.kakin_ticket = dbAdapter.GetTicket();
			        		Global.kakin_ticket++;
							dbAdapter.KakinUpdate(4, Global.kakin_ticket);
							Global.sp.play( Global.soundId[0], 2.0f, 2.0f, 0, 0, 1.0f);
							startActivity(new Intent("android.intent.action.VIEW",Uri.parse("market://details?id=com.beldavan.moerpg")));
							editor.putBoolean("Comment", true);
							editor.commit();
			            }
		            })
            		.show();
    			
    		}
    	}
    	
    }
    
   
    /**
     * Decides the bonus from the milliseconds since the stored timestamp. If no timestamp is
     * stored, or the gap is between one and two days, the player gets a bonus and the streak
     * grows. A gap of one day or less changes nothing. A gap of two days or more resets the streak
     * to 0 and saves now. For example, a bonus at time T followed by a visit at T+30h gives a
     * bonus, while a visit at T+50h resets.
     */
    public void firstdialog(){
    	//種類別で取得します
    	SharedPreferences preference = getSharedPreferences(KEY_LOGIN_DATE, MODE_PRIVATE);
    	// 前回ログインした時刻を取得(無い場合は-1を取得）
    	long lastLongDate = preference.getLong(KEY_LOGIN_DATE, -1);
    	// 現在の時刻（ミリ秒）を取得
		long currentLongDate = System.currentTimeMillis();
		// 前回ログインからの経過時間
		long diffLong = currentLongDate - lastLongDate;
    	
		// 初回、または前回から1日を超え2日未満ならボーナス
		if(lastLongDate == -1 || (AlarmManager.INTERVAL_DAY < diffLong && diffLong < AlarmManager.INTERVAL_DAY * 2)){
			// A gap of exactly one day falls into the do-nothing branch, and exactly two days
			// falls into the reset branch, because both bounds here are strict.
			isGet = true;
			
			// ログイン日を保存（現在の日時）
			preference = getSharedPreferences(KEY_LOGIN_DATE, MODE_PRIVATE);
			// The timestamp is saved when a bonus is given or the count restarts. A visit inside the
			// 24-hour window keeps the older time, so the next check still measures from the last bonus.
			preference.edit().putLong(KEY_LOGIN_DATE, currentLongDate).commit();
			// ログイン回数を取得
			preference = getSharedPreferences(KEY_LOGIN_COUNT, MODE_PRIVATE);
			// The streak count rises as soon as the bonus is granted, before the player presses
			// OK.
			int logincount = preference.getInt(KEY_LOGIN_COUNT, 0);
			// ログイン回数に+1する
			logincount++;
			// ログイン回数を保存
			preference = getSharedPreferences(KEY_LOGIN_COUNT, MODE_PRIVATE);
			preference.edit().putInt(KEY_LOGIN_COUNT, logincount).commit();
			if(logincount < 10){
				// Counts below 10 get a leading zero so labels sort as text: 7 becomes "day:07"
				// and 12 stays "day:12".
				Global.analytics.trackEvent("ContinuingLogin", "Login", "day:0"+logincount,1);
			}else{
				Global.analytics.trackEvent("ContinuingLogin", "Login", "day:"+logincount,1);
			}
			// ログインボーナスの説明アラート表示
			if(Global.country.equals("JP")){
				new AlertDialog.Builder(this)
			    .setTitle("登陆礼品")
			    .setMessage("一个回复药")
			    .setPositiveButton ("OK", 
			    new DialogInterface.OnClickListener() {
			        // The recovery item is only granted on OK. Dismissing the dialog with back
			        // loses the item, although the streak and timestamp are already saved.
			        public void onClick(DialogInterface dialog, int whichButton) {
				    	//回復の規定
				    	Global.kakin_kaihuku = dbAdapter.Getkaihuku();
				    	Global.kakin_kaihuku++;
						dbAdapter.KakinUpdate(5, Global.kakin_kaihuku);
			            Global.sp.play( Global.soundId[0], 2.0f, 2.0f, 0, 0, 1.0f);
			    		// ログイン日数を加算
				    	SharedPreferences dayPreference = getSharedPreferences(KEY_LOGIN_DAY, MODE_PRIVATE);
				    	// This counter lives in the KEY_LOGIN_DAY file and counts accepted
				    	// bonuses. The streak reset below never touches it, so it only grows.
				    	int logincount = dayPreference.getInt(KEY_LOGIN_COUNT, 0)+1;
						dayPreference.edit().putInt(KEY_LOGIN_COUNT, logincount).commit();
						Global.analytics.trackEvent("LoginDay", "Login", "day:"+logincount,1);
			        } 
			    })
			    .show();
    		 
			}else{
					new AlertDialog.Builder(this)
					    .setTitle("Login first bonus")
					    .setMessage("Continue present a piece of the ticket")
					    .setPositiveButton ("OK", 
					    new DialogInterface.OnClickListener() {
					        public void onClick(DialogInterface dialog, int whichButton) {
					    	//回復の規定
					    	Global.kakin_kaihuku = dbAdapter.Getkaihuku();
					    	Global.kakin_kaihuku++;
							dbAdapter.KakinUpdate(5, Global.kakin_kaihuku);
					        Global.sp.play( Global.soundId[0], 2.0f, 2.0f, 0, 0, 1.0f);
							// ログイン日数を加算
					    	SharedPreferences dayPreference = getSharedPreferences(KEY_LOGIN_DAY, MODE_PRIVATE);
					    	int logincount = dayPreference.getInt(KEY_LOGIN_COUNT, 0)+1;
							dayPreference.edit().putInt(KEY_LOGIN_COUNT, logincount).commit();
							Global.analytics.trackEvent("LoginDay", "Login", "day:"+logincount,1);
					        } 
					    })
					    .show();
			}
		}else if(AlarmManager.INTERVAL_DAY >= diffLong){
			// 何もしない
		}else{
			// ログイン回数を0に戻す
			preference = getSharedPreferences(KEY_LOGIN_COUNT, MODE_PRIVATE);
			preference.edit().putInt(KEY_LOGIN_COUNT, 0).commit();
			// Saving now on reset starts a new window, so the next bonus needs a gap of more than
			// one day from this visit.
			getSharedPreferences(KEY_LOGIN_DATE, MODE_PRIVATE).edit().putLong(KEY_LOGIN_DATE, currentLongDate).commit();
		}
    }
    public void Errordialog2(){
    	// Has only an OK button. Confirming leaves for the shop scene, and a back dismissal stays
    	// here.
    	new AlertDialog.Builder(this)
	    .setTitle("这里是画廊～")
	    .setMessage("可以在SHOP购买")
	    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int whichButton) {
	        	// This goes to the same scene as buttonShop.
	        	Global.scene = Global.SHOP;
	        	finish();
	        } 
	    })
	    .show();
    }
    //購入依頼（条件を満たしていない時）
    public void Errordialog(){
    	// Confirming always sends the player to the shop scene.
    	new AlertDialog.Builder(this)
	    .setTitle("ERROR")
	    .setMessage("Lack of points")
	    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int whichButton) {
	        	Global.scene = Global.SHOP;
	        	finish();
	        } 
	    })
	    .show();
    
    }
    
    
    public void openAlertDialog_btColosseofirst(){
    	// The dialog opens only if at least one of the two player flags is false. With both true,
    	// the button gives only its click sound.
    	if(Global.player_dead == false || Global.player2_dead == false){
    	if(Global.country.equals("JP")){
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder
			//タイトル表示
			.setTitle("【斗技场】")
			//メッセージ表示
			.setMessage("你需要不停的和敌人战斗。\n" +
				"不断连胜的话说不定会入手稀有道具…!?\n" +
				"・胜利的话状态就会完全恢复\n" +
				"・如果在战斗中途离开、下次是可以继续挑战的。\n" +
				"・如果全灭的话就要从第1轮重新开始\n" +
				"・可以使用续战券继续挑战\n" +
				"这里到底是哪里…这里是斯巴达！！")
			//肯定ボタン表示
			.setPositiveButton(" 是 ", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					Global.analytics.trackEvent("StageSelect", "Click", "GamePlay_Colosseo",1);
					Global.scene = Global.COLOSSEO;
					// Marks the intro as seen in the "First Colosseo" file through the editor set
					// by buttonStartColosseo. Cancel leaves it unset.
					editor.putBoolean("Comment", true);
					editor.commit();
					finish();
				}
			});
		//否定ボタン表示
		alertDialogBuilder.setNegativeButton("否",new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
			}
		});
	
		//ダイアログの外側（ダイアログ外）をタッチによってダイアログを閉じる可能に設定
		alertDialogBuilder.setCancelable(true);
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
    	}else{
    			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
    			alertDialogBuilder
    				.setTitle("Does it go to an arena? ")
    				.setMessage("Number of consecutive wins:"+winnumber+"win||MAX:"+dbAdapter.getTopscore()+"win")
    				//肯定ボタン表示
    			.setPositiveButton(" Ok ", new DialogInterface.OnClickListener() {

    				@Override
    				public void onClick(DialogInterface dialog, int which) {
    					Global.analytics.trackEvent("StageSelect", "Click", "GamePlay_Colosseo",1);
    					Global.scene = Global.COLOSSEO;
    					editor.putBoolean("Comment", true);
    					editor.commit();
    					finish();
    				}
    			});
    			//否定ボタン表示
    			alertDialogBuilder.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						
					}
				});
    			//ダイアログの外側（ダイアログ外）をタッチによってダイアログを閉じる可能に設定
    			alertDialogBuilder.setCancelable(true);
    			AlertDialog alertDialog = alertDialogBuilder.create();
    			alertDialog.show();
        	}
        }

    }
    public void openAlertDialog_btColosseo(){
    	// Same guard as the first-time dialog. Confirming here only changes the scene and writes
    	// no preferences.
    	if(Global.player_dead == false || Global.player2_dead == false){
    	if(Global.country.equals("JP")){
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder
			//タイトル表示
			.setTitle("前往斗技场吗？")
			//メッセージ表示 
			.setMessage("现在连胜数:"+winnumber+"胜\n"+"最高连胜数:"+dbAdapter.getTopscore()+"胜")

			//肯定ボタン表示
			.setPositiveButton(" 是 ", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					Global.analytics.trackEvent("StageSelect", "Click", "GamePlay_Colosseo",1);
					
					Global.scene = Global.COLOSSEO;
					finish();
				}
			});
		//否定ボタン表示
		alertDialogBuilder.setNegativeButton("否",new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
			}
		});
		

		//ダイアログの外側（ダイアログ外）をタッチによってダイアログを閉じる可能に設定
		alertDialogBuilder.setCancelable(true);
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
    	}else{
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder
			//タイトル表示
			.setTitle("Does it go to an arena? ")
			//メッセージ表示
			.setMessage("Number of consecutive wins:"+winnumber+"win||MAX:"+dbAdapter.getTopscore()+"win")
			//肯定ボタン表示
		.setPositiveButton(" Ok ", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				Global.analytics.trackEvent("StageSelect", "Click", "GamePlay_Colosseo",1);
				Global.scene = Global.COLOSSEO;
				finish();
			}
		});
		//否定ボタン表示
		alertDialogBuilder.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
			}
		});

		//ダイアログの外側（ダイアログ外）をタッチによってダイアログを閉じる可能に設定
		alertDialogBuilder.setCancelable(true);
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
    	}
    	}
    
    }
    private static boolean loginDialogOpenFlg = false;
    /** メニューの作成 */
    public boolean onCreateOptionsMenu(Menu menu) {
    	// Item ids 1 and 2 must match the cases in onOptionsItemSelected.
    	menu.add(0, 1, 0, "结束").setIcon(android.R.drawable.ic_menu_close_clear_cancel);
    	menu.add(0, 2, 0, "制品一览").setIcon(android.R.drawable.ic_menu_info_details);
        return super.onCreateOptionsMenu(menu);
    }
    /** メニューアイテムを選択したときの処理 */
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for the two items handled here and leaves any other id to the framework.
        boolean ret = true;
        switch (item.getItemId()) {
        case 1: 
			openAlertDialog_btBack();//終了
			break;
        case 2:
        	Intent intent = new Intent(this, MoreActivity.class);
    		startActivity(intent);
    		
    		break;
        default:
            ret = super.onOptionsItemSelected(item);
            break;
        }
        return ret;
    }
    public void StageUpdate()
   	{
   		// Column 0 holds the stage number as text and column 1 the literal "true" for a cleared
   		// stage. A row ("3","true") sets bit 3, and ("4","false") leaves bit 4 clear. Text that is
   		// not a number makes parseInt throw.
   		Cursor cStage = dbAdapter.GetStage() ; 
		// On an empty cursor the loop runs zero times, because getCount() is 0, so the result of
		// moveToFirst does not matter.
		cStage.moveToFirst();
		for (int i = 0; i < cStage.getCount(); i++) {
			int stage = Integer.parseInt(cStage.getString(0));
			if(cStage.getString(1).equals("true")){if(stage>0){numberset.set(stage, true);}}
			cStage.moveToNext();
		}
		// Closed after the loop so the cursor is released before the view starts drawing.
		cStage.close();
   	}
    /**
     * Confirming sets the END scene and finishes. Cancel closes the dialog and leaves the scene as
     * it was.
     */
    private void openAlertDialog_btBack() {
		Global.sp.play( Global.soundId[2], 2.0f, 2.0f, 0, 0, 1.0f);
		if(Global.country.equals("JP")){
			new AlertDialog.Builder(this)
			
		    .setTitle("确认")
		    .setMessage("结束游戏吗")
		    .setIcon(R.drawable.icon)
		    .setPositiveButton ("是", new DialogInterface.OnClickListener() {
		
			        public void onClick(DialogInterface dialog, int whichButton) {
			        	Global.scene = Global.END;
		        		finish();
			        } 
			    })
			 .setNegativeButton ("否",             
			 new DialogInterface.OnClickListener() {
			
		        public void onClick(DialogInterface dialog, int which) {}
		        }
			)
		    .show();
		}else{
			new AlertDialog.Builder(this)
	        .setMessage("Exit the app ?")
	        .setIcon(R.drawable.icon)
	        .setPositiveButton("OK", new DialogInterface.OnClickListener(){
	            public void onClick(DialogInterface dialog, int whichButton) {
	            	Global.scene = Global.END;
	        		finish();
	                
	            } 
	            
	        })
	        .setNegativeButton("Cancel",             
        		 new DialogInterface.OnClickListener() {
			        public void onClick(DialogInterface dialog, int which) {}
			        }
	        )
	        .show();
		}
	}

}
