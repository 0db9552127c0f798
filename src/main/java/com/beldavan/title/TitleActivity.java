/*
 * Shows the game's title screen: a once-a-day promotional dialog, a background picked from player
 * skill levels, a web info panel, a banner and a one-time interstitial ad, and two promo buttons
 * whose icons and links come from server text files. onCreate starts two background threads. One
 * is this activity's run(), which checks for an app update. The other reads the two flag files,
 * then fetches icons and links and posts the icons back through uihandler. The start and settings
 * buttons and the exit dialog write Global.scene and then finish() the activity.
 */
package com.beldavan.title;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.beldavan.android.customads.MediationAdManager;
import com.beldavan.android.utility.InterstitialAdManager;
import com.beldavan.android.utility.ServerConnectCheck;
import com.beldavan.android.utility.UpdateNotification;
import com.beldavan.database.DatabaseAdapter;
import com.beldavan.moerpg.Global;
import com.beldavan.moerpg.R;
import com.beldavan.more.More2Activity;
import com.beldavan.more.MoreActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import jp.basicinc.gamefeat.android.sdk.controller.GameFeatAppController;

//タイトル
public class TitleActivity 
extends Activity 
implements Runnable
{




	/**
	 * Promo button modes shared between the loader thread and the button handlers. They start at 1
	 * and stay 1 until the first line of the matching server file parses; 0 makes a button open
	 * its link, any other value shows the app controller instead.
	 */
	private int flg1=1;	private int flg2=1;
	/**
	 * Default targets for the two buttons, replaced only by a server line that isValid as an http
	 * or https URL.
	 */
	private String urledit1 = "http://promo.example/UK/S/kfjukd5";
	private String urledit2 = "http://promo.example/UK/S/kfjukd5";

@Override
	public void onCreate(Bundle savedInstanceState) {


	        super.onCreate(savedInstanceState);

	        
	        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);//強制非全画面を解除
	        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);	//ScreenOffを禁止
	        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);		//フルスクリーン表示

	        Window window = getWindow();
	        window.setSoftInputMode(//キーボードを隠す
	        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	        // requestWindowFeature must run before setContentView, which is called next, or the
	        // title bar request is not applied.
	        requestWindowFeature(Window.FEATURE_NO_TITLE);

	        setVolumeControlStream(AudioManager.STREAM_MUSIC);//サウンドを音量ボタン連動
	    	setContentView(R.layout.main);//レイアウト設定　

	  //★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★
			Date date1 = new Date();
			// yyyyMMdd turns a day into an integer that grows from one day to the next, so a plain
			// integer compare tells whether a later day has started.
			SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMdd");
			int today = Integer.parseInt(sdf1.format(date1));
			preference = getSharedPreferences("Title", Activity.MODE_PRIVATE); 
			editor = preference.edit();
					
			// A missing "Date" key reads as 0, so the first launch always passes. After that, the
			// dialog shows at most once per calendar day because today is stored below.
			if( preference.getInt("Date",0) < today ){
				Global.sp.play(Global.soundId[2], 2, 2, 0, 0, 1);
				// rand(3) returns 0, 1 or 2, so each of the three dialogs, which differ only in
				// their icon, is equally likely.
				switch (rand(3)){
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
				editor.putInt("Date", today);
				editor.commit();
			}
	  //★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★
		bg = (LinearLayout)findViewById(R.id.backgraound );
			
			// One launch in three uses the first player's skill for the background; otherwise the
			// second player's is used. Only skills 1 to 8 are matched, and any other value keeps
			// the layout's own background.
			if(rand(3)==1){
				switch (Global.player_skill){
				case 1:
				bg.setBackgroundResource(R.drawable.bg_title1_5);
				break;
				case 2:
				bg.setBackgroundResource(R.drawable.bg_title1_4);
				break;
				case 3:
				case 4:
				bg.setBackgroundResource(R.drawable.bg_title1_3);
				break;
				case 5:
				case 6:
				bg.setBackgroundResource(R.drawable.bg_title1_2);
				break;
				case 7:
				case 8:
				bg.setBackgroundResource(R.drawable.bg_title1_1);
				break;
				}
			}else{
				switch (Global.player2_skill){
				case 1:
				bg.setBackgroundResource(R.drawable.bg_title2_5);
				break;
				case 2:
				bg.setBackgroundResource(R.drawable.bg_title2_4);
				break;
				case 3:
				case 4:
				bg.setBackgroundResource(R.drawable.bg_title2_3);
				break;
				case 5:
				case 6:
				bg.setBackgroundResource(R.drawable.bg_title2_2);
				break;
				case 7:
				case 8:
				bg.setBackgroundResource(R.drawable.bg_title2_1);
				break;
				}			
			}

			
	        dbAdapter = new DatabaseAdapter(this);
	        // The adapter must be opened before textUsername reads the player name.
	        dbAdapter.open();
	        
			Global.analytics.trackPageView("Title");//グーグルの画面追跡

			Global.name = dbAdapter.textUsername();//名前取得
	        
	        
	        webView = (WebView)findViewById(R.id.webView1);
	        
	        
	 		// A fully transparent page background lets the title background show through the info
	 		// panel.
	 		webView.setBackgroundColor(0x00000000); //ページの背景を透明に
	 		
	 		webView.getSettings().setJavaScriptEnabled(true);
	        // The device locale's country picks the page: "JP" loads the Japanese info page, and
	        // every other country loads the English one.
	        if( getResources().getConfiguration().locale.getCountry().equals("JP") )
	        {
	                webView.loadUrl("http://info.example/app_info/000_moe/moe_jp.php");
	        }
	        else
	        {
		        webView.loadUrl("http://info.example/app_info/000_moe/moe_en.php");
	        }
	        
	        

			// Runs this activity's run() on a new thread so the network update check does not
			// block onCreate.
			new Thread(this).start();
			
		 	  LinearLayout adlayout = (LinearLayout)findViewById(R.id.AdWhirlLayout);
		  	  MediationAdManager.createAd(this, adlayout, "YOUR_AD_UNIT_ID");//広告表示
		  	  
		  	//★★★★★★★★★★★★★★★★★★★★★インターステイシャル
		    	
		        if(!Global.adflg){
				// Flipping the shared flag to true means the interstitial is loaded only on the
				// first title visit while Global.adflg stays true.
				Global.adflg = ! Global.adflg;
		        
		        InterstitialAdManager interstitialAd = new InterstitialAdManager(this);
		        interstitialAd.load(false);
		        }
		    	
		    	//★★★★★★★★★★★★★★★★★★★★★インターステイシャル
		    //情報受信
		    	uihandler = new Handler();
		    	// Read on its own thread; the icons are set on the UI thread.
		    	new Thread(new Runnable(){ public void run(){
		    	// A single try covers every step. A bad URL, a network error or a non-numeric flag
		    	// line stops all the steps that follow, so for example a failure on the first file
		    	// leaves flg2 at 1 and neither icon is set.
		    	try{
		    		URL url = new URL("http://img.example/MORE_ZS89HW97TR/MoeKanri/top1.txt");
		    		InputStream strm;
		    		strm = url.openStream();
		    		InputStreamReader in;
		    		in = new InputStreamReader(strm);
		    		BufferedReader inb= new BufferedReader(in);
		    		String line;
		    		int i=0;

		    		// Every line is read, but only the first is parsed. A file whose first line is
		    		// "0" sets flg1 to 0, and "abc" throws NumberFormatException, which is caught
		    		// below.
		    		while ((line = inb.readLine()) != null) {
		    			i++;
		    			if (i==1){
		    				flg1 = Integer.parseInt(line);
		    				}		    			
		    		}
		    		
		    		url = new URL("http://img.example/MORE_ZS89HW97TR/MoeKanri/top2.txt");
		    		strm = url.openStream();
		    		in = new InputStreamReader(strm);
		    		inb= new BufferedReader(in);
		    		i=0;

		    		while ((line = inb.readLine()) != null) {
		    			i++;
		    			if (i==1){
		    				flg2 = Integer.parseInt(line);
		    				}	    			
		    		}

		    		
		    		// Flag 0 means a custom promo: the icon and the link are both fetched from the
		    		// Icon1 folder. Any other value loads the fixed fallback icon and keeps the
		    		// link unchanged.
		    		if( flg1 == 0 ){
			    		url = new URL("http://img.example/MORE_ZS89HW97TR/MoeKanri/Icon1/icon.png");
			    		final Bitmap mGfx = BitmapFactory.decodeStream(url.openStream());
			    		// Bitmaps are decoded on this background thread, and only the
			    		// setImageBitmap call is posted to the UI thread.
			    		uihandler.post(new Runnable(){ public void run(){ ((ImageView)findViewById(R.id.ButtonLeftImage)).setImageBitmap(mGfx); }});	    			
		    			url = new URL("http://img.example/MORE_ZS89HW97TR/MoeKanri/Icon1/url.txt");
			    		strm = url.openStream();
			    		in = new InputStreamReader(strm);
			    		inb= new BufferedReader(in);
			    		i=0;
	
			    		while ((line = inb.readLine()) != null) {
			    			i++;
			    			// Only the first line counts, and only if it is an http or https URL.
			    			// Otherwise urledit1 keeps its previous value.
			    			if (i==1 && isWebUrl(line)){
			    				urledit1 = line;
			    				}
			    		}		    			
		    		}else{
		    			final Bitmap mGfx = BitmapFactory.decodeStream(new URL("http://img.example/MORE_ZS89HW97TR/MoeKanri/GameFeat1/icon.png").openStream());
		    			uihandler.post(new Runnable(){ public void run(){ ((ImageView)findViewById(R.id.ButtonLeftImage)).setImageBitmap(mGfx); }});
		    		}	    		

		    		// The same choice as for flg1, this time for the right button, using the Icon2
		    		// and GameFeat2 folders.
		    		if( flg2 == 0 ){
			    		url = new URL("http://img.example/MORE_ZS89HW97TR/MoeKanri/Icon2/icon.png");
			    		final Bitmap mGfx = BitmapFactory.decodeStream(url.openStream());
			    		uihandler.post(new Runnable(){ public void run(){ ((ImageView)findViewById(R.id.ButtonRightImage)).setImageBitmap(mGfx); }});
		    			url = new URL("http://img.example/MORE_ZS89HW97TR/MoeKanri/Icon2/url.txt");
			    		strm = url.openStream();
			    		in = new InputStreamReader(strm);
			    		inb= new BufferedReader(in);
			    		i=0;
	
			    		while ((line = inb.readLine()) != null) {
			    			i++;
			    			// The same first-line URL check as for the left button's link.
			    			if (i==1 && isWebUrl(line)){
			    				urledit2 = line;
			    				}
			    		}	    			
		    		}else{
		    			final Bitmap mGfx = BitmapFactory.decodeStream(new URL("http://img.example/MORE_ZS89HW97TR/MoeKanri/GameFeat2/icon.png").openStream());
		    			uihandler.post(new Runnable(){ public void run(){ ((ImageView)findViewById(R.id.ButtonRightImage)).setImageBitmap(mGfx); }});
		    		}	    		
		    	}
		    	
		  	    	catch (MalformedURLException e) {
		  	    	e.printStackTrace();
		  	    }
		  	  	  catch (IOException e) {
		  	  	  e.printStackTrace();
		  	    }
		  	  	  catch (NumberFormatException e) {
		  	  	  e.printStackTrace();
		  	    }
		    	}}).start();
		
		    
	}
/**
 * The left promo button. With flg1 at 0 it opens urledit1 in a view intent posted to the UI
 * handler. Otherwise, including before the flag file has loaded, it calls the imported app
 * controller's show.
 */
public void buttonleft(View v) {
if (flg1 == 0){
	uihandler.post(new Runnable(){
		public void run() {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urledit1)));
		}
	});
}else{
	GameFeatAppController.show(this);
}
}

