/*
 * Reads and writes the game's saved state in SQLite: player name, points, items, kakin flags,
 * per-stage flags with win and lose counts, record counters, settings, equipment, scores and two
 * player stat rows. open must run before any other method, because it creates the helper and the
 * writable database that every query uses; close releases it. Most single-value tables hold one
 * row keyed by score_id 0, and most update methods first query for that row, then update it if
 * found or insert it if not. Cursors returned to callers are theirs to close, and most written
 * values come from static fields of Global.
 */
package com.beldavan.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;

import com.beldavan.moerpg.Global;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DatabaseAdapter {

	/**
	 * Kept only so that open can build the helper from it.
	 */
	private Context context = null;
	/**
	 * Null until open runs, so calling any query or update method before open throws a
	 * NullPointerException.
	 */
	private SQLiteDatabase database;  
	private DatabaseOpenHelper dbHelper;
	/**
	 * Reset to the current time by addScore and getNewScore on each call, so it carries no state
	 * between calls.
	 */
	Calendar calendar;
	/** コンストラクタ */
	public DatabaseAdapter(Context context) {
		this.context = context;
	}
	/** データベースを開く */
	public DatabaseAdapter open() throws SQLException {
		// Each call builds a new helper, and close only reaches the most recent one.
		dbHelper = new DatabaseOpenHelper(context);
		database = dbHelper.getWritableDatabase();
		return this;
	}

	/** データベースを閉じる */
	public void close() {
		dbHelper.close();
	}

	/**
	 * Returns the name of the score_id 0 row in tbl_name, or "Player" when that row does not exist
	 * yet, for example before userUpdate has ever run.
	 */
	public String  textUsername(){
		// データを取得する
		SQLiteCursor c = (SQLiteCursor)database.query(
				DatabaseConstants.TBL_NAME,
				new String[]{ DatabaseConstants.COL_NAME },
				DatabaseConstants.COL_SCORE_ID + "= 0",
				null,
				null, 
				null, 
				null);
		String username = "";	
		if(c.getCount() != 0){
			c.moveToFirst();
			username = c.getString(0);	
		}else{
			username = "Player";

		}
		c.close();

		return username;

	}

	/**
	 * Returns every item row, with the name at index 0 and the flag at index 1; the caller must
	 * close the cursor.
	 */
	public Cursor  getItem(){
		// データを取得する
		SQLiteCursor c = (SQLiteCursor)database.query(
				DatabaseConstants.TBL_ITEM,
				new String[]{ DatabaseConstants.COL_ITEM_NAME,DatabaseConstants.COL_ITEM_FLG },
				null,
				null,
				null, 
				null, 
				null);
		return c;	

	}

	/**
	 * Reads the stored point of the score_id 0 row and parses it from text to int; with no row
	 * yet, the result is 0.
	 */
	public int  getPoint(){
		// データを取得する
		SQLiteCursor c = (SQLiteCursor)database.query(
				DatabaseConstants.TBL_POINT,
				new String[]{ DatabaseConstants.COL_POINT },
				DatabaseConstants.COL_SCORE_ID + "= 0",
				null,
				null, 
				null, 
				null);
		int point = 0;	
		if(c.getCount() != 0){
			c.moveToFirst();
			point = Integer.parseInt(c.getString(0));

		}
		c.close();
		return point;
	}

	/**
	 * Walks the one-row MAX(stage) result. MAX over an empty tbl_score yields one null, which the
	 * null check turns into 0; with stages 2 and 5 recorded, the result is 5.
	 */
	public int  getTopstage(){
		// データを取得する
		 Cursor c = getAllStage();
		 int top = 0;
		 while( c.moveToNext() ) {
			 if(c.getString(0) != null){
		       // Whitespace is trimmed before parsing, so a padded value still parses.
		       top = Integer.parseInt(c.getString(0).trim());
			 }
		 }
		 c.close();
		return top;
	}
	
	
	public Cursor getAllStage() {
		  // The table and column names are written out here instead of coming from
		  // DatabaseConstants, so renaming them there does not change this query.
		  Cursor c = database.rawQuery("SELECT MAX(stage) FROM tbl_score;", null);
		  return c;
	}
	
	/**
	 * Upserts the single tbl_name row. score_id is fixed at "0", so the probe query's where clause
	 * matches the row this writes.
	 */
	public void userUpdate(String username){
		ContentValues values = new ContentValues();
		values.put(DatabaseConstants.COL_SCORE_ID,"0");
		values.put(DatabaseConstants.COL_NAME, username);
		Cursor c = (SQLiteCursor)database.query(
				DatabaseConstants.TBL_NAME,
				new String[]{ DatabaseConstants.COL_NAME },
				DatabaseConstants.COL_SCORE_ID + "= 0",
				null,
				null, 
				null, 
				null);
		if(c.getCount() != 0){
			database.update(DatabaseConstants.TBL_NAME, values,
					DatabaseConstants.COL_SCORE_ID + "= 0", null);	
		}else{
			database.insert(DatabaseConstants.TBL_NAME, null, values);
		}
		c.close();

	}
	/**
	 * Same upsert pattern as userUpdate, applied to tbl_point; the argument replaces the stored
	 * point rather than adding to it.
	 */
	public void pointUpdate(int point){
		ContentValues values = new ContentValues();
		values.put(DatabaseConstants.COL_SCORE_ID,"0");
		values.put(DatabaseConstants.COL_POINT, point);
		Cursor c = (SQLiteCursor)database.query(
				DatabaseConstants.TBL_POINT,
				new String[]{ DatabaseConstants.COL_POINT },
				DatabaseConstants.COL_SCORE_ID + "= 0",
				null,
				null, 
				null, 
				null);
		if(c.getCount() != 0){
			database.update(DatabaseConstants.TBL_POINT, values,
					DatabaseConstants.COL_SCORE_ID + "= 0", null);	
		}else{
			database.insert(DatabaseConstants.TBL_POINT, null, values);
		}
		c.close();

	}

	/**
	 * Always inserts without probing, so two calls with the same name leave two rows, and getItem
	 * returns both.
	 */
	public void ItemUpdate(String item_name,String itemflg){
		ContentValues values = new ContentValues();
		values.put(DatabaseConstants.COL_ITEM_NAME, item_name);
		values.put(DatabaseConstants.COL_ITEM_FLG, itemflg);
		database.insert(DatabaseConstants.TBL_ITEM, null, values);


	}
	/**
	 * Returns every tbl_kakin row as kakin_number at index 0 and kakin_flg at index 1; the caller
	 * closes it.
	 */
	public Cursor GetKakin(){
		// データを取得する
		SQLiteCursor c = (SQLiteCursor)database.query(
				DatabaseConstants.TBL_KAKIN,
				new String[]{ DatabaseConstants.COL_KAKINNO,DatabaseConstants.COL_KAKINFLG },
				null,
				null,
				null, 
				null, 
				null);
		return c;	
	}

	/**
	 * Same query as GetKakin, narrowed to rows whose kakin_number equals the argument, which is
	 * concatenated into the where clause.
	 */
	public Cursor GetKakinItem(int kakin_no){
		// データを取得する
		SQLiteCursor c = (SQLiteCursor)database.query(
				DatabaseConstants.TBL_KAKIN,
				new String[]{ DatabaseConstants.COL_KAKINNO,DatabaseConstants.COL_KAKINFLG },
				DatabaseConstants.COL_KAKINNO + "= " + kakin_no ,
				null,
				null, 
				null, 
				null);
		return c;	
	}
	
	
	/**
	 * Returns kakin_flg (cursor index 1) of the row with kakin_number 3, parsed as an int, or 0
	 * when no such row exists.
	 */
	public int  GetBall(){
		// データを取得する
		SQLiteCursor c = (SQLiteCursor)database.query(
				DatabaseConstants.TBL_KAKIN,
				new String[]{ DatabaseConstants.COL_KAKINNO,DatabaseConstants.COL_KAKINFLG },
				DatabaseConstants.COL_KAKINNO + "= 3",
				null,
				null, 
				null, 
				null);
		int kakin = 0;	
		if(c.getCount() != 0){
			c.moveToFirst();
			kakin = Integer.parseInt(c.getString(1));

		}
		return kakin;
	}
	
	/**
	 * Same lookup as GetBall, for kakin_number 4.
	 */
	public int  GetTicket(){
		// データを取得する
		SQLiteCursor c = (SQLiteCursor)database.query(
				DatabaseConstants.TBL_KAKIN,
				new String[]{ DatabaseConstants.COL_KAKINNO,DatabaseConstants.COL_KAKINFLG },
				DatabaseConstants.COL_KAKINNO + "= 4",
				null,
				null, 
				null, 
				null);
		int kakin = 0;	
		if(c.getCount() != 0){
			c.moveToFirst();
			kakin = Integer.parseInt(c.getString(1));

		}
		return kakin;
	}
	/**
	 * Same lookup as GetBall, for kakin_number 5.
	 */
	public int Getkaihuku(){
		SQLiteCursor c = (SQLiteCursor)database.query(
				DatabaseConstants.TBL_KAKIN,
				new String[]{ DatabaseConstants.COL_KAKINNO,DatabaseConstants.COL_KAKINFLG },
				DatabaseConstants.COL_KAKINNO + "= 5",
				null,
				null, 
				null, 
				null);
		int kounyu = 0;	
		if(c.getCount() != 0){
			c.moveToFirst();
			kounyu = Integer.parseInt(c.getString(1));

		}
		return kounyu;
	}
	
	
	
	/**
	 * Upserts one tbl_kakin row keyed by kakin_no. GetKakinItem probes for it; an empty cursor
	 * leads to insert, otherwise that row's flag is overwritten.
	 */
	public void KakinUpdate(int kakin_no,int kakin_flg){

		ContentValues values = new ContentValues();
		values.put(DatabaseConstants.COL_KAKINNO, kakin_no);
		values.put(DatabaseConstants.COL_KAKINFLG,kakin_flg);
		Cursor c = GetKakinItem(kakin_no);
		if(c.getCount()== 0){
		database.insert(DatabaseConstants.TBL_KAKIN, null, values);
		}else{
		// This literal must equal DatabaseConstants.COL_KAKINNO, or the update would miss the row
		// the probe found.
		database.update(DatabaseConstants.TBL_KAKIN, values, "kakin_number= " + kakin_no, null);		
		}
		c.close();
	}
	/**
	 * Returns every stage row as stage, stage_flg and stage_clearflg at indexes 0 to 2.
	 */
	public Cursor GetStage(){
		// データを取得する
		SQLiteCursor c = (SQLiteCursor)database.query(
				DatabaseConstants.TBL_STAGE,
				new String[]{ DatabaseConstants.COL_STAGE,DatabaseConstants.COL_STAGE_FLG,DatabaseConstants.COL_STAGE_CLEAR_FLG },
				null,
				null,
				null, 
				null, 
				null);
		return c;	
	}

	
	/**
	 * Same rows as GetStage, but with the win and lose counts at indexes 1 and 2.
	 */
	public Cursor GetStageGame(){
		// データを取得する
				SQLiteCursor c = (SQLiteCursor)database.query(
						DatabaseConstants.TBL_STAGE,
						new String[]{ DatabaseConstants.COL_STAGE,DatabaseConstants.COL_STAGE_WIN,DatabaseConstants.COL_STAGE_LOSE },
						null,
						null,
						null, 
						null, 
						null);
				return c;	
	}
	
	/**
	 * Narrowed to one stage; the cursor is empty if that stage has never been written.
	 */
	public Cursor GetStageGame(int stage){
		// データを取得する
				SQLiteCursor c = (SQLiteCursor)database.query(
						DatabaseConstants.TBL_STAGE,
						new String[]{ DatabaseConstants.COL_STAGE,DatabaseConstants.COL_STAGE_WIN,DatabaseConstants.COL_STAGE_LOSE },
						"stage=" + stage,
						null,
						null, 
						null, 
						null);
				return c;	
	}
	
	/**
	 * Writes both flags for one stage exactly as given. A new row also gets win and lose set to 0,
	 * while an existing row keeps its counts, because values holds no win or lose entry on that
	 * path.
	 */
	public void StageUpdate(int stage,String stageflg,String stageclearflg){

		ContentValues values = new ContentValues();
		values.put(DatabaseConstants.COL_STAGE, stage);
		values.put(DatabaseConstants.COL_STAGE_FLG,stageflg);
		values.put(DatabaseConstants.COL_STAGE_CLEAR_FLG,stageclearflg);
		Cursor c = (SQLiteCursor)database.query(
				DatabaseConstants.TBL_STAGE,
				new String[]{ DatabaseConstants.COL_STAGE,DatabaseConstants.COL_STAGE_FLG,DatabaseConstants.COL_STAGE_CLEAR_FLG },
				"stage=" + stage,
				null,
				null, 
				null, 
				null);
		if(c.getCount()== 0){
			values.put(DatabaseConstants.COL_STAGE_WIN, 0);
			values.put(DatabaseConstants.COL_STAGE_LOSE, 0);
		database.insert(DatabaseConstants.TBL_STAGE, null, values);
		}else{
		database.update(DatabaseConstants.TBL_STAGE, values, "stage= " + stage, null);		
		}
		c.close();
	}

	/**
	 * Upserts a stage row, writing win and lose as given but never turning a stored "true" flag
	 * back to "false". For example, a stored stage_flg of "true" with stageflg "false" still
	 * writes "true", and a stored "false" with "true" passed writes "true".
	 */
	public void StageUpdate(int stage,String stageflg,String stageclearflg,int win,int lose){

		ContentValues values = new ContentValues();
		values.put(DatabaseConstants.COL_STAGE, stage);
		Cursor c = (SQLiteCursor)database.query(
				DatabaseConstants.TBL_STAGE,
				new String[]{ DatabaseConstants.COL_STAGE,DatabaseConstants.COL_STAGE_FLG,DatabaseConstants.COL_STAGE_CLEAR_FLG },
				"stage=" + stage,
				null,
				null, 
				null, 
				null);
		// The cursor moves to the first row before the count check, so getString can read the
		// stored flags when a row exists.
		c.moveToFirst();
		if(c.getCount()> 0){
			if(c.getString(1).equals("true") && stageflg.equals("false")){
				//既に true のフラグは false で上書きしない
				stageflg="true";
			}
			if(c.getString(2).equals("true") && stageclearflg.equals("false")){
				//既に true のフラグは false で上書きしない
				stageclearflg="true";
			}
		}else{
			// Only on the first write for a stage does a stageflg of "true" send an analytics
			// event named after the stage; stage 3 gives "GameFirstWin_3".
			if(stageflg.equals("true")){
				Global.analytics.trackEvent("Game", "Click", "GameFirstWin_" + stage, 1);
			}
		}
		
		values.put(DatabaseConstants.COL_STAGE_FLG,stageflg);
		values.put(DatabaseConstants.COL_STAGE_CLEAR_FLG,stageclearflg);
		
		// Both branches put win and lose, so the stored counts are replaced rather than
		// incremented.
		if(c.getCount()== 0){
			values.put(DatabaseConstants.COL_STAGE_WIN, win);
			values.put(DatabaseConstants.COL_STAGE_LOSE, lose);
		database.insert(DatabaseConstants.TBL_STAGE, null, values);
		}else{
			values.put(DatabaseConstants.COL_STAGE_WIN, win);
			values.put(DatabaseConstants.COL_STAGE_LOSE, lose);
		database.update(DatabaseConstants.TBL_STAGE, values, "stage= " + stage, null);		
		}
		c.close();
	}
	
	
	/**
	 * Writes only the win and lose counts for a stage. On insert the flag columns are left out of
	 * the new row, and on update the existing flags are kept.
	 */
	public void StageGameUpdate(int stage,int win,int lose){

		ContentValues values = new ContentValues();
		values.put(DatabaseConstants.COL_STAGE, stage);
		values.put(DatabaseConstants.COL_STAGE_WIN,win);
		values.put(DatabaseConstants.COL_STAGE_LOSE,lose);
		Cursor c = (SQLiteCursor)database.query(
				DatabaseConstants.TBL_STAGE,
				new String[]{ DatabaseConstants.COL_STAGE,DatabaseConstants.COL_STAGE_FLG,DatabaseConstants.COL_STAGE_CLEAR_FLG },
				"stage=" + stage,
				null,
				null, 
				null, 
				null);
		if(c.getCount()== 0){
		database.insert(DatabaseConstants.TBL_STAGE, null, values);
		}else{
		database.update(DatabaseConstants.TBL_STAGE, values, "stage= " + stage, null);		
		}
		c.close();
	}
	
	
	/**
	 * The four column names are joined with commas into one projection entry, which expands to
	 * four result columns read by index: rock, paper, scissors, winning streak.
	 */
	public Cursor GetRecord(){
		// データを取得する
		SQLiteCursor c = (SQLiteCursor)database.query(
				DatabaseConstants.TBL_RECORD,
				new String[]{ DatabaseConstants.COL_RECORD_ROCK + "," +
						DatabaseConstants.COL_RECORD_PAPER + "," +
						DatabaseConstants.COL_RECORD_SCISSORS + "," +
					DatabaseConstants.COL_RECORD_WINNINGSTREAK },
				DatabaseConstants.COL_SCORE_ID + "= 0",
				null,
				null, 
				null,
				null);

		return c;	
	}

	/**
	 * Copies the four record counters from Global into the score_id 0 row, updating it if
	 * GetRecord finds a row and inserting it otherwise.
	 */
	public void RecordUpdate(){

		ContentValues values = new ContentValues();
		values.put(DatabaseConstants.COL_SCORE_ID,"0");
		values.put(DatabaseConstants.COL_RECORD_PAPER, Global.record_paper);
		values.put(DatabaseConstants.COL_RECORD_ROCK, Global.record_rock);
		values.put(DatabaseConstants.COL_RECORD_SCISSORS, Global.record_scissors);
		values.put(DatabaseConstants.COL_RECORD_WINNINGSTREAK,Global.record_winningstreak);
		Cursor cur = GetRecord();
		cur.moveToFirst();
		if(cur.getCount() > 0){
			database.update(DatabaseConstants.TBL_RECORD, values,
					DatabaseConstants.COL_SCORE_ID + "= 0", null);	
		}else{
			database.insert(DatabaseConstants.TBL_RECORD, null, values);
		}
		cur.close();
	}
	
	
	/**
	 * Returns the achive value of the score_id 0 row as an int, or 0 when the row is absent.
	 */
	public int GetAchive(){
		// データを取得する
		SQLiteCursor c = (SQLiteCursor)database.query(
				DatabaseConstants.TBL_ACHIVE,
				new String[]{ DatabaseConstants.COL_ACHIVE},
				DatabaseConstants.COL_SCORE_ID + "= 0",
				null,
				null, 
				null, 
				null);
		int point = 0;	
		if(c.getCount() != 0){
			c.moveToFirst();
			point = Integer.parseInt(c.getString(0));

		}
		c.close();
		return point;
	}

	/**
	 * Upserts the single achive row, replacing its value with the argument.
	 */
	public void AchiveUpdate(int achive){
		ContentValues values = new ContentValues();
		values.put(DatabaseConstants.COL_SCORE_ID,"0");
		values.put(DatabaseConstants.COL_ACHIVE, achive);
		Cursor c = (SQLiteCursor)database.query(
				DatabaseConstants.TBL_ACHIVE,
				new String[]{ DatabaseConstants.COL_ACHIVE },
				DatabaseConstants.COL_SCORE_ID + "= 0",
				null,
				null, 
				null, 
				null);
		if(c.getCount() > 0){
			database.update(DatabaseConstants.TBL_ACHIVE, values,
					DatabaseConstants.COL_SCORE_ID + "= 0", null);	
		}else{
			database.insert(DatabaseConstants.TBL_ACHIVE, null, values);
		}

	}
	
	/**
	 * Projects bgm, se and back as indexes 0 to 2 of the score_id 0 row.
	 */
	public Cursor GetSetting(){
		// データを取得する
		SQLiteCursor c = (SQLiteCursor)database.query(
				DatabaseConstants.TBL_SETTING,
				new String[]{ DatabaseConstants.COL_SETTING_BGM + "," +
						DatabaseConstants.COL_SETTING_SE + "," +
					DatabaseConstants.COL_SETTING_BACK },
				DatabaseConstants.COL_SCORE_ID + "= 0",
				null,
				null, 
				null,
				null);

		return c;	
	}

	public void SettingUpdate(){

		ContentValues values = new ContentValues();
		values.put(DatabaseConstants.COL_SCORE_ID,"0");
		values.put(DatabaseConstants.COL_SETTING_BGM, Global.setting_BGM);
		values.put(DatabaseConstants.COL_SETTING_SE, Global.setting_SE);
		// The setting_back column stores Global.setting_Laser, so index 2 of GetSetting returns
		// that value.
		values.put(DatabaseConstants.COL_SETTING_BACK, Global.setting_Laser);
		Cursor cur = GetSetting();
		cur.moveToFirst();
		if(cur.getCount() > 0){
			database.update(DatabaseConstants.TBL_SETTING, values,
					DatabaseConstants.COL_SCORE_ID + "= 0", null);	
		}else{
			database.insert(DatabaseConstants.TBL_SETTING, null, values);
		}
		cur.close();
	}
	
	/**
	 * Returns every equipment row, with the type at index 0 and the number at index 1.
	 */
	public Cursor GetEquipment(){
		// データを取得する
		SQLiteCursor c = (SQLiteCursor)database.query(
				DatabaseConstants.TBL_EQUIPMENT,
				new String[]{ DatabaseConstants.COL_EQUIPMENTTYPE + "," + DatabaseConstants.COL_EQUIPMENTNO},
				null,
				null,
				null, 
				null, 
				null);
		return c;	
	}

	/**
	 * Returns only equipment_no for rows of one type; EquipmentUpdate uses its count to choose
	 * between update and insert.
	 */
	public Cursor GetEquipment(int type){
		// データを取得する
		SQLiteCursor c = (SQLiteCursor)database.query(
				DatabaseConstants.TBL_EQUIPMENT,
				new String[]{ DatabaseConstants.COL_EQUIPMENTNO },
				DatabaseConstants.COL_EQUIPMENTTYPE + "= " + type,
				null,
				null, 
				null, 
				null);
		return c;	
	}
	
	/**
	 * Returns the equipment number parsed from the first row of the type, or 0 when the type has
	 * no row.
	 */
	public int  GetEquipmentnumber(int type){
		// データを取得する
		SQLiteCursor c = (SQLiteCursor)database.query(
				DatabaseConstants.TBL_EQUIPMENT,
				new String[]{ DatabaseConstants.COL_EQUIPMENTNO },
				DatabaseConstants.COL_EQUIPMENTTYPE + "= " + type,
				null,
				null, 
				null, 
				null);
		int number = 0;	
		if(c.getCount() != 0){
			c.moveToFirst();
			number = Integer.parseInt(c.getString(0));

		}
		return number;
	}

	/**
	 * An existing type has its number replaced and a new type is inserted, so calls here keep one
	 * row per type.
	 */
	public void EquipmentUpdate(int type,int no){
		
		ContentValues values = new ContentValues();
		values.put(DatabaseConstants.COL_EQUIPMENTTYPE,type);
		values.put(DatabaseConstants.COL_EQUIPMENTNO,no);
		
		Cursor cursor = GetEquipment(type);

		if(cursor.getCount() != 0){
			
			database.update(DatabaseConstants.TBL_EQUIPMENT, values, DatabaseConstants.COL_EQUIPMENTTYPE + "= " + type, null);
			
		}else{
		
			database.insert(DatabaseConstants.TBL_EQUIPMENT, null, values);
		}

	}
	
	
	/**
	 * Appends one score row with the given score plus name, stage and country from Global. It
	 * always inserts, so every call adds a row that getTopscore and gettdayTopscore take into
	 * account.
	 */
	public void addScore(int win) {
    	//データ登録
    	calendar = Calendar.getInstance();
    		ContentValues values = new ContentValues();
    		values.put(DatabaseConstants.COL_NAME, Global.name);
    		values.put(DatabaseConstants.COL_SCORE, win);
    		values.put(DatabaseConstants.COL_STAGE, Global.stage);
    		values.put(DatabaseConstants.COL_COUNTRY, Global.country);
    		// The timestamp starts with yyyy-MM-dd, which lets getNewScore select today's rows
    		// with a prefix LIKE pattern.
    		SimpleDateFormat isdf = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" );
    	values.put(DatabaseConstants.COL_DATE, isdf.format(calendar.getTime()));
    	database.insert(DatabaseConstants.TBL_SCORE, null, values);


    }

	/**
	 * Returns the highest score across all rows via MAX(score); an empty table gives null, and the
	 * result stays 0.
	 */
	public int  getTopscore(){
		// データを取得する
		Cursor c = getAllScore();
		 int top = 0;
		 while( c.moveToNext() ) {
			 if(c.getString(0) != null){
		       top = Integer.parseInt(c.getString(0).trim());
			 }
		 }
		 c.close();
		return top;
	}
	
	
	public Cursor getAllScore() {
		  Cursor c = database.rawQuery("SELECT MAX(score) FROM tbl_score;", null);
		  return c;
	}


	/**
	 * Returns the best score among rows dated today, read from column 0 (score) of getNewScore, or
	 * 0 when nothing was recorded today.
	 */
	public int  gettdayTopscore(){
		// データを取得する
		 Cursor c = getNewScore();
		 int top = 0;
		 while( c.moveToNext() ) {
			 if(c.getString(0) != null){
		       top = Integer.parseInt(c.getString(0).trim());
			 }
		 }
		 c.close();
		return top;
	}
	
	/**
	 * Builds a LIKE pattern of today's date followed by %, so any row that addScore stamped
	 * earlier today matches. The rows are sorted by score descending and limited to one, giving
	 * the day's best.
	 */
	public Cursor getNewScore() {
		//一日で一番良いものだけ取ってくる
		 calendar = Calendar.getInstance();
		 SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

		 String[] columns = {DatabaseConstants.COL_SCORE,
					DatabaseConstants.COL_DATE
		 };
	    String where = DatabaseConstants.COL_DATE + " like ?";

	    //like句の文字列
	    String format = sdf.format(calendar.getTime());
	    String like = format + "%";
	    String[] args = {like};

	    String orderBy = DatabaseConstants.COL_SCORE + " desc"; 
	    //limit　は　1

		SQLiteCursor c = (SQLiteCursor)database.query(DatabaseConstants.TBL_SCORE,columns , where, args, null,  null, orderBy, "1");

		return c;
	}


	/**
	 * Returns the eleven stat columns of the score_id 0 row at indexes 0 to 10, in the order lv,
	 * exp, stamina, attack, diffence, magicattack, magicdiffence, speed, skill, accessory1,
	 * accessory2.
	 */
	public Cursor GetPlayer(){
		// データを取得する
		SQLiteCursor c = (SQLiteCursor)database.query(
				DatabaseConstants.TBL_PLAYER,
				new String[]{ DatabaseConstants.COL_PLAYER_LV + "," +
						DatabaseConstants.COL_PLAYER_EXP + "," +
						DatabaseConstants.COL_PLAYER_STAMINA +","
						+DatabaseConstants.COL_PLAYER_ATTACK+","+
						DatabaseConstants.COL_PLAYER_DIFFENCE+","+
						DatabaseConstants.COL_PLAYER_MAGICATTACK+","+
						DatabaseConstants.COL_PLAYER_MAGICDIFFENCE+","+
						DatabaseConstants.COL_PLAYER_SPEED+","+
						DatabaseConstants.COL_PLAYER_SKILL+","+
						DatabaseConstants.COL_PLAYER_ACCESSORY+ "," + DatabaseConstants.COL_PLAYER_ACCESSORY2},
						DatabaseConstants.COL_SCORE_ID + "= 0",
						null,
						null,  
						null,
						null);

		return c;	
	}

	/**
	 * Same projection as GetPlayer, for the score_id 1 row that Player2Update writes.
	 */
	public Cursor GetPlayer2(){
		// データを取得する
		SQLiteCursor c = (SQLiteCursor)database.query(
				DatabaseConstants.TBL_PLAYER,
				new String[]{ DatabaseConstants.COL_PLAYER_LV + "," +
						DatabaseConstants.COL_PLAYER_EXP + "," +
						DatabaseConstants.COL_PLAYER_STAMINA +","
						+DatabaseConstants.COL_PLAYER_ATTACK+","+
						DatabaseConstants.COL_PLAYER_DIFFENCE+","+
						DatabaseConstants.COL_PLAYER_MAGICATTACK+","+
						DatabaseConstants.COL_PLAYER_MAGICDIFFENCE+","+
						DatabaseConstants.COL_PLAYER_SPEED+","+
						DatabaseConstants.COL_PLAYER_SKILL+","+
						DatabaseConstants.COL_PLAYER_ACCESSORY+ "," + DatabaseConstants.COL_PLAYER_ACCESSORY2},
						DatabaseConstants.COL_SCORE_ID + "= 1",
						null,
						null, 
						null, 
						null);

		return c;	
	}
	/**
	 * Copies the Global player stats into the score_id 0 row. The stamina column takes
	 * Global.player_hp, and the diffence columns take the defense fields.
	 */
	public void PlayerUpdate(){

		ContentValues values = new ContentValues();
		values.put(DatabaseConstants.COL_SCORE_ID,"0");
		values.put(DatabaseConstants.COL_PLAYER_LV, Global.player_Level);
		values.put(DatabaseConstants.COL_PLAYER_EXP, Global.player_exp);
		values.put(DatabaseConstants.COL_PLAYER_STAMINA, Global.player_hp);
		values.put(DatabaseConstants.COL_PLAYER_ATTACK, Global.player_attack);
		values.put(DatabaseConstants.COL_PLAYER_DIFFENCE, Global.player_defense);
		values.put(DatabaseConstants.COL_PLAYER_MAGICATTACK, Global.player_magicattack);
		values.put(DatabaseConstants.COL_PLAYER_MAGICDIFFENCE, Global.player_magicdefence);
		values.put(DatabaseConstants.COL_PLAYER_SPEED, Global.player_speed);
		values.put(DatabaseConstants.COL_PLAYER_SKILL, Global.player_skill);
		values.put(DatabaseConstants.COL_PLAYER_ACCESSORY, Global.player_accessory1);
		values.put(DatabaseConstants.COL_PLAYER_ACCESSORY2, Global.player_accessory2);
		Cursor c = (SQLiteCursor)database.query(
				DatabaseConstants.TBL_PLAYER,
				new String[]{ DatabaseConstants.COL_PLAYER_LV },
				DatabaseConstants.COL_SCORE_ID + "= 0",
				null,
				null, 
				null,
				null);
		if(c.getCount() > 0){
			database.update(DatabaseConstants.TBL_PLAYER, values,
					DatabaseConstants.COL_SCORE_ID + "= 0", null);	
		}else{
			database.insert(DatabaseConstants.TBL_PLAYER, null, values);
		}
	}
	
	/**
	 * Same mapping from the player2 fields into the score_id 1 row, so the two player rows never
	 * overwrite each other.
	 */
	public void Player2Update(){

		ContentValues values = new ContentValues();
		values.put(DatabaseConstants.COL_SCORE_ID,"1");
		values.put(DatabaseConstants.COL_PLAYER_LV, Global.player2_Level);
		values.put(DatabaseConstants.COL_PLAYER_EXP, Global.player2_exp);
		values.put(DatabaseConstants.COL_PLAYER_STAMINA, Global.player2_hp);
		values.put(DatabaseConstants.COL_PLAYER_ATTACK, Global.player2_attack);
		values.put(DatabaseConstants.COL_PLAYER_DIFFENCE, Global.player2_defense);
		values.put(DatabaseConstants.COL_PLAYER_MAGICATTACK, Global.player2_magicattack);
		values.put(DatabaseConstants.COL_PLAYER_MAGICDIFFENCE, Global.player2_magicdefence);
		values.put(DatabaseConstants.COL_PLAYER_SPEED, Global.player2_speed);
		values.put(DatabaseConstants.COL_PLAYER_SKILL, Global.player2_skill);
		values.put(DatabaseConstants.COL_PLAYER_ACCESSORY, Global.player2_accessory1);
		values.put(DatabaseConstants.COL_PLAYER_ACCESSORY2, Global.player2_accessory2);
		Cursor c = (SQLiteCursor)database.query(
				DatabaseConstants.TBL_PLAYER,
				new String[]{ DatabaseConstants.COL_PLAYER_LV },
				DatabaseConstants.COL_SCORE_ID + "= 1",
				null,
				null, 
				null, 
				null);
		if(c.getCount() > 0){
			database.update(DatabaseConstants.TBL_PLAYER, values,
					DatabaseConstants.COL_SCORE_ID + "= 1", null);	
		}else{
			database.insert(DatabaseConstants.TBL_PLAYER, null, values);
		}
	}


}
