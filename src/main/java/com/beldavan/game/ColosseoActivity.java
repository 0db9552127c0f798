/*
 * Runs the colosseum battle screen. It hosts a ColosseoView and keeps the win streak in
 * SharedPreferences under WinNumber, while game state is shared through Global static fields.
 * gameclear handles a win: it stores the score, uploads it on a background thread after a
 * one-second pause, and shows a reward dialog chosen by the streak. Each reward dialog leads into
 * openAlertDialog_next, which either rebuilds the enemy in Global.colosseoView or leaves. gameover
 * handles a defeat. In-app billing sells a revive ticket, and PurchaseObserverImpl applies its
 * result to whichever battle view is live.
 */
package com.beldavan.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.beldavan.android.customads.MediationAdManager;
import com.beldavan.android.utility.RestWebServiceClient;
import com.beldavan.billing.BillingConsts;
import com.beldavan.billing.BillingRequestService;
import com.beldavan.billing.PurchaseObserver;
import com.beldavan.billing.ResponseHandler;
import com.beldavan.database.DatabaseAdapter;
import com.beldavan.moerpg.Global;
import com.beldavan.moerpg.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ColosseoActivity extends Activity implements Runnable{

	// メッセージ
	private Handler handler = new Handler() {
		@Override
		//メッセージを受け取ったら呼ばれる
		public void handleMessage(Message msg) {
			// Every message ends here, whatever its what value. insert sends one from its
			// background thread when the upload fails. This handler was built with the activity on
			// the UI thread, so the dialog is shown on the UI thread.
			showDialog("Failure", "Transmission failure");
			return;
		}
	};

	//SharedPreferences
	private SharedPreferences preference; // Preference
	/**
	 * openAlertDialog_next, compdialog and helfdialog each point preference and editor at a
	 * different file, so a write goes to whichever file was opened last.
	 */
	private SharedPreferences.Editor editor; // Preferenceにアクセスする時に必要

	private static ProgressDialog waitDialog;

	public static final String TAG = "";
	/**
	 * These are the result codes passed to checkBuy: PURCHASED maps to SUCCESS, while CANCELED and
	 * REFUNDED map to FAILURE.
	 */
	public static final int SUCCESS = 0;
	public static final int FAILURE = 1;

	private BillingRequestService mBillingService;
	private Handler mHandler;
	private PurchaseObserverImpl mPurchaseObserver;
	private ArrayList<Order> orders;
	DatabaseAdapter dbAdapter;
	LinearLayout linearLayoutAd;

	/**
	 * Set in onCreate; onDestroy adds the elapsed milliseconds to Global.time.
	 */
	long starttime;
	/**
	 * Read from WinNumber in onCreate. The dialogs and the upload use
	 * Global.colosseoView.winnumber instead.
	 */
	int winnumber;
	boolean nigeru;

	// スレッド
	private Thread thread;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN); //画面をフルスクリーンにする
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//画面スリープの禁止
        // Android requires requestWindowFeature to run before setContentView below and throws an
        // exception otherwise.
        requestWindowFeature(Window.FEATURE_NO_TITLE);	//NO Title
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// This is the same file and key that the next-fight dialog and gameover write, so the
		// streak carries over between visits.
		preference = getSharedPreferences("Preference Name", MODE_PRIVATE);
		editor = preference.edit();
		winnumber = preference.getInt("WinNumber", 0);
		// Both dead flags are cleared on entry so that a defeat from an earlier battle does not
		// carry into this one.
		Global.player_dead = false;//ﾌﾟﾚｲﾔｰが生きている ﾌﾗｸﾞ
		Global.player2_dead = false;//ﾌﾟﾚｲﾔｰが生きている ﾌﾗｸﾞ
		dbAdapter = new DatabaseAdapter(this);
		// The database stays open for the activity's whole life and is closed in onDestroy. The
		// reward dialogs and purchase callbacks all write through it.
		dbAdapter.open(); //DB開く
		setContentView(new ColosseoView(this));

		// 広告
		if (Global.kakin_Ad_flg != 1) {
			// The ad layout is laid over the game view at full size. The mediation block below
			// looks up AdWhirlLayout inside it, so both blocks test the same flag and must run in
			// this order.
			View ad = View.inflate(this, R.layout.ad, null);
			addContentView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		}

		//Analytic
		Global.analytics.trackPageView("Game");
		
		// 広告ﾒﾃﾞｨｴｰｼｮﾝ
		if (Global.kakin_Ad_flg != 1) {
			LinearLayout adlayout = (LinearLayout) findViewById(R.id.AdWhirlLayout);
			MediationAdManager.createAd(this, adlayout, "YOUR_MEDIATION_AD_ID");
		}

		starttime = System.currentTimeMillis();

		// Purchase callbacks reach this activity only once the observer has been registered by
		// this call.
		initBilling();
		orders = new ArrayList<Order>();

	}

	@Override
	public void onDestroy() {
		// First, Global.time grows by the time since onCreate; a 90-second visit adds 90,000 ms.
		// The counts at indexes 4 and 5 are then written, and the record is updated, before the
		// database is closed.
		super.onDestroy();
		//始まった時の時間からそのﾀｲﾖからの経過時間を「ms」単位でﾌﾟﾚｲ時間に足す
		Global.time += System.currentTimeMillis() - starttime;
		dbAdapter.KakinUpdate(4, Global.kakin_ticket);
		dbAdapter.KakinUpdate(5, Global.kakin_kaihuku);
		dbAdapter.RecordUpdate(); //record更新
		dbAdapter.close();
		// ｺﾘｾｵ破棄
		if (Global.colosseoView != null) {
			if (Global.colosseoView.charactor != null) {
				Global.colosseoView.charactor.recycle();
			}
			if (Global.colosseoView.effect != null) {
				Global.colosseoView.effect.recycle();
			}
			if (Global.colosseoView.bmp != null) {
				Global.colosseoView.bmp.recycle();
			}
			// BGM
			if (Global.setting_BGM == 0) {
				Global.colosseoView.mp.release();
				Global.colosseoView.mp = null;
			}
			Global.gameView = null;
		}
	}


	// キーイベント　
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Home and Back fall through like any other key. The method returns false without calling
		// super, so the activity's default key handling, including Back finishing it, is never
		// reached.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (event.getKeyCode()) {

			case KeyEvent.KEYCODE_HOME:
				break;
			// Backボタン処理
			case KeyEvent.KEYCODE_BACK:

				break;
			}
		}

		return false;
	}

	// 次バトルのﾀﾞｲｱﾛｸﾞ -----------------------------------------------------------
	public void openAlertDialog_next() {
		// The main preference file is reopened here because compdialog or helfdialog may have left
		// preference and editor pointing at their own files.
		preference = getSharedPreferences("Preference Name", MODE_PRIVATE);
		editor=preference.edit();

		// When Global.country is JP, the dialog uses the localized text and shows the current
		// streak. Any other country gets the English dialog, whose buttons also set Launched.
		if (Global.country.equals("JP")) {
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
					this);
			alertDialogBuilder.setTitle("直接开始下一战吗？");
			alertDialogBuilder.setMessage("现在连胜数:"
					+ Global.colosseoView.winnumber + "胜");
			alertDialogBuilder.setPositiveButton(" 是 ",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// A streak of n loads enemy data for n + 1; for example, 3 wins builds
							// ColosseoMst(4). The enemy stats are copied into the view, both
							// players return to full HP, and init goes back to S_TITLE to start
							// the next fight.
							Global.colosseoView.enemyMst = new ColosseoMst(Global.colosseoView.winnumber + 1);//難易度設定
							Global.colosseoView.player_HP =Global.player_hppoint;
							Global.colosseoView.player2_HP =Global.player2_hppoint;//HP
							Global.colosseoView.enemy_HP = Global.colosseoView.enemyMst.mEnemy.hp;
							Global.colosseoView.enemy_attack =Global.colosseoView.enemyMst.mEnemy.attack;
							Global.colosseoView.enemy_deffence=Global.colosseoView.enemyMst.mEnemy.difence;
							Global.colosseoView.enemy_magicdeffence=Global.colosseoView.enemyMst.mEnemy.magicdifence;
							Global.colosseoView.enemy_magicattack = Global.colosseoView.enemyMst.mEnemy.magicattck;
							Global.colosseoView.enemy_speed=Global.colosseoView.enemyMst.mEnemy.speed;
							Global.colosseoView.enemy_weakness=Global.colosseoView.enemyMst.mEnemy.weakness;
							Global.colosseoView.init = ColosseoView.S_TITLE;
							Global.player2_dead = false;
							Global.player_dead = false;
							// Both buttons save the streak, so leaving after a win keeps it for
							// the next visit.
							editor.putInt("WinNumber",
									Global.colosseoView.winnumber);//終わり時の値をｾｯｼｮﾝﾃﾞｰﾀ保存
							editor.commit();//保存
						}
					});
			alertDialogBuilder.setNegativeButton("算了",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							Global.scene = Global.STAGE;
							editor.putInt("WinNumber",
									Global.colosseoView.winnumber);//終わり時の値をｾｯｼｮﾝﾃﾞｰﾀ保存
							editor.commit();//保存
							finish();
						}
					});
			alertDialogBuilder.setCancelable(true);

			AlertDialog alertDialog = alertDialogBuilder.create();
			// This call on the built dialog overrides the builder's setCancelable(true). Back
			// cannot dismiss the dialog, so one of the buttons must be pressed.
			alertDialog.setCancelable(false);
			alertDialog.show();
		} else {
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
					this);
			alertDialogBuilder.setTitle("Do you go to the next fight?");
			alertDialogBuilder.setPositiveButton(" Ok ",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {

							Global.colosseoView.enemyMst = new ColosseoMst(Global.colosseoView.winnumber + 1);//難易度設定
							Global.colosseoView.player_HP =Global.player_hppoint;
							Global.colosseoView.player2_HP =Global.player2_hppoint;//HP
							Global.colosseoView.enemy_HP = Global.colosseoView.enemyMst.mEnemy.hp;
							Global.colosseoView.enemy_attack =Global.colosseoView.enemyMst.mEnemy.attack;
							Global.colosseoView.enemy_deffence=Global.colosseoView.enemyMst.mEnemy.difence;
							Global.colosseoView.enemy_magicdeffence=Global.colosseoView.enemyMst.mEnemy.magicdifence;
							Global.colosseoView.enemy_magicattack = Global.colosseoView.enemyMst.mEnemy.magicattck;
							Global.colosseoView.enemy_speed=Global.colosseoView.enemyMst.mEnemy.speed;
							Global.colosseoView.enemy_weakness=Global.colosseoView.enemyMst.mEnemy.weakness;
							Global.colosseoView.init = ColosseoView.S_TITLE;
							Global.player2_dead = false;
							Global.player_dead = false;

							editor.putBoolean("Launched", true);//ﾌﾞｰﾙ値をｾｯｼｮﾝﾃﾞｰﾀ保存
							editor.putInt("WinNumber",Global.colosseoView.winnumber);//終わり時の値をｾｯｼｮﾝﾃﾞｰﾀ保存
							editor.commit();//保存
						}
					});
			alertDialogBuilder.setNegativeButton("Cancel",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							Global.scene = Global.STAGE;

							editor.putBoolean("Launched", true);//ﾌﾞｰﾙ値をｾｯｼｮﾝﾃﾞｰﾀ保存
							editor.putInt("WinNumber",Global.colosseoView.winnumber);//終わり時の値をｾｯｼｮﾝﾃﾞｰﾀ保存
							editor.commit();//保存
							finish();
						}
					});
			alertDialogBuilder.setCancelable(true);

			AlertDialog alertDialog = alertDialogBuilder.create();
			alertDialog.setCancelable(false);
			alertDialog.show();
		}

	}

	// 乱数　-----------------------------------------------------------------------
	private static int rand(int num) {
		//現在時間を取得し、それと空メモリー容量を足し合わせる
		long seed = System.currentTimeMillis() + Runtime.getRuntime().freeMemory();
		Random rand = new Random(seed);
		// The unsigned shift clears the sign bit, so the remainder falls in 0 to num - 1; for
		// example, num 6 gives a value from 0 to 5. A num of 0 throws ArithmeticException.
		return   (rand.nextInt()>>>1) % num;
	}

	// 勝利 -------------------------------------------------------------------------
	public void gameclear(int winnumber) {
		// The score is stored first, then the upload thread starts, then one dialog is chosen. 100
		// and 50 are checked before the multiple-of-10 rule, so 50 opens helfdialog, 20 or 60 open
		// kaihukudialog, and 37 goes straight to the next-fight dialog.
		dbAdapter.addScore(winnumber);
		setWait();
		if(winnumber==100){
			compdialog();
		}else if(winnumber==50){
			helfdialog();
		}else if(winnumber%10==0){
			kaihukudialog();
		}else{
			openAlertDialog_next();
		}

	}
	// 100勝達成　-----------------------------------------------------------------------
	public void compdialog(){
		// A separate preference file records under Comment that this reward was given. Any later
		// streak of 100 falls back to kaihukudialog.
		preference = getSharedPreferences("First Comp", MODE_PRIVATE);
		editor=preference.edit();
		if(preference.getBoolean("Comment", false)==false){
			if (Global.country.equals("JP")) {
			new AlertDialog.Builder(this)
	        .setTitle("恭喜！！")
	        .setMessage("得到了霸王拳套")
	        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int whichButton) {
	            	// Only pressing OK writes the equipment and commits the one-time flag. The
	            	// dialog cannot be cancelled, so OK is the only way forward.
	            	dbAdapter.EquipmentUpdate(100, 1);//覇王拳套　ON
	            	editor.putBoolean("Comment",true);
	        		editor.commit();
					openAlertDialog_next();//次に進むﾀﾞｲｱﾛｸﾞ
	            }
	        })
	        .setCancelable(false)
	        .show();
		}else{
			new AlertDialog.Builder(this)
	        .setTitle("Congratulations")
	        .setMessage("rekerver present a piece of the ticket")
	        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int whichButton) {
	            	dbAdapter.EquipmentUpdate(100, 1);//覇王拳套　ON

	            	editor.putBoolean("Comment",true);
	        		editor.commit();
					openAlertDialog_next();//次に進むﾀﾞｲｱﾛｸﾞ
	            }
	        })
	        .setCancelable(false)
	        .show();
		}
		}else{
			kaihukudialog();
		}
	}

	// 気合	 -----------------------------------------------------------------------
	public void helfdialog(){
		// Same one-time pattern as compdialog, with its own preference file, writing equipment 50.
		preference = getSharedPreferences("First helf", MODE_PRIVATE);
		editor=preference.edit();
		if(preference.getBoolean("Comment", false)==false){
			if (Global.country.equals("JP")) {
			new AlertDialog.Builder(this)
	        .setTitle("恭喜！！")
	        .setMessage("得到了气合之魂")
	        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int whichButton) {
					dbAdapter.EquipmentUpdate(50, 1);//气合之魂　ON

					editor.putBoolean("Comment", true);
					editor.commit();
					openAlertDialog_next();
	            }
	        })
	        .setCancelable(false)
	        .show();
		}else{
			new AlertDialog.Builder(this)
	        .setTitle("Congratulations")
	        .setMessage("rekerver present a piece of the ticket")
	        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int whichButton) {
					dbAdapter.EquipmentUpdate(50, 1);//气合之魂　ON
					editor.putBoolean("Comment", true);
					editor.commit();
					openAlertDialog_next();
	            }
	        })
	        .setCancelable(false)
	        .show();
		  }
		}else{
			kaihukudialog();
		}
	}
	// 回復薬　-----------------------------------------------------------------------
	public void kaihukudialog(){
		if (Global.country.equals("JP")) {
		new AlertDialog.Builder(this)
        .setTitle("恭喜！！")
        .setMessage("得到了回复药")
        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
        		// The count is incremented in memory and written to index 5 at once, so the reward
        		// is stored before onDestroy writes it again.
        		Global.kakin_kaihuku++;
        		dbAdapter.KakinUpdate(5, Global.kakin_kaihuku);
        		Global.sp.play(Global.soundId[0], 2, 2, 0, 0, 1);
        		openAlertDialog_next();//次に進むﾀﾞｲｱﾛｸﾞ
            }
        })
        .setCancelable(false)
        .show();
	}else{
		new AlertDialog.Builder(this)
        .setTitle("Congratulations")
        .setMessage("rekerver present a piece of the ticket")
        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
        		Global.kakin_kaihuku++;
        		dbAdapter.KakinUpdate(5, Global.kakin_kaihuku);
        		Global.sp.play(Global.soundId[0], 2, 2, 0, 0, 1);
				openAlertDialog_next();//次に進むﾀﾞｲｱﾛｸﾞ
            }
        })
        .setCancelable(false)
        .show();
	}
}
	// ゲームオーバー　-----------------------------------------------------------------------
	public void gameover(){
		// A defeat returns to the stage scene, resets the saved streak to 0 and closes the
		// activity.
		Global.scene = Global.STAGE;
		editor.putBoolean("Launched", true);//ﾌﾞｰﾙ値をｾｯｼｮﾝﾃﾞｰﾀ保存
		editor.putInt("WinNumber",0);//連勝数をﾘｾｯﾄ
		editor.commit();//保存
		finish();

    }
	// 復活 -----------------------------------------------------------------------
	public void buttonBuyTicket1(){
		// The outcome arrives later through PurchaseObserverImpl. A false return means the request
		// was not sent, and only a toast is shown.
		Global.analytics.trackEvent("Point", "Click","Ticket1", 1);
		if (!mBillingService.doRequestPurchase("ticket1", null)) {
			Toast.makeText(this.getBaseContext(), "Billing Not Supported.",
					Toast.LENGTH_LONG).show();

		}
	}
	 // Google Billing -----------------------------------------------------------------------
    public void initBilling(){
	    // The observer gets a Handler created here on the UI thread. Registering it with
	    // ResponseHandler is what routes billing callbacks into this activity.
	    mBillingService = new BillingRequestService();
	    mBillingService.setContext(this);
	    mHandler = new Handler();
	    mPurchaseObserver = new PurchaseObserverImpl(mHandler);

	    ResponseHandler.register(mPurchaseObserver);
	  }
    // Verify -----------------------------------------------------------------------------
    private class PurchaseObserverImpl extends PurchaseObserver {

		public PurchaseObserverImpl(Handler handler) {
			super(ColosseoActivity.this, handler);
		}
		// 購入結果の処理
		public void checkBuy(int type, String itemName) {

			// Toast language here follows the device locale's country, while the dialogs go by
			// Global.country.
			String country = ColosseoActivity.this.getResources().getConfiguration().locale.getCountry();
			switch (type) {
			case SUCCESS:
				// A revive restores whichever battle view is live, checking ColosseoView before
				// Game_Boss_View. Both players go back to full HP, and the view resumes at
				// S_SELECT_ATTACK. Other items get only the toast.
				if (itemName.equalsIgnoreCase("ticket1")) {//復活
					if (Global.colosseoView != null) {
						Global.colosseoView.init = ColosseoView.S_SELECT_ATTACK;
						Global.colosseoView.sp.play(Global.colosseoView.soundId[2], 2, 2, 0, 0, 1);	//復活効果音
						Global.colosseoView.player_HP = Global.player_hppoint;
						Global.colosseoView.player2_HP =Global.player2_hppoint;//HP
						Global.player2_dead = false;//ﾌﾟﾚｲﾔｰが生きている ﾌﾗｸﾞ
						Global.player_dead = false;//ﾌﾟﾚｲﾔｰが生きている ﾌﾗｸﾞ
					}else if (Global.game_Boss_View != null) {
						Global.game_Boss_View.init = Game_Boss_View.S_SELECT_ATTACK;
						Global.game_Boss_View.sp.play(Global.game_Boss_View.soundId[2], 2, 2, 0, 0, 1);	//復活効果音
						Global.game_Boss_View.player_HP = Global.player_hppoint;
						Global.game_Boss_View.player2_HP =Global.player2_hppoint;//HP
						Global.player2_dead = false;//ﾌﾟﾚｲﾔｰが生きている ﾌﾗｸﾞ
						Global.player_dead = false;//ﾌﾟﾚｲﾔｰが生きている ﾌﾗｸﾞ

					}
				}
				if (country.equalsIgnoreCase("JP")) {
					Toast.makeText(ColosseoActivity.this.getBaseContext(), "已购入",
							Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(ColosseoActivity.this.getBaseContext(), "Your purchase process is completed!",
							Toast.LENGTH_LONG).show();
				}
				break;
			case FAILURE:
				if (country.equalsIgnoreCase("JP")) {
					Toast.makeText(ColosseoActivity.this.getBaseContext(), "购买失败",
							Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(ColosseoActivity.this.getBaseContext(), "Your purchase process is failed.",
							Toast.LENGTH_LONG).show();
				}
				break;
			}
		}

        @Override
        public void onBillingSupported(boolean supported)
        {
          Log.i(TAG, "supported: " + supported);

          if (!supported) {
            Toast.makeText(ColosseoActivity.this.getBaseContext(), "Billing Not Supported.",
                Toast.LENGTH_LONG).show();
          }

        }

        @Override
        public void onPurchaseStateChange(BillingConsts.PurchaseState purchaseState, String itemId,int quantity, long purchaseTime, String developerPayload)
        {
          Log.i(TAG, itemId + "onPurchaseStateChange() itemId: " + purchaseState);
          Log.i(" ", itemId + "onPurchaseStateChange() itemId: " + purchaseState);
          // Each state change appends one Order, so repeated notifications for one item add
          // repeated entries.
          orders.add(new Order(itemId));
          if (waitDialog != null) {
            waitDialog.setProgress(10);
          }

          // Three item ids set database flags at indexes 0, 1 and 2 and the matching Global flags.
          // Any other id, ticket1 included, sets none.
          if (itemId.equals(" ")) {
				dbAdapter.KakinUpdate(0, 1);
				Global.kakin_Ad_flg = 1;
			} else if (itemId.equals("perfect")) {
				dbAdapter.KakinUpdate(1, 1);
				Global.kakin_GALLERY_flg = 1;
			}else if (itemId.equals("gallery_ext")) {
				dbAdapter.KakinUpdate(2, 1);
				Global.kakin_Point2x_flg = 1;
			}
          // Only PURCHASED, CANCELED and REFUNDED reach checkBuy. Any other state shows no toast
          // and triggers no revive.
          if (purchaseState == BillingConsts.PurchaseState.PURCHASED) {
			checkBuy(SUCCESS, itemId);
		} else if (purchaseState == BillingConsts.PurchaseState.CANCELED) {
			checkBuy(FAILURE, itemId);
		} else if (purchaseState == BillingConsts.PurchaseState.REFUNDED) {
			checkBuy(FAILURE, itemId);
		}

        }

        @Override
        public void onRequestPurchaseResponse(BillingRequestService.RequestPurchase request, BillingConsts.ResponseCode responseCode) {
          Log.d("point2x", request.mProductId + "" + responseCode);
          if (responseCode == BillingConsts.ResponseCode.RESULT_OK) {
            Log.i(TAG, "purchase was successfully sent to server");//購入のリクエストをサーバへ送信
          } else if (responseCode == BillingConsts.ResponseCode.RESULT_USER_CANCELED) {
            Log.i(TAG, "user canceled purchase");//ユーザーが購入をキャンセルした
          } else {
            Log.i(TAG, "purchase failed");
          }
        }

        @Override
        public void onRestoreTransactionsResponse(BillingRequestService.RestoreTransactions request, BillingConsts.ResponseCode responseCode) {
          if (responseCode == BillingConsts.ResponseCode.RESULT_OK) {
            Log.d(TAG, "completed RestoreTransactions request");
          } else {
            Log.d(TAG, "RestoreTransactions error: " + responseCode);
          }
        }
      }
    /**
     * Holds only the item id from one purchase notification; instances collect in orders.
     */
    class Order {
    	String itemId;
    	Order(String itemId) {
  		this.itemId = itemId;
  		}
    }
    // 送信用スレッドを開始
    private void setWait() {
  		// Each call starts a new thread, so two wins in a row each upload once.
  		thread = new Thread(this);
  		thread.start();	
  	}

  	// 1秒待ってからスコア送信 (sent on this thread; only a failure goes to the UI thread)
  	public void run() {
  		try {
  			// An interrupt cuts the wait short, and the upload still runs.
  			Thread.sleep(1000);
  		} catch (InterruptedException e) {

  		}
  		insert();
  		return;
  	}
    //挿入 insert() -----------------------------------------------------------------------
    public void insert() {

		TelephonyManager tm = (TelephonyManager) this
				.getSystemService(TELEPHONY_SERVICE);

		// The form sends the name, the view's streak as read when the upload runs, the locale
		// country, the device id and the player level.
		RestWebServiceClient restClient = new RestWebServiceClient(
				Global.serverUrl() + "submit_point.rs");

		// form parameters
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("user_name", Global.name));
		nameValuePairs.add(new BasicNameValuePair("user_point",String.valueOf(Global.colosseoView.winnumber)));
		nameValuePairs.add(new BasicNameValuePair("country_code", this
				.getResources().getConfiguration().locale.getCountry()));
		nameValuePairs.add(new BasicNameValuePair("device_id", tm.getDeviceId()));
		nameValuePairs.add(new BasicNameValuePair("user_level",String.valueOf(Global.player_Level)));
		try {
			restClient.webPost("", nameValuePairs);

		} catch (Exception e) {
			// Any exception from the post lands here. The error is passed to handler because a
			// dialog cannot be shown from this background thread.
			handler.sendEmptyMessage(0);
		}
	}

    public void showDialog(String title, String text) {
		// Runs on the UI thread via handler. The OK button has no listener and only dismisses the
		// dialog.
		AlertDialog.Builder ad = new AlertDialog.Builder(this);
		ad.setTitle(title);
		ad.setMessage(text);
		ad.setPositiveButton("OK", null);
		ad.show();
	}

}
