/*
 * Acts as the launcher hub for every screen. On creation it loads saved purchases, settings, both
 * characters and the user name into Global, then derives the accessory-adjusted stats. It also
 * starts analytics and spawns a background thread that reports the user to the ranking server. On
 * each resume it reads Global.scene and starts the matching activity, so other screens steer
 * navigation through that field. A failed post is passed through a Handler so the error dialog is
 * built on the main thread, and destroying this activity ends the process.
 */
package com.beldavan.moerpg;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.beldavan.android.utility.RestWebServiceClient;
import com.beldavan.database.DatabaseAdapter;
import com.beldavan.gallery.GalleryActivity;
import com.beldavan.game.AccessoryMst;
import com.beldavan.game.ColosseoActivity;
import com.beldavan.game.GameActivity;
import com.beldavan.rank.RankActivity;
import com.beldavan.result.ResultActiviti;
import com.beldavan.settings.SettingsActivity;
import com.beldavan.shop.ShopActivity;
import com.beldavan.stage.StageSelectActivity;
import com.beldavan.stage.StatusActivity;
import com.beldavan.title.TitleActivity;
import com.beldavan.title.Title_PerfectActivity;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MainActivity extends Activity  implements Runnable  {
	
	DatabaseAdapter dbAdapter;
	private Thread thread;

	
	 @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//タイトルバーを消す
		//Erase a titlebar 
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		//ステータスバーをなくす
		//Abolish a status bar 
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		//SoundPoolのインスタンス化
		//The instantiation of a SoundPool
		Global.sp = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);

		
		//データベースのインスタンス化
		//The instantiation of a data base
		dbAdapter = new DatabaseAdapter(this);
		// Must be open before the Get queries below and stays open until the user name has been
		// read.
		dbAdapter.open();

		//各値を加入
		//Each value is added
		Cursor cursor = dbAdapter.GetKakin();
		// Rows are key/value pairs: column 0 picks the purchase flag, column 1 is its value. The
		// loop walks exactly getCount rows, so an empty result assigns nothing and the flags keep
		// their earlier values.
		cursor.moveToFirst();
		for(int i=0;i<cursor.getCount();i++){
			switch(cursor.getInt(0)){
			case 0:	
				Global.kakin_Ad_flg = cursor.getInt(1); 
				break;
			case 1:	
				Global.kakin_GALLERY_flg = cursor.getInt(1); 
				break;
			case 2:	
				Global.kakin_Point2x_flg = cursor.getInt(1); 
				break;
			case 3:	
				Global.kakin_ballUp = cursor.getInt(1); 
				break;
			case 4:	
				Global.kakin_ticket = cursor.getInt(1); 
				break;
			case 5:	
				Global.kakin_kaihuku = cursor.getInt(1); 
				break;
			// Rows with key 20 set kakin_chara1; keys 6 to 19 and any other unlisted key fall to
			// default and are ignored.
			case 20:	
				Global.kakin_chara1 = cursor.getInt(1); 
				break;

			default:
			break;
			}
			cursor.moveToNext();
		}			
		cursor.close();
		cursor = dbAdapter.GetSetting();
		cursor.moveToFirst();
		// Only the first row is read; with no row every setting is reset to 0.
		if(cursor.getCount()>0){
			Global.setting_BGM = cursor.getInt(0); 
			Global.setting_SE = cursor.getInt(1); 
			Global.setting_Laser =cursor.getInt(2); 
		}
		else{
			 Global.setting_BGM = 0;
			 Global.setting_SE = 0;
			 Global.setting_Laser = 0;
		}
		cursor.close();
		// Settings must be loaded first because this check decides whether sounds load; when SE is
		// anything but 0, soundId stays all zeros.
		if(Global.setting_SE==0){
			Global.soundId[0] = Global.sp.load(getBaseContext(), R.raw.button, 1);
			Global.soundId[1] = Global.sp.load(getBaseContext(), R.raw.buttondame, 1);
			Global.soundId[2] = Global.sp.load(getBaseContext(), R.raw.oshirase, 1);
			Global.soundId[3] = Global.sp.load(getBaseContext(), R.raw.page, 1);
		}
		
		cursor = dbAdapter.GetPlayer();
		cursor.moveToFirst();
		// Columns 0 to 10 map in order to level, exp, hp, attack, defense, magic attack, magic
		// defence, speed, skill and the two accessory ids.
		if(cursor.getCount()>0){
			Global.player_Level = cursor.getInt(0);
			Global.player_exp = cursor.getInt(1);
			Global.player_hp = cursor.getInt(2);
			Global.player_attack = cursor.getInt(3);
			Global.player_defense = cursor.getInt(4);
			Global.player_magicattack = cursor.getInt(5);
			Global.player_magicdefence = cursor.getInt(6);
			Global.player_speed = cursor.getInt(7);
			Global.player_skill = cursor.getInt(8);
			Global.player_accessory1 = cursor.getInt(9);
			Global.player_accessory2 = cursor.getInt(10);
		
		}
		else{
			// No saved player yet: the first character starts at level 1 with fixed base stats and
			// both accessory ids 0.
			Global.player_Level = 1;
			Global.player_exp = 0;
			Global.player_hp = 17;
			Global.player_attack = 12;
			Global.player_defense = 9;
			Global.player_magicattack = 4;
			Global.player_magicdefence = 4;
			Global.player_speed = 5;
			Global.player_skill = 1;
			Global.player_accessory1	= 0;
			Global.player_accessory2 = 0;
		}		
		cursor.close();
		cursor = dbAdapter.GetPlayer2();
		cursor.moveToFirst();
		if(cursor.getCount()>0){
			Global.player2_Level = cursor.getInt(0);
			Global.player2_exp = cursor.getInt(1);
			Global.player2_hp = cursor.getInt(2);
			Global.player2_attack = cursor.getInt(3);
			Global.player2_defense = cursor.getInt(4);
			Global.player2_magicattack = cursor.getInt(5);
			Global.player2_magicdefence = cursor.getInt(6);
			Global.player2_speed = cursor.getInt(7);
			Global.player2_skill = cursor.getInt(8);
			Global.player2_accessory1 = cursor.getInt(9);
			Global.player2_accessory2 = cursor.getInt(10);
		
		}
		else{
			Global.player2_Level = 1;
			Global.player2_exp = 0;
			Global.player2_hp = 12;
			Global.player2_attack = 5;
			Global.player2_defense = 6;
			Global.player2_magicattack = 10;
			Global.player2_magicdefence = 8;
			Global.player2_speed = 6;
			Global.player2_skill = 1;
			Global.player2_accessory1 = 0;
			Global.player2_accessory2 = 0;

		}		
		cursor.close();
		
		
		
		
		// Runs only after both characters are loaded. Each point stat is base plus accessory1's
		// flat bonus, and accessory2's is added below; a new AccessoryMst is built per stat from
		// the stored id.
		Global.player_attackpoint = Global.player_attack +  new AccessoryMst(Global.player_accessory1).mParameter.attack;
		Global.player_defensepoint = Global.player_defense +  new AccessoryMst(Global.player_accessory1).mParameter.defence;
		Global.player_magicattackpoint = Global.player_magicattack +  new AccessoryMst(Global.player_accessory1).mParameter.magicattack;
		Global.player_magicdefensepoint = Global.player_magicdefence +  new AccessoryMst(Global.player_accessory1).mParameter.magicdefence;
		Global.player_speedpoint = Global.player_speed +  new AccessoryMst(Global.player_accessory1).mParameter.speed;
		// The hp bonus is a percentage of base hp with integer division: hp 17 and a bonus of 10
		// gives 17*10/100 = 1, so hppoint 18. The second accessory adds its own rounded-down share
		// of the same base, not of the raised value.
		Global.player_hppoint = Global.player_hp +  Global.player_hp * new AccessoryMst(Global.player_accessory1).mParameter.hp/100;
		Global.player_attackpoint += new AccessoryMst(Global.player_accessory2).mParameter.attack;
		Global.player_defensepoint += new AccessoryMst(Global.player_accessory2).mParameter.defence;
		Global.player_magicattackpoint += new AccessoryMst(Global.player_accessory2).mParameter.magicattack;
		Global.player_magicdefensepoint += new AccessoryMst(Global.player_accessory2).mParameter.magicdefence;
		Global.player_speedpoint += new AccessoryMst(Global.player_accessory2).mParameter.speed;
		Global.player_hppoint += Global.player_hp *  new AccessoryMst(Global.player_accessory2).mParameter.hp/100;
		
		Global.player2_attackpoint = Global.player2_attack +  new AccessoryMst(Global.player2_accessory1).mParameter.attack;
		Global.player2_defensepoint = Global.player2_defense +  new AccessoryMst(Global.player2_accessory1).mParameter.defence;
		Global.player2_magicattackpoint = Global.player2_magicattack +  new AccessoryMst(Global.player2_accessory1).mParameter.magicattack;
		Global.player2_magicdefensepoint = Global.player2_magicdefence +  new AccessoryMst(Global.player2_accessory1).mParameter.magicdefence;
		Global.player2_speedpoint = Global.player2_speed +  new AccessoryMst(Global.player2_accessory1).mParameter.speed;
		Global.player2_hppoint = Global.player2_hp +  Global.player2_hp * new AccessoryMst(Global.player2_accessory1).mParameter.hp/100;
		Global.player2_attackpoint += new AccessoryMst(Global.player2_accessory2).mParameter.attack;
		Global.player2_defensepoint += new AccessoryMst(Global.player2_accessory2).mParameter.defence;
		Global.player2_magicattackpoint += new AccessoryMst(Global.player2_accessory2).mParameter.magicattack;
		Global.player2_magicdefensepoint += new AccessoryMst(Global.player2_accessory2).mParameter.magicdefence;
		Global.player2_speedpoint += new AccessoryMst(Global.player2_accessory2).mParameter.speed;
		Global.player2_hppoint += Global.player2_hp *  new AccessoryMst(Global.player2_accessory2).mParameter.hp/100;

		
		//ユーザ名を取得する
		//Get the user name
		Global.name  = dbAdapter.textUsername();
		// Closed only after textUsername, the last query made here.
		dbAdapter.close();

		//データ取得処理完了
		//Data acquisition processing is completed
		
		 //グーグルアナリティクス用
		//For a Google analytics
		 Global.analytics = new Analytics(GoogleAnalyticsTracker.getInstance(),
			this);
		 // Country code of the current locale; empty when the locale sets none.
		 Global.country = this.getResources().getConfiguration().locale.getCountry();
		
		
		//ランキング送信
		setWait();
						 
		
		//シーン取得
		//A scene acquisition 
		Global.scene = Global.TITLE;
		 
	}
	 
	 /**
	  * Ends the whole process, discarding every Global value, so the next launch rebuilds them
	  * from the database in onCreate.
	  */
	 public void onDestroy(){
			android.os.Process.killProcess(android.os.Process.myPid());
	 }

	@Override
	public void onResume() {
		super.onResume();
		
		// Runs on first show and each time the user returns here, so a screen that sets
		// Global.scene and then finishes sends the user to the next screen.
		switch(Global.scene) {
			case Global.TITLE:
				//課金後の広告対応
				//The advertisement correspondence after charging
				if(Global.kakin_Ad_flg==1){
					 Intent intent = new Intent(MainActivity.this, Title_PerfectActivity.class);
					 startActivity(intent);	
				}
				else{
					Intent intent = new Intent(MainActivity.this, TitleActivity.class);
					startActivity(intent);
				}
				break;
			
			case Global.GAME:
				Intent intent = new Intent(MainActivity.this, GameActivity.class);
				startActivity(intent);
				break;
				
			case Global.STAGE:
				// Set before the activity starts so StageSelectActivity reads it as true.
				Global.stageflg2 = true;
				intent = new Intent(MainActivity.this, StageSelectActivity.class);
				startActivity(intent);
				break;
				
			case Global.STATUS:
				intent = new Intent(MainActivity.this, StatusActivity.class);
				// Only this start is guarded: a failure is logged under tag MainActivity and no
				// screen opens.
				try {
					startActivity(intent);
				} catch(Exception e) {
					Log.d("MainActivity", "[Exception]"+e.toString());
				}
				break;
				
			case Global.SHOP:
				intent = new Intent(MainActivity.this, ShopActivity.class);
				startActivity(intent);
				break;
		
			case Global.GALLERY:
				intent = new Intent(MainActivity.this, GalleryActivity.class);
				startActivity(intent);
				break;
				
			case Global.SETTING:
				intent = new Intent(MainActivity.this, SettingsActivity.class);
				startActivity(intent);
				break;
				
			case Global.RANKING:
				intent = new Intent(MainActivity.this, RankActivity.class);
				startActivity(intent);
				break;

			case Global.RESULT:
				intent = new Intent(MainActivity.this, ResultActiviti.class);
				startActivity(intent);
				break;
				
				
			case Global.END:
				// Finishing leads to onDestroy, which ends the process.
				finish();
				break;
				
			case Global.COLOSSEO:
				 intent = new Intent(MainActivity.this, ColosseoActivity.class);
				startActivity(intent);
			break;
			}

			
		}

		   /**
		    * Starts the thread whose run method posts to the server, keeping network work off the
		    * main thread.
		    */
		   private void setWait() {
		       thread = new Thread(this);
		       thread.start();
		   
		   }

		    public void run() {
		        try {
		           // An interrupt only cuts the one-second wait short; insert still runs.
		           Thread.sleep(1000);
		        } catch (InterruptedException e) {}
		        insert();

		    }

		    /**
		     * Created on the main thread while the activity is built, so messages sent from the
		     * worker thread are handled on the main thread, where a dialog may be shown; message
		     * content is ignored.
		     */
		    private Handler handler = new Handler() {
		        public void handleMessage(Message msg) {
		            showDialog("Failure","Transmission failure");

		        }

		    };

		    /**
		     * Runs on the worker thread; Global.name was set in onCreate before the thread
		     * started, so it is already loaded.
		     */
		    public void insert() {
		  	  TelephonyManager tel = (TelephonyManager)getSystemService(TELEPHONY_SERVICE);
		  	    
		//初期化
		        RestWebServiceClient restClient = new RestWebServiceClient(Global.serverUrl() + "submit_point.rs");
		        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		        nameValuePairs.add(new BasicNameValuePair("user_name",Global.name));
		        // Points and level are always sent as 0 here; only name, country and device id
		        // vary.
		        nameValuePairs.add(new BasicNameValuePair("user_point",String.valueOf(0)));
		        nameValuePairs.add(new BasicNameValuePair("country_code",this.getResources().getConfiguration().locale.getCountry()));
		        // getDeviceId needs the READ_PHONE_STATE permission.
		        nameValuePairs.add(new BasicNameValuePair("device_id",tel.getDeviceId()));
		        nameValuePairs.add(new BasicNameValuePair("user_level",String.valueOf(0)));
		        try {
		            // Any exception from the post is turned into message 0 for the handler;
		            // success gives no feedback.
		            restClient.webPost("",nameValuePairs);
		        } catch (Exception e) {
		                handler.sendEmptyMessage(0);
		        }
		        
		    }
		    
		    /**
		     * Must run on the main thread, which is why insert reaches it only through handler.
		     * The OK button has no listener, so it just dismisses the dialog.
		     */
		    public void showDialog(String title,String text) {
		        AlertDialog.Builder ad = new AlertDialog.Builder(this);
		        ad.setTitle(title);
		        ad.setMessage(text);
		        ad.setPositiveButton("OK",null);
		        ad.show();
		    }
}
