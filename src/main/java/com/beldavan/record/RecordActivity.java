/*
 * Shows the player's saved results: overall rock, paper and scissors counts and a win/lose line
 * for each of five stages. onCreate does everything in one pass: it picks a layout, opens the
 * database, loads the totals into the shared Global fields, fills the TextViews from two cursors,
 * closes the database and then places an ad. Leaving by the title button or the Back key sets
 * Global.scene to STAGE.
 */
package com.beldavan.record;

import android.app.Activity;
import android.database.Cursor;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldavan.android.customads.MediationAdManager;
import com.beldavan.database.DatabaseAdapter;
import com.beldavan.moerpg.Analytics;
import com.beldavan.moerpg.Global;
import com.beldavan.moerpg.R;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;

public class RecordActivity extends Activity implements Runnable{
	DatabaseAdapter dbAdapter;
	private TextView tvstage1;
	private TextView tvstage2;
	private TextView tvstage3;
	private TextView tvstage4;
	private TextView tvstage101;

	private TextView tvrock;
	private TextView tvpaper;
	private TextView tvscissors;
	
	//GoogleAnalyticsトラッカー
	Analytics tracker;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The Japanese layout is used only when Global.country equals "JP", so Global.country must
		// be non-null here, and both layouts must define every view id looked up below.
		super.onCreate(savedInstanceState);
		//画面レイアウト
		if(Global.country.equals("JP"))
			setContentView(R.layout.records_jp);
		else
			setContentView(R.layout.records);
		
        //データベースの作成/接続
        dbAdapter = new DatabaseAdapter(this);
        // The adapter stays open across both queries and is closed only after both cursors are
        // closed.
        dbAdapter.open();
        
		//GoogleAnalyticsトラッカー
		tracker = new Analytics(GoogleAnalyticsTracker.getInstance(),this);
		//PageViewのトラッキング
		tracker.trackPageView("Record");
		
		//強制非全画面を解除
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		//ステータスバーを表示しない
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		//スクリーンを消さない
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		//音量ボタンでメディア音量に設定
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		//データ取得
		Cursor cursor = dbAdapter.GetRecord();
		cursor.moveToFirst();	    

		//今までの勝率
		if(cursor.getCount() > 0){
			// Only the first row is read, as columns 0 to 2 in rock, paper, scissors order.
			Global.record_rock = cursor.getInt(0);
			Global.record_paper = cursor.getInt(1);
			Global.record_scissors = cursor.getInt(2);
		}else{
			// With no row the Global totals are reset to 0 rather than keeping values from an
			// earlier visit.
			Global.record_rock = 0;
			Global.record_paper = 0;
			Global.record_scissors = 0;
		}
		cursor.close();
		
		tvstage1 = (TextView)findViewById(R.id.text_Game_Stage1);
	    tvstage2 = (TextView)findViewById(R.id.text_Game_Stage2);
	    tvstage3 = (TextView)findViewById(R.id.text_Game_Stage3);
	    tvstage4 = (TextView)findViewById(R.id.text_Game_Stage4);
	    tvstage101 = (TextView)findViewById(R.id.text_Game_Stage101);

	    tvrock = (TextView)findViewById(R.id.text_record_rock);
	    tvpaper = (TextView)findViewById(R.id.text_record_paper);
	    tvscissors = (TextView)findViewById(R.id.text_record_scissors);
	    
		cursor = dbAdapter.GetStageGame();
		cursor.moveToFirst();	    
		// Each row holds a stage id in column 0, wins in column 1 and losses in column 2; for
		// example the row (3, 5, 2) sets the stage 3 view to "WIN:5 LOSE:2". Ids other than 1 to 4
		// and 101 are skipped, a stage with no row keeps its layout text, and a repeated id ends
		// with its last row shown.
		for(int i=0;i<cursor.getCount();i++){
			//勝率
			switch(cursor.getInt(0)){
			case 1:
				tvstage1.setText("WIN:" + String.valueOf(cursor.getInt(1)) + " LOSE:" + String.valueOf(cursor.getInt(2)));
				break;
			case 2:
				tvstage2.setText("WIN:" + String.valueOf(cursor.getInt(1)) + " LOSE:" + String.valueOf(cursor.getInt(2)));
				break;
			case 3:
				tvstage3.setText("WIN:" + String.valueOf(cursor.getInt(1)) + " LOSE:" + String.valueOf(cursor.getInt(2)));
				break;
			case 4:
				tvstage4.setText("WIN:" + String.valueOf(cursor.getInt(1)) + " LOSE:" + String.valueOf(cursor.getInt(2)));
				break;
			case 101:
				tvstage101.setText("WIN:" + String.valueOf(cursor.getInt(1)) + " LOSE:" + String.valueOf(cursor.getInt(2)));
				break;
			}
			cursor.moveToNext();
		}
		cursor.close();
	    tvrock.setText(String.valueOf(Global.record_rock));
	    tvpaper.setText(String.valueOf(Global.record_paper));
	    tvscissors.setText(String.valueOf(Global.record_scissors));
	    
	    //接続解除
	    dbAdapter.close();
	    
	    //広告表示
	    LinearLayout adlayout = (LinearLayout)findViewById(R.id.AdWhirlLayout);
	    MediationAdManager.createAd(this, adlayout,"YOUR_AD_MEDIATION_KEY");
	}
	
	//タイトルへ戻るボタンクリック
	public void buttontitle(View v){
		// With loop 0 and rate 1, SoundPool plays the first loaded sound once at normal speed.
		Global.sp.play(Global.soundId[0],2.0f, 2.0f, 0, 0, 1);
		// The STAGE scene is set before finishing, so it is already in place when this screen
		// closes.
		Global.scene = Global.STAGE;
		
		this.finish();
	}
	
	//キーが押されたときに呼び出される
	@Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        switch(event.getAction()) {
	        case KeyEvent.ACTION_DOWN:
	        	// Only the key-down half of Back is acted on, and the event still goes to the
	        	// superclass, so the default Back handling runs after the scene is set.
	        	switch(event.getKeyCode()) {
	        		case KeyEvent.KEYCODE_BACK:
	        			Global.scene = Global.STAGE;
	        			break;
	        	}
	        	break;
        }
        
        return super.dispatchKeyEvent(event);    
    }
	
	//Runnable実装（処理なし）
	public void run(){
	}

}
