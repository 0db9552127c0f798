/*
 * Runs the game's shop screen. It switches among the title, accessory, evolution and special
 * layouts, and spends the in-game point balance held in DatabaseAdapter on accessories and
 * character evolution. It sends in-app billing requests through BillingRequestService, and the
 * results come back through PurchaseObserverImpl, which initBilling registers with
 * ResponseHandler. Shared state is spread across three places: the cached `point` field, Global
 * flags and skill levels, and the static waitDialog. onCreate must open dbAdapter and call
 * initBilling before any button handler runs. Every layout switch must come before PointUpdate,
 * because PointUpdate looks up the digit views in whatever layout is current.
 */
package com.beldavan.shop;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.beldavan.billing.BillingConsts;
import com.beldavan.billing.BillingRequestService;
import com.beldavan.billing.PurchaseObserver;
import com.beldavan.billing.ResponseHandler;
import com.beldavan.database.DatabaseAdapter;
import com.beldavan.game.AccessoryMst;
import com.beldavan.game.EvolutionMst;
import com.beldavan.moerpg.Analytics;
import com.beldavan.moerpg.Global;
import com.beldavan.moerpg.R;
import com.beldavan.more.MoreActivity;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;

import java.util.ArrayList;

public class ShopActivity extends Activity {
	
	public static final String TAG = "";

	/**
	 * Static and recreated in each onCreate. buttonSpecial shows it, the background runnable
	 * dismisses it, and onPurchaseStateChange sets its progress, so all three must see the same
	 * instance.
	 */
	private static ProgressDialog waitDialog;

	/**
	 * These three are replaced together by initBilling, which buttonSpecial calls again, so they
	 * always refer to the latest service and observer.
	 */
	private BillingRequestService mBillingService;
	private Handler mHandler;
	private PurchaseObserverImpl mPurchaseObserver;
	
	/**
	 * Opened in onCreate. It is the stored source for the point balance, equipment counts and
	 * purchase flags that this screen reads and writes.
	 */
	DatabaseAdapter dbAdapter;
	
	/**
	 * Reused for two kinds of view: first the level labels, then the price labels. They are looked
	 * up again after each setContentView because a layout switch leaves them pointing at views
	 * that are no longer shown.
	 */
	private TextView evolution_text;
	private TextView evolution2_text;
	

	
	/**
	 * State codes passed to checkBuy: SUCCESS credits the item and shows a completion toast, while
	 * FAILURE only shows a toast.
	 */
	public static final int SUCCESS = 0;
	public static final int FAILURE = 1;
	
    public static final String PURCHASE_DIALOG_TITLE = "Paid Point";
    public static final String PURCHASE_DIALOG_TEXT = "Do you purchase extra Points?\n"
														+"It might take time to add extra Points after purchase.";
    
    /**
     * onPurchaseStateChange appends one Order per state change it receives, and buttonSpecial
     * replaces the list with an empty one.
     */
    private ArrayList<Order> orders;
    
    private ImageView num1;
	private ImageView num10;
	private ImageView num100;
	private ImageView num1000;
	private ImageView num10000;
	/**
	 * Cached point balance. PointUpdate and checkBuy reload it from the database, and dialogcreate
	 * subtracts from it and writes the new value back, so it must match the database before a
	 * spend.
	 */
	int point;
	Thread thread;
	Analytics tracker;
	


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// ProgressDialog needs an Activity context, so it is built here rather than in a static
		// initializer.
		waitDialog = new ProgressDialog(this);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//全画面表示設定
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//画面スリープ設定
        setVolumeControlStream(AudioManager.STREAM_MUSIC);      //音量ボタンで音量設定の指定をする。
		setContentView(R.layout.shop_title);
		
		
		//マーケット接続をする
		initBilling();
		
		orders = new ArrayList<Order>();
		// Published so that checkBuy can read the current locale through the activity reference
		// held in Global.
		Global.shopActivity = this;
		
		dbAdapter = new DatabaseAdapter(this);
		dbAdapter.open();
		
