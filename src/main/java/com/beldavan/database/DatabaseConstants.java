/*
 * Holds the database name and version, every table name and the column names that DatabaseAdapter
 * passes to its built queries, so a name changed here reaches those queries. Some adapter queries
 * spell names out instead, such as the MAX queries on tbl_score and the kakin_number update
 * clause, so those strings have to be kept in step by hand.
 */
package com.beldavan.database;

public class DatabaseConstants {

	public static final String DATABASE_NAME = "db_girlsball";
	public static final int DATABASE_VERSION = 2;
	
	//テーブル名
	public static final String TBL_NAME = "tbl_name";//プレイヤー名
	public static final String TBL_SCORE = "tbl_score";//ハイスコアを記録をする
	public static final String TBL_ITEM = "tbl_Item";//持ってるアイテムを記録する
	public static final String TBL_POINT = "tbl_point";//持ってるいPointを記録する
	public static final String TBL_KAKIN = "tbl_kakin";//課金を記録する
	public static final String TBL_STAGE = "tbl_stage";//ステージごとの記録
	public static final String TBL_RECORD = "tbl_record";//記録をする
	public static final String TBL_SETTING = "tbl_setting";//設定をする
	public static final String TBL_ACHIVE = "tbl_achive";//実績
	public static final String TBL_WINAVE = "tbl_winave";
	public static final String TBL_PLAYER = "tbl_player";
	public static final String TBL_EQUIPMENT = "tbl_equipment";
	public static final String TBL_COLOSSEO = "tbl_colosseo";//コロッセオ
	
	//カラム名
	public static final String COL_TOTAL_TIME = "total_time";
	/**
	 * Row key shared by several tables: the adapter stores single-row data under 0, and tbl_player
	 * also uses 1 for the second player.
	 */
	public static final String COL_SCORE_ID = "score_id";
	/**
	 * Used by both tbl_name and tbl_score.
	 */
	public static final String COL_NAME = "name";
	public static final String COL_SCORE = "score";	
	/**
	 * Used in tbl_score for the stage of a score and in tbl_stage as the row key; getTopstage
	 * reads it from tbl_score by its literal name.
	 */
	public static final String COL_STAGE = "stage";	
	public static final String COL_COUNTRY = "score_country";
	public static final String COL_POINT = "point";
	public static final String COL_ITEM_NAME = "item_name";
	public static final String COL_ITEM_FLG = "item_flg";
	/**
	 * KakinUpdate repeats this value as a literal in its update clause.
	 */
	public static final String COL_KAKINNO = "kakin_number";
	public static final String COL_KAKINFLG = "kakin_flg";
	/**
	 * Stored as the strings "true" and "false", which the five-argument StageUpdate compares.
	 */
	public static final String COL_STAGE_FLG = "stage_flg";
	public static final String COL_STAGE_CLEAR_FLG = "stage_clearflg";
	public static final String COL_STAGE_WIN = "stage_win";
	public static final String COL_STAGE_LOSE = "stage_lose";
	/**
	 * addScore fills this with yyyy-MM-dd HH:mm:ss text, and getNewScore matches it by date
	 * prefix.
	 */
	public static final String COL_DATE = "date";
	  
	public static final String COL_RECORD_ROCK = "record_rock";
	public static final String COL_RECORD_PAPER = "record_paper";
	public static final String COL_RECORD_SCISSORS = "record_scissors";
	public static final String COL_RECORD_WINNINGSTREAK = "record_winningstreak";
	  
	public static final String COL_SETTING_BGM = "setting_bgm";
	public static final String COL_SETTING_SE = "setting_se";
	/**
	 * SettingUpdate fills this with Global.setting_Laser.
	 */
	public static final String COL_SETTING_BACK = "setting_back";
	
	public static final String COL_ACHIVE = "achive";
	
	public static final String COL_PLAYER_LV = "player_lv";
	public static final String COL_PLAYER_EXP = "player_exp";
	public static final String COL_PLAYER_STAMINA = "player_stamina";
	public static final String COL_PLAYER_ATTACK = "player_attack";
	public static final String COL_PLAYER_DIFFENCE = "player_diffence";
	public static final String COL_PLAYER_MAGICATTACK = "player_magicattack";
	public static final String COL_PLAYER_MAGICDIFFENCE = "player_magicdiffence";
	public static final String COL_PLAYER_SPEED = "player_speed";
	public static final String COL_PLAYER_SKILL = "player_skill";
	public static final String COL_PLAYER_ACCESSORY = "player_accessory1";
	public static final String COL_PLAYER_ACCESSORY2 = "player_accessory2";
	
	
	public static final String COL_EQUIPMENTTYPE = "equipment_type";
	public static final String COL_EQUIPMENTNO = "equipment_no";
	
	/**
	 * Consecutive indexes 0 to 4, named for the score fields.
	 */
	public static final int SCORE_NAME = 0;
	public static final int SCORE_SCORE = 1;
	public static final int SCORE_STAGE = 2; 
	public static final int SCORE_DATE = 3;
	public static final int SCORE_COUNTRY = 4;
	
}
