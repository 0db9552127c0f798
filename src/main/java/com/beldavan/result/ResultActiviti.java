/*
 * Shows the result of a cleared stage and applies its rewards. The defeated enemy's exp goes to
 * each player not marked dead, and its gold is added to the stored points. Each player whose exp
 * total reaches the threshold for the next level gains one level with random stat increases. Both
 * players' battle stats are then rebuilt from base stats plus two accessories, and the earned exp
 * and gold are shown. A background thread fetches two flag files and icons that decide what the
 * left and right buttons open, sharing flg1, flg2, urledit1 and urledit2 with the button handlers.
 * The database adapter opened in onCreate is closed in onDestroy, and the icon loader is started
 * in onResume and stopped in onPause.
 */
package com.beldavan.result;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldavan.database.DatabaseAdapter;
import com.beldavan.game.AccessoryMst;
import com.beldavan.game.EnemyMst;
import com.beldavan.moerpg.Global;
import com.beldavan.moerpg.R;
import com.beldavan.more.MoreActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Random;

import jp.basicinc.gamefeat.android.sdk.controller.GameFeatAppController;
import jp.maru.mrd.IconCell;
import jp.maru.mrd.IconLoader;

public class ResultActiviti extends Activity {

	DatabaseAdapter dbAdapter;
	
	LinearLayout linearLayoutAd;
	
	/**
	 * Exp thresholds for each player's next level. They are built in onCreate from the level held
	 * before any level-up.
	 */
	expMst player_nextexp;	
	expMst player2_nextexp;	
	