		// Loaded once here. Later credits reach this field through checkBuy, and spends reach it
		// through dialogcreate.
		point = dbAdapter.getPoint();
		tracker = new Analytics(GoogleAnalyticsTracker.getInstance(),this);
		tracker.trackPageView("Shop");
		
	}
	
    /**
     * Each point and ticket handler logs an analytics event and then only sends a purchase request
     * for its product id. Nothing is credited here: the result arrives later in
     * onPurchaseStateChange, and checkBuy adds the pack. A false return means the request could
     * not be sent, and a toast reports it.
     */
    public void buttonBuyPoint1(View v) {
    	//点击一
    	tracker.trackEvent("Point", "Click", "Point1", 1);
    	if (mBillingService.doRequestPurchase("point1",null) == false) {
			Toast.makeText(getBaseContext(), "Billing Not Supported.", Toast.LENGTH_LONG).show();
    	}
    }

    public void buttonBuyPoint2(View v) {
    	//点击二
    	tracker.trackEvent("Point", "Click", "Point2", 1);
    	if (mBillingService.doRequestPurchase("point2",null) == false) {
			Toast.makeText(getBaseContext(), "Billing Not Supported.", Toast.LENGTH_LONG).show();
    	}
    	
    }
    
    public void buttonBuyPoint3(View v) {
    	//点击三
    	tracker.trackEvent("Point", "Click", "Point3", 1);
    	if (mBillingService.doRequestPurchase("point3",null) == false) {
			Toast.makeText(getBaseContext(), "Billing Not Supported.", Toast.LENGTH_LONG).show();
    	}
    }
    

    
    public void buttonBuyPoint4(View v) {
    	//点击四
    	tracker.trackEvent("Point", "Click", "Point4", 1);
    	if (mBillingService.doRequestPurchase("point4",null) == false) {
			Toast.makeText(getBaseContext(), "Billing Not Supported.", Toast.LENGTH_LONG).show();
    	}
    }
    
    public void buttonBuyPoint5(View v) {
    	//点击五
    	tracker.trackEvent("Point", "Click", "Point5", 1);
    	if (mBillingService.doRequestPurchase("point5",null) == false) {
			Toast.makeText(getBaseContext(), "Billing Not Supported.", Toast.LENGTH_LONG).show();
    	}
    }
    
    //购买票
    public void buttonBuyTicket1(View v) {
    	//点击一
    	tracker.trackEvent("Point", "Click", "Ticket1", 1);
    	if (mBillingService.doRequestPurchase("ticket1",null) == false) {
			Toast.makeText(getBaseContext(), "Billing Not Supported.", Toast.LENGTH_LONG).show();
    	}
    	
    }
    //购买票
    public void buttonBuyTicket2(View v) {
    	//点击二
    	tracker.trackEvent("Point", "Click", "Ticket2", 1);
    	
    	if (mBillingService.doRequestPurchase("ticket2",null) == false) {
			Toast.makeText(getBaseContext(), "Billing Not Supported.", Toast.LENGTH_LONG).show();
    	}
    	
    }
    
    /**
     * Uses the same pattern as the other buy buttons, but with the product id kaihuku1; checkBuy
     * adds Global.KAIHUKU1_PACK to the stored count.
     */
    public void buttonBuyTicket3(View v) {
    	//点击三
    	tracker.trackEvent("Point", "Click", "KAIHUKU1", 1);
    	
    	if (mBillingService.doRequestPurchase("kaihuku1",null) == false) {
			Toast.makeText(getBaseContext(), "Billing Not Supported.", Toast.LENGTH_LONG).show();
    	}
    	
    }
    public void buttonBuyTicket4(View v) {
    	//点击四
    	tracker.trackEvent("Point", "Click", "KAIHUKU2", 1);
    	
    	if (mBillingService.doRequestPurchase("kaihuku2",null) == false) {
			Toast.makeText(getBaseContext(), "Billing Not Supported.", Toast.LENGTH_LONG).show();
    	}
    	
    }
    
    
    
    //生命点击
    public void buttonBuyLife(View v) {
    	//点击一
    	tracker.trackEvent("Point", "Click", "LifeUp", 1);
    	
    	// This only requests a restore, and its results reach onPurchaseStateChange later, so the
    	// check below reads Global as it stands at the moment of the click.
    	mBillingService.doRestoreTransactions();
    	
    	// The request is sent only while the count is below 9; at 9 or more the click does nothing
    	// and shows no toast. Each successful ballup purchase raises the count by one in checkBuy.
    	if (Global.kakin_ballUp < 9){
	    	if (mBillingService.doRequestPurchase("ballup",null) == false) {
				Toast.makeText(getBaseContext(), "Billing Not Supported.", Toast.LENGTH_LONG).show();
	    	}}
    }
    
    //remove_ad
    public void buttonBuyremove_ad(View v) {
    	//点击一
    	tracker.trackEvent("Point", "Click", "Remove_ad", 1);
    	
    	mBillingService.doRestoreTransactions();
    	
    	// perfect, gallery_ext, point2x and chara1 are one-time items: the request is sent only
    	// while their Global flag is not 1, and checkBuy sets the flag to 1 on success.
    	if (Global.kakin_Ad_flg != 1){
	    	if (mBillingService.doRequestPurchase("perfect",null) == false) {
				Toast.makeText(getBaseContext(), "Billing Not Supported.", Toast.LENGTH_LONG).show();
	    	}}
    }
    //gallery_ext
    public void buttonBuygallery_ext(View v) {
    	//点击一
    	tracker.trackEvent("Point", "Click", "Gallery_ext", 1);
    	
    	mBillingService.doRestoreTransactions();
    	
    	if (Global.kakin_GALLERY_flg != 1){	
	    	if (mBillingService.doRequestPurchase("gallery_ext",null) == false) {
				Toast.makeText(getBaseContext(), "Billing Not Supported.", Toast.LENGTH_LONG).show();
	    	}}

    }
    
    public void buttonBuypt2x(View v) {
    	//点击一
    	tracker.trackEvent("Point", "Click", "PT2x", 1);
    	
    	mBillingService.doRestoreTransactions();
    	
    	if (Global.kakin_Point2x_flg != 1){
	    	if (mBillingService.doRequestPurchase("point2x",null) == false) {
				Toast.makeText(getBaseContext(), "Billing Not Supported.", Toast.LENGTH_LONG).show();
	    	}}
    }

    public void buttonBuychara1(View v) {
    	//点击一
    	tracker.trackEvent("Point", "Click", "Chara1", 1);
    	
    	mBillingService.doRestoreTransactions();
    	
    	if (Global.kakin_chara1 != 1){
    		if (mBillingService.doRequestPurchase("chara1",null) == false) {
    			Toast.makeText(getBaseContext(), "Billing Not Supported.", Toast.LENGTH_LONG).show();
    	}}
    }

    
    /**
     * PointUpdate must follow setContentView because it finds the digit image views in the newly
     * shown layout.
     */
    public void buttonAccessory(View v){
		setContentView(R.layout.shop_accessory);
		PointUpdate();
    }
    
    /**
     * Shows each character's level as "LvN→N+1", or "MAX" at 7, and the price of the next level
     * taken from EvolutionMst(level+1). For example, level 3 shows "Lv3→4" and the gold of
     * EvolutionMst(4). A level outside 1–6 shows "End" as the price.
     */
    public void buttonEvolution(View v){
		setContentView(R.layout.shop_evolution);
		PointUpdate();
		
    	evolution_text = (TextView) findViewById(R.id.evolution_level);
    	evolution2_text = (TextView) findViewById(R.id.evolution2_level);
    	if(Global.player_skill == 7){
    		evolution_text.setText("MAX");
    	}else{
    		evolution_text.setText("Lv"+Global.player_skill + "→" + String.valueOf(Global.player_skill+1));

    	}
    	if(Global.player2_skill == 7){
    		evolution2_text.setText("MAX");
    	}else{
    		evolution2_text.setText("Lv"+Global.player2_skill + "→" + String.valueOf(Global.player2_skill+1));

    	}
		
		// The same fields now switch from the level labels to the price labels.
		evolution_text = (TextView) findViewById(R.id.evolution_text);
		evolution2_text = (TextView) findViewById(R.id.evolution2_text);
		switch(Global.player_skill){
		case 1:
			evolution_text.setText(String.valueOf(new EvolutionMst(2).mParameter.gold)+"G");
			break;
		case 2:
			evolution_text.setText(String.valueOf(new EvolutionMst(3).mParameter.gold)+"G");
			break;
		case 3:
			evolution_text.setText(String.valueOf(new EvolutionMst(4).mParameter.gold)+"G");
			break;
		case 4:
			evolution_text.setText(String.valueOf(new EvolutionMst(5).mParameter.gold)+"G");
			break;
		case 5:
			evolution_text.setText(String.valueOf(new EvolutionMst(6).mParameter.gold)+"G");
			break;
		case 6:
			evolution_text.setText(String.valueOf(new EvolutionMst(7).mParameter.gold)+"G");
			break;
		default:
			evolution_text.setText("End");
			break;
		}
		switch(Global.player2_skill){
		case 1:
			evolution2_text.setText(String.valueOf(new EvolutionMst(2).mParameter.gold)+"G");
			break;
		case 2:
			evolution2_text.setText(String.valueOf(new EvolutionMst(3).mParameter.gold)+"G");
			break;
		case 3:
			evolution2_text.setText(String.valueOf(new EvolutionMst(4).mParameter.gold)+"G");
			break;
		case 4:
			evolution2_text.setText(String.valueOf(new EvolutionMst(5).mParameter.gold)+"G");
			break;
		case 5:
			evolution2_text.setText(String.valueOf(new EvolutionMst(6).mParameter.gold)+"G");
			break;
		case 6:
			evolution2_text.setText(String.valueOf(new EvolutionMst(7).mParameter.gold)+"G");
			break;
		default:
			evolution2_text.setText("End");
			break;
		}

    }
    
    /**
     * Rebuilds billing and resets orders each time the special page opens. Items already owned
     * have their image cleared, and on the first visit a restore of earlier purchases runs behind
     * a spinner.
     */
    public void buttonSpecial(View v){
		setContentView(R.layout.shop_special);
		initBilling();
		orders = new ArrayList<Order>();
    	//remove_ad
		if (Global.kakin_Ad_flg == 1){
            ImageView ImageView01 = (ImageView) findViewById(R.id.ImageView01);
    		ImageView01.setImageBitmap(null);}
		if (Global.kakin_GALLERY_flg == 1){
            ImageView ImageView03 = (ImageView) findViewById(R.id.ImageView03);
    		ImageView03.setImageBitmap(null);}
		
		//on the first visit, restore earlier purchases
		SharedPreferences settings1 = PreferenceManager.getDefaultSharedPreferences(this);
		// The flag defaults to true and is written false before the restore starts. The restore
		// therefore runs once per stored preferences, even if it later fails or the dialog is
		// cancelled.
		boolean is_first = settings1.getBoolean("is_first", true);
		if(is_first){
			//一度このメソッドが呼び出されたら、以降は無効にする
			SharedPreferences.Editor editor = settings1.edit();
			editor.putBoolean("is_first", false);
			editor.commit();
			
			waitDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			waitDialog.setMessage("收费初始化中(处理可能需要占用您几分钟时间)");
			waitDialog.setCancelable(true);
			waitDialog.show();
			// Runs the restore and the 10-second wait on a background thread so the UI thread is
			// not blocked.
			new Thread(runnable).start();
		}

    }
    /**
     * Each accessory handler passes its index as the type, the count currently owned as no, and
     * the price from AccessoryMst. For example, Accessory3 with 2 owned asks for AccessoryMst(3)
     * gold, and on confirmation the stored count becomes 3.
     */
    public void Accessory1(View v){
    	dialogcreate(1,dbAdapter.GetEquipmentnumber(1),(new AccessoryMst(1)).mParameter.gold);

    }
    public void Accessory2(View v){
    	dialogcreate(2,dbAdapter.GetEquipmentnumber(2),(new AccessoryMst(2)).mParameter.gold);

    }
    public void Accessory3(View v){
    	dialogcreate(3,dbAdapter.GetEquipmentnumber(3),(new AccessoryMst(3)).mParameter.gold);

    }
    public void Accessory4(View v){
    	dialogcreate(4,dbAdapter.GetEquipmentnumber(4),(new AccessoryMst(4)).mParameter.gold);

    }
    public void Accessory5(View v){
    	dialogcreate(5,dbAdapter.GetEquipmentnumber(5),(new AccessoryMst(5)).mParameter.gold);

    }
    public void Accessory6(View v){
    	dialogcreate(6,dbAdapter.GetEquipmentnumber(6),(new AccessoryMst(6)).mParameter.gold);

    }
    public void Accessory7(View v){
    	dialogcreate(7,dbAdapter.GetEquipmentnumber(7),(new AccessoryMst(7)).mParameter.gold);

    }
    public void Accessory8(View v){
    	dialogcreate(8,dbAdapter.GetEquipmentnumber(8),(new AccessoryMst(8)).mParameter.gold);

    }
    public void Accessory9(View v){
    	dialogcreate(9,dbAdapter.GetEquipmentnumber(9),(new AccessoryMst(9)).mParameter.gold);

    }
    public void Accessory10(View v){
    	dialogcreate(10,dbAdapter.GetEquipmentnumber(10),(new AccessoryMst(10)).mParameter.gold);

    }
    public void Accessory11(View v){
    	dialogcreate(11,dbAdapter.GetEquipmentnumber(11),(new AccessoryMst(11)).mParameter.gold);

    }
    public void Accessory12(View v){
    	dialogcreate(12,dbAdapter.GetEquipmentnumber(12),(new AccessoryMst(12)).mParameter.gold);

    }
    public void Accessory13(View v){
    	dialogcreate(13,dbAdapter.GetEquipmentnumber(13),(new AccessoryMst(13)).mParameter.gold);

    }
    public void Accessory14(View v){
    	dialogcreate(14,dbAdapter.GetEquipmentnumber(14),(new AccessoryMst(14)).mParameter.gold);

    }
    public void Accessory15(View v){
    	dialogcreate(15,dbAdapter.GetEquipmentnumber(15),(new AccessoryMst(15)).mParameter.gold);

    }
    
    
    /**
     * Offers the next level for the first character under type 100, with no being the target
     * level. For example, skill 4 leads to dialogcreate(100,5,EvolutionMst(5) gold). At skill 7,
     * or any value outside 1–6, no dialog appears.
     */
    public void Evolution(View v){
    	switch(Global.player_skill){
    	case 1:
        	dialogcreate(100,2,(new EvolutionMst(2)).mParameter.gold);

    		break;
    	case 2:
    		dialogcreate(100,3,(new EvolutionMst(3)).mParameter.gold);
    		break;
    	case 3:
    		dialogcreate(100,4,(new EvolutionMst(4)).mParameter.gold);
    		break;
    	case 4:
    		dialogcreate(100,5,(new EvolutionMst(5)).mParameter.gold);
    		break;
    	case 5:
    		dialogcreate(100,6,(new EvolutionMst(6)).mParameter.gold);
    		break;
    	case 6:
    		dialogcreate(100,7,(new EvolutionMst(7)).mParameter.gold);
    		break;
    		default:
    	}

    }
    /**
     * The same as Evolution, but for the second character under type 101, driven by
     * Global.player2_skill.
     */
    public void Evolution2(View v){
    	switch(Global.player2_skill){
    	case 1:
        	dialogcreate(101,2,(new EvolutionMst(2)).mParameter.gold);

    		break;
    	case 2:
    		dialogcreate(101,3,(new EvolutionMst(3)).mParameter.gold);
    		break;
    	case 3:
    		dialogcreate(101,4,(new EvolutionMst(4)).mParameter.gold);
    		break;
    	case 4:
    		dialogcreate(101,5,(new EvolutionMst(5)).mParameter.gold);
    		break;
    	case 5:
    		dialogcreate(101,6,(new EvolutionMst(6)).mParameter.gold);
    		break;
    	case 6:
    		dialogcreate(101,7,(new EvolutionMst(7)).mParameter.gold);
    		break;
    		default:
    	}

    }
    
    
    
    
    /**
     * Records STAGE in Global.scene before closing this activity.
     */
    public void buttonBack(View v){
    	Global.scene = Global.STAGE;
    	finish();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) 
    {
    	
        if(event.getAction() == KeyEvent.ACTION_DOWN){
                switch(event.getKeyCode()){
                case KeyEvent.KEYCODE_BACK:
                	Global.scene = Global.STAGE;

                }
        }
    	
    	return super.dispatchKeyEvent(event);
    	
    }

    /**
     * Plays the first entry of Global.soundId, then leaves the same way as buttonBack.
     */
    public void buttontitle(View v){
    	Global.sp.play(Global.soundId[0], 2, 2, 0, 0, 1);

		Global.scene = Global.STAGE;

    	finish();
    }

    public void buttonmore(View v){
		Intent intent = new Intent(this,MoreActivity.class);
		startActivity(intent);
    }
    
    /**
     * Builds a fresh billing service bound to this activity. The Handler is created on the calling
     * thread, which is the UI thread in both onCreate and buttonSpecial, so observer callbacks
     * posted through it can touch views. Registering with ResponseHandler routes billing responses
     * to the new observer.
     */
    public void initBilling(){
        // create the service
    	mBillingService = new BillingRequestService();
    	mBillingService.setContext(this);

    	// setup handler
    	mHandler = new Handler();

    	// create the observer and register it for billing responses
    	mPurchaseObserver = new PurchaseObserverImpl(mHandler);
    	ResponseHandler.register(mPurchaseObserver);
    }
    
    /**
     * type selects what is bought: 1–15 is an accessory index, 100 is the first character's
     * evolution and 101 is the second's. no is the owned count for an accessory or the target
     * level for an evolution, and usepoint is the price. The method returns true as soon as the
     * dialog is shown, before the user answers.
     */
    public boolean dialogcreate(final int type,final int no,final int usepoint) {
    	new AlertDialog.Builder(ShopActivity.this)
                .setTitle("确定购买这个物品吗？")
                .setMessage(usepoint+"G")
                .setPositiveButton("是",new DialogInterface.OnClickListener()
				{
					// On confirmation the spend goes ahead only if the cached point is at least
					// usepoint; otherwise Errordialog opens. For example, with 500 points and a
					// price of 300, the value 200 is written to the database and the digits are
					// redrawn before the item itself is applied.
					public void onClick(DialogInterface dialog, int whichButton)
					{
						//現在の所持ﾎﾟｲﾝﾄが使用ポイント以上であれば
						if(point>=usepoint){
							//所持ﾎﾟｲﾝﾄから使用ポイントを引き、
							point-=usepoint;
							//UPDATEする
        					dbAdapter.pointUpdate(point);
        					//ポイント表示の更新
        					PointUpdate();

        					evolution_text = (TextView) findViewById(R.id.evolution_text);
        					evolution2_text = (TextView) findViewById(R.id.evolution2_text);

        					// The price label switch picks the price of the level after no. For
        					// example, buying level 5 shows EvolutionMst(6) gold and then "Lv5→6".
        					// Buying level 7 falls to the default case, which shows "END" for the
        					// price and "MAX" for the level.
        					if(type==100){
        						switch(no){
            					case 1:
            						evolution_text.setText(String.valueOf(new EvolutionMst(2).mParameter.gold)+"G");
            						break;
            					case 2:
            						evolution_text.setText(String.valueOf(new EvolutionMst(3).mParameter.gold)+"G");
            						break;
            					case 3:
            						evolution_text.setText(String.valueOf(new EvolutionMst(4).mParameter.gold)+"G");
            						break;
            					case 4:
            						evolution_text.setText(String.valueOf(new EvolutionMst(5).mParameter.gold)+"G");
            						break;
            					case 5:
            						evolution_text.setText(String.valueOf(new EvolutionMst(6).mParameter.gold)+"G");
            						break;
            					case 6:
            						evolution_text.setText(String.valueOf(new EvolutionMst(7).mParameter.gold)+"G");
            						break;
            					default:
            						evolution_text.setText("END");
            						break;
            					}
        						// The new level is set in Global before PlayerUpdate stores it,
        						// and the level label is refreshed from that value.
        						Global.player_skill = no;
            					evolution_text = (TextView) findViewById(R.id.evolution_level);
            					if(Global.player_skill == 7){
            	    	    		evolution_text.setText("MAX");
            	    	    	}else{
            	    	    		evolution_text.setText("Lv"+Global.player_skill + "→" + String.valueOf(Global.player_skill+1));

            	    	    	}
            					
            					dbAdapter.PlayerUpdate();

        					}else if(type==101){
        						switch(no){
            					case 1:
            						evolution2_text.setText(String.valueOf(new EvolutionMst(2).mParameter.gold)+"G");
            						break;
            					case 2:
            						evolution2_text.setText(String.valueOf(new EvolutionMst(3).mParameter.gold)+"G");
            						break;
            					case 3:
            						evolution2_text.setText(String.valueOf(new EvolutionMst(4).mParameter.gold)+"G");
            						break;
            					case 4:
            						evolution2_text.setText(String.valueOf(new EvolutionMst(5).mParameter.gold)+"G");
            						break;
            					case 5:
            						evolution2_text.setText(String.valueOf(new EvolutionMst(6).mParameter.gold)+"G");
            						break;
            					case 6:
            						evolution2_text.setText(String.valueOf(new EvolutionMst(7).mParameter.gold)+"G");
            						break;
            					default:
            						evolution2_text.setText("END");
            						break;
            					}
        						Global.player2_skill = no;
            					evolution2_text = (TextView) findViewById(R.id.evolution2_level);
            					if(Global.player2_skill == 7){
            	    	    		evolution2_text.setText("MAX");
            	    	    	}else{
            	    	    		evolution2_text.setText("Lv"+Global.player2_skill + "→" + String.valueOf(Global.player2_skill+1));

            	    	    	}
            					
            					dbAdapter.Player2Update();
        					}else{
        					
        						// Stores the accessory count one higher than the count passed in
        						// as no.
        						dbAdapter.EquipmentUpdate(type,no+1);
        					}
        					//ポイントが足りなければ
						}else{
        					//エラーダイアログへ。
        					Errordialog();
        				}
    				}
				})
				.setNeutralButton("否", new DialogInterface.OnClickListener() 
				{
					public void onClick(DialogInterface dialog, int whichButton) {
						//なにもしない。
					}
				})
				.show();
    	// Always true, and it says nothing about whether the user bought anything.
    	return true;
    }
    
	/**
	 * Shows the not-enough-money dialog. Its button switches to the special layout and clears
	 * ImageView01 if perfect is already owned.
	 */
	public void Errordialog() {

		new AlertDialog.Builder(ShopActivity.this)
                .setTitle("十分抱歉")
                .setMessage("您的所持金不足。")
                .setPositiveButton("垂头丧气",new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int whichButton)
					{   
						setContentView(R.layout.shop_special);
				    	//有料バージョンチケットの購入の有無で表示の有無を変える
						if (Global.kakin_Ad_flg == 1){
				            ImageView ImageView01 = (ImageView) findViewById(R.id.ImageView01);
				    		ImageView01.setImageBitmap(null);}
					}
				})
					.show();
		
	}

	
	/**
	 * Requests a restore, then waits 10 seconds for responses before posting to handler and
	 * closing the spinner. An interrupt cuts the wait short but still reaches the post and the
	 * dismiss.
	 */
	private Runnable runnable = new Runnable(){
		public void run() {
			try{
				Log.i("", "");
				mBillingService.doRestoreTransactions();
				Thread.sleep(10000);
			} catch (InterruptedException e) {
				Log.e("HOGEHOGE","Runnable");
			}
			
			// Sending a message to handler moves the follow-up view change onto the thread that
			// created handler.
			Message msg = new Message();
            Bundle bundle = new Bundle();

            bundle.putString("开始","hoge");
            msg.setData(bundle);
            handler.sendMessage(msg);
            waitDialog.dismiss();
		}
	};
	
	/**
	 * Built during field initialization on the thread that creates the activity, so handleMessage
	 * runs there and can change views. If the restore set the perfect flag, it clears that item's
	 * image.
	 */
	private final Handler handler = new Handler() {
		public void handleMessage(Message msg) {
        	if (Global.kakin_Ad_flg == 1){
                ImageView ImageView01 = (ImageView) findViewById(R.id.ImageView01);
        		ImageView01.setImageBitmap(null);}
		}
	};


	/**
	 * Holds only the product id of one purchase state change.
	 */
	class Order {
		String itemId;

		Order(String itemId){
			this.itemId = itemId;
		}
	}

	/**
	 * Gives PurchaseObserver this activity and the UI-thread handler from initBilling.
	 */
	private class PurchaseObserverImpl extends PurchaseObserver {
		
		public PurchaseObserverImpl(Handler handler) {
			super(ShopActivity.this, handler);
		}
		
		/**
		 * On SUCCESS, credits the item by product id, ignoring case. Point packs add
		 * Global.POINTn_PACK to the balance read fresh from the database. One-time items store 1
		 * and set their Global flag. ballup, ticket and kaihuku read their stored count and add
		 * one or their pack size. An id that matches none of these credits nothing but still shows
		 * the success toast. FAILURE only shows a toast.
		 */
		public void checkBuy(int state,String ITEMID){
			// Country code of the current locale; "JP" selects the first toast text of each pair
			// below.
			String lng = Global.shopActivity.getResources().getConfiguration().locale.getCountry();
			switch (state) {
			case SUCCESS:
				if(ITEMID.equalsIgnoreCase("point1")){
					dbAdapter.pointUpdate(dbAdapter.getPoint()+Global.POINT1_PACK);
				}else if(ITEMID.equalsIgnoreCase("point2")){
					dbAdapter.pointUpdate(dbAdapter.getPoint()+Global.POINT2_PACK);
				}else if(ITEMID.equalsIgnoreCase("point3")){
					dbAdapter.pointUpdate(dbAdapter.getPoint()+Global.POINT3_PACK);
				}else if(ITEMID.equalsIgnoreCase("point4")){
					dbAdapter.pointUpdate(dbAdapter.getPoint()+Global.POINT4_PACK);
				}else if(ITEMID.equalsIgnoreCase("point5")){
					dbAdapter.pointUpdate(dbAdapter.getPoint()+Global.POINT5_PACK);
				}else if(ITEMID.equalsIgnoreCase("perfect")){
					// KakinUpdate's first argument selects the stored slot for each item as used
					// here: 0 perfect, 1 gallery_ext, 2 point2x, 3 ballup count, 4 tickets, 5
					// kaihuku, 20 chara1.
					dbAdapter.KakinUpdate(0,1);
		            ImageView ImageView01 = (ImageView) findViewById(R.id.ImageView01);
		            
		    		// This findViewById only finds ImageView01 when the special layout is showing.
		    		ImageView01.setImageBitmap(null);
		    		Global.kakin_Ad_flg = 1;
				}else if(ITEMID.equalsIgnoreCase("gallery_ext")){
					dbAdapter.KakinUpdate(1,1);
		            ImageView ImageView03 = (ImageView) findViewById(R.id.ImageView03);
		    		ImageView03.setImageBitmap(null);
		    		Global.kakin_GALLERY_flg = 1;
				}else if(ITEMID.equalsIgnoreCase("point2x")){
					dbAdapter.KakinUpdate(2,1);
		    		Global.kakin_Point2x_flg = 1;
				}else if(ITEMID.equalsIgnoreCase("ballup")){
					// The count comes from the database rather than from Global. For example, a
					// stored 3 becomes 4 in both Global and the database.
					Global.kakin_ballUp = dbAdapter.GetBall();
					Global.kakin_ballUp += 1;
					dbAdapter.KakinUpdate(3,Global.kakin_ballUp);
				}else if(ITEMID.equalsIgnoreCase("ticket1")){
					Global.kakin_ticket = dbAdapter.GetTicket();
					Global.kakin_ticket += Global.TICKET1_PACK;
					dbAdapter.KakinUpdate(4,Global.kakin_ticket);
				}else if(ITEMID.equalsIgnoreCase("ticket2")){
					Global.kakin_ticket = dbAdapter.GetTicket();
					Global.kakin_ticket += Global.TICKET2_PACK;
					dbAdapter.KakinUpdate(4,Global.kakin_ticket);
				}else if(ITEMID.equalsIgnoreCase("kaihuku1")){
					Global.kakin_kaihuku = dbAdapter.Getkaihuku();
					Global.kakin_kaihuku += Global.KAIHUKU1_PACK;
					dbAdapter.KakinUpdate(5,Global.kakin_kaihuku);

				}else if(ITEMID.equalsIgnoreCase("kaihuku2")){
					Global.kakin_kaihuku = dbAdapter.Getkaihuku();
					Global.kakin_kaihuku += Global.KAIHUKU2_PACK;
					dbAdapter.KakinUpdate(5,Global.kakin_kaihuku);
				}else if(ITEMID.equalsIgnoreCase("chara1")){
		            ImageView imageView2 = (ImageView) findViewById(R.id.imageView2);
		    		imageView2.setImageBitmap(null);
					dbAdapter.KakinUpdate(20,1);
		    		Global.kakin_chara1 = 1;
				}
				// Refreshes the cached balance so that a later dialogcreate spends the credited
				// amount. The digit images are not redrawn here.
				point = dbAdapter.getPoint();
				if(lng.equalsIgnoreCase("JP")){
					Toast.makeText(getBaseContext(), "已购入", Toast.LENGTH_LONG).show();
				}else{
					Toast.makeText(getBaseContext(), "Your purchase process is completed!", Toast.LENGTH_LONG).show();
				}
				break;
			case FAILURE:
				if(lng.equalsIgnoreCase("JP")){
					Toast.makeText(getBaseContext(), "购入失败", Toast.LENGTH_LONG).show();
				}else{
					Toast.makeText(getBaseContext(), "Your purchase process is failed.", Toast.LENGTH_LONG).show();
				}
			}

		}		
		
		/**
		 * Called with whether in-app billing is supported.
		 */
		@Override
		public void onBillingSupported(boolean supported) {
			Log.i("", "supported: " + supported);
			if (!supported) {
				Toast.makeText(getBaseContext(), "Billing Not Supported.", Toast.LENGTH_LONG).show();
			}
		}
		
		/**
		 * Called when a purchase state changes.
		 */
		@Override
		public void onPurchaseStateChange(BillingConsts.PurchaseState purchaseState, String itemId, int quantity, long purchaseTime,
											 String developerPayload) {

			Log.i("", itemId + "onPurchaseStateChange() itemId: " + purchaseState);
			Log.i(" ", itemId + "onPurchaseStateChange() itemId: " + purchaseState);

			// Every reported state change is recorded, including cancels and refunds.
			orders.add(new Order(itemId));

			// Progress is set on the shared waitDialog whether or not it is showing.
			waitDialog.setProgress(10);
			
			// For perfect, gallery_ext and point2x, the flag is stored and set here without
			// touching views. checkBuy then writes the same values again and clears the item
			// image.
			if (purchaseState == BillingConsts.PurchaseState.PURCHASED) {
				if (itemId.equals("perfect")) {
		            dbAdapter.KakinUpdate(0,1);	
		    		Global.kakin_Ad_flg = 1;
				}else if(itemId.equals("gallery_ext")){
					dbAdapter.KakinUpdate(1,1);
		    		Global.kakin_GALLERY_flg = 1;
				}else if(itemId.equals("point2x")){
					dbAdapter.KakinUpdate(2,1);
		    		Global.kakin_Point2x_flg = 1;
				}
			}

			// PURCHASED leads to SUCCESS, while CANCELED and REFUNDED lead to FAILURE. Any other
			// state is only recorded in orders.
			if (purchaseState == BillingConsts.PurchaseState.PURCHASED) {
				checkBuy(SUCCESS, itemId);
			} else if (purchaseState == BillingConsts.PurchaseState.CANCELED) {
				checkBuy(FAILURE, itemId);
			}else if (purchaseState == BillingConsts.PurchaseState.REFUNDED) {
				checkBuy(FAILURE, itemId);
			}
		}
		
		/**
		 * Called when a {@link RequestPurchase} request is sent to the server.
		 */
		
		@Override
		public void onRequestPurchaseResponse(BillingRequestService.RequestPurchase request, BillingConsts.ResponseCode responseCode) {
			// Only logs whether the request reached the server; crediting waits for
			// onPurchaseStateChange.
			Log.d("point2x", request.mProductId + "" + responseCode);
			if (responseCode == BillingConsts.ResponseCode.RESULT_OK) {
				Log.i(TAG, "purchase was successfully sent to server");
			} else if (responseCode == BillingConsts.ResponseCode.RESULT_USER_CANCELED) {
				Log.i(TAG, "user canceled purchase");
			} else {
				Log.i(TAG, "purchase failed");
			}
		}
		
		/**
		 * Called when a {@link RestoreTransactions} request is sent to the server.
		 */
		
		@Override
		public void onRestoreTransactionsResponse(BillingRequestService.RestoreTransactions request, BillingConsts.ResponseCode responseCode) {
			// Only logs the outcome; restored purchases arrive through onPurchaseStateChange.
			if (responseCode == BillingConsts.ResponseCode.RESULT_OK) {
				Log.d(TAG, "completed RestoreTransactions request");
			} else {
				Log.d(TAG, "RestoreTransactions error: " + responseCode);
			}
		}
	}
    /**
     * Reloads the balance and draws it as five digit images in the current layout, which must
     * contain all five digit views. Each digit is taken by division and remainder: 12345 gives 1,
     * 2, 3, 4, 5. A digit value outside 0–9 matches no case and leaves that image as it was; this
     * happens for the top digit when point/10000 is 10 or more, as with 123456.
     */
    public void PointUpdate() {
    	point = dbAdapter.getPoint();
        	num1 = (ImageView) findViewById(R.id.ImageView_num1);
        	num10 = (ImageView) findViewById(R.id.ImageView_num10);
        	num100 = (ImageView) findViewById(R.id.ImageView_num100);
        	num1000 = (ImageView) findViewById(R.id.ImageView_num1000);
        	num10000 = (ImageView) findViewById(R.id.ImageView_num10000);
        	

        	switch(point / 10000){
        	case 0:
        		num10000.setImageResource(R.drawable.num0);
        		break;
        	case 1:
        		num10000.setImageResource(R.drawable.num1);
        		break;
        	case 2:
        		num10000.setImageResource(R.drawable.num2);
        		break;
        	case 3:
        		num10000.setImageResource(R.drawable.num3);
        		break;
        	case 4:
        		num10000.setImageResource(R.drawable.num4);
        		break;
        	case 5:
        		num10000.setImageResource(R.drawable.num5);
        		break;
        	case 6:
        		num10000.setImageResource(R.drawable.num6);
        		break;
        	case 7:
        		num10000.setImageResource(R.drawable.num7);
        		break;
        	case 8:
        		num10000.setImageResource(R.drawable.num8);
        		break;
        	case 9:
        		num10000.setImageResource(R.drawable.num9);
        		break;
        	}

        	// point minus (point/10000)*10000 is point mod 10000 for a non-negative point, so
        	// dividing it by 1000 gives the thousands digit. For 12345 that is 2345/1000, which is
        	// 2.
        	switch((point - (point / 10000) * 10000) / 1000 ){
        	case 0:
        		num1000.setImageResource(R.drawable.num0);
        		break;
        	case 1:
        		num1000.setImageResource(R.drawable.num1);
        		break;
        	case 2:
        		num1000.setImageResource(R.drawable.num2);
        		break;
        	case 3:
        		num1000.setImageResource(R.drawable.num3);
        		break;
        	case 4:
        		num1000.setImageResource(R.drawable.num4);
        		break;
        	case 5:
        		num1000.setImageResource(R.drawable.num5);
        		break;
        	case 6:
        		num1000.setImageResource(R.drawable.num6);
        		break;
        	case 7:
        		num1000.setImageResource(R.drawable.num7);
        		break;
        	case 8:
        		num1000.setImageResource(R.drawable.num8);
        		break;
        	case 9:
        		num1000.setImageResource(R.drawable.num9);
        		break;
        	}
        	
        	// The same step one place lower: for 12345, 345/100 gives 3.
        	switch((point - (point / 1000) * 1000) / 100 ){
        	case 0:
        		num100.setImageResource(R.drawable.num0);
        		break;
        	case 1:
        		num100.setImageResource(R.drawable.num1);
        		break;
        	case 2:
        		num100.setImageResource(R.drawable.num2);
        		break;
        	case 3:
        		num100.setImageResource(R.drawable.num3);
        		break;
        	case 4:
        		num100.setImageResource(R.drawable.num4);
        		break;
        	case 5:
        		num100.setImageResource(R.drawable.num5);
        		break;
        	case 6:
        		num100.setImageResource(R.drawable.num6);
        		break;
        	case 7:
        		num100.setImageResource(R.drawable.num7);
        		break;
        	case 8:
        		num100.setImageResource(R.drawable.num8);
        		break;
        	case 9:
        		num100.setImageResource(R.drawable.num9);
        		break;
        	}
        	
        	// For 12345, 45/10 gives 4.
        	switch((point - (point / 100) * 100) / 10 ){
        	case 0:
        		num10.setImageResource(R.drawable.num0);
        		break;
        	case 1:
        		num10.setImageResource(R.drawable.num1);
        		break;
        	case 2:
        		num10.setImageResource(R.drawable.num2);
        		break;
        	case 3:
        		num10.setImageResource(R.drawable.num3);
        		break;
        	case 4:
        		num10.setImageResource(R.drawable.num4);
        		break;
        	case 5:
        		num10.setImageResource(R.drawable.num5);
        		break;
        	case 6:
        		num10.setImageResource(R.drawable.num6);
        		break;
        	case 7:
        		num10.setImageResource(R.drawable.num7);
        		break;
        	case 8:
        		num10.setImageResource(R.drawable.num8);
        		break;
        	case 9:
        		num10.setImageResource(R.drawable.num9);
        		break;
        	}
        	
        	// The remainder by 10 gives the ones digit: 12345 gives 5.
        	switch(point % 10){
        	case 0:
        		num1.setImageResource(R.drawable.num0);
        		break;
        	case 1:
        		num1.setImageResource(R.drawable.num1);
        		break;
        	case 2:
        		num1.setImageResource(R.drawable.num2);
        		break;
        	case 3:
        		num1.setImageResource(R.drawable.num3);
        		break;
        	case 4:
        		num1.setImageResource(R.drawable.num4);
        		break;
        	case 5:
        		num1.setImageResource(R.drawable.num5);
        		break;
        	case 6:
        		num1.setImageResource(R.drawable.num6);
        		break;
        	case 7:
        		num1.setImageResource(R.drawable.num7);
        		break;
        	case 8:
        		num1.setImageResource(R.drawable.num8);
        		break;
        	case 9:
        		num1.setImageResource(R.drawable.num9);
        		break;
        	}
    	
	}
    
    }
