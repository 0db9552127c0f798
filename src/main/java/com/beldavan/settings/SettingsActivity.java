/*
 * Shows the settings screen, choosing one of four layouts by Global.country and
 * Global.kakin_Ad_flg. onCreate opens a DatabaseAdapter and copies the stored BGM, SE and Laser
 * values and the user name into Global. The radio groups and the name field then edit those Global
 * values, where 0 means ON and 1 means OFF. onPause writes Global back through SettingUpdate, and
 * onDestroy closes the adapter. Leaving through the title button or the Back key sets Global.scene
 * to STAGE.
 */
package com.beldavan.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.beldavan.database.DatabaseAdapter;
import com.beldavan.moerpg.Analytics;
import com.beldavan.moerpg.Global;
import com.beldavan.moerpg.R;
import com.beldavan.more.MoreActivity;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;

public class SettingsActivity extends Activity{
	
	DatabaseAdapter dbAdapter;														  
	EditText username;
	RadioGroup radioGroupSE,radioGroupBGM,radioGroupback;
	LinearLayout linearLayoutAd;
	private Analytics tracker;
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //フルスクリーン表示
        Window window = this.getWindow();            
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //スクリーンオフをさせない
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //softwareKeyboardを非表示
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        
        setTitle("Settings");
        //外部ファイルから画面を読み込む
        if(Global.country.equals("JP")){
	        if(Global.kakin_Ad_flg==1){
	        	setContentView(R.layout.setting_jp_perfect);
	        }else{
	        	setContentView(R.layout.setting_jp);
	        }
        }else{
	        if(Global.kakin_Ad_flg==1){
	        	setContentView(R.layout.setting_perfect);
	        }else{
	        	setContentView(R.layout.setting);
	        }
        }
        
        //DB接続
        dbAdapter = new DatabaseAdapter(this); 
        // The adapter must be open before GetSetting and textUsername are called. It stays open
        // until onDestroy so that onPause can save each time.
        dbAdapter.open();
        
        // DB取得
        dbAdapter.GetSetting().close();
        
        tracker = new Analytics(GoogleAnalyticsTracker.getInstance(),
				this);
		tracker.trackPageView("Setting");
        
        //データ取得
        Cursor c =dbAdapter.GetSetting();
        // moveToFirst must run before getInt. Columns 0, 1 and 2 of the first row are read as BGM,
        // SE and Laser.
        c.moveToFirst();
        if(c.getCount()>0){
	        Global.setting_BGM = c.getInt(0);
	        Global.setting_SE = c.getInt(1);
	        Global.setting_Laser = c.getInt(2);
        }else{
        	Global.setting_BGM = 0;
	        Global.setting_SE = 0;
	        Global.setting_Laser = 0;
        }
        
        c.close();
        
        radioGroupSE = (RadioGroup) findViewById(R.id.radiogroupSE);
        // ラジオボタンを選択状態に
        switch(Global.setting_SE){
	    	case 0:
	    		radioGroupSE.check(R.id.SE_ON);
	    		break;
	    	case 1:
	    		radioGroupSE.check(R.id.SE_OFF);
	    		break;
        }
        // ラジオボタンをクリックしたときのリスナ
        radioGroupSE.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                case R.id.SE_ON:
	    			Global.setting_SE = 0;
                    break;
                case R.id.SE_OFF:
	    			Global.setting_SE = 1;
                    break;
                }
            }
        	});
        
        radioGroupBGM = (RadioGroup) findViewById(R.id.radiogroupbgm);
        // ラジオボタンを選択状態に
        switch(Global.setting_BGM){
	    	case 0:
	    		radioGroupBGM.check(R.id.bgm_ON);
	    		break;
	    	case 1:
	    		radioGroupBGM.check(R.id.bgm_OFF);
	    		break;
        }
        // ラジオボタンをクリックしたときのリスナ
        radioGroupBGM.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                case R.id.bgm_ON:
	    			Global.setting_BGM = 0;
                    break;
                case R.id.bgm_OFF:
	    			Global.setting_BGM = 1;
                    break;
                }
            }
        	});
        

      //DB取得
        username= (EditText)findViewById(R.id.editText_edit);
        Global.name = dbAdapter.textUsername();
        username.setText(Global.name);
        
        //セットしたリスナ関数（コールバック）
        username.setOnKeyListener(new View.OnKeyListener() {
        	//ビューでキーイベントが発生したときに呼び出される
        	public boolean onKey(View v, int keyCode, KeyEvent event) {
	            boolean handled = false;
                // Only the ACTION_DOWN of Enter is handled. Every other key event returns false
                // and is passed on to the field.
                if ((event.getAction()==KeyEvent.ACTION_DOWN)
                && (keyCode==KeyEvent.KEYCODE_ENTER)) {
                	// A blank name shows the error dialog and keeps the previous Global.name and
                	// database value. The Enter key is consumed either way.
                	if(dialogcreate()){
                		Global.name = username.getText().toString();
                		dbAdapter.userUpdate(username.getText().toString());
                	}
                	// Enterキーの押下は処理済みとし、trueを返します。
                	handled = true;
                }
                return handled;
            }
        });	        
    }
    
    //入力チェック
    public boolean dialogcreate(){

		boolean check = true;

		// trim makes a name of only spaces count as empty. A name such as " Ann " passes, but it
		// is saved with its spaces, because the save uses the untrimmed text.
		if(username.getText().toString().trim().length()==0){
			new AlertDialog.Builder(this).setTitle("Error").setMessage("Please put in your name.")
			.setPositiveButton("OK", null).show();
			check = false;
		}

		//ユーザーネームのチェックが正しかった時(trueを返す)と間違っていた時(falseを返す)
	    return check;
    }
    
    public void buttontitle(View view){
        //SEの再生
    	Global.sp.play(Global.soundId[0], 2, 2, 0, 0, 1);
    	// The STAGE scene is set before finishing. The Back key sets the same value in
    	// dispatchKeyEvent.
    	Global.scene = Global.STAGE;
    	finish();								 
    }
    
    /**
     * Starts MoreActivity on top of this screen. onPause runs first, so the current settings are
     * saved before it appears.
     */
    public void buttonmore(View view){
	    Intent intent = new Intent(this, MoreActivity.class);
	    startActivity(intent);
    }
	    
	
    
    //一時停止
    public void onPause(){
    	super.onPause();
    	
    	// Settings are written from Global on every pause. The adapter stays open until onDestroy,
    	// so changes made after coming back from another screen are saved too.
    	dbAdapter.SettingUpdate();
    }
    
    public void onDestroy(){
    	// Closes the adapter before super.onDestroy.
    	dbAdapter.close();
    	super.onDestroy();
    }
    
   
    //クリックイベント
   public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down events set the scene. The event still goes to super, so Back closes the
        // screen as usual.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    Global.scene = Global.STAGE;
            		break;
            }
        }
        return super.dispatchKeyEvent(event);
    }
   
}
