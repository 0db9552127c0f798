/*
 * Holds the app's process-wide state as public static fields that screens read and write directly,
 * with no accessors or locking. MainActivity fills most of it at startup from the database:
 * purchase flags, sound settings, both characters' stats and the user name. It then derives the
 * accessory-adjusted point stats. The integer screen codes go into scene to choose which screen
 * MainActivity opens on each resume, and serverUrl gives the base address for server requests.
 * Since everything is static, values last only as long as the process.
 */
package com.beldavan.moerpg;

import android.app.ProgressDialog;
import android.media.SoundPool;

import com.beldavan.gallery.GalleryActivity;
import com.beldavan.gallery.Gallery_perfectView;
import com.beldavan.game.ColosseoView;
import com.beldavan.game.GameView;
import com.beldavan.game.Game_Boss_View;
import com.beldavan.shop.ShopActivity;
import com.beldavan.stage.StageSelectActivity;
import com.beldavan.stage.StageSelectView;

public class Global {
	 //各Viewのタグ設定
	 //A setting of a tag of each View
	 /* Game関連*/
	public static  GameView gameView;//Game画面からActivityを呼び出すためにはここで呼び出す必要があるため//It is necessary to invoke here because the activity is summoned from the Game screen 
	public static  Game_Boss_View game_Boss_View;
	public static ColosseoView colosseoView;
	
	/*StageSelect関連*/
	public static StageSelectView stageSelectView;

	 
	//各ActivityのサブActivityのタグ設定
	//A setting of a tag of a subactivity of each activity
	public static  StageSelectActivity stageSelectActivity;
	public static ShopActivity shopActivity;
	public static ProgressDialog waitDialog;	
				
				public static  final String PERFECT="perfect";
				public static  final String GALLERY_EXT="gallery_ext";
				public static  final String POINT2X="point2x";
				public static  final String BALLUP="ballup";
				public static  final String CHARA1="chara1";
				public static  final String KAIHUKU1="kaihuku1";
				public static  final String KAIHUKU2="kaihuku2";
				public static  final String TICKET1="ticket1";
				public static  final String TICKET2="ticket2";
				public static  final String POINT1="point1";
				public static  final String POINT2="point2";
				public static  final String POINT3="point3";
				public static  final String POINT4="point4";
				public static  final String POINT5="point5";
				public static  final String TICKET="ticket";
					
	//各Viewのタグ設定
	//A setting of a tag of each View 
	public static final int MAIN = 0;
	/**
	 * Screen codes stored in scene; MainActivity.onResume starts an activity for TITLE, GAME,
	 * STAGE, STATUS, SHOP, GALLERY, SETTING, RANKING, RESULT and COLOSSEO, finishes on END, and
	 * does nothing for any other code.
	 */
	public static final int TITLE = 1;
	public static final int GAME = 2;
	public static final int KAIHUKU1_PACK = 3;
	public static final int STAGE = 4;
	public static final int MAXSTAGE = 5;
	public static final int SHOP = 6;
	public static final int SETTING = 7;
	public static final int GALLERY = 8;
	public static final int RESULT = 9;
	public static final int KAIHUKU2_PACK = 10;
	public static final int ACHIVE = 10;
	public static final int END = 11;
	public static final int STATUS = 12;
	public static final int COLOSSEO = 13;
	public static final int RANKING = 14;
	public static final int HELP = 15;
	 
	public static final int POINT1_PACK =1000; 
	
	public static final int POINT2_PACK =3000;

	public static final int POINT3_PACK =5000; 
	 
	public static final int POINT4_PACK =10000; 

	public static final int POINT5_PACK =20000; 
	
	public static final int TICKET1_PACK = 1;

	public static final int TICKET2_PACK = 5;

	
	//効果音を読み込むSoundPool
	//SoundPool which loads the sound effects
	public static SoundPool sp;

	//データベースからデータを取得する場合
	//Under the circumstances and the data from a database
	public static String name = "";
	
	/**
	 * First character's base stats, filled by MainActivity from the first player row; with no row
	 * it starts at level 1 with 17 hp, 12 attack and fixed other values.
	 */
	public static int player_Level = 0;
	public static int player_exp = 0;
	public static int player_hp = 0;
	public static int player_attack = 0;
	public static int player_defense = 0;
	public static int player_magicattack = 0;
	public static int player_magicdefence = 0;
	public static int player_speed = 0;
	public static int player_skill = 0;
	public static int player_accessory1 = 0;
	public static int player_accessory2 = 0;
	/**
	 * Effective stats: base plus both accessories' flat bonuses, except hppoint, which adds each
	 * accessory's hp value as a percentage of base hp, rounded down per accessory.
	 */
	public static int player_attackpoint = 0;
	public static int player_defensepoint = 0;
	public static int player_magicattackpoint = 0;
	public static int player_magicdefensepoint = 0;
	public static int player_speedpoint = 0;
	public static int player_hppoint = 0;
	public static boolean player_dead=false;