/**
 * The right promo button, which mirrors buttonleft using flg2 and urledit2.
 */
public void buttonright(View v) {
	if (flg2 == 0){
		uihandler.post(new Runnable(){
			public void run() {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urledit2)));
			}		
		});
	}else{
		GameFeatAppController.show(this);
	}
}

/**
 * The daily promo dialog. When Global.country is "JP" it uses the localized title and buttons;
 * otherwise it uses English text. The positive button opens the promo link with ACTION_VIEW, and
 * the negative button only dismisses.
 */
public void firstdialog() {


	Global.sp.play(Global.soundId[2], 2, 2, 0, 0, 1);
    if(Global.country.equals("JP")){

	   new AlertDialog.Builder(this)
	   .setTitle("萌萌的新游戏")
	   .setMessage("你觉得萌吗？")
	   .setIcon(R.drawable.icon_297)
	   .setPositiveButton("很萌啊！！", new DialogInterface.OnClickListener() {
	       public void onClick(DialogInterface dialog, int whichButton) {
	       startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://promo.example/UK/S/deaf")));}
	   })
	   .setNegativeButton("一般啊", new DialogInterface.OnClickListener() {
	       public void onClick(DialogInterface dialog, int which) {
	       }
	   })
	   .show();
    }else{
    	new AlertDialog.Builder(this)
    	   .setMessage("New MoeMoe GAME !!")
    	   .setIcon(R.drawable.icon_297)
    	   .setPositiveButton("OK", new DialogInterface.OnClickListener() {
    	       public void onClick(DialogInterface dialog, int whichButton) {
    	       startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://promo.example/UK/S/deaf")));
    	}})
    	   .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
    	       public void onClick(DialogInterface dialog, int which) {
    	       }
    	   })
    	   .show();
        
    }
}
/**
 * The same as firstdialog except for its icon resource.
 */