	/** アイコンのローダー */
	private IconLoader<Integer> myIconLoader;
	
	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );	
		getWindow().clearFlags(   WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN );
		getWindow().addFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN );
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		//音量キーで音楽ストリームの音量を操作する
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // An ad flag of 1 selects the alternate layout and skips the icon loader here and in
        // onResume and onPause. Any other value uses the default layout with the icon cell.
        if(Global.kakin_Ad_flg == 1){
        	setContentView( R.layout.result_pergect );
        }else{
        	setContentView( R.layout.result );
        }
        Global.analytics.trackPageView("Result");
        Global.analytics.trackEvent("Result", "Clear", "GameClear_" + Global.page, 1);
        
		// Thresholds are looked up for level + 1 before exp is added, so each check below compares
		// against the total needed for the next level. For example, a level 3 player targets 119.
		player_nextexp = new expMst(Global.player_Level + 1);
		player2_nextexp = new expMst(Global.player2_Level + 1);
		dbAdapter = new DatabaseAdapter(this);
		dbAdapter.open();
		LinearLayout bg = (LinearLayout)findViewById(R.id.backgraound);
		bg.setBackgroundResource(R.drawable.result_win2);
		//経験値を加算させる
		EnemyMst enemy = new EnemyMst(Global.enemy);
			
		// A player marked dead gets no exp from this enemy, while the gold below is added either
		// way.
		if(Global.player_dead != true)
		{
			Global.player_exp = Global.player_exp + enemy.mEnemy.exp;
		}
		if(Global.player2_dead != true)
		{
			Global.player2_exp = Global.player2_exp + enemy.mEnemy.exp;
		}
		
		// Stores the new exp totals first, so they are saved even when no level-up follows.
		dbAdapter.PlayerUpdate();
		dbAdapter.Player2Update();
		//報酬を加算
		dbAdapter.pointUpdate(enemy.mEnemy.gold + dbAdapter.getPoint());
		
		//レベルアップ判定
		if(Global.player_exp >= player_nextexp.exp)
		{
			// At most one level is gained per result, even if the total passes several thresholds.
			// Each rand(n) gives 0 to n-1, so HP rises by 2 to 6, attack by 2 to 5, defense by 1
			// to 5, and the magic and speed stats by 0 to 2.
			Global.player_hp = Global.player_hp + rand(5) + 2;
			Global.player_attack = Global.player_attack + rand(4) + 2;
			Global.player_defense = Global.player_defense + rand(5) + 1;
			Global.player_magicattack = Global.player_magicattack + rand(3);
			Global.player_magicdefence = Global.player_magicdefence+ rand(3);
			Global.player_speed = Global.player_speed + rand(3);
			Global.player_Level++;
			// Saved again so the raised stats and level reach the database.
			dbAdapter.PlayerUpdate();
			// Set by either player's level-up and never cleared here.
			Global.commentflg = 1;
			TextView textview1 = (TextView)findViewById(R.id.TextView_LevelUp1);
			textview1.setVisibility(View.VISIBLE);
		}
		
		if(Global.player2_exp >= player2_nextexp.exp)
		{
			// The second player grows more in magic stats. Magic attack rises by 2 to 6 and magic
			// defense by 1 to 5, while HP, attack, defense and speed rise by 1 to 3 or 1 to 4.
			Global.player2_hp = Global.player2_hp + rand(3) + 1;
			Global.player2_attack = Global.player2_attack + rand(3) + 1;
			Global.player2_defense = Global.player2_defense + rand(4) + 1;
			Global.player2_magicattack = Global.player2_magicattack + rand(5) + 2;
			Global.player2_magicdefence = Global.player2_magicdefence+ rand(5) + 1;
			Global.player2_speed = Global.player2_speed + rand(4) + 1;
			Global.player2_Level++;
			dbAdapter.Player2Update();
			Global.commentflg = 1;
			TextView textview1 = (TextView)findViewById(R.id.TextView_LevelUp2);
			textview1.setVisibility(View.VISIBLE);
		}
		
		
		// Battle stats are rebuilt from the base stats, which already include any level-up, plus
		// the flat bonuses of the first accessory. The second accessory's bonuses are added below.
		Global.player_attackpoint = Global.player_attack + new AccessoryMst(Global.player_accessory1).mParameter.attack;
		Global.player_defensepoint = Global.player_defense + new AccessoryMst(Global.player_accessory1).mParameter.defence;
		Global.player_magicattackpoint =Global.player_magicattack + new AccessoryMst(Global.player_accessory1).mParameter.magicattack;
		Global.player_magicdefensepoint = Global.player_magicdefence + new AccessoryMst(Global.player_accessory1).mParameter.magicdefence;
		Global.player_speedpoint = Global.player_speed  + new AccessoryMst(Global.player_accessory1).mParameter.speed;
		// The accessory HP value is a percentage of base HP, truncated by integer division. Base
		// 55 with a 10 bonus gives 55 + 5 = 60, and a second accessory with 20 then adds 11, for
		// 71.
		Global.player_hppoint = Global.player_hp + ((Global.player_hp  * new AccessoryMst(Global.player_accessory1).mParameter.hp ) / 100);
		
		Global.player_attackpoint += new AccessoryMst(Global.player_accessory2).mParameter.attack;
		Global.player_defensepoint += new AccessoryMst(Global.player_accessory2).mParameter.defence;
		Global.player_magicattackpoint += new AccessoryMst(Global.player_accessory2).mParameter.magicattack;
		Global.player_magicdefensepoint += new AccessoryMst(Global.player_accessory2).mParameter.magicdefence;
		Global.player_speedpoint += new AccessoryMst(Global.player_accessory2).mParameter.speed;
		// Also taken from base HP rather than the already raised total, so both accessories scale
		// from the same base.
		Global.player_hppoint += (Global.player_hp  * new AccessoryMst(Global.player_accessory2).mParameter.hp )/ 100;
		
		Global.player2_attackpoint = Global.player2_attack + new AccessoryMst(Global.player2_accessory1).mParameter.attack;
		Global.player2_defensepoint = Global.player2_defense + new AccessoryMst(Global.player2_accessory1).mParameter.defence;
		Global.player2_magicattackpoint =Global.player2_magicattack + new AccessoryMst(Global.player2_accessory1).mParameter.magicattack;
		Global.player2_magicdefensepoint = Global.player2_magicdefence + new AccessoryMst(Global.player2_accessory1).mParameter.magicdefence;
		Global.player2_speedpoint = Global.player2_speed  + new AccessoryMst(Global.player2_accessory1).mParameter.speed;
		Global.player2_hppoint = Global.player2_hp + ((Global.player2_hp  * new AccessoryMst(Global.player2_accessory1).mParameter.hp ) / 100);
		
		Global.player2_attackpoint += new AccessoryMst(Global.player2_accessory2).mParameter.attack;
		Global.player2_defensepoint += new AccessoryMst(Global.player2_accessory2).mParameter.defence;
		Global.player2_magicattackpoint += new AccessoryMst(Global.player2_accessory2).mParameter.magicattack;
		Global.player2_magicdefensepoint += new AccessoryMst(Global.player2_accessory2).mParameter.magicdefence;
		Global.player2_speedpoint += new AccessoryMst(Global.player2_accessory2).mParameter.speed;
		Global.player2_hppoint += (Global.player2_hp  * new AccessoryMst(Global.player2_accessory2).mParameter.hp )/ 100;
		
		//獲得した経験値とポイントの表示
		tv1 = (TextView) this.findViewById(R.id.userscore);
		// One field is reused to show the exp earned and then the gold earned. Both are the
		// enemy's full amounts, even when a dead player received no exp.
		tv1.setText(String.valueOf(enemy.mEnemy.exp));
		tv1 = (TextView) this.findViewById(R.id.getpont);
		tv1.setText(String.valueOf(enemy.mEnemy.gold));
		
		
		if(Global.kakin_Ad_flg != 1){
			//アイコンローダーを初期化しセルにセットします。
			this.myIconLoader = new IconLoader<Integer>( "YOUR_MEDIA_CODE", this );
			final IconCell myCell = (IconCell) findViewById( R.id.myCell3 );
			myCell.addToIconLoader( this.myIconLoader );
			
			//アイコンの更新間隔を設定(秒)
			this.myIconLoader.setRefreshInterval( 60 );		
		}
		// Created on the UI thread, so the image updates posted to it from the download thread run
		// there.
		uihandler = new Handler();
		
		// Only the first line of each text file is read as the flag; later lines are ignored. An
		// IOException, or a first line that is no number, ends the whole block, leaving any unread
		// flag at its default 1 and its image unset. The files are read on their own thread; the
		// icons are set on the UI thread.
		new Thread(new Runnable(){ public void run(){
		try {
			//ここの引数にファイルのURLを指定 
			URL url = new URL("http://img.content-host.example/MORE_ZS89HW97TR/MoeKanri_Result/result_1.txt");
			InputStream stream = url.openStream();
			InputStreamReader reader = new InputStreamReader(stream); 
			BufferedReader contents = new BufferedReader(reader);
			String line;
			int arraynumber = 0;
			while((line = contents.readLine()) != null){
				arraynumber++;
				if(arraynumber == 1){
					flg1 = Integer.parseInt(line);
				}
			}
			url = new URL("http://img.content-host.example/MORE_ZS89HW97TR/MoeKanri_Result/result_2.txt");
			stream = url.openStream();
			reader = new InputStreamReader(stream); 
			contents = new BufferedReader(reader);
			arraynumber = 0;
			while((line = contents.readLine()) != null){
				arraynumber++;
				if(arraynumber == 1){
					flg2 = Integer.parseInt(line);
				}
			}
			// A flag of 0 shows the custom icon and takes the left button's link from the first
			// line of its url.txt. Any other value shows the alternate icon, and buttonleft then
			// opens the app controller instead.
			if(flg1 == 0){
				url = new URL("http://img.content-host.example/MORE_ZS89HW97TR/MoeKanri_Result/Icon1/icon.png");
				// Decoded on this worker thread, then posted to the UI thread because views may
				// only be changed there. The final local lets the posted task reach the bitmap.
				final Bitmap bmp = BitmapFactory.decodeStream( url.openStream() );
				uihandler.post(new Runnable(){ public void run(){ ((ImageView)findViewById(R.id.ButtonLeftImage)).setImageBitmap(bmp); }});
				url = new URL("http://img.content-host.example/MORE_ZS89HW97TR/MoeKanri_Result/Icon1/url.txt");
				stream = url.openStream();
				reader = new InputStreamReader(stream); 
				contents = new BufferedReader(reader);
				arraynumber = 0;
				while((line = contents.readLine()) != null){
					arraynumber++;
					if(arraynumber == 1){
						// A first line that is not an http or https address leaves urledit1 at its
						// default.
						if(isWebUrl(line)){
							urledit1 = line;
						}
					}
				}
			}else{
				url = new URL("http://img.content-host.example/MORE_ZS89HW97TR/MoeKanri_Result/GameFeat1/icon.png");
				final Bitmap bmp = BitmapFactory.decodeStream( url.openStream() );
				uihandler.post(new Runnable(){ public void run(){ ((ImageView)findViewById(R.id.ButtonLeftImage)).setImageBitmap(bmp); }});
			}
			// Same choice for the right button, driven by flg2 and filling urledit2.
			if(flg2 == 0){
				url = new URL("http://img.content-host.example/MORE_ZS89HW97TR/MoeKanri_Result/Icon2/icon.png");
				final Bitmap bmp = BitmapFactory.decodeStream( url.openStream() );
				uihandler.post(new Runnable(){ public void run(){ ((ImageView)findViewById(R.id.ButtonRightImage)).setImageBitmap(bmp); }});
				url = new URL("http://img.content-host.example/MORE_ZS89HW97TR/MoeKanri_Result/Icon2/url.txt");
				stream = url.openStream();
				reader = new InputStreamReader(stream); 
				contents = new BufferedReader(reader);
				arraynumber = 0;
				while((line = contents.readLine()) != null){
					arraynumber++;
					if(arraynumber == 1){
						if(isWebUrl(line)){
							urledit2 = line;
						}
					}
				}
			}else
			{
				url = new URL("http://img.content-host.example/MORE_ZS89HW97TR/MoeKanri_Result/GameFeat2/icon.png");
				final Bitmap bmp = BitmapFactory.decodeStream( url.openStream() );
				uihandler.post(new Runnable(){ public void run(){ ((ImageView)findViewById(R.id.ButtonRightImage)).setImageBitmap(bmp); }});
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		}}).start();
	}
	/**
	 * Reads flg1 as set by the download thread. Until that thread sets it to 0, the default 1
	 * makes the button show the app controller. With 0 it opens urledit1, either the fetched
	 * address or the default, in a viewing app.
	 */
	public void buttonleft(View view) {
		if(flg1 == 0){
			uihandler.post(new Runnable() {
				public void run() {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urledit1));
					startActivity(intent);
				}
			});
		}
		else{
			GameFeatAppController.show(this);
		}
	}
	/**
	 * Mirrors buttonleft for the right button, using flg2 and urledit2.
	 */
	public void buttonright(View view) {
		if(flg2 == 0){
			uihandler.post(new Runnable() {
				public void run() {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urledit2));
					startActivity(intent);
				}
			});
		}
		else
		{		
			GameFeatAppController.show(this);
		}
	}
	public void buttonmore(View view) {
		Intent intent = new Intent(this, MoreActivity.class);
		startActivity(intent);
	}
	/**
	 * Sets the scene for the screen that regains control, then closes this one. buttonrestart does
	 * the same with the stage scene.
	 */
	public void buttontitle(View view) {
		Global.scene = Global.TITLE;
		finish();
	}
	public void buttonrestart(View view) {
		Global.scene = Global.STAGE;
		finish();
	}
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			// ダウン操作時の処理
			switch (event.getKeyCode()) {
			// The back key only sets the scene to the stage. Passing the event on lets the default
			// back handling close the activity.
			case KeyEvent.KEYCODE_BACK:
				//戻るボタン押下時の処理
				Global.scene = Global.STAGE;
				break;
			default:
				break;
			}
		}
		return super.dispatchKeyEvent(event);
	}
	/**
	 * Shows a one-button dialog whose OK press only dismisses it.
	 */
	public void Errordialog(){
		new AlertDialog.Builder(this)
    	.setTitle("请选择想要使用的物品")
    	.setPositiveButton("OK",
    	new DialogInterface.OnClickListener() {
	    	@Override
	    	public void onClick(DialogInterface dialog, int whichButton)
	    	{
	    	}
    	})
    	.show();
	}
	@Override
	public void onDestroy() {
		// Closes the adapter opened in onCreate.
		dbAdapter.close();
		super.onDestroy();
	}
	
	private TextView tv1;
	Handler uihandler;
	private int flg1 = 1;
	private int flg2 = 1;
	private String urledit1 = "http://redirect-host.example/UK/S/kfjukd5";
	private String urledit2 = "http://redirect-host.example/UK/S/kfjukd5";
	@Override
	public void onResume() {
		super.onResume();		
		// Guarded by the same flag as in onCreate, because the loader exists only when it was
		// created there.
		if(Global.kakin_Ad_flg != 1){
			//アイコンローダーの開始
			this.myIconLoader.startLoading();
		}
	}

	/*
	 * ポーズメソッド(他のアプリ起動時)
	 */
	@Override
	public void onPause()
	{
		if(Global.kakin_Ad_flg != 1){
			//アイコンローダーの停止
			this.myIconLoader.stopLoading();
		}
		super.onPause();
	}
	
	private static final Random random = new Random();  // one generator, so calls in the same millisecond differ
	/**
	 * Returns 0 to n-1: the unsigned shift clears the sign bit, so the remainder is never
	 * negative. For example, rand(5) gives 0 to 4. n must be positive.
	 */
	private static int rand(int n) {

	      return (random.nextInt()>>>1) % n;
	    }

	/**
	 * Accepts only strings whose parsed scheme is http or https, ignoring case. Null and text with
	 * no scheme return false.
	 */
	private static boolean isWebUrl(String s) {
		if (s == null) {
			return false;
		}
		String scheme = Uri.parse(s).getScheme();
		return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
	}
	
}
