/*
 * Creates the app's SQLite schema: the constructor opens the database "db_girlsball" at version 2,
 * and SQLiteOpenHelper calls onCreate only when that database does not exist yet. onCreate then
 * runs one CREATE TABLE statement per table, eleven in all, for scores, names, stages, items,
 * records, purchases, settings, points, achievements, the player and equipment. onUpgrade is
 * empty, so a database that already exists at an older version is moved to version 2 with no
 * change to its tables.
 */
package com.beldavan.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * データベースヘルパーです。<br>
 * データベースにテーブルがない場合は、ここで作成されます。
 */
public class DatabaseOpenHelper extends SQLiteOpenHelper {

	/**
	 * コンストラクタです。
	 * @param context コンテキスト
	 */
	public DatabaseOpenHelper(Context context) {
		// Raising this version number makes SQLiteOpenHelper call onUpgrade on existing databases;
		// since that method does nothing, tables or columns added to onCreate would only appear in
		// newly created databases.
		super(context, "db_girlsball", null, 2);
	}


	/**
	 * データベースがバージョン変更された際に呼び出されます。
	 * @param db データベース
	 * @param oldVersion 古いバージョン番号
	 * @param newVersion 新しいバージョン番号
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// このアプリでは使用しません。
	}


	/**
	 * テーブルをデータベースに作成します。
	 * @param db データベース
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// Each table gets a fresh buffer and its own execSQL call, because execSQL runs a single
		// statement; the trailing semicolon inside each string is accepted.
		StringBuffer sb;


		//スコアテーブル
		sb = new StringBuffer();
		sb.append("CREATE TABLE ");
		sb.append("tbl_score");
		sb.append(" ( ");
		// With autoincrement, SQLite never reuses the id of a deleted row, so new scores always
		// get an id above every id used before.
		sb.append("score_id INTEGER PRIMARY KEY autoincrement, ");		//スコアID
		sb.append("name TEXT  not null, ");								//名前
		sb.append("score INTEGER  not null, ");							//スコア
		sb.append("stage INTEGER , ");									//ステージ
		// SQLite has no real DATE type; the column takes NUMERIC affinity, and the stored value
		// keeps whatever form the inserting code passes.
		sb.append("date DATE  not null,");								//日付
		sb.append("score_country TEXT  not null ");						//国
		sb.append(" ); ");
		db.execSQL(sb.toString());

		sb = new StringBuffer();
		sb.append("CREATE TABLE ");
		sb.append("tbl_name");
		sb.append(" ( ");
		// A TEXT primary key is not a rowid alias, so inserting a second row with the same
		// score_id fails with a constraint error instead of replacing the first.
		sb.append("score_id TEXT PRIMARY KEY , ");						//スコアID
		sb.append("name TEXT  not null ");									//名前
		sb.append(" ); ");
		db.execSQL(sb.toString());

		//ステージテーブル
		sb = new StringBuffer();
		sb.append("CREATE TABLE ");
		sb.append("tbl_stage");
		sb.append(" ( ");
		// INTEGER PRIMARY KEY makes the stage number the rowid itself; the flags below are TEXT,
		// so readers compare strings such as "true" rather than numbers.
		sb.append("stage INTEGER PRIMARY KEY ,");
		sb.append("stage_flg TEXT not null ,");
		sb.append("stage_clearflg TEXT not null ,");
		sb.append("stage_win INTEGER ,");
		sb.append("stage_lose INTEGER ");
		sb.append(" ); ");
		db.execSQL(sb.toString());

		sb = new StringBuffer();
		sb.append("CREATE TABLE ");
		sb.append("tbl_Item");
		sb.append(" ( ");
		sb.append("item_name TEXT PRIMARY KEY ,");
		sb.append("item_flg TEXT not null ");
		sb.append(" ); ");
		db.execSQL(sb.toString());


		//戦績テーブル
		sb = new StringBuffer();
		sb.append("CREATE TABLE ");
		sb.append("tbl_record");
		sb.append(" ( ");
		sb.append("score_id TEXT PRIMARY KEY , ");						//スコアID
		sb.append("record_paper INTEGER  not null ,");							//パー
		sb.append("record_rock INTEGER  not null ,");								//グー
		sb.append("record_scissors INTEGER  not null, ");						//チョキ
		sb.append("record_winningstreak INTEGER  not null ");				//連勝中
		sb.append(" ); ");
		db.execSQL(sb.toString());

		sb = new StringBuffer();
		sb.append("CREATE TABLE ");
		sb.append("tbl_kakin");
		sb.append(" ( ");
		// The purchase id is a TEXT key, so each purchase id can have only one flag row.
		sb.append("kakin_number TEXT PRIMARY KEY , ");						//課金ID
		sb.append("kakin_flg TEXT  not null ");						//課金フラグ
		sb.append(" ); ");
		db.execSQL(sb.toString());

		//環境設定
		sb = new StringBuffer();
		sb.append("CREATE TABLE ");
		sb.append("tbl_setting");
		sb.append(" ( ");
		sb.append("score_id TEXT PRIMARY KEY , ");						//スコアID
		sb.append("setting_bgm INTEGER  not null, ");						//BGMフラグ
		sb.append("setting_se INTEGER  not null, ");						//SEフラグ
		sb.append("setting_back INTEGER  not null ");						//背景フラグ
		sb.append(" ); ");
		db.execSQL(sb.toString());


		sb = new StringBuffer();
		sb.append("CREATE TABLE ");
		sb.append("tbl_point");
		sb.append(" ( ");
		// The key here is INTEGER while the point value itself is stored as TEXT.
		sb.append("score_id INTEGER PRIMARY KEY , ");
		sb.append("point TEXT  not null ");
		sb.append(" ); ");
		db.execSQL(sb.toString());

		sb = new StringBuffer();
		sb.append("CREATE TABLE ");
		sb.append("tbl_achive");
		sb.append(" ( ");
		sb.append("score_id INTEGER PRIMARY KEY , ");
		sb.append("achive TEXT  not null ");
		sb.append(" ); ");
		db.execSQL(sb.toString());

		sb = new StringBuffer();
		sb.append("CREATE TABLE ");
		sb.append("tbl_player");
		sb.append(" ( ");
		// Every stat column is not null, so an insert into this table must supply all twelve
		// values.
		sb.append("score_id INTEGER PRIMARY KEY , ");
		sb.append("player_lv INTEGER  not null,");
		sb.append("player_exp INTEGER not null, ");
		sb.append("player_stamina INTEGER not null ,");
		sb.append("player_attack INTEGER not null, ");
		sb.append("player_diffence INTEGER not null, ");
		sb.append("player_magicattack INTEGER not null, ");
		sb.append("player_magicdiffence INTEGER not null ,");
		sb.append("player_speed INTEGER not null, ");
		sb.append("player_skill INTEGER not null, ");
		sb.append("player_accessory1 INTEGER not null, ");
		sb.append("player_accessory2 INTEGER not null ");
		sb.append(" ); ");
		db.execSQL(sb.toString());

		sb = new StringBuffer();
		sb.append("CREATE TABLE ");
		sb.append("tbl_equipment");
		sb.append(" ( ");
		// Unlike the other score_id keys, this one is generated by autoincrement, so equipment
		// rows are inserted without giving an id.
		sb.append("score_id INTEGER PRIMARY KEY autoincrement, ");		//スコアID
		sb.append("equipment_type INTEGER  not null ,");								//装備種別
		sb.append("equipment_no INTEGER  not null ");									//装備番号
		sb.append(" ); ");
		db.execSQL(sb.toString());
	}

}
