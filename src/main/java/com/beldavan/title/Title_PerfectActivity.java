/*
 * Runs the title screen. On creation it goes fullscreen and shows a randomly chosen announcement
 * dialog at most once per calendar day, tracked in the "Title" shared preferences. It then picks a
 * background from one of two skill values in Global, copies the user name from the database into
 * Global.name and loads a country-specific info page in a WebView. Leaving the screen works by
 * writing Global.scene (STAGE, SETTING or END) and finishing, while the product-list entries start
 * another activity on top instead. The back key and the menu lead to these exit paths, and a
 * background thread started at the end of onCreate runs the update check.
 */
package com.beldavan.title;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.beldavan.android.utility.ServerConnectCheck;
import com.beldavan.android.utility.UpdateNotification;
import com.beldavan.database.DatabaseAdapter;
import com.beldavan.moerpg.Global;
import com.beldavan.moerpg.R;
import com.beldavan.more.More2Activity;
import com.beldavan.more.MoreActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

/**
 * Implements Runnable so that the activity itself is the body of the update-check thread started
 * in onCreate.
 */
public class Title_PerfectActivity extends Activity implements Runnable {

	LinearLayout bg;
	DatabaseAdapter dbAdapter;
	EditText username;
	LinearLayout linearLayoutAd;
	WebView webView;
	LinearLayout webviewback;

	boolean webviewflg;

	/**
	 * Holds under "Date" the last day, as a yyyyMMdd int, on which an announcement dialog was
	 * shown; the editor is taken from it once in onCreate.
	 */
	private SharedPreferences preference;
	private SharedPreferences.Editor editor;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//スリープなし
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		Window window = getWindow();
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// requestWindowFeature has to come before setContentView, which Android enforces by
		// throwing if the order is reversed.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Lets the hardware volume keys change the music stream while this screen is in front.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		setContentView(R.layout.main_perfect);

		Date date = new Date();
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
		// Formatting as yyyyMMdd and parsing gives an eight-digit int whose numeric order matches
		// calendar order, so a plain < against the stored value detects a new day.
		int today = Integer.parseInt(simpleDateFormat.format(date));

		// Show one of the announcement dialogs once per day
		preference = getSharedPreferences("Title", MODE_PRIVATE);
		editor = preference.edit();
		// The default 0 is below any parsed date, so a first launch with no stored value shows a
		// dialog.
		if( preference.getInt("Date", 0 )<today ) {
			Global.sp.play(Global.soundId[2], 2, 2, 0, 0, 1);
			// rand(3) yields 0, 1 or 2, picking one of three dialogs that differ only in their
			// icon.
			switch(rand(3)) {
			case 0:
				firstdialog();
				break;
			case 1:
				firstdialog2();
				break;
			case 2:
				firstdialog3();
				break;
			}

			// show() returns without waiting for the user, so the day is recorded as soon as the
			// dialog is displayed, whether or not it is later dismissed; commit writes
			// synchronously.
			editor.putInt("Date", today);
			editor.commit();
		}

		bg = (LinearLayout) findViewById(R.id.backgraound);
		// In one case out of three (rand(3)==1) the background follows Global.player_skill,
		// otherwise Global.player2_skill. Skills 8/7, 6/5 and 4/3 share an image, 2 and 1 each
		// have their own, and any other value keeps the layout's own background.
		if( rand(3)==1){
			switch(Global.player_skill) {
			case 8:
			case 7:
				bg.setBackgroundResource(R.drawable.bg_title1_1);
				break;
			case 6:
			case 5:
				bg.setBackgroundResource(R.drawable.bg_title1_2);
				break;
			case 4:
			case 3:
				bg.setBackgroundResource(R.drawable.bg_title1_3);
				break;
			case 2:
				bg.setBackgroundResource(R.drawable.bg_title1_4);
				break;
			case 1:
				bg.setBackgroundResource(R.drawable.bg_title1_5);
				break;
			}
		}
		else{
			switch(Global.player2_skill) {
			case 8:
			case 7:
				bg.setBackgroundResource(R.drawable.bg_title2_1);
				break;
			case 6:
			case 5:
				bg.setBackgroundResource(R.drawable.bg_title2_2);
				break;
			case 4:
			case 3:
				bg.setBackgroundResource(R.drawable.bg_title2_3);
				break;
			case 2:
				bg.setBackgroundResource(R.drawable.bg_title2_4);
				break;
			case 1:
				bg.setBackgroundResource(R.drawable.bg_title2_5);
				break;
			}
		}

