/*
 * Holds one enemy's name and battle numbers in mutable fields that the constructor fills once;
 * every field except name is public, so other classes read and change them directly.
 */
package com.beldavan.game;

public class Enemy {

	/** 敵の名前 */
	String name;
	/** 敵のHP */
	public int hp;
	/** 敵の攻撃力 */
	public int attack;
	/** 敵の守備力 */
	public int difence;
	/** 敵の魔力 */
	public int magicattck;
	/** 敵の魔力守備 */
	public int magicdifence;
	/** 敵の属性 */
	public int weakness;
	/** 素早さ */
	public int speed;
	/** 獲得ゴールド */
	public int gold;
	/** 獲得経験値 */
	public int exp;

	/**
	 * The arguments come in a different order from the fields: speed comes before weakness.
	 */
	public Enemy(String mname, int mhp, int mpower, int mdefence, int mmagicattck, int mmagicdifence, int mspeed,int mweakness,int mgold,int mexp) {
		name = mname;
		hp = mhp;
		attack = mpower;
		difence = mdefence;
		magicattck = mmagicattck;
		magicdifence = mmagicdifence;
		weakness = mweakness;
		speed = mspeed;
		gold = mgold;
		exp = mexp;
	}

}
