/*
 * Shows and edits the status of two characters on one screen: level, HP, attack, defence, magic
 * stats, experience to the next level, evolution stage and two accessory slots. Stat values come
 * from static fields on Global, and the gold total comes from the DatabaseAdapter. Change swaps
 * which character the shared layout shows, and the field chara tells every button handler which
 * set of Global fields to read and write. Picking an accessory in the dialog built by Accessory1
 * or Accessory2 runs an Equipment method, which recomputes the stats from base values plus both
 * slots, saves the player row and redraws that slot. Evolution goes through dialogcreate, which
 * spends the cached gold, raises the skill stage and saves it, while the navigation buttons and
 * the back key leave a scene in Global before the screen closes.
 */
package com.beldavan.stage;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldavan.database.DatabaseAdapter;
import com.beldavan.game.AccessoryMst;
import com.beldavan.game.EvolutionMst;
import com.beldavan.moerpg.Global;
import com.beldavan.moerpg.R;
import com.beldavan.result.expMst;

public class StatusActivity extends Activity {
	DatabaseAdapter dbAdapter;
	/**
	 * Which character the layout currently shows: 1 reads and writes the player_ fields, 2 the
	 * player2_ fields. It starts at 1 because onCreate fills the screen from the player_ fields.
	 * Only Change flips it. Gallary, Evolution and the accessory dialog listeners read it at the
	 * moment they run.
	 */
	int chara =1;
	private TextView accessory_text;
	/**
	 * Starts out pointing at the evolution price label of the current layout. dialogcreate later
	 * points it at the Level_text view instead, so code that writes through it after an evolution
	 * writes to whichever of the two views it last held.
	 */
	private TextView evolution_text;
	/**
	 * The accessory selection dialog currently open. Accessory1 and Accessory2 set it, and each
	 * Equipment method dismisses it and sets it back to null. equipmentsetting finds its rows
	 * through this reference, so it needs a dialog whose content view is the equipment_moe layout.
	 */
	private Dialog dialog;
	expMst nextexp;
	/**
	 * Gold total, read once from the database in onCreate. dialogcreate checks a price against it,
	 * subtracts the price, and writes the new value back with pointUpdate. Change reopens the
	 * database but does not read this value again, so the cached number carries across character
	 * switches.
	 */
	int point = 0;
	/**
	 * Background layout of the current content view. It is fetched again after every
	 * setContentView, because the old reference would belong to the view tree that was just
	 * replaced.
	 */
	LinearLayout bg,linearLayoutAd;
//---------------------------------------------
// onCreate
// ゲームの初期化
//---------------------------------------------
	public void onCreate(Bundle savedInstanceState) {
		// The window feature request below must come before setContentView, or Android rejects it.
		// That is why all the window setup runs ahead of loading the layout.
		super.onCreate(savedInstanceState);
		//フルスクリーン
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		// Together with clearing the force-not-fullscreen flag above, this hides the status bar.
		// The keep-screen-on flag stops the device sleeping while this screen is shown.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); //スリープ（キーロック画面）へ移行しない

        // ウインドウタイトルを消したい 
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		//サウンドボリューム　MediaPlayerのボリュームを使用
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// Records a page view named Status through the shared analytics object held on Global.
		Global.analytics.trackPageView("Status");
		
	    // This loads the status_jp layout, which holds every view looked up below. Change reloads
	    // the same layout to redraw the screen for the other character.
	    setContentView(R.layout.status_jp);
	    
	    
	    
        //DBオープン
        dbAdapter = new DatabaseAdapter(this);
        // The adapter has to be opened before getPoint is called. It stays open until onDestroy,
        // or until Change closes it and opens a new one.
        dbAdapter.open();
        // Caches the gold total for the evolution and purchase checks in dialogcreate.
        point = dbAdapter.getPoint();
        
        
                    // Level, HP and attack are shown straight from Global for character 1. At the
                    // end of onCreate, the EquipmentAccessory calls recompute the HP, attack,
                    // defence and magic values and write them over these views.
                    TextView tv_lv = (TextView)this.findViewById(R.id.lv_text);
        			tv_lv.setText(String.valueOf(Global.player_Level));
        
        			TextView tv_hp = (TextView)this.findViewById(R.id.hp_text);
        			tv_hp.setText(String.valueOf(Global.player_hppoint));
        
        			TextView tv_attack = (TextView)this.findViewById(R.id.attackpoint_attack_text);
        			tv_attack.setText(String.valueOf(Global.player_attackpoint));
        			
        			//skill_pointのtextViewにsetText
        			evolution_text = (TextView)this.findViewById(R.id.TextView_evolution);
                    // Shows the gold needed for the next evolution stage, which is the price of
                    // stage s+1 when the current stage is s. For example, at stage 3 the label
                    // shows the gold of EvolutionMst(4) followed by G. Stages 1 to 6 have a price.
                    switch (Global.player_skill) {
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
        	    	// Stage 7, or any value outside 1 to 6, has no next stage to buy, so the price
        	    	// label is cleared.
        	    	default:
        				evolution_text.setText("");
        				break;
        			}
                    //ひきつぐskillをsetText
        			TextView tv_skill = (TextView)this.findViewById(R.id.Level_text);
        			// Only stage 7 counts as the top here and shows MAX. Any other value, for
        			// example 3, shows Lv3→4.
        			if(Global.player_skill != 7){
        			tv_skill.setText("Lv" + Global.player_skill + "→"+ String.valueOf(Global.player_skill+1));
        			}
        			else{
        				tv_skill.setText("MAX");
        			}
        			
        			TextView tv_difence = (TextView)this.findViewById(R.id.attackpoint_diffence_text);
        			tv_difence.setText(String.valueOf(Global.player_defensepoint));
        			
        			TextView tv_magicattack = (TextView)this.findViewById(R.id.attackpoint_magicattack_text);
        			tv_magicattack.setText(String.valueOf(Global.player_magicattackpoint));
        			
        			TextView tv_magicdefence = (TextView)this.findViewById(R.id.attackpoint_magicdiffence_text);
        			tv_magicdefence.setText(String.valueOf(Global.player_magicdefensepoint));
        			
        			//次のレベルまでの関数を表示
        			TextView tv_next = (TextView)this.findViewById(R.id.next_text);
        			//次のレベルでの経験値
                    expMst nextexp = new expMst(Global.player_Level+1);
                    //次のレべルに行くために必要な経験値-現在の所持経験値
        			tv_next.setText(String.valueOf(nextexp.exp - Global.player_exp));
        			
        			// The name label is a fixed string for character 1. Change sets a different
        			// fixed string for character 2.
        			TextView tv_name = (TextView)this.findViewById(R.id.textView_name);
        			tv_name.setText("笹瀬川 奈理");
        			
        			
        			bg = (LinearLayout)this.findViewById(R.id.backgraound);
        			
        			// Maps the evolution stage to a background: stage 1 uses bg_status1_5, stage 2
        			// uses _4, stages 3 and 4 share _3, stages 5 and 6 share _2, and stages 7 and
        			// 8 share _1. Any other stage leaves the background the layout defines.
        			switch (Global.player_skill) {
        	    	case 1:
        				bg.setBackgroundResource(R.drawable.bg_status1_5);
        	    		break;
        	    	case 2:
        	    		bg.setBackgroundResource(R.drawable.bg_status1_4);
        	    		break;
        	    	case 3:
        	    	case 4:
        	    		bg.setBackgroundResource(R.drawable.bg_status1_3);
        	    		break;
        	    	case 5:
        	    	case 6:
        	    		bg.setBackgroundResource(R.drawable.bg_status1_2);
        	    		break;
        	    	case 7:
        	    	case 8:
        	    		bg.setBackgroundResource(R.drawable.bg_status1_1);
        	    		break;
        	    	default:
        	    		break;
        			}
        			
        			// These two calls fill both accessory slots from the stored accessory numbers.
        			// On the way, they recompute the character's stats from base values, refresh
        			// the stat labels including speed, and save the player row. No dialog exists
        			// yet at this point, so their dismiss step is skipped.
        			EquipmentAccessory1(Global.player_accessory1);
        			EquipmentAccessory2(Global.player_accessory2);

	} 
	//ギャラリー生成
	public void Gallary(View v){
		// The target is left in Global before finishing: nowstage 100 for the first character, 101
		// for the second, and the GALLERY scene.
		if(chara ==1){
			Global.nowstage = 100;
		}
		else{
			Global.nowstage = 101;
		}
		
		Global.scene = Global.GALLERY;
		finish();
	}
	
