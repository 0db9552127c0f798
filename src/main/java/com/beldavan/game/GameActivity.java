/*
 * Runs one battle screen: onCreate picks the boss or regular battle view from the stage page,
 * overlays an ad banner unless Global.kakin_Ad_flg is 1, and sets up in-app billing, while
 * onDestroy adds the elapsed play time, saves counters and frees the active view's bitmaps and
 * music. The active view is reached through Global.gameView or Global.game_Boss_View, which this
 * activity reads, changes and finally clears. Pressing back offers to flee, which works by chance
 * and otherwise shows a failure dialog that sends the battle to another state. Billing callbacks
 * arrive in PurchaseObserverImpl, which records each order, stores purchase flags and, for a
 * bought ticket, restores both players.
 */
package com.beldavan.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.beldavan.android.customads.MediationAdManager;
import com.beldavan.billing.BillingConsts.PurchaseState;
import com.beldavan.billing.BillingConsts.ResponseCode;
import com.beldavan.billing.BillingRequestService;
import com.beldavan.billing.BillingRequestService.RequestPurchase;
import com.beldavan.billing.BillingRequestService.RestoreTransactions;
import com.beldavan.billing.PurchaseObserver;
import com.beldavan.billing.ResponseHandler;
import com.beldavan.database.DatabaseAdapter;
import com.beldavan.moerpg.Global;
import com.beldavan.moerpg.R;

import java.util.ArrayList;
import java.util.Random;

/* 戦闘画面 */
public class GameActivity extends Activity {
    // flag 판매 구매에 관한 처리 요구
    public static final String      TAG                   = "";
    /**
     * Result codes passed to checkBuy; onPurchaseStateChange sends SUCCESS for a purchased item
     * and FAILURE for a canceled or refunded one.
     */
    public static final int         SUCCESS               = 0;
    public static final int         FAILURE               = 1;
    
    /**
     * Opened in onCreate and closed in onDestroy, so its updates are only valid between those two
     * calls.
     */
    DatabaseAdapter                 dbAdapter;
    boolean                         nigeru;
    private static ProgressDialog   waitDialog;
    /**
     * Wall-clock start of this screen; onDestroy adds the time since then to Global.time.
     */
    long                            starttime;
    LinearLayout                    linearLayoutAd;
    
    /**
     * Billing objects built together in initBilling; the observer gets the handler so its
     * callbacks run on the thread that created it.
     */
    private BillingRequestService   mBillingService;
    private Handler                 mHandler;
    private PurchaseObserverImpl    mPurchaseObserver;
    /**
     * Grows by one entry for every purchase state change received while the activity exists.
     */
    private ArrayList<Order>        orders;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Window flags and requestWindowFeature must be set before setContentView adds content, or
        // the title bar request has no effect.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Hardware volume keys then adjust the music stream used by the battle sound.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        
        // Both players start alive; the back dialog checks these flags and a ticket purchase
        // resets them.
        Global.player_dead = false;
        Global.player2_dead = false;
        
        dbAdapter = new DatabaseAdapter(this);
        dbAdapter.open();
        
        // Every sixth page gets the boss view: page 6 or 12 gives Game_Boss_View, page 7 gives
        // GameView, and page 0 also gives the boss view.
        if (Global.page % 6 == 0)
            setContentView(new Game_Boss_View(this));
        else
            setContentView(new GameView(this));
        
