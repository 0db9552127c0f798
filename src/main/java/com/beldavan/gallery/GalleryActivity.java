/*
 * Hosts the fullscreen gallery screen. onCreate opens the DatabaseAdapter and stores itself in
 * Global before building Gallery_perfectView, whose constructor reads stage data through
 * Global.gallery_Activity.dbAdapter. Unless Global.kakin_Ad_flg is 1, an ad layout is laid over
 * the view. The Back key sets Global.scene before the default handling runs, and the single menu
 * item saves the currently shown bitmap to the device's image store.
 */
package com.beldavan.gallery;

import android.app.Activity;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.beldavan.android.customads.MediationAdManager;
import com.beldavan.database.DatabaseAdapter;
import com.beldavan.moerpg.Global;
import com.beldavan.moerpg.R;

import java.util.Date;

public class GalleryActivity extends Activity  {

    /** データベースアダプタ */
    DatabaseAdapter dbAdapter;

    /** 広告表示エリア */
    LinearLayout linearLayoutAd;

	/**
	 * アクティビティの作成時に呼び出されます。<br>
	 * @param savedInstanceState 保存状態
	 */
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Global.gallery_Activity = this;
        // ステータスバーを非表示に
        Window win = getWindow();
        win.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        win.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // 画面を消灯させない様にする
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // タイトルバーを表示しない
        requestWindowFeature(Window.FEATURE_NO_TITLE);

		// The adapter must be open before setContentView below, because the view's constructor
		// queries it immediately through Global.gallery_Activity.
		dbAdapter = new DatabaseAdapter(this);
		dbAdapter.open();

        Global.analytics.trackPageView("Gallery");

        // setContentView comes after requestWindowFeature, which has to be called before any
        // content is set.
        setContentView(new Gallery_perfectView(this));

        // 課金してたら広告を非表示にする
        if (Global.kakin_Ad_flg != 1){
    		//全てのレイアウトに広告が表示されるようレイアウトの設定

    		View ad = View.inflate(this, R.layout.ad, null);
    		// The ad view is added as a second full-window layer on top of the surface view, not
    		// inside it.
    		addContentView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        	LinearLayout adlayout = (LinearLayout)findViewById(R.id.AdWhirlLayout);

    		MediationAdManager.createAd(this, adlayout, "YOUR_MEDIATION_AD_ID");
        }


    }



    @Override
    public void onDestroy() {
      // Closes the adapter that was opened in onCreate.
      dbAdapter.close();
      super.onDestroy();
    }

	/**
	 * Keyを押したときに呼び出されます。<br>
	 * @param event イベント
	 * @return true : キーを処理する場合。false : キーを処理しない場合。
	 */
  @Override
  public boolean dispatchKeyEvent (KeyEvent event){
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                //「戻る」キーのとき
                case KeyEvent.KEYCODE_BACK:

                	// Pages 100 and 101 return to the STATUS scene, and every other page returns
                	// to STAGE.
                	if(Global.nowstage == 100 || Global.nowstage == 101){
                		Global.scene = Global.STATUS;

                	}else{
                		Global.scene = Global.STAGE;
                	}
                    break;
            }
        }
        // The event still goes to the default dispatch, so Back keeps its normal behaviour after
        // the scene has been chosen.
        return super.dispatchKeyEvent(event);
    }


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item id 1 is the value matched in onOptionsItemSelected.
		menu.add(0, 1, 0, "保存");		// id=1のメニュー
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 1:							// id=1のメニュー時

			Date d = new Date();

			// Date counts years from 1900 and months from 0, hence the +1900 and +1; every field
			// after the year is zero-padded to two digits, which gives a fourteen-digit timestamp
			// title.
			MediaStore.Images.Media.insertImage(getContentResolver() ,Global.gallery_perfectView.bmpstg,
					String.format("%4d%02d%02d%02d%02d%02d.jpg"
	                ,d.getYear() + 1900, d.getMonth() + 1, d.getDate(), d.getHours(), d.getMinutes(), d.getSeconds())
			, null);


			return true;
	   }
	   return super.onOptionsItemSelected(item);
	}



}