	//キャラクター切替
	public void Change(View v){
		// chara tells which character is on screen now, and the branch draws the other one. If
		// character 2 is showing, it redraws character 1 and sets chara to 1. If character 1 is
		// showing, it draws character 2 and sets chara to 2.
		if(chara ==2){
                // Reloading the layout throws away every current view. That is why each label, the
                // background and evolution_text are looked up again below, instead of reusing the
                // references from onCreate.
                setContentView(R.layout.status_jp);
                // The adapter is closed and a new one opened. The dbAdapter field then holds the
                // new connection that the later saves and onDestroy use.
                dbAdapter.close();
                dbAdapter = new DatabaseAdapter(this);
                dbAdapter.open();
                ImageView iv = (ImageView)findViewById(R.id.status_icon);
                // The status icon for this branch is set to status_icon_2, while the other branch
                // sets status_icon_1.
                iv.setImageResource(R.drawable.status_icon_2);
                

                
                TextView tv_lv = (TextView)this.findViewById(R.id.lv_text);
        			tv_lv.setText(String.valueOf(Global.player_Level));
        
        			TextView tv_hp = (TextView)this.findViewById(R.id.hp_text);
        			tv_hp.setText(String.valueOf(Global.player_hppoint));
        
        			TextView tv_attack = (TextView)this.findViewById(R.id.attackpoint_attack_text);
        			tv_attack.setText(String.valueOf(Global.player_attackpoint));
        			
        			TextView tv_difence = (TextView)this.findViewById(R.id.attackpoint_diffence_text);
        			tv_difence.setText(String.valueOf(Global.player_defensepoint));
        			
        			TextView tv_magicattack = (TextView)this.findViewById(R.id.attackpoint_magicattack_text);
        			tv_magicattack.setText(String.valueOf(Global.player_magicattackpoint));
        			
        			TextView tv_magicdefence = (TextView)this.findViewById(R.id.attackpoint_magicdiffence_text);
        			tv_magicdefence.setText(String.valueOf(Global.player_magicdefensepoint));
        //通常時の設定----------------------------------------------------------------------------------------------------------------------------------------
        			TextView tv_name = (TextView)this.findViewById(R.id.textView_name);
        			tv_name.setText("笹濑川 奈理");
        			
        			//次のレベルまでの関数を表示
        			TextView tv_next = (TextView)this.findViewById(R.id.next_text);
        			//次のレベルでの経験値
                    expMst nextexp = new expMst(Global.player_Level+1);
                    //次のレべルに行くために必要な経験値-現在の所持経験値
        			tv_next.setText(String.valueOf(nextexp.exp - Global.player_exp));


        			TextView tv_skill = (TextView)this.findViewById(R.id.Level_text);
        			evolution_text = (TextView)this.findViewById(R.id.TextView_evolution);
                    // The same price mapping as in onCreate, applied to the character 1 stage:
                    // stage s shows the gold of EvolutionMst(s+1), and stages outside 1 to 6 show
                    // an empty label.
                    switch (Global.player_skill) {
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
        				evolution_text.setText("");
        				break;
        			}
                    //ひきつぐskillをsetText
         			if(Global.player_skill != 7){
        			tv_skill.setText("Lv" + Global.player_skill + "→"+ String.valueOf(Global.player_skill+1));
        			}
        			else{
        				tv_skill.setText("MAX");
        			}
        			bg = (LinearLayout)this.findViewById(R.id.backgraound);
        			
        			// Same stage-to-background mapping as onCreate. Stages with no case keep the
        			// layout's default background.
        			switch (Global.player_skill) {
        	    	case 1:
        				bg.setBackgroundResource(R.drawable.bg_status1_5);
        	    		break;
        	    	case 2:
        	    		bg.setBackgroundResource(R.drawable.bg_status1_4);
        	    		break;
        	    	case 3:
        	    	case 4:
        	    		bg.setBackgroundResource(R.drawable.bg_status1_3);
        	    		break;
        	    	case 5:
        	    	case 6:
        	    		bg.setBackgroundResource(R.drawable.bg_status1_2);
        	    		break;
        	    	case 7:
        	    	case 8:
        	    		bg.setBackgroundResource(R.drawable.bg_status1_1);
        	    		break;
        	    	default:
        	    		break;
        			}
        			// Setting chara here means that any dialog opened after this switch reads and
        			// writes the character 1 fields.
        			chara = 1;
        			// Recomputes character 1's stats with both equipped accessories, saves them,
        			// and redraws the two slot rows. That step also fills the speed label, which
        			// the code above leaves untouched.
        			EquipmentAccessory1(Global.player_accessory1);
        			EquipmentAccessory2(Global.player_accessory2);
         			
		}
		else if(chara == 1){

                setContentView(R.layout.status_jp);
                dbAdapter.close();
                dbAdapter = new DatabaseAdapter(this);
                dbAdapter.open();
                ImageView iv = (ImageView)findViewById(R.id.status_icon);
                iv.setImageResource(R.drawable.status_icon_1);

                
                
                TextView tv_lv = (TextView)this.findViewById(R.id.lv_text);
        			// From here on, every value comes from the player2_ fields, so the shared
        			// layout now shows the second character's numbers.
        			tv_lv.setText(String.valueOf(Global.player2_Level));
        
        			TextView tv_hp = (TextView)this.findViewById(R.id.hp_text);
        			tv_hp.setText(String.valueOf(Global.player2_hppoint));
        
        			TextView tv_attack = (TextView)this.findViewById(R.id.attackpoint_attack_text);
        			tv_attack.setText(String.valueOf(Global.player2_attackpoint));
        			
        			TextView tv_difence = (TextView)this.findViewById(R.id.attackpoint_diffence_text);
        			tv_difence.setText(String.valueOf(Global.player2_defensepoint));
        			
        			TextView tv_magicattack = (TextView)this.findViewById(R.id.attackpoint_magicattack_text);
        			tv_magicattack.setText(String.valueOf(Global.player2_magicattackpoint));
        			
        			TextView tv_magicdefence = (TextView)this.findViewById(R.id.attackpoint_magicdiffence_text);
        			tv_magicdefence.setText(String.valueOf(Global.player2_magicdefensepoint));
        //通常時の設定----------------------------------------------------------------------------------------------------------------------------------------
        			TextView tv_name = (TextView)this.findViewById(R.id.textView_name);
        			tv_name.setText("河浦 爱丽");
        			
        			//次のレベルまでの関数を表示
        			TextView tv_next = (TextView)this.findViewById(R.id.next_text);
        			//次のレベルでの経験値
                    expMst nextexp = new expMst(Global.player2_Level+1);
                    //次のレべルに行くために必要な経験値-現在の所持経験値
        			tv_next.setText(String.valueOf(nextexp.exp - Global.player2_exp));


        			TextView tv_skill = (TextView)this.findViewById(R.id.Level_text);
        			evolution_text = (TextView)this.findViewById(R.id.TextView_evolution);
                    // Evolution price for the second character's stage, with the same stage s to
                    // EvolutionMst(s+1) mapping as character 1.
                    switch (Global.player2_skill) {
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
        				evolution_text.setText("");
        				break;
        			}
                    //ひきつぐskillをsetText
         			if(Global.player2_skill != 7){
        			tv_skill.setText("Lv" + Global.player2_skill + "→"+ String.valueOf(Global.player2_skill+1));
        			}
        			else{
        				tv_skill.setText("MAX");
        			}
        			bg = (LinearLayout)this.findViewById(R.id.backgraound);
        			
        			// Character 2 has its own backgrounds, named bg_status2_*, but uses the same
        			// stage grouping: 1, 2, 3–4, 5–6 and 7–8.
        			switch (Global.player2_skill) {
        	    	case 1:
        				bg.setBackgroundResource(R.drawable.bg_status2_5);
        	    		break;
        	    	case 2:
        	    		bg.setBackgroundResource(R.drawable.bg_status2_4);
        	    		break;
        	    	case 3:
        	    	case 4:
        	    		bg.setBackgroundResource(R.drawable.bg_status2_3);
        	    		break;
        	    	case 5:
        	    	case 6:
        	    		bg.setBackgroundResource(R.drawable.bg_status2_2);
        	    		break;
        	    	case 7:
        	    	case 8:
        	    		bg.setBackgroundResource(R.drawable.bg_status2_1);
        	    		break;
        	    	default:
        	    		break;
        			}
        			// From here on, Evolution and the accessory listeners act on the player2_
        			// fields.
        			chara = 2;
        			// The player2 equipment methods write into the same slot views as character 1.
        			// They save through Player2Update instead of PlayerUpdate.
        			Equipment2Accessory1(Global.player2_accessory1);
        			Equipment2Accessory2(Global.player2_accessory2);
         			
		}
		}
	
	
	//アクセサリのレイアウトに表示する
	public void equipmentsetting(int type,int no){
		// Counts how many of the four accessory slots, two per character, currently hold accessory
		// number type. Only the copies beyond that count are offered: if the stored total no is
		// larger, the dialog row for that type is made visible and its label shows no minus count.
		int count = 0;
		// Types 1 to 15, 50 and 100 have rows. Any other type falls through the switch, and
		// nothing in the dialog changes.
		switch (type) {
		case 1:
			if(Global.player_accessory1 == 1){ //player_accessory1が自分がもっているやつだとするとカウントが増える。
				count += 1;        
				}
			if(Global.player_accessory2 == 1){
				count += 1;
				}
			if(Global.player2_accessory1 == 1){
				count += 1;
				}
			if(Global.player2_accessory2 == 1){
				count += 1;
				}
			// For example, with type 3 and no = 2, and one slot already holding accessory 3, count
			// is 1, so row Accessory3 becomes visible with a stock of 1. When every owned copy is
			// equipped (no equals count), the row is left as the layout defines it.
			if(no > count){
                // The row is looked up inside the dialog, not the activity. So the field dialog
                // must already hold the equipment layout before this method runs.
                LinearLayout delete = (LinearLayout) dialog.findViewById(R.id.Accessory1);
                delete.setVisibility(android.view.View.VISIBLE);
			//テキストに所持数表示
			accessory_text = (TextView)dialog.findViewById(R.id.TextView_Accessory1);
			accessory_text.setText("所持数:" + (no-count));
			}
			break;
		case 2:
		
			if(Global.player_accessory1 == 2){
			count += 1;
			}
			if(Global.player_accessory2 == 2){
			count += 1;
			}
			if(Global.player2_accessory1 == 2){
				count += 1;
				}
			if(Global.player2_accessory2 == 2){
				count += 1;
				}
			if(no > count){
                LinearLayout delete = (LinearLayout) dialog.findViewById(R.id.Accessory2);
                delete.setVisibility(android.view.View.VISIBLE);
			//テキストに所持数表示
			accessory_text = (TextView)dialog.findViewById(R.id.TextView_Accessory2);
			accessory_text.setText("所持数:" + (no-count));
			}
			break;
		case 3: 
			if(Global.player_accessory1 == 3){
			count += 1;
			}
			if(Global.player_accessory2 == 3){
			count += 1;
			}
			if(Global.player2_accessory1 == 3){
				count += 1;
				}
			if(Global.player2_accessory2 == 3){
				count += 1;
				}
			if(no > count){
                LinearLayout delete = (LinearLayout) dialog.findViewById(R.id.Accessory3);
                delete.setVisibility(android.view.View.VISIBLE);
                //テキストに所持数表示
			accessory_text = (TextView)dialog.findViewById(R.id.TextView_Accessory3);
			accessory_text.setText("所持数:" + (no-count));
			}
			break;
		case 4:
			if(Global.player_accessory1 == 4){
			count += 1;
			}
			if(Global.player_accessory2 == 4){
			count += 1;
			}
			if(Global.player2_accessory1 == 4){
				count += 1;
				}
			if(Global.player2_accessory2 == 4){
				count += 1;
				}
			if(no > count){
                LinearLayout delete = (LinearLayout) dialog.findViewById(R.id.Accessory4);
                delete.setVisibility(android.view.View.VISIBLE);
			//テキストに所持数表示
			accessory_text = (TextView)dialog.findViewById(R.id.TextView_Accessory4);
			accessory_text.setText("所持数:" + (no-count));
			}
			break;
		case 5:
			if(Global.player_accessory1 == 5){
				count += 1;
			}
			if(Global.player_accessory2 == 5){
				count += 1;
			}
			if(Global.player2_accessory1 == 5){
				count += 1;
			}
			if(Global.player2_accessory2 == 5){
				count += 1;
			}
			if(no > count){
                LinearLayout delete = (LinearLayout) dialog.findViewById(R.id.Accessory5);
                delete.setVisibility(android.view.View.VISIBLE);
			//テキストに所持数表示
			accessory_text = (TextView)dialog.findViewById(R.id.TextView_Accessory5);
			accessory_text.setText("所持数:" + (no-count));
			}
			break;
		case 6:
			if(Global.player_accessory1 == 6){
				count += 1;
			}
			if(Global.player_accessory2 == 6){
				count += 1;
			}
			if(Global.player2_accessory1 == 6){
				count += 1;
			}
			if(Global.player2_accessory2 == 6){
				count += 1;
			}
			if(no > count){
                LinearLayout delete = (LinearLayout) dialog.findViewById(R.id.Accessory6);
                delete.setVisibility(android.view.View.VISIBLE);
			//テキストに所持数表示
			accessory_text = (TextView)dialog.findViewById(R.id.TextView_Accessory6);
			accessory_text.setText("所持数:" + (no-count));
			}
			break;
		case 7:
			if(Global.player_accessory1 == 7){
				count += 1;
			}
			if(Global.player_accessory2 == 7){
				count += 1;
			}
			if(Global.player2_accessory1 == 7){
				count += 1;
			}
			if(Global.player2_accessory2 == 7){
				count += 1;
			}
			if(no > count){
                LinearLayout delete = (LinearLayout) dialog.findViewById(R.id.Accessory7);
                delete.setVisibility(android.view.View.VISIBLE);
			//テキストに所持数表示
			accessory_text = (TextView)dialog.findViewById(R.id.TextView_Accessory7);
			accessory_text.setText("所持数:" + (no-count));
			}
			break;
		case 8:
			if(Global.player_accessory1 == 8){
				count += 1;
			}
			if(Global.player_accessory2 == 8){
				count += 1;
			}
			if(Global.player2_accessory1 == 8){
				count += 1;
			}
			if(Global.player2_accessory2 == 8){
				count += 1;
			}
			if(no > count){
                LinearLayout delete = (LinearLayout) dialog.findViewById(R.id.Accessory8);
                delete.setVisibility(android.view.View.VISIBLE);
			//テキストに所持数表示
			accessory_text = (TextView)dialog.findViewById(R.id.TextView_Accessory8);
			accessory_text.setText("所持数:" + (no-count));
			}
			break;
		case 9:
			if(Global.player_accessory1 == 9){
				count += 1;
			}
			if(Global.player_accessory2 == 9){
				count += 1;
			}
			if(Global.player2_accessory1 == 9){
				count += 1;
			}
			if(Global.player2_accessory2 == 9){
				count += 1;
			}
			if(no > count){
                LinearLayout delete = (LinearLayout) dialog.findViewById(R.id.Accessory9);
                delete.setVisibility(android.view.View.VISIBLE);
			//テキストに所持数表示
			accessory_text = (TextView)dialog.findViewById(R.id.TextView_Accessory9);
			accessory_text.setText("所持数:" + (no-count));
			}
			break;
		case 10:
			if(Global.player_accessory1 == 10){
				count += 1;
			}
			if(Global.player_accessory2 == 10){
				count += 1;
			}
			if(Global.player2_accessory1 == 10){
				count += 1;
			}
			if(Global.player2_accessory2 == 10){
				count += 1;
			}
			if(no > count){
                LinearLayout delete = (LinearLayout) dialog.findViewById(R.id.Accessory10);
                delete.setVisibility(android.view.View.VISIBLE);
			//テキストに所持数表示
			accessory_text = (TextView)dialog.findViewById(R.id.TextView_Accessory10);
			accessory_text.setText("所持数:" + (no-count));
			}
			break;
		case 11:
			if(Global.player_accessory1 == 11){
				count += 1;
			}
			if(Global.player_accessory2 == 11){
				count += 1;
			}
			if(Global.player2_accessory1 == 11){
				count += 1;
			}
			if(Global.player2_accessory2 == 11){
				count += 1;
			}
			if(no > count){
                LinearLayout delete = (LinearLayout) dialog.findViewById(R.id.Accessory11);
                delete.setVisibility(android.view.View.VISIBLE);
			//テキストに所持数表示
			accessory_text = (TextView)dialog.findViewById(R.id.TextView_Accessory11);
			accessory_text.setText("所持数:" + (no-count));
			}
			break;
		case 12:
			if(Global.player_accessory1 == 12){
				count += 1;
			}
			if(Global.player_accessory2 == 12){
				count += 1;
			}
			if(Global.player2_accessory1 == 12){
				count += 1;
			}
			if(Global.player2_accessory2 == 12){
				count += 1;
			}
			if(no > count){
                LinearLayout delete = (LinearLayout) dialog.findViewById(R.id.Accessory12);
                delete.setVisibility(android.view.View.VISIBLE);
			//テキストに所持数表示
			accessory_text = (TextView)dialog.findViewById(R.id.TextView_Accessory12);
			accessory_text.setText("所持数:" + (no-count));
			}
			break;
		case 13:
			if(Global.player_accessory1 == 13){
				count += 1;
			}
			if(Global.player_accessory2 == 13){
				count += 1;
			}
			if(Global.player2_accessory1 == 13){
				count += 1;
			}
			if(Global.player2_accessory2 == 13){
				count += 1;
			}
			if(no > count){
                LinearLayout delete = (LinearLayout) dialog.findViewById(R.id.Accessory13);
                delete.setVisibility(android.view.View.VISIBLE);
			//テキストに所持数表示
			accessory_text = (TextView)dialog.findViewById(R.id.TextView_Accessory13);
			accessory_text.setText("所持数:" + (no-count));
			}
			break;
		case 14:
			if(Global.player_accessory1 == 14){
				count += 1;
			}
			if(Global.player_accessory2 == 14){
				count += 1;
			}
			if(Global.player2_accessory1 == 14){
				count += 1;
			}
			if(Global.player2_accessory2 == 14){
				count += 1;
			}
			if(no > count){
                LinearLayout delete = (LinearLayout) dialog.findViewById(R.id.Accessory14);
                delete.setVisibility(android.view.View.VISIBLE);
			//テキストに所持数表示
			accessory_text = (TextView)dialog.findViewById(R.id.TextView_Accessory14);
			accessory_text.setText("所持数:" + (no-count));
			}
			break;
			case 15:
				if(Global.player_accessory1 == 15){
					count += 1;
				}
				if(Global.player_accessory2 == 15){
					count += 1;
				}
				if(Global.player2_accessory1 == 15){
					count += 1;
				}
				if(Global.player2_accessory2 == 15){
					count += 1;
				}
				if(no > count){
                    LinearLayout delete = (LinearLayout) dialog.findViewById(R.id.Accessory15);
                    delete.setVisibility(android.view.View.VISIBLE);
				//テキストに所持数表示
				accessory_text = (TextView)dialog.findViewById(R.id.TextView_Accessory15);
				accessory_text.setText("所持数:" + (no-count));
				}
				break;
		// The two high-numbered accessories, 50 and 100, follow the same counting rule as 1 to 15.
		case 50:
			if(Global.player_accessory1 == 50){
				count += 1;
			}
			if(Global.player_accessory2 == 50){
				count += 1;
			}
			if(Global.player2_accessory1 == 50){
				count += 1;
			}
			if(Global.player2_accessory2 == 50){
				count += 1;
			}
			if(no > count){
                LinearLayout delete = (LinearLayout) dialog.findViewById(R.id.Accessory50);
                delete.setVisibility(android.view.View.VISIBLE);
			//テキストに所持数表示
			accessory_text = (TextView)dialog.findViewById(R.id.TextView_Accessory50);
			accessory_text.setText("所持数:" + (no-count));
			}
			break;
		case 100:
			if(Global.player_accessory1 == 100){
				count += 1;
			}
			if(Global.player_accessory2 == 100){
				count += 1;
			}
			if(Global.player2_accessory1 == 100){
				count += 1;
			}
			if(Global.player2_accessory2 == 100){
				count += 1;
			}
			if(no > count){
                LinearLayout delete = (LinearLayout) dialog.findViewById(R.id.Accessory100);
                delete.setVisibility(android.view.View.VISIBLE);
			//テキストに所持数表示
			accessory_text = (TextView)dialog.findViewById(R.id.TextView_Accessory100);
			accessory_text.setText("所持数:" + (no-count));
			}
			break;
		}
	}
	