public void firstdialog2() {


	Global.sp.play(Global.soundId[2], 2, 2, 0, 0, 1);
    if(Global.country.equals("JP")){

	   new AlertDialog.Builder(this)
	   .setTitle("萌萌的新游戏")
	   .setMessage("你觉得萌吗？")
	   .setIcon(R.drawable.icon_275)
	   .setPositiveButton("很萌啊！！", new DialogInterface.OnClickListener() {
	       public void onClick(DialogInterface dialog, int whichButton) {
	       startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://promo.example/UK/S/deaf")));}
	   })
	   .setNegativeButton("一般啊", new DialogInterface.OnClickListener() {
	       public void onClick(DialogInterface dialog, int which) {
	       }
	   })
	   .show();
    }else{
    	new AlertDialog.Builder(this)
    	   .setMessage("New MoeMoe GAME !!")
    	   .setIcon(R.drawable.icon_275)
    	   .setPositiveButton("OK", new DialogInterface.OnClickListener() {
    	       public void onClick(DialogInterface dialog, int whichButton) {
    	       startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://promo.example/UK/S/deaf")));
    	}})
    	   .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
    	       public void onClick(DialogInterface dialog, int which) {
    	       }
    	   })
    	   .show();
        
    }
}
/**
 * The same as firstdialog except for its icon resource.
 */