		// The database is opened only to read the user name into Global.name and is closed right
		// after.
		dbAdapter = new DatabaseAdapter(this);
		dbAdapter.open();
		
		//GoogleAnalytics
		Global.analytics.trackPageView("Title");
		
		Global.name = dbAdapter.textUsername();
		dbAdapter.close();

		webView = (WebView) findViewById(R.id.webView1);
		// A fully transparent colour lets the title background show through the page.
		webView.setBackgroundColor(Color.argb(0, 0, 0, 0));
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		// The device locale's country, not Global.country, decides the page here: "JP" gets the
		// Japanese page and every other country the English one.
		if( getResources().getConfiguration().locale.getCountry().equals("JP")){
			webView.loadUrl("http://appinfo.example/app_info/000_moe/moe_jp.php");
		}else{
			webView.loadUrl("http://appinfo.example/app_info/000_moe/moe_en.php");			
		}

		// 新バージョンの通知はこのアプリライブラリを使う
		new Thread(this).start();
		
	}

	/**
	 * Stores the next scene in Global.scene and finishes rather than starting an activity itself.
	 */
	public void buttonStart(View view) {
		Global.sp.play(Global.soundId[0], 2, 2, 0, 0, 1);
		Global.scene = Global.STAGE;
		finish();
	}
	public void buttonSetting(View view) {
		Global.sp.play(Global.soundId[0], 2, 2, 0, 0, 1);
		Global.scene = Global.SETTING;
		finish();		
	}

	/**
	 * Unlike the two buttons above, starts More2Activity on top and leaves this activity and
	 * Global.scene unchanged.
	 */
	public void viewButton(View view) {
		Intent intent = new Intent(this, More2Activity.class);
		startActivity(intent);
	}


	/**
	 * Global.country "JP" selects the titled variant with Chinese text; any other value gets the
	 * English one. Confirming sets Global.scene to END and finishes; the negative button only
	 * dismisses.
	 */
	private void openAlertDialog_btBack() {
		Global.sp.play(Global.soundId[2], 2, 2, 0, 0, 1);
		if( Global.country.equals("JP")){
			new AlertDialog.Builder(Title_PerfectActivity.this).setTitle("确认").setIcon(
					R.drawable.icon)
					.setMessage("结束游戏")
					.setPositiveButton("是",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(
										DialogInterface dialog,
										int whichButton) {
									Global.scene = Global.END;
									finish();

								}
							})
					.setNegativeButton("否",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(
										DialogInterface dialog,
										int which) {
								}
							}).show();
		}else{
			new AlertDialog.Builder(Title_PerfectActivity.this)
					.setMessage("Exit the app ?")
					.setIcon(R.drawable.icon)
					.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(
										DialogInterface dialog,
										int whichButton) {
									Global.scene = Global.END;
									finish();
								}
							})
					.setNegativeButton("Cancel",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(
										DialogInterface dialog,
										int which) {
								}
							}).show();
		}

	}
	/**
	 * The positive button opens the link in an external viewer via ACTION_VIEW; the negative one
	 * only dismisses. firstdialog2 and firstdialog3 repeat this with other icons.
	 */
	public void firstdialog() {
		Global.sp.play( Global.soundId[2], 2, 2, 0, 0, 1 );
		if (Global.country.equals("JP")) {
			new AlertDialog.Builder(Title_PerfectActivity.this).setTitle("萌萌的新游戏")
					.setMessage("你觉得萌吗？")
					.setIcon(R.drawable.icon_297)
					.setPositiveButton("很萌啊！！",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int whichButton) {
									startActivity(new Intent(
											Intent.ACTION_VIEW,
											Uri.parse("http://shortlink.example/UK/S/deaf")));
								}
							})
					.setNegativeButton("一般啊",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
								}
							}).show();
		} else {
			new AlertDialog.Builder(Title_PerfectActivity.this)
					.setMessage("New MoeMoe GAME !!")
					.setIcon(R.drawable.icon_297)
					.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int whichButton) {
									startActivity(new Intent(
											Intent.ACTION_VIEW,
											Uri.parse("http://shortlink.example/UK/S/deaf")));
								}
							})
					.setNegativeButton("Cancel",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
								}
							}).show();
		}
	}
	public void firstdialog2() {
		Global.sp.play( Global.soundId[2], 2, 2, 0, 0, 1 );
		if (Global.country.equals("JP")) {
			new AlertDialog.Builder(Title_PerfectActivity.this).setTitle("萌萌的新游戏")
					.setMessage("你觉得萌吗？")
					.setIcon(R.drawable.icon_275)
					.setPositiveButton("很萌啊！！",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int whichButton) {
									startActivity(new Intent(
											Intent.ACTION_VIEW,
											Uri.parse("http://shortlink.example/UK/S/deaf")));
								}
							})
					.setNegativeButton("一般啊",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
								}
							}).show();
		} else {
			new AlertDialog.Builder(Title_PerfectActivity.this)
					.setMessage("New MoeMoe GAME !!")
					.setIcon(R.drawable.icon_275)
					.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int whichButton) {
									startActivity(new Intent(
											Intent.ACTION_VIEW,
											Uri.parse("http://shortlink.example/UK/S/deaf")));
								}
							})
					.setNegativeButton("Cancel",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
								}
							}).show();
		}
	}
	public void firstdialog3() {
		Global.sp.play( Global.soundId[2], 2, 2, 0, 0, 1 );
		if (Global.country.equals("JP")) {
			new AlertDialog.Builder(Title_PerfectActivity.this).setTitle("萌萌的新游戏")
					.setMessage("你觉得萌吗？")
					.setIcon(R.drawable.icon_282)
					.setPositiveButton("很萌啊！！",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int whichButton) {
									startActivity(new Intent(
											Intent.ACTION_VIEW,
											Uri.parse("http://shortlink.example/UK/S/deaf")));
								}
							})
					.setNegativeButton("一般啊",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
								}
							}).show();
		} else {
			new AlertDialog.Builder(Title_PerfectActivity.this)
					.setMessage("New MoeMoe GAME !!")
					.setIcon(R.drawable.icon_282)
					.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int whichButton) {
									startActivity(new Intent(
											Intent.ACTION_VIEW,
											Uri.parse("http://shortlink.example/UK/S/deaf")));
								}
							})
					.setNegativeButton("Cancel",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
								}
							}).show();
		}
	}
	
	/**
	 * Only the down event of the back key is intercepted, and it opens the exit dialog instead of
	 * finishing at once. Returning false without calling super keeps the default back handling
	 * from running for that event, while key-up events and other keys still go to super.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_BACK:
				openAlertDialog_btBack();
				return false;

			default:
				break;
			}
		}
		return super.dispatchKeyEvent(event);
	}
	/**
	 * Seeds a new Random from the current time plus free memory on each call. The unsigned shift
	 * clears the sign bit so the remainder lands in 0..num-1: nextInt() = -7 becomes 2147483644,
	 * and 2147483644 % 3 = 1. num must be positive, since 0 throws ArithmeticException.
	 */
	private static int rand(int num) {
		long seed = System.currentTimeMillis() + Runtime.getRuntime().freeMemory();
	    Random rand = new Random( seed );
	    return (rand.nextInt() >>> 1) % num;

	}
	/**
	 * The ids 1 and 2 given here are the ones matched in onOptionsItemSelected.
	 */
	@Override
	   public boolean onCreateOptionsMenu(Menu menu){
	           menu.add(Menu.NONE,1,Menu.NONE,"结束")
	                   .setIcon(android.R.drawable.ic_menu_close_clear_cancel);
	           menu.add(Menu.NONE,2,Menu.NONE,"制品一览")
            .setIcon(android.R.drawable.ic_menu_info_details);
	           return super.onCreateOptionsMenu(menu);
	   }

	   /**
	    * Id 1 ends the app the same way as the exit dialog, and id 2 opens MoreActivity on top.
	    * Any other id is left to super, whose result is returned.
	    */
	   @Override
	   public boolean onOptionsItemSelected(MenuItem item){
	           boolean ret = true;
	           switch (item.getItemId()){
	           case 1:
	                   Global.scene = Global.END;
	                   finish();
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
	    @Override
		public void run() {
			try {
				// アプリ関数番号指定
				String appCode = "228";

				// 新バージョンあった場合のメッセージのご案内
				if (ServerConnectCheck.ServerConnect() == true) {
					UpdateNotification.showUpdateDialogIfNecessary(appCode, Title_PerfectActivity.this);
				}

			} catch (Exception e) {
			}

		}
}