	//進化の確認ダイアログを表示する
	

	public void Evolution(View v){
		// The current evolution stage s picks the next stage s+1 and its gold price from
		// EvolutionMst. That is passed to dialogcreate with type 100 for character 1 or 101 for
		// character 2. For example, at stage 3 this calls dialogcreate(100, 4, price of stage 4).
		if(chara ==1){
		switch (Global.player_skill) {
			case 1:
				dialogcreate(100,2,new EvolutionMst(2).mParameter.gold);
				break;
			case 2:
				dialogcreate(100,3,new EvolutionMst(3).mParameter.gold);
				break;
			case 3:
				dialogcreate(100,4,new EvolutionMst(4).mParameter.gold);
				break;
			case 4:
				dialogcreate(100,5,new EvolutionMst(5).mParameter.gold);
				break;
			case 5:
				dialogcreate(100,6,new EvolutionMst(6).mParameter.gold);
				break;
			case 6:
				dialogcreate(100,7,new EvolutionMst(7).mParameter.gold);
				break;
			// Stage 7, or any value outside 1 to 6, opens no dialog, so the button does nothing at
			// the top stage.
			default:
				break;
		}
	}
	else{
        // Any chara other than 1 lands here and is treated as character 2. The 101 type makes
        // dialogcreate update the player2_ fields.
        switch (Global.player2_skill) {
        case 1:
            dialogcreate(101,2,new EvolutionMst(2).mParameter.gold);
            break;
        case 2:
            dialogcreate(101,3,new EvolutionMst(3).mParameter.gold);
            break;
        case 3:
            dialogcreate(101,4,new EvolutionMst(4).mParameter.gold);
            break;
        case 4:
            dialogcreate(101,5,new EvolutionMst(5).mParameter.gold);
            break;
        case 5:
            dialogcreate(101,6,new EvolutionMst(6).mParameter.gold);
            break;
        case 6:
            dialogcreate(101,7,new EvolutionMst(7).mParameter.gold);
            break;
        default:
            break;
    }
	}
	}
	
	
	/**
	 * Opens the accessory picker for slot 1. It lists the owned accessories that are not already
	 * equipped, then maps a tap on a row to that accessory number for the character shown at the
	 * moment of the tap.
	 */
	public void Accessory1(View v){
		// A new dialog replaces the field on each call. equipmentsetting and the Equipment methods
		// work through whatever the field holds.
		dialog = new Dialog(this);
		// The title bar must be turned off before setContentView on the dialog, as with the
		// activity window.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.equipment_moe);

		// Each row of the equipment cursor holds an accessory type in column 0 and an owned count
		// in column 1, both read as strings and parsed. A value that is not a number would make
		// parseInt throw.
		Cursor cStage = dbAdapter.GetEquipment();
		// The loop runs getCount times, so an empty cursor leaves every row in its layout default
		// and skips straight to closing the cursor.
		cStage.moveToFirst();
		for(int i = 0;i < cStage.getCount();i++){
			//カラムを取得
			int type = Integer.parseInt(cStage.getString(0));
			int no = Integer.parseInt(cStage.getString(1));
			
			// Reveals the row for this type if the player still has copies that are not equipped.
			equipmentsetting(type,no);	
			cStage.moveToNext();
		}
		// The cursor is closed before the listeners are attached and the dialog is shown. Nothing
		// after this point reads it.
		cStage.close();
		
		// ダイアログ内のそれぞれのitemにOnClickListenerを設定
		dialog.findViewById(R.id.Accessory1).setOnClickListener(
				new android.view.View.OnClickListener() {
					// chara is read when the row is tapped, not when the dialog was built. Because
					// the dialog covers the screen, it is normally the same value.
					public void onClick(View v) {
						if(chara == 1){
						EquipmentAccessory1(1);
						}
						else{
						Equipment2Accessory1(1);
						}
					}
				});
		dialog.findViewById(R.id.Accessory2).setOnClickListener(
				new android.view.View.OnClickListener() {
					public void onClick(View v) {
						if(chara == 1){
						EquipmentAccessory1(2);
						}
						else{
						Equipment2Accessory1(2);
						}
					}
				});
		dialog.findViewById(R.id.Accessory3).setOnClickListener(
				new android.view.View.OnClickListener() {
					public void onClick(View v) {
						if(chara == 1){
						EquipmentAccessory1(3);
						}
						else{
						Equipment2Accessory1(3);
						}
					}
				});
		dialog.findViewById(R.id.Accessory4).setOnClickListener(
				new android.view.View.OnClickListener() {
					public void onClick(View v) {
						if(chara == 1){
						EquipmentAccessory1(4);
						}
						else{
						Equipment2Accessory1(4);
						}
					}
				});
		dialog.findViewById(R.id.Accessory5).setOnClickListener(
				new android.view.View.OnClickListener() {
					public void onClick(View v) {
						if(chara == 1){
						EquipmentAccessory1(5);
						}
						else{
						Equipment2Accessory1(5);
						}
					}
				});
		dialog.findViewById(R.id.Accessory6).setOnClickListener(
				new android.view.View.OnClickListener() {
					public void onClick(View v) {
						if(chara == 1){
						EquipmentAccessory1(6);
						}
						else{
						Equipment2Accessory1(6);
						}
					}
				});
		dialog.findViewById(R.id.Accessory7).setOnClickListener(
				new android.view.View.OnClickListener() {
					public void onClick(View v) {
						if(chara == 1){
						EquipmentAccessory1(7);
						}
						else{
						Equipment2Accessory1(7);
						}
					}
				});
		dialog.findViewById(R.id.Accessory8).setOnClickListener(
				new android.view.View.OnClickListener() {
					public void onClick(View v) {
						if(chara == 1){
						EquipmentAccessory1(8);
						}
						else{
						Equipment2Accessory1(8);
						}
					}
				});
		dialog.findViewById(R.id.Accessory9).setOnClickListener(
				new android.view.View.OnClickListener() {
					public void onClick(View v) {
						if(chara == 1){
						EquipmentAccessory1(9);
						}
						else{
						Equipment2Accessory1(9);
						}
					}
				});
		dialog.findViewById(R.id.Accessory10).setOnClickListener(
				new android.view.View.OnClickListener() {
					public void onClick(View v) {
						if(chara == 1){
						EquipmentAccessory1(10);
						}
						else{
						Equipment2Accessory1(10);
						}
					}
				});
		dialog.findViewById(R.id.Accessory11).setOnClickListener(
				new android.view.View.OnClickListener() {
					public void onClick(View v) {
						if(chara == 1){
						EquipmentAccessory1(11);
						}
						else{
						Equipment2Accessory1(11);
						}
					}
				});
		dialog.findViewById(R.id.Accessory12).setOnClickListener(
				new android.view.View.OnClickListener() {
					public void onClick(View v) {
						if(chara == 1){
						EquipmentAccessory1(12);
						}
						else{
						Equipment2Accessory1(12);
						}
					}
				});
		dialog.findViewById(R.id.Accessory13).setOnClickListener(
				new android.view.View.OnClickListener() {
					public void onClick(View v) {
						if(chara == 1){
						EquipmentAccessory1(13);
						}
						else{
						Equipment2Accessory1(13);
						}
					}
				});
		dialog.findViewById(R.id.Accessory14).setOnClickListener(
				new android.view.View.OnClickListener() {
					public void onClick(View v) {
						if(chara == 1){
						EquipmentAccessory1(14);
						}
						else{
						Equipment2Accessory1(14);
						}
					}
				});
		dialog.findViewById(R.id.Accessory15).setOnClickListener(
				new android.view.View.OnClickListener() {
					public void onClick(View v) {
						if(chara == 1){
						EquipmentAccessory1(15);
						}
						else{
						Equipment2Accessory1(15);
						}
					}
				});
		// Row Accessory0 passes 0, which ChangeAccessory1 draws as the empty slot icon. It is how
		// a slot gets unequipped.
		dialog.findViewById(R.id.Accessory0).setOnClickListener(
				new android.view.View.OnClickListener() {
					public void onClick(View v) {
						if(chara == 1){
						EquipmentAccessory1(0);
						}
						else{
						Equipment2Accessory1(0);
						}
					}
				});
		dialog.findViewById(R.id.Accessory50).setOnClickListener(
				new android.view.View.OnClickListener() {
					public void onClick(View v) {
						if(chara == 1){
						EquipmentAccessory1(50);
						}
						else{
						Equipment2Accessory1(50);
						}
					}
				});
		dialog.findViewById(R.id.Accessory100).setOnClickListener(
				new android.view.View.OnClickListener() {
					public void onClick(View v) {
						if(chara == 1){
						EquipmentAccessory1(100);
						}
						else{
						Equipment2Accessory1(100);
						}
					}
				});
		
		// The dialog stays open until an Equipment method dismisses it. Dismissing it some other
		// way leaves the field pointing at the closed dialog.
		dialog.show();
	}
	
