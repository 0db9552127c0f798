/*
 * Shows stage win/lose lines and overall rock, paper and scissors totals read from the database
 * when the screen is created. The totals are first stored in the shared Global record fields and
 * then shown from there, and the stage lines come from a second query. Closing through the title
 * button or Back sets Global.scene to STAGE.
 */
package com.beldavan.record;

import android.app.Activity;
import android.database.Cursor;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.beldavan.database.DatabaseAdapter;
import com.beldavan.moerpg.Analytics;
import com.beldavan.moerpg.Global;
import com.beldavan.moerpg.R;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;

public class Record_PerfectActivity extends Activity implements Runnable{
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
		// Global.country must be non-null; "JP" selects the Japanese layout, and either layout has
		// to contain all view ids used later in this method.
		super.onCreate(savedInstanceState);
		//画面レイアウト
		if(Global.country.equals("JP"))
			setContentView(R.layout.records_jp);
		else
			setContentView(R.layout.records);
		
        //データベースの作成/接続
        dbAdapter = new DatabaseAdapter(this);
        // The database must be open before the two queries below; it is closed at the end of this
        // method.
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
			// Columns 0, 1 and 2 of the first row become the rock, paper and scissors totals.
			Global.record_rock = cursor.getInt(0);
			Global.record_paper = cursor.getInt(1);
			Global.record_scissors = cursor.getInt(2);
		}else{
			// An empty result zeroes the totals so a previous screen's values are not carried
			// over.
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
		// Rows are matched by the stage id in column 0, with column 1 as wins and column 2 as
		// losses; a row (101, 0, 4) shows "WIN:0 LOSE:4" on the stage 101 view. Unknown ids are
		// ignored and stages without a row keep their layout text.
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
	    // Closing here is safe for the views because every value has already been copied into them
	    // as text.
	    dbAdapter.close();
	}
	
	//タイトルへ戻るボタンクリック
	public void buttontitle(View v){
		// The sound plays once (loop 0) at normal rate (1).
		Global.sp.play(Global.soundId[0],2.0f, 2.0f, 0, 0, 1);
		// The STAGE scene is set before finish so it holds once this screen is gone.
		Global.scene = Global.STAGE;
		
		this.finish();
	}
	
	//キーが押されたときに呼び出される
	@Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        switch(event.getAction()) {
	        case KeyEvent.ACTION_DOWN:
	        	switch(event.getKeyCode()) {
	        		// The scene is set on key-down, before the superclass handles Back.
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