public void firstdialog3() {


	Global.sp.play(Global.soundId[2], 2, 2, 0, 0, 1);
    if(Global.country.equals("JP")){

	   new AlertDialog.Builder(this)
	   .setTitle("萌萌的新游戏")
	   .setMessage("你觉得萌吗？")
	   .setIcon(R.drawable.icon_282)
	   .setPositiveButton("很萌啊！！", new DialogInterface.OnClickListener() {
	       public void onClick(DialogInterface dialog, int whichButton) {
	       startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://promo.example/UK/S/deaf")));}
	   })
	   .setNegativeButton("一般啊", new DialogInterface.OnClickListener() {
	       public void onClick(DialogInterface dialog, int which) {
	       }
	   })
	   .show();
    }else{
    	new AlertDialog.Builder(this)
    	   .setMessage("New MoeMoe GAME !!")
    	   .setIcon(R.drawable.icon_282)
    	   .setPositiveButton("OK", new DialogInterface.OnClickListener() {
    	       public void onClick(DialogInterface dialog, int whichButton) {
    	       startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://promo.example/UK/S/deaf")));
    	}})
    	   .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
    	       public void onClick(DialogInterface dialog, int which) {
    	       }
    	   })
    	   .show();
        
    }
}


//　★★★★★★★★★★★★★★★★★★★★★★★★★　ボタン
	
	public void buttonPerfect(View v) {
		// The arguments 0 and 1 are passed unchanged to the database adapter.
		dbAdapter.KakinUpdate(0, 1);

	}
	
	public void buttonStart(View v) {

	Global.sp.play(Global.soundId[0], 2, 2, 0, 0, 1);

		// Global.scene is set before finish(), so the value is in place by the time this activity
		// closes.
		Global.scene = Global.STAGE;

	finish();
	}


	
	
	public void viewButton(View v){
		
        // Opens More2Activity on top of the title screen without finishing it.
        Intent i = new Intent(this, More2Activity.class);
        startActivity(i);
	}
	
	public void buttonSetting(View v){

		

		
     	
		Global.sp.play(Global.soundId[0], 2, 2, 0, 0, 1);
		// Like buttonStart, this records the next scene and then closes, but with SETTING.
		Global.scene = Global.SETTING;
	
		finish();

	}
	
	
	
	//★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★

	   private void openAlertDialog_btBack() {//もどるボタン　終了ボタン
		   
    	// Shared by the Back key and menu item 1. Only the positive button sets Global.END and
    	// finishes; cancelling leaves the title screen as it was.
    	Global.sp.play(Global.soundId[2], 2, 2, 0, 0, 1);

        if(Global.country.equals("JP")){

		   new AlertDialog.Builder(this)
		   .setTitle("确认")
		   .setMessage("结束游戏")
		   .setIcon(R.drawable.icon)
		   .setPositiveButton("是", new DialogInterface.OnClickListener() {
		       public void onClick(DialogInterface dialog, int whichButton) {
					Global.scene = Global.END;
		       	finish();}
		   })
		   .setNegativeButton("否", new DialogInterface.OnClickListener() {
		       public void onClick(DialogInterface dialog, int which) {
		       }
		   })
		   .show();
        }else{
        	new AlertDialog.Builder(this)
        	   .setMessage("Exit the app ?")
        	   .setIcon(R.drawable.icon)
        	   .setPositiveButton("OK", new DialogInterface.OnClickListener() {
        	       public void onClick(DialogInterface dialog, int whichButton) {
					Global.scene = Global.END;
        	    	   finish();}
        	   })
        	   .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
        	       public void onClick(DialogInterface dialog, int which) {
        	       }
        	   })
        	   .show();
        
      
        }
       
	   }

	   @Override
	   public boolean onCreateOptionsMenu(Menu menu) {

	   // Item ids 1 and 2 are the values that onOptionsItemSelected switches on.
	   menu.add(Menu.NONE, 1, Menu.NONE, "结束").setIcon(android.R.drawable.ic_menu_close_clear_cancel);

	   menu.add(Menu.NONE, 2, Menu.NONE, "制品一览").setIcon(android.R.drawable.ic_menu_info_details);

	   return super.onCreateOptionsMenu(menu);
	   }

	   @Override
	   public boolean onOptionsItemSelected(MenuItem item) {
	   // Handled items return true; anything else is passed to the superclass.
	   boolean ret = true;
	   //アイテムを選択時
	   switch(item.getItemId()){
	    case 1:
		openAlertDialog_btBack();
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
	   
	   //デバイスのキーが押下された時処理が呼び出される
	   public boolean dispatchKeyEvent(KeyEvent event) {
	    // On a Back key press this returns false and never reaches super, so the default Back
	    // handling that would close the activity is skipped and the exit dialog is shown instead.
	    // Other keys, and the Back key release, go to super.
	    switch (event.getAction()) {
	    case KeyEvent.ACTION_DOWN:
	     switch (event.getKeyCode()) {
	     case KeyEvent.KEYCODE_BACK:
	      openAlertDialog_btBack();
	     return false;
	     
	     default:
	      break;
	     
	     }
	    default:
	     break;
	    }
	    return super.dispatchKeyEvent(event);
	   }

	   
	   WebView webView;
	   boolean webviewflg;
	   int webviewheight;
		EditText username;

		/**
		 * The private "Title" preferences, holding the last day the promo dialog was shown.
		 */
		private SharedPreferences preference;
		private SharedPreferences.Editor editor;

	    DatabaseAdapter dbAdapter;
	    
	   	LinearLayout bg;
	   		    
	   	public static final String PURCHASE_DIALOG_TITLE = "Paid Point";
	   	public static final String PURCHASE_DIALOG_TEXT = "Do you purchase extra Points?\nIt might take time to add extra Points after purchase.";

	  	LinearLayout linearLayoutAd;

		
		// ★★★★　バージョンチェック　★★★★
	    Handler uihandler;

		/**
		 * Runs on the thread started in onCreate. The update dialog is requested only when the
		 * server connection check passes, and every exception is swallowed so a failed check
		 * cannot crash this thread.
		 */
		public void run() {
			 
			try {
				// The identifier this app passes to the update notifier.
				String appCode = "228";
				if (ServerConnectCheck.ServerConnect())
					UpdateNotification.showUpdateDialogIfNecessary(appCode, this);
			}
			catch (Exception e) {
			}
			
		}
		
		private static boolean isWebUrl(String s) {
			String scheme = Uri.parse(s.trim()).getScheme();
			return scheme != null && (scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https"));
		}
		
		private static int rand(int num) {
			// Seeding from the clock plus free memory makes two calls in the same millisecond
			// likely to get different seeds.
			long seed = System.currentTimeMillis() + Runtime.getRuntime().freeMemory();
	        Random rand = new Random(seed);
	        // The unsigned shift clears the sign bit, so the value is never negative and the
	        // remainder lies in 0 to num-1. For example, rand(3) gives 0, 1 or 2.
	        return (rand.nextInt() >>> 1) % num;
	    }
	}