	/**
	 * Second character, filled the same way from its own table with its own defaults, such as 12
	 * hp and 10 magic attack.
	 */
	public static int player2_Level = 0;
	public static int player2_exp = 0;
	public static int player2_hp = 0;
	public static int player2_attack = 0;
	public static int player2_defense = 0;
	public static int player2_magicattack = 0;
	public static int player2_magicdefence = 0;
	public static int player2_speed = 0;
	public static int player2_skill = 0;
	public static int player2_accessory1 = 0;
	public static int player2_accessory2 = 0;	
	
	public static int player2_attackpoint = 0;
	public static int player2_defensepoint = 0;
	public static int player2_magicattackpoint = 0;
	public static int player2_magicdefensepoint = 0;
	public static int player2_speedpoint = 0;
	public static int player2_hppoint = 0;
	public static boolean player2_dead=false;
	
	public static int record_rock=0;
	public static int record_paper=0;
	public static int record_scissors=0;
	public static int record_winningstreak=0;

	
	/**
	 * Holds 111 entries, indices 0 to 110; each row-end comment gives the index of that row's last
	 * entry, e.g. the row marked 25 ends at index 25. Indices 1 to 23 hold 6, index 101 holds 8,
	 * all others 0. Adding or removing a value shifts every later index.
	 */
	public static int [] charamap ={0,
		6,6,6,6,6, //5
		6,6,6,6,6, 
		6,6,6,6,6, 
		6,6,6,6,6, 
		6,6,6,0,0, //25
		0,0,0,0,0, 
		0,0,0,0,0, 
		0,0,0,0,0,
		0,0,0,0,0,
		0,0,0,0,0, //50
		0,0,0,0,0, 
		0,0,0,0,0,
		0,0,0,0,0,
		0,0,0,0,0,
		0,0,0,0,0, //75
		0,0,0,0,0, 
		0,0,0,0,0,
		0,0,0,0,0,
		0,0,0,0,0,
		0,0,0,0,0, //100
		8,0,0,0,0, 
		0,0,0,0,0}; //110
	public static final int [] usepoint = new int[9];

	
	 public static int scene = TITLE;
	 public static int score = 0;
	 public static int stage = 0;
	 public static int nowstage = 1;
	 public static boolean stageflg2=true;
	 public static int stageflg=0;
	 public static long time = 0;
	 public static int commentflg = 0;
	 public static int page =1;
	 public static int enemy =1;
	 public static int costume =1;
	 /**
	  * Purchase flags, loaded from rows whose key is 0 to 5 in this declaration order, or 20 for
	  * kakin_chara1; other keys leave them at 0. kakin_Ad_flg equal to 1 makes MainActivity open
	  * Title_PerfectActivity instead of TitleActivity.
	  */
	 public static int kakin_Ad_flg =0;
	 public static int kakin_GALLERY_flg =0;
	 public static int kakin_Point2x_flg =0;
	 public static int kakin_ballUp =0;
	 public static int kakin_ticket =0;
	 public static int kakin_kaihuku =0;
	 public static int kakin_chara1 =0;
	 /**
	  * Taken from the first settings row, or 0 when there is none; MainActivity loads the sound
	  * effects into sp only when setting_SE is 0.
	  */
	 public static int setting_BGM =0;
	 public static int setting_SE =0;
	 public static int setting_Laser =0;
	 public static boolean adflg = false;

	 
	public static int topscore = 0;
	public static int tdaytopscore = 0;

	//読み込んだ効果音のID(data:0[button] 1[buttondame] 2[oshirase] 3[page])
	//IDs of the loaded sound effects (data:0[button] 1[buttondame] 2[oshirase] 3[page])
	public static int[] soundId={0,0,0,0};
	
	public static GalleryActivity gallery_Activity;
	public static Gallery_perfectView gallery_perfectView;
	public static String  country;
	public static Analytics analytics;
	
	//ゲームサーバのアドレス（システムプロパティ moerpg.server で変更できる）
	//The game's server address (the system property moerpg.server changes it)
	public static String serverUrl() {
		// The property is read on every call, so System.setProperty changes the address for later
		// requests; unset, the built-in default is returned. Callers append a path such as
		// submit_point.rs, so the value must end with a slash.
		return System.getProperty("moerpg.server", "https://203.0.113.10:8080/moerpgweb/");
	}

}