	/**
	 * The same picker as Accessory1, but every row sends its accessory number to the slot 2
	 * methods.
	 */
	public void Accessory2(View v){
		dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.equipment_moe);

		Cursor cStage = dbAdapter.GetEquipment();
		cStage.moveToFirst();
		for(int i = 0;i < cStage.getCount();i++){
			//カラムを取得
			int type = Integer.parseInt(cStage.getString(0));
			int no = Integer.parseInt(cStage.getString(1));
			
			equipmentsetting(type,no);
			
			cStage.moveToNext();
		}
		cStage.close();
		
		// ダイアログ内のそれぞれのitemにOnClickListenerを設定
		dialog.findViewById(R.id.Accessory1).setOnClickListener(
				new android.view.View.OnClickListener() {
					// As in the slot 1 picker, chara is checked at tap time to pick the player_ or
					// player2_ slot 2 method.
					public void onClick(View v) {
						if(chara == 1){
							EquipmentAccessory2(1);
							}
							else{
							Equipment2Accessory2(1);
							}
					}
				});
		dialog.findViewById(R.id.Accessory2).setOnClickListener(
				new android.view.View.OnClickListener() {
					public void onClick(View v) {
						if(chara == 1){
							EquipmentAccessory2(2);
							}
							else{
							Equipment2Accessory2(2);
							}
					}
				});
		dialog.findViewById(R.id.Accessory3).setOnClickListener(
				new android.view.View.OnClickListener() {
					public void onClick(View v) {
						if(chara == 1){
							EquipmentAccessory2(3);
							}
							else{
							Equipment2Accessory2(3);
							}
					}
				});
		dialog.findViewById(R.id.Accessory4).setOnClickListener(
				new android.view.View.OnClickListener() {
					public void onClick(View v) {
						if(chara == 1){
							EquipmentAccessory2(4);
							}
							else{
							Equipment2Accessory2(4);
							}
					}
				});
		dialog.findViewById(R.id.Accessory5).setOnClickListener(
				new android.view.View.OnClickListener() {
					public void onClick(View v) {
						if(chara == 1){
							EquipmentAccessory2(5);
							}
							else{
							Equipment2Accessory2(5);
							}
					}
				});
		dialog.findViewById(R.id.Accessory6).setOnClickListener(
				new android.view.View.OnClickListener() {
					public void onClick(View v) {
						if(chara == 1){
							EquipmentAccessory2(6);
							}
							else{
							Equipment2Accessory2(6);
							}
					}
				});
		dialog.findViewById(R.id.Accessory7).setOnClickListener(
				new android.view.View.OnClickListener() {
					public void onClick(View v) {
						if(chara == 1){
							EquipmentAccessory2(7);
							}
							else{
							Equipment2Accessory2(7);
							}
					}
				});
		dialog.findViewById(R.id.Accessory8).setOnClickListener(
				new android.view.View.OnClickListener() {
					public void onClick(View v) {
						if(chara == 1){
							EquipmentAccessory2(8);
							}
							else{
							Equipment2Accessory2(8);
							}
					}
				});
		dialog.findViewById(R.id.Accessory9).setOnClickListener(
				new android.view.View.OnClickListener() {
					public void onClick(View v) {
						if(chara == 1){
							EquipmentAccessory2(9);
							}
							else{
							Equipment2Accessory2(9);
							}
					}
				});
		dialog.findViewById(R.id.Accessory10).setOnClickListener(
				new android.view.View.OnClickListener() {
					public void onClick(View v) {
						if(chara == 1){
							EquipmentAccessory2(10);
							}
							else{
							Equipment2Accessory2(10);
							}
					}
				});
		dialog.findViewById(R.id.Accessory11).setOnClickListener(
				new android.view.View.OnClickListener() {
					public void onClick(View v) {
						if(chara == 1){
							EquipmentAccessory2(11);
							}
							else{
							Equipment2Accessory2(11);
							}
					}
				});
		dialog.findViewById(R.id.Accessory12).setOnClickListener(
				new android.view.View.OnClickListener() {
					public void onClick(View v) {
						if(chara == 1){
							EquipmentAccessory2(12);
							}
							else{
							Equipment2Accessory2(12);
							}
					}
				});
		dialog.findViewById(R.id.Accessory13).setOnClickListener(
				new android.view.View.OnClickListener() {
					public void onClick(View v) {
						if(chara == 1){
							EquipmentAccessory2(13);
							}
							else{
							Equipment2Accessory2(13);
							}
					}
				});
		dialog.findViewById(R.id.Accessory14).setOnClickListener(
				new android.view.View.OnClickListener() {
					public void onClick(View v) {
						if(chara == 1){
							EquipmentAccessory2(14);
							}
							else{
							Equipment2Accessory2(14);
							}
					}

				});

