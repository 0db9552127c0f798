/*
 * Builds the stat entry for one accessory id. The constructor picks a fixed name and seven numbers
 * for mParameter from a table. Ids 1 to 15 come in groups of three that repeat one pattern with
 * growing values, and ids 50 and 100 have 0 as their last value.
 */
package com.beldavan.game;

public class AccessoryMst {

	public Parameter mParameter;

	public AccessoryMst(int no) {
		switch (no) {

		// Each group of three repeats one pattern: the first id sets the second and sixth numbers,
		// the next sets the fourth and fifth, and the last sets the first and third. For example,
		// id 4 uses 5 where id 1 uses 3.
		case 1:
			mParameter = new Parameter("红宝石戒指", 0, 3, 0, 0, 0, 3,100);
			break;
		case 2:
			mParameter = new Parameter("手镯", 0, 0, 0, 3, 3, 0,150);
			break;
		case 3:
			mParameter = new Parameter("发带", 5, 0, 3, 0,0, 0,200);
			break;

		case 4:
			mParameter = new Parameter("琥珀指环", 0, 5, 0, 0, 0, 5,350);
			break;
		case 5:
			mParameter = new Parameter("力量之石", 0, 0, 0, 5, 5, 0,500);
			break;
		case 6:
			mParameter = new Parameter("蝴蝶结", 10, 0, 5, 0,0, 0,600);
			break;

		case 7:
			mParameter = new Parameter("女神指环", 0, 7, 0, 0, 0, 7,1200);
			break;
		case 8:
			mParameter = new Parameter("星之指环", 0, 0, 0, 7, 7, 0,2000);
			break;
		case 9:
			mParameter = new Parameter("月之头饰", 15, 0, 10, 0,0, 0,3500);
			break;

		case 10:
			mParameter = new Parameter("符文指环", 0, 12, 0, 0, 0, 12,4800);
			break;
		case 11:
			mParameter = new Parameter("古文指环", 0, 0, 0, 12, 12, 0,6500);
			break;
		case 12:
			mParameter = new Parameter("符文头饰", 20, 0, 15, 0,0, 0,8000);
			break;

		case 13:
			mParameter = new Parameter("订婚戒指", 0, 25, 0, 0, 0, 25,15000);
			break;
		case 14:
			mParameter = new Parameter("手拷", 0, 0, 0, 25, 25, 0,15000);
			break;
		case 15:
			mParameter = new Parameter("猫耳", 35, 0, 30, 0,0, 0,20000);
			break;
		// スペシャルアクセサリ
		case 50:
			mParameter = new Parameter("气合之魂", 45, 0, 50, 0, 50, 0,0);
			break;
		//スペシャルアクセサリ
		case 100:
			mParameter = new Parameter("覇王拳套", 45, 40, 40, 40, 40, 40,0);
			break;

		default:
			// Any other id, such as 0 or 16, gets an empty name and all zeros, so mParameter is
			// never null after construction.
			mParameter = new Parameter("", 0, 0, 0, 0, 0, 0,0);
			break;

		}
	}
}