        // The ad layout is stacked over the game view at full size; the second check below relies
        // on it being present to find R.id.AdWhirlLayout.
        if (Global.kakin_Ad_flg != 1) {
            View ad = View.inflate(this, R.layout.ad, null);
            addContentView(ad, new ViewGroup.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.FILL_PARENT));
        }
        
        Global.analytics.trackPageView("Game");
        
        if (Global.kakin_Ad_flg != 1) {
            LinearLayout adlayout = (LinearLayout) findViewById(R.id.AdWhirlLayout);
            MediationAdManager.createAd(this, adlayout,
                    "YOUR_MEDIATION_ID");
        }
        // Taken after all setup, so setup time is not counted as play time.
        starttime = System.currentTimeMillis();
        
        // Billing is set up before orders is created; a purchase callback adds to orders, so the
        // list has to exist before one is handled.
        initBilling();
        orders = new ArrayList<Order>();
    }
    
    /**
     * Saves state before the view objects are dropped: play time, the counters Global.kakin_ticket
     * and Global.kakin_kaihuku stored under indices 4 and 5, and the record, all before the
     * database is closed.
     */
    public void onDestroy() {
        super.onDestroy();
        Global.time += (System.currentTimeMillis() - starttime);
        dbAdapter.KakinUpdate(4, Global.kakin_ticket);
        dbAdapter.KakinUpdate(5, Global.kakin_kaihuku);
        dbAdapter.RecordUpdate();
        dbAdapter.close();
        
        // Only one battle view is expected; GameView is checked first and the boss view only when
        // it is absent.
        if (null != Global.gameView) {
            if (null != Global.gameView.charactor)
                Global.gameView.charactor.recycle();
            if (null != Global.gameView.effect)
                Global.gameView.effect.recycle();
            if (null != Global.gameView.bmp)
                Global.gameView.bmp.recycle();
            
            // The player is released only when Setting_BGM is 0, so in that case mp is assumed to
            // be non-null.
            if (Global.setting_BGM == 0) {
                Global.gameView.mp.release();
                Global.gameView.mp = null;
            }
            // Clearing the global reference stops later dialogs and billing callbacks from
            // touching this finished view.
            Global.gameView = null;
        } else if (null != Global.game_Boss_View) {
            if (null != Global.game_Boss_View.charactor)
                Global.game_Boss_View.charactor.recycle();
            if (null != Global.game_Boss_View.effect)
                Global.game_Boss_View.effect.recycle();
            if (null != Global.game_Boss_View.bmp)
                Global.game_Boss_View.bmp.recycle();
            
            if (Global.setting_BGM == 0) {
                Global.game_Boss_View.mp.release();
                Global.game_Boss_View.mp = null;
            }
            Global.game_Boss_View = null;
        }
        
    }
    
    /** システムキー処理 */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // キー押下時のイベント時のみ処理
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Back on key-down opens the flee dialog and returns false without calling super, so
            // the default back handling does not finish the activity.
            switch (event.getKeyCode()) {
                // 「戻る」ボタンが押下された場合の処理
                case KeyEvent.KEYCODE_BACK:
                    // ボタンが押下された場合の処理を呼び出す。
                    openAlertDialog_btBack();
                    return false;
            }
        }
        // その他のキーが押下された場合は、上記以外のイベントを処理する。
        return super.dispatchKeyEvent(event);
    }
    
    /** btBack 押下時のAlertDialogページ */
    public void openAlertDialog_btBack() {
        // When both players are dead, back does nothing at all.
        if (Global.player_dead && Global.player2_dead) {
            
        }
        
        else {
            // The Global.country check picks the dialog language and the odds: rand(4) == 2 gives
            // a 1 in 4 chance to flee, and rand(3) == 2 in the other branch gives 1 in 3.
            if (Global.country.equals("JP")) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                        this);
                alertDialogBuilder.setTitle("逃跑吗 ?");
                alertDialogBuilder.setPositiveButton(" 是 ",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                    int which) {
                                if (rand(4) == 2) {
                                    // A successful escape sets the next scene to STAGE before
                                    // finishing; a failed one goes to Sippai.
                                    Global.scene = Global.STAGE;
                                    finish();
                                } else
                                    Sippai();
                            }
                        });
                alertDialogBuilder.setNegativeButton("否",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                    int which) {
                            }
                        });
                alertDialogBuilder.setCancelable(true);
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            } else {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                        this);
                alertDialogBuilder.setTitle("resign game ?");
                alertDialogBuilder.setPositiveButton(" Ok ",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                    int which) {
                                if (rand(3) == 2) {
                                    Global.scene = Global.STAGE;
                                    finish();
                                } else
                                    Sippai();
                            }
                        });
                alertDialogBuilder.setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                    int which) {
                            }
                        });
                alertDialogBuilder.setCancelable(true);
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            }
        }
    }
    
    /** 乱数を発生させるメソッド */
    private static int rand(int num) {
        // A new Random is seeded on every call from the clock plus free memory, so calls close
        // together can repeat a value.
        long seed = System.currentTimeMillis() + Runtime.getRuntime().freeMemory();
        Random rand = new Random(seed);
        // The unsigned shift clears the sign bit, so the result always lies in 0..num-1; for
        // example nextInt 9 gives 9 >>> 1 = 4, and 4 % 3 = 1.
        return (rand.nextInt() >>> 1) % num;
    }
    
    /** ( 失敗する時 ) btBack 押下時のAlertDialogページ */
    private void Sippai() {
        // Shown after a failed escape; pressing its button moves whichever battle view exists to
        // S_HANTEI_DIFFENCE.
        if (Global.country.equals("JP")) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                    this);
            alertDialogBuilder.setTitle("结果、最后还是");
            alertDialogBuilder.setPositiveButton("逃跑了・・・",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (Global.gameView != null)
                                Global.gameView.init = GameView.S_HANTEI_DIFFENCE;
                            else if (Global.game_Boss_View != null)
                                Global.game_Boss_View.init = Game_Boss_View.S_HANTEI_DIFFENCE;
                            
                        }
                    });
            alertDialogBuilder.setCancelable(true);
            AlertDialog alertDialog = alertDialogBuilder.create();
            // This overrides the builder's setCancelable(true), so the player has to press the
            // button and the state change always runs.
            alertDialog.setCancelable(false);
            alertDialog.show();
        } else {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                    this);
            alertDialogBuilder.setTitle("Failed");
            alertDialogBuilder.setPositiveButton("Ok",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (Global.gameView != null)
                                Global.gameView.init = GameView.S_HANTEI_DIFFENCE;
                            else if (Global.game_Boss_View != null)
                                Global.game_Boss_View.init = Game_Boss_View.S_HANTEI_DIFFENCE;
                            
                        }
                    });
            alertDialogBuilder.setCancelable(true);
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.setCancelable(false);
            alertDialog.show();
        }
    }
    
    /*
     * 次画面
     */
    public void gameclear() {
        // Global.scene holds the screen to show next; finish closes the battle, and onDestroy then
        // saves and frees resources.
        Global.scene = Global.RESULT;
        finish();
    }
    
    /** game over */
    public void gameover() {
        Global.scene = Global.STAGE;
        // Integer division comes first, so 100 points become 100 / 3 * 2 = 66 and 2 points become
        // 0.
        dbAdapter.pointUpdate(dbAdapter.getPoint() / 3 * 2);
        finish();
    }
    
    /** buttonBuyTicket1 click */
    public void buttonBuyTicket1() {
        Global.analytics.trackEvent("Point", "Click", "Ticket1", 1);
        
        // doRequestPurchase returning false means no request went out, so only a toast is shown;
        // the result of a sent request comes later through the observer.
        if (!mBillingService.doRequestPurchase("ticket1", null)) {
            Toast.makeText(
                    getBaseContext(),
                    "Billing Not Supported.", Toast.LENGTH_LONG)
                    .show();
        }
    }
    
    public void initBilling() {
        mBillingService = new BillingRequestService();
        mBillingService.setContext(this);
        // The handler is bound to the thread calling initBilling (the UI thread from onCreate), so
        // observer callbacks can touch views and show toasts.
        mHandler = new Handler();
        mPurchaseObserver = new PurchaseObserverImpl(mHandler);
        // Registration is what routes billing responses to this observer.
        ResponseHandler.register(mPurchaseObserver);
    }
    
    /**
     * Keeps only the item ID of each purchase notification.
     */
    class Order {
        String itemId;
        
        Order(String itemId) {
            this.itemId = itemId;
        }
    }
    
    private class PurchaseObserverImpl extends PurchaseObserver {
        public PurchaseObserverImpl(Handler handler) {
            super(GameActivity.this, handler);
        }
        
        /**
         * Success with "ticket1" restores the battle: state goes to S_SELECT_ATTACK, sound 2 plays
         * at volume 2.0 with no loop at rate 1, both HP values return to the Global hppoint
         * values, and both dead flags are cleared.
         */
        public void checkBuy(int flag, String str) {
            // The toast language comes from the device locale's country here, not from
            // Global.country as in the dialogs.
            String country = GameActivity.this.getResources()
                    .getConfiguration().locale.getCountry();
            
            switch (flag) {
                case GameActivity.SUCCESS:
                    if (str.equalsIgnoreCase("ticket1")) {
                        if (Global.gameView != null) {
                            Global.gameView.init = GameView.S_SELECT_ATTACK;
                            Global.gameView.sp.play(Global.gameView.soundId[2],
                                    2.0f, 2.0f, 0, 0, 1);
                            Global.gameView.player_HP = Global.player_hppoint;
                            Global.gameView.player2_HP = Global.player2_hppoint;
                            Global.player2_dead = false;
                            Global.player_dead = false;
                        } else if (Global.game_Boss_View != null) {
                            Global.game_Boss_View.init = Game_Boss_View.S_SELECT_ATTACK;
                            Global.game_Boss_View.sp.play(
                                    Global.game_Boss_View.soundId[2], 2.0f, 2.0f, 0,
                                    0, 1);
                            Global.game_Boss_View.player_HP = Global.player_hppoint;
                            Global.game_Boss_View.player2_HP = Global.player2_hppoint;
                            Global.player2_dead = false;
                            Global.player_dead = false;
                            
                        }
                        
                    }
                    
                    // The success toast is shown for every successful item, not only the ticket.
                    if (country.equalsIgnoreCase("JP"))
                        Toast.makeText(GameActivity.this.getBaseContext(),
                                "已购入",
                                Toast.LENGTH_LONG).show();
                    else
                        Toast.makeText(GameActivity.this.getBaseContext(),
                                "Your purchase process is completed!",
                                Toast.LENGTH_LONG).show();
                    break;
                case GameActivity.FAILURE:
                    if (country.equalsIgnoreCase("JP"))
                        Toast.makeText(GameActivity.this.getBaseContext(),
                                "购买失败",
                                Toast.LENGTH_LONG).show();
                    else
                        Toast.makeText(GameActivity.this.getBaseContext(),
                                "Your purchase process is failed.",
                                Toast.LENGTH_LONG).show();
                    
                    break;
            }
        }
        
        /**
         * Called once it is known whether the In-app Billing service can be
         * used. Shows a toast if it cannot.
         * 
         * @param supported
         *            true if In-app Billing can be used
         */
        @Override
        public void onBillingSupported(boolean supported) {
            Log.i(TAG, "supported: " + supported);
            if (!supported) {
                Toast.makeText(
                        GameActivity.this.getBaseContext(),
                        "Billing Not Supported.", Toast.LENGTH_LONG).show();
            }
        }
        
        /**
         * Called when a purchase status notification arrives. Records the
         * order, stores the matching purchase flag and reports the result.
         * 
         * @param purchaseState
         *            whether the purchase was successful, cancelled or refunded
         * @param itemId
         *            a string identifying a product for sale
         * @param quantity
         *            the number of items purchased
         * @param purchaseTime
         *            the time of the purchase in milliseconds
         * @param developerPayload
         *            the developer payload specified when originally
         *            purchasing the item
         */
        @Override
        public void onPurchaseStateChange(PurchaseState purchaseState,
                String itemId, int quantity, long purchaseTime,
                String developerPayload) {
            // Both log lines print the item ID ahead of the label text, followed by the state.
            Log.i(TAG, itemId + "onPurchaseStateChange() itemId: "
                    + purchaseState);
            Log.i(" ", itemId + "onPurchaseStateChange() itemId: "
                    + purchaseState);
            // The order is recorded before the state is checked, so canceled and refunded notices
            // are added too.
            orders.add(new Order(itemId));
            // waitDialog is static and may be null, so the progress update only runs if a dialog
            // exists.
            if (waitDialog != null)
                waitDialog.setProgress(10);
            
            // Each known item ID writes 1 under its database index and sets the matching Global
            // flag.
            if (itemId.equals(" ")) {
                dbAdapter.KakinUpdate(0, 1);
                Global.kakin_Ad_flg = 1;
            }
            else if (itemId.equals("perfect")) {
                dbAdapter.KakinUpdate(1, 1);
                Global.kakin_GALLERY_flg = 1;
            }
            else if (itemId.equals("gallery_ext")) {
                dbAdapter.KakinUpdate(2, 1);
                Global.kakin_Point2x_flg = 1;
            }
            
            // States other than PURCHASED, CANCELED and REFUNDED call neither branch and show no
            // toast.
            if (purchaseState == PurchaseState.PURCHASED) {
                checkBuy(GameActivity.SUCCESS, itemId);
            } else if (purchaseState == PurchaseState.CANCELED) {
                
                checkBuy(GameActivity.FAILURE, itemId);
            } else if (purchaseState == PurchaseState.REFUNDED) {
                checkBuy(GameActivity.FAILURE, itemId);
            }
        }
        
        /**
         * Called when a response to a purchase request arrives; only logs
         * the response code.
         * 
         * @param request
         *            the purchase request that was made
         * @param responseCode
         *            the resulting response code
         */
        @Override
        public void onRequestPurchaseResponse(RequestPurchase request,
                ResponseCode responseCode) {
            // Logs the product ID followed directly by the response code; the request result has
            // no further effect here.
            Log.d("point2x", request.mProductId + ""
                    + responseCode);
            if (responseCode == ResponseCode.RESULT_OK) {
                Log.i(TAG, "purchase was successfully sent to server");
            } else if (responseCode == ResponseCode.RESULT_USER_CANCELED) {
                Log.i(TAG, "user canceled purchase");
            } else {
                Log.i(TAG, "purchase failed");
            }
            
        }
        
        /**
         * Called when a response to a restore transactions request arrives;
         * only logs the response code.
         * 
         * @param request
         *            the original restore request
         * @param responseCode
         *            the resulting response code
         */
        @Override
        public void onRestoreTransactionsResponse(RestoreTransactions request,
                ResponseCode responseCode) {
            // Only logged; restored purchases themselves arrive through onPurchaseStateChange.
            if (responseCode == ResponseCode.RESULT_OK) {
                Log.d(TAG, "completed RestoreTransactions request");
            } else {
                Log.d(TAG, "RestoreTransactions error: " + responseCode);
            }
        }
    }
    
}