		dialog.findViewById(R.id.Accessory15).setOnClickListener(
				new android.view.View.OnClickListener() {
					public void onClick(View v) {
						if(chara == 1){
							EquipmentAccessory2(15);
							}
							else{
							Equipment2Accessory2(15);
							}
					}
				});
		// The empty choice, 0, clears slot 2 the same way Accessory0 clears slot 1.
		dialog.findViewById(R.id.Accessory0).setOnClickListener(
				new android.view.View.OnClickListener() {
					public void onClick(View v) {
						if(chara == 1){
							EquipmentAccessory2(0);
							}
							else{
							Equipment2Accessory2(0);
							}
					}
				});
		dialog.findViewById(R.id.Accessory50).setOnClickListener(
				new android.view.View.OnClickListener() {
					public void onClick(View v) {
						if(chara == 1){
							EquipmentAccessory2(50);
							}
							else{
							Equipment2Accessory2(50);
							}
					}
				});
		dialog.findViewById(R.id.Accessory100).setOnClickListener(
				new android.view.View.OnClickListener() {
					public void onClick(View v) {
						if(chara == 1){
							EquipmentAccessory2(100);
							}
							else{
							Equipment2Accessory2(100);
							}
					}
				});
		
		dialog.show();
	}
	
	/**
	 * Puts accessory no in character 1's first slot. It then rebuilds every derived stat from the
	 * base stats plus both slots, refreshes the labels, saves the player row and redraws the slot
	 * icon and effect text. Because the stats are rebuilt from the base values each time, calling
	 * it again with the same number gives the same result.
	 */
	public void EquipmentAccessory1(int no){
		//textviewの変更
		TextView textAccessory1 = (TextView)this.findViewById(R.id.textView_Accessory1_name);
		// The slot name comes from the accessory's master record, so it is shown even for 0.
		textAccessory1.setText(String.valueOf(new AccessoryMst(no).mParameter.name));
		//ダイアログ閉じる
		if (dialog != null) {
			// Closes the picker when this was called from a tap. When called from onCreate or
			// Change, no dialog is open and this step is skipped.
			dialog.dismiss();
			dialog = null;
		}
		
		//装備のpointを足す
		Global.player_accessory1 = no;
		// Each stat equals the base value plus the flat bonus of slot 1, then the flat bonus of
		// slot 2 is added below. For example, attack 40 with bonuses 5 and 3 gives 48.
		Global.player_attackpoint = Global.player_attack + new AccessoryMst(Global.player_accessory1).mParameter.attack;
		Global.player_defensepoint = Global.player_defense + new AccessoryMst(Global.player_accessory1).mParameter.defence;
		Global.player_magicattackpoint = Global.player_magicattack + new AccessoryMst(Global.player_accessory1).mParameter.magicattack;
		Global.player_magicdefensepoint = Global.player_magicdefence + new AccessoryMst(Global.player_accessory1).mParameter.magicdefence;
		Global.player_speedpoint = Global.player_speed + new AccessoryMst(Global.player_accessory1).mParameter.speed;
		// The HP bonus is a percentage of base HP, rounded down separately for each slot. For
		// example, base 250 with 10% and 5% gives 250 + 25 + 12 = 287. Both percentages are taken
		// from the base, not from the boosted value.
		Global.player_hppoint = Global.player_hp + (Global.player_hp * new AccessoryMst(Global.player_accessory1).mParameter.hp)/100;
		// Slot 2 is read from Global as it stands, so both slots are always part of the result,
		// whichever one changed.
		Global.player_attackpoint += new AccessoryMst(Global.player_accessory2).mParameter.attack;
		Global.player_defensepoint += new AccessoryMst(Global.player_accessory2).mParameter.defence;
		Global.player_magicattackpoint += new AccessoryMst(Global.player_accessory2).mParameter.magicattack;
		Global.player_magicdefensepoint += new AccessoryMst(Global.player_accessory2).mParameter.magicdefence;
		Global.player_speedpoint += new AccessoryMst(Global.player_accessory2).mParameter.speed;
		Global.player_hppoint += (Global.player_hp * new AccessoryMst(Global.player_accessory2).mParameter.hp)/100;
		

		TextView tv_attack = (TextView)this.findViewById(R.id.attackpoint_attack_text);
        tv_attack.setText(String.valueOf(Global.player_attackpoint));
		TextView tv_difence = (TextView)this.findViewById(R.id.attackpoint_diffence_text);
        tv_difence.setText(String.valueOf(Global.player_defensepoint));
		TextView tv_magicattack = (TextView)this.findViewById(R.id.attackpoint_magicattack_text);
        tv_magicattack.setText(String.valueOf(Global.player_magicattackpoint));
		TextView tv_magicdefence = (TextView)this.findViewById(R.id.attackpoint_magicdiffence_text);
        tv_magicdefence.setText(String.valueOf(Global.player_magicdefensepoint));
		// Speed is shown only through these equipment methods. onCreate and Change fill it by
		// calling them.
		TextView tv_speed = (TextView)this.findViewById(R.id.attackpoint_speed_text);
        tv_speed.setText(String.valueOf(Global.player_speedpoint));
		TextView tv_hp = (TextView)this.findViewById(R.id.hp_text);
        tv_hp.setText(String.valueOf(Global.player_hppoint));
        // The new slot number and stats are saved before the slot picture is redrawn. The
        // in-memory Global values are what get saved.
        dbAdapter.PlayerUpdate();
		// Redraws the slot 1 icon and effect text from the new accessory number.
		ChangeAccessory1(Global.player_accessory1);
		}
	
    /**
     * The slot 2 version of EquipmentAccessory1. It stores no in player_accessory2 and then runs
     * the same base-plus-both-slots rebuild, so the result does not depend on which slot changed.
     */
    public void EquipmentAccessory2(int no){
		TextView textAccessory2 = (TextView)this.findViewById(R.id.textView_Accessory2_name);
		textAccessory2.setText(String.valueOf(new AccessoryMst(no).mParameter.name));
		//ダイアログ閉じる
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
		// The slot is written before the rebuild, so the sums below already use the new accessory.
		Global.player_accessory2 = no;
		Global.player_attackpoint = Global.player_attack + new AccessoryMst(Global.player_accessory1).mParameter.attack;
		Global.player_defensepoint = Global.player_defense + new AccessoryMst(Global.player_accessory1).mParameter.defence;
		Global.player_magicattackpoint = Global.player_magicattack + new AccessoryMst(Global.player_accessory1).mParameter.magicattack;
		Global.player_magicdefensepoint = Global.player_magicdefence + new AccessoryMst(Global.player_accessory1).mParameter.magicdefence;
		Global.player_speedpoint = Global.player_speed + new AccessoryMst(Global.player_accessory1).mParameter.speed;
		Global.player_hppoint = Global.player_hp + (Global.player_hp * new AccessoryMst(Global.player_accessory1).mParameter.hp)/100;
		Global.player_attackpoint += new AccessoryMst(Global.player_accessory2).mParameter.attack;
		Global.player_defensepoint += new AccessoryMst(Global.player_accessory2).mParameter.defence;
		Global.player_magicattackpoint += new AccessoryMst(Global.player_accessory2).mParameter.magicattack;
		Global.player_magicdefensepoint += new AccessoryMst(Global.player_accessory2).mParameter.magicdefence;
		Global.player_speedpoint += new AccessoryMst(Global.player_accessory2).mParameter.speed;
		Global.player_hppoint += (Global.player_hp * new AccessoryMst(Global.player_accessory2).mParameter.hp)/100;
		
		TextView tv_attack = (TextView)this.findViewById(R.id.attackpoint_attack_text);
        tv_attack.setText(String.valueOf(Global.player_attackpoint));
		TextView tv_difence = (TextView)this.findViewById(R.id.attackpoint_diffence_text);
        tv_difence.setText(String.valueOf(Global.player_defensepoint));
		TextView tv_magicattack = (TextView)this.findViewById(R.id.attackpoint_magicattack_text);
        tv_magicattack.setText(String.valueOf(Global.player_magicattackpoint));
		TextView tv_magicdefence = (TextView)this.findViewById(R.id.attackpoint_magicdiffence_text);
        tv_magicdefence.setText(String.valueOf(Global.player_magicdefensepoint));
		TextView tv_speed = (TextView)this.findViewById(R.id.attackpoint_speed_text);
        tv_speed.setText(String.valueOf(Global.player_speedpoint));
		TextView tv_hp = (TextView)this.findViewById(R.id.hp_text);
        tv_hp.setText(String.valueOf(Global.player_hppoint));
        dbAdapter.PlayerUpdate();
		ChangeAccessory2(Global.player_accessory2);
		}
    
	/**
	 * Character 2's slot 1 change. It rebuilds the player2_ stats from base plus both slots and
	 * saves through Player2Update.
	 */
	public void Equipment2Accessory1(int no){
		//textviewの変更
		TextView textAccessory1 = (TextView)this.findViewById(R.id.textView_Accessory1_name);
		textAccessory1.setText(String.valueOf(new AccessoryMst(no).mParameter.name));
		//ダイアログ閉じる
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
		
		//装備のpointを足す
		Global.player2_accessory1 = no;
		// Here slot 2 is added first and slot 1 second. Both the sums and the rounded-down HP
		// percentages give the same totals in either order.
		Global.player2_attackpoint = Global.player2_attack + new AccessoryMst(Global.player2_accessory2).mParameter.attack;
		Global.player2_defensepoint = Global.player2_defense + new AccessoryMst(Global.player2_accessory2).mParameter.defence;
		Global.player2_magicattackpoint = Global.player2_magicattack + new AccessoryMst(Global.player2_accessory2).mParameter.magicattack;
		Global.player2_magicdefensepoint = Global.player2_magicdefence + new AccessoryMst(Global.player2_accessory2).mParameter.magicdefence;
		Global.player2_speedpoint = Global.player2_speed + new AccessoryMst(Global.player2_accessory2).mParameter.speed;
		Global.player2_hppoint = Global.player2_hp + (Global.player2_hp * new AccessoryMst(Global.player2_accessory2).mParameter.hp)/100;
		Global.player2_attackpoint += new AccessoryMst(Global.player2_accessory1).mParameter.attack;
		Global.player2_defensepoint += new AccessoryMst(Global.player2_accessory1).mParameter.defence;
		Global.player2_magicattackpoint += new AccessoryMst(Global.player2_accessory1).mParameter.magicattack;
		Global.player2_magicdefensepoint += new AccessoryMst(Global.player2_accessory1).mParameter.magicdefence;
		Global.player2_speedpoint += new AccessoryMst(Global.player2_accessory1).mParameter.speed;
		Global.player2_hppoint += (Global.player2_hp * new AccessoryMst(Global.player2_accessory1).mParameter.hp)/100;
		

		TextView tv_attack = (TextView)this.findViewById(R.id.attackpoint_attack_text);
        tv_attack.setText(String.valueOf(Global.player2_attackpoint));
		TextView tv_difence = (TextView)this.findViewById(R.id.attackpoint_diffence_text);
        tv_difence.setText(String.valueOf(Global.player2_defensepoint));
		TextView tv_magicattack = (TextView)this.findViewById(R.id.attackpoint_magicattack_text);
        tv_magicattack.setText(String.valueOf(Global.player2_magicattackpoint));
		TextView tv_magicdefence = (TextView)this.findViewById(R.id.attackpoint_magicdiffence_text);
        tv_magicdefence.setText(String.valueOf(Global.player2_magicdefensepoint));
		TextView tv_speed = (TextView)this.findViewById(R.id.attackpoint_speed_text);
        tv_speed.setText(String.valueOf(Global.player2_speedpoint));
		TextView tv_hp = (TextView)this.findViewById(R.id.hp_text);
        tv_hp.setText(String.valueOf(Global.player2_hppoint));
        // Saves the second character's row, not the player_ one.
        dbAdapter.Player2Update();
		// The slot views are shared by both characters, so the character 1 drawing method serves
		// here too.
		ChangeAccessory1(Global.player2_accessory1);
		}
	
  /**
   * Character 2's slot 2 change, with the same rebuild and save as Equipment2Accessory1.
   */
  public void Equipment2Accessory2(int no){
		TextView textAccessory2 = (TextView)this.findViewById(R.id.textView_Accessory2_name);
		textAccessory2.setText(String.valueOf(new AccessoryMst(no).mParameter.name));
		//ダイアログ閉じる
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
		Global.player2_accessory2 = no;
		Global.player2_attackpoint = Global.player2_attack + new AccessoryMst(Global.player2_accessory2).mParameter.attack;
		Global.player2_defensepoint = Global.player2_defense + new AccessoryMst(Global.player2_accessory2).mParameter.defence;
		Global.player2_magicattackpoint = Global.player2_magicattack + new AccessoryMst(Global.player2_accessory2).mParameter.magicattack;
		Global.player2_magicdefensepoint = Global.player2_magicdefence + new AccessoryMst(Global.player2_accessory2).mParameter.magicdefence;
		Global.player2_speedpoint = Global.player2_speed + new AccessoryMst(Global.player2_accessory2).mParameter.speed;
		Global.player2_hppoint = Global.player2_hp + (Global.player2_hp * new AccessoryMst(Global.player2_accessory2).mParameter.hp)/100;
		Global.player2_attackpoint += new AccessoryMst(Global.player2_accessory1).mParameter.attack;
		Global.player2_defensepoint += new AccessoryMst(Global.player2_accessory1).mParameter.defence;
		Global.player2_magicattackpoint += new AccessoryMst(Global.player2_accessory1).mParameter.magicattack;
		Global.player2_magicdefensepoint += new AccessoryMst(Global.player2_accessory1).mParameter.magicdefence;
		Global.player2_speedpoint += new AccessoryMst(Global.player2_accessory1).mParameter.speed;
		Global.player2_hppoint += (Global.player2_hp * new AccessoryMst(Global.player2_accessory1).mParameter.hp)/100;
		
		TextView tv_attack = (TextView)this.findViewById(R.id.attackpoint_attack_text);
        tv_attack.setText(String.valueOf(Global.player2_attackpoint));
		TextView tv_difence = (TextView)this.findViewById(R.id.attackpoint_diffence_text);
        tv_difence.setText(String.valueOf(Global.player2_defensepoint));
		TextView tv_magicattack = (TextView)this.findViewById(R.id.attackpoint_magicattack_text);
        tv_magicattack.setText(String.valueOf(Global.player2_magicattackpoint));
		TextView tv_magicdefence = (TextView)this.findViewById(R.id.attackpoint_magicdiffence_text);
        tv_magicdefence.setText(String.valueOf(Global.player2_magicdefensepoint));
		TextView tv_speed = (TextView)this.findViewById(R.id.attackpoint_speed_text);
        tv_speed.setText(String.valueOf(Global.player2_speedpoint));
		TextView tv_hp = (TextView)this.findViewById(R.id.hp_text);
        tv_hp.setText(String.valueOf(Global.player2_hppoint));
        dbAdapter.Player2Update();
		ChangeAccessory2(Global.player2_accessory2);
		}

    /**
     * Draws slot 1's icon and effect label from an accessory number. Numbers 1, 4, 7, 10 and 13
     * use the shop_icon_1 set and show the attack bonus. Numbers 2, 5, 8, 11 and 14 use
     * shop_icon_2 and show the magic attack bonus. Numbers 3, 6, 9, 12 and 15 use shop_icon_3 and
     * show HP percent and defence.
     */
    public void ChangeAccessory1(int no){
    	switch(no){
    	// Accessory 0 is the empty slot, with the equip_none picture.
    	case 0 :
    		 ImageView iv11 = (ImageView)findViewById(R.id.imageView_Accessory1);
    		 iv11.setImageResource(R.drawable.equip_none);	
    		 TextView tv11 = (TextView)findViewById(R.id.textView_Accessory1_kouka);
    		 tv11.setText("无");
    		break;
    		
    	case 1 :                     //攻速treasure1
    		 ImageView iv12 = (ImageView)findViewById(R.id.imageView_Accessory1);
    		 iv12.setImageResource(R.drawable.shop_icon_1_1);	
    		 TextView tv12 = (TextView)findViewById(R.id.textView_Accessory1_kouka);
    		 // The label shows a single number, the attack value from the master record.
    		 tv12.setText("攻・速＋" + String.valueOf(new AccessoryMst(no).mParameter.attack));
    		break;
    		
    	case 2 :					//magic treasure1	
   		 ImageView iv13 = (ImageView)findViewById(R.id.imageView_Accessory1);
   		 iv13.setImageResource(R.drawable.shop_icon_2_1);	
   		 TextView tv13 = (TextView)findViewById(R.id.textView_Accessory1_kouka);
   		 tv13.setText("魔攻・魔防＋" + String.valueOf(new AccessoryMst(no).mParameter.magicattack));
   		break;
    		
		case 3 :                     //defense treasure1
   		 ImageView iv14 = (ImageView)findViewById(R.id.imageView_Accessory1);
   		 iv14.setImageResource(R.drawable.shop_icon_3_1);	
   		 TextView tv14 = (TextView)findViewById(R.id.textView_Accessory1_kouka);
   		 // The master record is read twice, once for the HP percentage and once for the defence
   		 // value.
   		 tv14.setText("HP" + String.valueOf(new AccessoryMst(no).mParameter.hp) + "%・防＋" + String.valueOf(new AccessoryMst(no).mParameter.defence));
   		break;
   		
    	case 4:				//攻速２
   		 ImageView iv15 = (ImageView)findViewById(R.id.imageView_Accessory1);
   		 iv15.setImageResource(R.drawable.shop_icon_1_2);	
   		 TextView tv15 = (TextView)findViewById(R.id.textView_Accessory1_kouka);
   		 tv15.setText("攻・速＋" + String.valueOf(new AccessoryMst(no).mParameter.attack));
   		break;
   		
    	case 5 :					//magic treasure2	
      		 ImageView iv16 = (ImageView)findViewById(R.id.imageView_Accessory1);
      		 iv16.setImageResource(R.drawable.shop_icon_2_2);	
      		 TextView tv16 = (TextView)findViewById(R.id.textView_Accessory1_kouka);
      		 tv16.setText("魔攻・魔防＋" + String.valueOf(new AccessoryMst(no).mParameter.magicattack));
      		break;
      		
    	case 6 :                     //defense treasure2
      		 ImageView iv17 = (ImageView)findViewById(R.id.imageView_Accessory1);
      		 iv17.setImageResource(R.drawable.shop_icon_3_2);	
      		 TextView tv17 = (TextView)findViewById(R.id.textView_Accessory1_kouka);
      		 tv17.setText("HP" + String.valueOf(new AccessoryMst(no).mParameter.hp) + "%・防＋" + String.valueOf(new AccessoryMst(no).mParameter.defence));
      		break;
    	case 7:                     //attack treasure3
      		 ImageView iv18 = (ImageView)findViewById(R.id.imageView_Accessory1);
      		 iv18.setImageResource(R.drawable.shop_icon_1_3);	
      		 TextView tv18 = (TextView)findViewById(R.id.textView_Accessory1_kouka);
      		 tv18.setText("攻・速＋" + String.valueOf(new AccessoryMst(no).mParameter.attack));
      		break;
    		
		 case 8:					    //magic treasure3
    	 ImageView iv19 = (ImageView)findViewById(R.id.imageView_Accessory1);
    	 iv19.setImageResource(R.drawable.shop_icon_2_3);	
    	 TextView tv19 = (TextView)findViewById(R.id.textView_Accessory1_kouka);
    	 tv19.setText("魔攻・魔防＋" + String.valueOf(new AccessoryMst(no).mParameter.magicattack));
    	break;
		
		 case 9:               //defense treasure3
		 ImageView iv20 = (ImageView)findViewById(R.id.imageView_Accessory1);
		 iv20.setImageResource(R.drawable.shop_icon_3_3);	
		 TextView tv20 = (TextView)findViewById(R.id.textView_Accessory1_kouka);
		 tv20.setText("HP" + String.valueOf(new AccessoryMst(no).mParameter.hp) + "%・防＋" + String.valueOf(new AccessoryMst(no).mParameter.defence));
		break;
		
 	    case 10:                  //attack treasure4 
 	    ImageView iv21 = (ImageView)findViewById(R.id.imageView_Accessory1);
 	    iv21.setImageResource(R.drawable.shop_icon_1_4);	
 	    TextView tv21 = (TextView)findViewById(R.id.textView_Accessory1_kouka);
 	    tv21.setText("攻・速＋" + String.valueOf(new AccessoryMst(no).mParameter.attack));
 	   break;
	   
	  case 11:					    //magic treasure4
	  ImageView iv22 = (ImageView)findViewById(R.id.imageView_Accessory1);
	  iv22.setImageResource(R.drawable.shop_icon_2_4);	
	  TextView tv22 = (TextView)findViewById(R.id.textView_Accessory1_kouka);
	  tv22.setText("魔攻・魔防＋" + String.valueOf(new AccessoryMst(no).mParameter.magicattack));
	 break;
	
	case 12:               //defense treasure4
	ImageView iv23 = (ImageView)findViewById(R.id.imageView_Accessory1);
	iv23.setImageResource(R.drawable.shop_icon_3_4);	
	TextView tv23 = (TextView)findViewById(R.id.textView_Accessory1_kouka);
	tv23.setText("HP" + String.valueOf(new AccessoryMst(no).mParameter.hp) + "%・防＋" + String.valueOf(new AccessoryMst(no).mParameter.defence));
   break;
  
case 13:                  //attack treasure5 
  ImageView iv24 = (ImageView)findViewById(R.id.imageView_Accessory1);
  iv24.setImageResource(R.drawable.shop_icon_1_5);	
  TextView tv24 = (TextView)findViewById(R.id.textView_Accessory1_kouka);
  tv24.setText("攻・速＋" + String.valueOf(new AccessoryMst(no).mParameter.attack));
 break;
 
case 14:					    //magic treasure5
ImageView iv25 = (ImageView)findViewById(R.id.imageView_Accessory1);
iv25.setImageResource(R.drawable.shop_icon_2_5);	
TextView tv25 = (TextView)findViewById(R.id.textView_Accessory1_kouka);
tv25.setText("魔攻・魔防＋" + String.valueOf(new AccessoryMst(no).mParameter.magicattack));
break;

case 15:               //defense treasure5
ImageView iv26 = (ImageView)findViewById(R.id.imageView_Accessory1);
iv26.setImageResource(R.drawable.shop_icon_3_5);	
TextView tv26 = (TextView)findViewById(R.id.textView_Accessory1_kouka);
tv26.setText("HP" + String.valueOf(new AccessoryMst(no).mParameter.hp) + "%・防＋" + String.valueOf(new AccessoryMst(no).mParameter.defence));
break;

// Accessory 50 shows its HP percentage and its defence value.
case 50:
ImageView iv27 = (ImageView)findViewById(R.id.imageView_Accessory1);
iv27.setImageResource(R.drawable.shop_icon_1_6);	
TextView tv27 = (TextView)findViewById(R.id.textView_Accessory1_kouka);
tv27.setText("HP" + String.valueOf(new AccessoryMst(no).mParameter.hp) + "%・防・魔防＋" + String.valueOf(new AccessoryMst(no).mParameter.defence));
break;

// Accessory 100 shows its HP percentage. In this slot the number after the plus sign is its
// defence value.
case 100:
ImageView iv28 = (ImageView)findViewById(R.id.imageView_Accessory1);
iv28.setImageResource(R.drawable.shop_icon_2_6);	
TextView tv28 = (TextView)findViewById(R.id.textView_Accessory1_kouka);
tv28.setText("HP" + String.valueOf(new AccessoryMst(no).mParameter.hp) + "%・全＋" + String.valueOf(new AccessoryMst(no).mParameter.defence));
break;

    // Numbers without a case leave the icon and label as they were.
    default:
    break;
    }
    }
    
 /**
  * The slot 2 copy of ChangeAccessory1, writing into the Accessory2 views with the same
  * number-to-icon mapping.
  */
 public void ChangeAccessory2(int no){
    	switch(no){
    	case 0 :
    		 ImageView iv11 = (ImageView)findViewById(R.id.imageView_Accessory2);
    		 iv11.setImageResource(R.drawable.equip_none);	
    		 TextView tv11 = (TextView)findViewById(R.id.textView_Accessory2_kouka);
    		 tv11.setText("无");
    		break;
    		
    	case 1 :                     //攻速treasure1
    		 ImageView iv12 = (ImageView)findViewById(R.id.imageView_Accessory2);
    		 iv12.setImageResource(R.drawable.shop_icon_1_1);	
    		 TextView tv12 = (TextView)findViewById(R.id.textView_Accessory2_kouka);
    		 tv12.setText("攻・速＋" + String.valueOf(new AccessoryMst(no).mParameter.attack));
    		break;
    		
    	case 2 :					//magic treasure1	
   		 ImageView iv13 = (ImageView)findViewById(R.id.imageView_Accessory2);
   		 iv13.setImageResource(R.drawable.shop_icon_2_1);	
   		 TextView tv13 = (TextView)findViewById(R.id.textView_Accessory2_kouka);
   		 tv13.setText("魔攻・魔防＋" + String.valueOf(new AccessoryMst(no).mParameter.magicattack));
   		break;
    		
		case 3 :                     //defense treasure1
   		 ImageView iv14 = (ImageView)findViewById(R.id.imageView_Accessory2);
   		 iv14.setImageResource(R.drawable.shop_icon_3_1);	
   		 TextView tv14 = (TextView)findViewById(R.id.textView_Accessory2_kouka);
   		 tv14.setText("HP" + String.valueOf(new AccessoryMst(no).mParameter.hp) + "%・防＋" + String.valueOf(new AccessoryMst(no).mParameter.defence));
   		break;
   		
    	case 4:				//攻速２
   		 ImageView iv15 = (ImageView)findViewById(R.id.imageView_Accessory2);
   		 iv15.setImageResource(R.drawable.shop_icon_1_2);	
   		 TextView tv15 = (TextView)findViewById(R.id.textView_Accessory2_kouka);
   		 tv15.setText("攻・速＋" + String.valueOf(new AccessoryMst(no).mParameter.attack));
   		break;
   		
    	case 5 :					//magic treasure2	
      		 ImageView iv16 = (ImageView)findViewById(R.id.imageView_Accessory2);
      		 iv16.setImageResource(R.drawable.shop_icon_2_2);	
      		 TextView tv16 = (TextView)findViewById(R.id.textView_Accessory2_kouka);
      		 tv16.setText("魔攻・魔防＋" + String.valueOf(new AccessoryMst(no).mParameter.magicattack));
      		break;
      		
    	case 6 :                     //defense treasure2
      		 ImageView iv17 = (ImageView)findViewById(R.id.imageView_Accessory2);
      		 iv17.setImageResource(R.drawable.shop_icon_3_2);	
      		 TextView tv17 = (TextView)findViewById(R.id.textView_Accessory2_kouka);
      		 tv17.setText("HP" + String.valueOf(new AccessoryMst(no).mParameter.hp) + "%・防＋" + String.valueOf(new AccessoryMst(no).mParameter.defence));
      		break;
    	case 7:                     //attack treasure3
      		 ImageView iv18 = (ImageView)findViewById(R.id.imageView_Accessory2);
      		 iv18.setImageResource(R.drawable.shop_icon_1_3);	
      		 TextView tv18 = (TextView)findViewById(R.id.textView_Accessory2_kouka);
      		 tv18.setText("攻・速＋" + String.valueOf(new AccessoryMst(no).mParameter.attack));
      		break;
    		
		 case 8:					    //magic treasure3
    	 ImageView iv19 = (ImageView)findViewById(R.id.imageView_Accessory2);
    	 iv19.setImageResource(R.drawable.shop_icon_2_3);	
    	 TextView tv19 = (TextView)findViewById(R.id.textView_Accessory2_kouka);
    	 tv19.setText("魔攻・魔防＋" + String.valueOf(new AccessoryMst(no).mParameter.magicattack));
    	break;
		
		 case 9:               //defense treasure3
		 ImageView iv20 = (ImageView)findViewById(R.id.imageView_Accessory2);
		 iv20.setImageResource(R.drawable.shop_icon_3_3);	
		 TextView tv20 = (TextView)findViewById(R.id.textView_Accessory2_kouka);
		 tv20.setText("HP" + String.valueOf(new AccessoryMst(no).mParameter.hp) + "%・防＋" + String.valueOf(new AccessoryMst(no).mParameter.defence));
		break;
		
 	    case 10:                  //attack treasure4 
 	    ImageView iv21 = (ImageView)findViewById(R.id.imageView_Accessory2);
 	    iv21.setImageResource(R.drawable.shop_icon_1_4);	
 	    TextView tv21 = (TextView)findViewById(R.id.textView_Accessory2_kouka);
 	    tv21.setText("攻・速＋" + String.valueOf(new AccessoryMst(no).mParameter.attack));
 	   break;
	   
	  case 11:					    //magic treasure4
	  ImageView iv22 = (ImageView)findViewById(R.id.imageView_Accessory2);
	  iv22.setImageResource(R.drawable.shop_icon_2_4);	
	  TextView tv22 = (TextView)findViewById(R.id.textView_Accessory2_kouka);
	  tv22.setText("魔攻・魔防＋" + String.valueOf(new AccessoryMst(no).mParameter.magicattack));
	 break;
	
	case 12:               //defense treasure4
	ImageView iv23 = (ImageView)findViewById(R.id.imageView_Accessory2);
	iv23.setImageResource(R.drawable.shop_icon_3_4);	
	TextView tv23 = (TextView)findViewById(R.id.textView_Accessory2_kouka);
	tv23.setText("HP" + String.valueOf(new AccessoryMst(no).mParameter.hp) + "%・防＋" + String.valueOf(new AccessoryMst(no).mParameter.defence));
   break;
   
case 13:                  //attack treasure5 
  ImageView iv24 = (ImageView)findViewById(R.id.imageView_Accessory2);
  iv24.setImageResource(R.drawable.shop_icon_1_5);	
  TextView tv24 = (TextView)findViewById(R.id.textView_Accessory2_kouka);
  tv24.setText("攻・速＋" + String.valueOf(new AccessoryMst(no).mParameter.attack));
 break;
 
case 14:					    //magic treasure5
ImageView iv25 = (ImageView)findViewById(R.id.imageView_Accessory2);
iv25.setImageResource(R.drawable.shop_icon_2_5);	
TextView tv25 = (TextView)findViewById(R.id.textView_Accessory2_kouka);
tv25.setText("魔攻・魔防＋" + String.valueOf(new AccessoryMst(no).mParameter.magicattack));
break;

case 15:               //defense treasure5
ImageView iv26 = (ImageView)findViewById(R.id.imageView_Accessory2);
iv26.setImageResource(R.drawable.shop_icon_3_5);	
TextView tv26 = (TextView)findViewById(R.id.textView_Accessory2_kouka);
tv26.setText("HP" + String.valueOf(new AccessoryMst(no).mParameter.hp) + "%・防＋" + String.valueOf(new AccessoryMst(no).mParameter.defence));
break;

case 50:
ImageView iv27 = (ImageView)findViewById(R.id.imageView_Accessory2);
iv27.setImageResource(R.drawable.shop_icon_1_6);	
TextView tv27 = (TextView)findViewById(R.id.textView_Accessory2_kouka);
tv27.setText("HP" + String.valueOf(new AccessoryMst(no).mParameter.hp) + "%・防・魔防＋" + String.valueOf(new AccessoryMst(no).mParameter.defence));
break;

case 100:
ImageView iv28 = (ImageView)findViewById(R.id.imageView_Accessory2);
iv28.setImageResource(R.drawable.shop_icon_2_6);	
TextView tv28 = (TextView)findViewById(R.id.textView_Accessory2_kouka);
// In this slot, accessory 100 shows its attack value after the plus sign.
tv28.setText("HP" + String.valueOf(new AccessoryMst(no).mParameter.hp) + "%・全＋" + String.valueOf(new AccessoryMst(no).mParameter.attack));
break;
    
    default:
    break;
    }
    }

	/**
	 * Asks the player to confirm spending usepoint gold. type says what is bought: 100 raises
	 * character 1 to evolution stage no, 101 raises character 2, and any other value records
	 * accessory type no as bought.
	 */
	public boolean dialogcreate(int type,int no,int usepoint){
		// show() returns at once. The outcome happens later in the button listeners, and this
		// method returns true whatever the player picks.
		new AlertDialog.Builder(this)
		.setTitle("还记得吗？")
		.setMessage("必要金币"+ usepoint+"G \n 所持金币"+ point)
		.setPositiveButton("是", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// A price equal to the gold on hand is allowed and leaves 0. A higher price spends
				// nothing and opens the error dialog.
				if(point >= usepoint){
				// For example, 500 gold with a price of 300 leaves 200. The value is saved right
				// away, so the deduction stays even if the screen closes.
				point = point - usepoint;
				dbAdapter.pointUpdate(point);
				// Character 1's evolution. The stage is stored and the price label, level label,
				// saved row and background all follow the new stage.
				if(type == 100){
	        		//textviewの変更　MST持ってくればいいや
	        		switch (no) {
	    	    	// Writes into whatever view evolution_text points at. The price and level
	    	    	// labels are then set again from Global just below.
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
	        		// no is the new stage, the one Evolution passed as the current stage plus 1.
	        		Global.player_skill = no;
	        		//activityのskillを更新
	        		evolution_text = (TextView)findViewById(R.id.TextView_evolution);
	        		// The top stage 7 shows no price and MAX, as onCreate does.
	        		evolution_text.setText(Global.player_skill != 7 ? String.valueOf(new EvolutionMst(Global.player_skill+1).mParameter.gold)+"G" : "");
	        		// After this line, the field evolution_text refers to the level label, not the
	        		// price label.
	        		evolution_text = (TextView)findViewById(R.id.Level_text);
	        		evolution_text.setText(Global.player_skill != 7 ? "Lv" + Global.player_skill + "→"+ String.valueOf(Global.player_skill+1) : "MAX");
	        		//データベース更新
	        		dbAdapter.PlayerUpdate();
	        		
	        		// The background follows the new stage with the same grouping as onCreate,
	        		// using the bg reference from the current layout.
	        		switch (Global.player_skill) {
	    	    	case 1:
	    				bg.setBackgroundResource(R.drawable.bg_status1_5);
	    	    		break;
	    	    	case 2:
	    	    		bg.setBackgroundResource(R.drawable.bg_status1_4);
	    	    		break;
	    	    	case 3:
	    	    	case 4:
	    	    		bg.setBackgroundResource(R.drawable.bg_status1_3);
	    	    		break;
	    	    	case 5:
	    	    	case 6:
	    	    		bg.setBackgroundResource(R.drawable.bg_status1_2);
	    	    		break;
	    	    	case 7:
	    	    	case 8:
	    	    		bg.setBackgroundResource(R.drawable.bg_status1_1);
	    	    		break;
	    	    	default:
	    	    		break;
	    			}
				}
				else if (type == 101){
	        		//textviewの変更　MST持ってくればいいや
	        		switch (no) {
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
	        		// Character 2's evolution, the same as the type 100 branch but on the player2_
	        		// fields, with Player2Update and the bg_status2 set.
	        		Global.player2_skill = no;
	        		//activityのskillを更新
	        		evolution_text = (TextView)findViewById(R.id.TextView_evolution);
	        		// The top stage 7 clears the price, as in onCreate.
	        		evolution_text.setText(Global.player2_skill != 7 ? String.valueOf(new EvolutionMst(Global.player2_skill+1).mParameter.gold)+"G" : "");
	        		evolution_text = (TextView)findViewById(R.id.Level_text);
	        		evolution_text.setText(Global.player2_skill != 7 ? "Lv" + Global.player2_skill + "→"+ String.valueOf(Global.player2_skill+1) : "MAX");
	        		//データベース更新
	        		dbAdapter.Player2Update();
	        		
	        		// Character 2's backgrounds, with the same stage grouping as character 1.
	        		switch (Global.player2_skill) {
	    	    	case 1:
	    				bg.setBackgroundResource(R.drawable.bg_status2_5);
	    	    		break;
	    	    	case 2:
	    	    		bg.setBackgroundResource(R.drawable.bg_status2_4);
	    	    		break;
	    	    	case 3:
	    	    	case 4:
	    	    		bg.setBackgroundResource(R.drawable.bg_status2_3);
	    	    		break;
	    	    	case 5:
	    	    	case 6:
	    	    		bg.setBackgroundResource(R.drawable.bg_status2_2);
	    	    		break;
	    	    	case 7:
	    	    	case 8:
	    	    		bg.setBackgroundResource(R.drawable.bg_status2_1);
	    	    		break;
	    	    	default:
	    	    		break;
	    			}
					
					
				}
				
				else{
					// Any type other than 100 or 101 is treated as an accessory purchase. The
					// equipment record is updated first, then equipmentsetting is asked to reveal
					// its row.
					dbAdapter.EquipmentUpdate(type,no);
					// equipmentsetting looks up rows in the field dialog, so this needs the
					// accessory picker to be open.
					equipmentsetting(type,no);
				}
				}
				else{
					// Nothing is deducted or saved on this path.
					Errordialog();
				}
			}
		})
		.setNeutralButton("否", new DialogInterface.OnClickListener() {
			// The neutral button only closes the dialog. No gold or state changes.
			public void onClick(DialogInterface dialog, int whichButton) {
				// CANCELボタンクリック処理
			}
		})
		.show();
		return true;
	}

	
	
	/**
	 * Tapping the button leaves for the shop the way stage select's Shop does: the SHOP scene, and
	 * this screen finishes.
	 */
	public void Errordialog() {
		// Shown only when the price is above the cached gold. Its single button sets the SHOP
		// scene and finishes this screen.
		new AlertDialog.Builder(this)
		.setTitle("非常抱歉")
		.setMessage("您的所持金不足。")
		.setPositiveButton("垂头丧气", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
    			Global.scene = Global.SHOP;
    			finish();
			}
		})
		.show();
	}

	/**
	 * Leaves the STAGE scene in Global and finishes. Unlike Back, it does not change nowstage.
	 */
	public void buttonrestart(View v){
		// Same exit as the back key, but nowstage is left as it is.
		Global.scene = Global.STAGE;
		finish();
	}

	/**
	 * Watches for the back key so it can leave a scene for the next screen. Every event still goes
	 * on to the default handling.
	 */
	public boolean dispatchKeyEvent (KeyEvent event){
    	
    	// Only key-down events are looked at, so the scene change happens once per press and not
    	// again on release.
    	if(event.getAction()!=KeyEvent.ACTION_DOWN){
    		return super.dispatchKeyEvent(event);
    	}
    	
    	switch(event.getKeyCode()){
    	case KeyEvent.KEYCODE_BACK:
    		// Back leaves the STAGE scene, the same one buttonrestart uses, and also resets nowstage
    		// to 0.
    		Global.scene = Global.STAGE;
    		// Back clears nowstage, where Gallary would set it to 100 or 101.
    		Global.nowstage = 0;
    		break;
    	default:
    		break;
    	}
    	
    	// Passing the event on keeps the default back handling, so the activity still closes as
    	// usual.
    	return super.dispatchKeyEvent(event);
    }
    
//-----------------------------------------------------------
// 終了処理
//-----------------------------------------------------------
	public void onDestroy() {
		//DBクローズ
		dbAdapter.close();
		// The adapter is closed before the parent's destroy step. This is the adapter opened in
		// onCreate, or the newer one opened by Change.
		super.onDestroy();
	}

}
