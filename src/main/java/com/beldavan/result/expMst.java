/*
 * Maps a target level to the total exp needed to reach it, through a switch over levels 2 to 100
 * that sets the public exp field. ResultActiviti builds one with a player's current level + 1 and
 * compares that player's accumulated exp against it.
 */
package com.beldavan.result;

/** 指定レベルに到達するために必要な累計経験値 */
public class expMst {

	/**
	 * The value is cumulative, not per level: reaching level 3 takes 53 in total, 37 more than the
	 * 16 for level 2. A level outside 2 to 100, such as 1 or 101, matches no case and leaves the
	 * value at 0, which any non-negative total meets.
	 */
	public int exp;


	/**
	 * Thresholds rise at every level. The gap grows from 16 for level 2 to 35778 between levels 99
	 * and 100.
	 */
	public expMst(int level){

		switch(level){
		case 2:	
			this.exp = 16;
			break;

		case 3:		
			this.exp = 53;
			break;

		case 4:		
			this.exp = 119;
			break;

		case 5:		
			this.exp = 237;
			break;

		case 6:		
			this.exp = 408;
			break;

		case 7:		
			this.exp = 652;
			break;

		case 8:		
			this.exp = 995;
			break;

		case 9:		
			this.exp = 1453;
			break;

		// A level 9 player looks up this case and levels up once its exp total reaches 2054.
		case 10:			
			this.exp = 2054;
			break;

		case 11:					
			this.exp = 2823;
			break;

		case 12:			
			this.exp = 3785;
			break;

		case 13:			
			this.exp = 4948;
			break;

		case 14:			
			this.exp = 6332;
			break;

		case 15:			
			this.exp = 7979;
			break;

		case 16:			
			this.exp = 9923;
			break;

		case 17:			
			this.exp = 12197;
			break;
		// Level 18 needs 14858, which is 2661 more than level 17.
		case 18:			
			this.exp = 14858;
			break;

		case 19:			
			this.exp = 17944;
			break;

		case 20:			
			this.exp = 21463;
			break;

		case 21:			
			this.exp = 25474;
			break;

		case 22:			
			this.exp = 30047;
			break;

		case 23:			
			this.exp = 35259;
			break;

		case 24:			
			this.exp = 41098;
			break;

		case 25:			
			this.exp = 47637;
			break;

		case 26:			
			this.exp = 54961;
			break;

		case 27:			
			this.exp = 63163;
			break;

		case 28:			
			this.exp = 72350;
			break;

		case 29:			
			this.exp = 82640;
			break;

		case 30:			
			this.exp = 94164;
			break;

		case 31:			
			this.exp = 107070;
			break;

		case 32:			
			this.exp = 120623;
			break;

		case 33:			
			this.exp = 134853;
			break;

		case 34:			
			this.exp = 149652;
			break;

		case 35:			
			this.exp = 165043;
			break;

		case 36:			
			this.exp = 181050;
			break;

		case 37:			
			this.exp = 197376;
			break;

		case 38:			
			this.exp = 214030;
			break;

		case 39:			
			this.exp = 231016;
			break;

		case 40:			
			this.exp = 248342;
			break;

		case 41:			
			this.exp = 266015;
			break;

		case 42:			
			this.exp = 284041;
			break;

		case 43:			
			this.exp = 302428;
			break;

		case 44:			
			this.exp = 321182;
			break;

		case 45:			
			this.exp = 340312;
			break;

		case 46:			
			this.exp = 359824;
			break;

		case 47:			
			this.exp = 379726;
			break;

		case 48:			
			this.exp = 400026;
			break;

		case 49:			
			this.exp = 420733;
			break;

		case 50:			
			this.exp = 441853;
			break;

		case 51:			
			this.exp = 463396;
			break;

		case 52:			
			this.exp = 485370;
			break;

		case 53:			
			this.exp = 507783;
			break;

		case 54:			
			this.exp = 530421;
			break;

		case 55:			
			this.exp = 553284;
			break;

		case 56:			
			this.exp = 576377;
			break;

		case 57:			
			this.exp = 599700;
			break;

		case 58:			
			this.exp = 623257;
			break;

		case 59:			
			this.exp = 647049;
			break;

		case 60:			
			this.exp = 671079;
			break;

		case 61:			
			this.exp = 695349;
			break;

		case 62:			
			this.exp = 719862;
			break;

		case 63:			
			this.exp = 744620;
			break;

		case 64:			
			this.exp = 769626;
			break;

		case 65:			
			this.exp = 794882;
			break;

		case 66:			
			this.exp = 820390;
			break;

		case 67:			
			this.exp = 846154;
			break;

		case 68:			
			this.exp = 872175;
			break;
		// Level 69 needs 898456, which is 26281 more than level 68.
		case 69:			
			this.exp = 898456;
			break;

		case 70:			
			this.exp = 925000;
			break;

		case 71:
			this.exp = 951810;
			break;

		case 72:			
			this.exp = 978887;
			break;

		case 73:			
			this.exp = 1006236;
			break;

		case 74:			
			this.exp = 1033857;
			break;

		case 75:			
			this.exp = 1061756;
			break;

		case 76:			
			this.exp = 1089933;
			break;

		case 77:			
			this.exp = 1118392;
			break;

		case 78:			
			this.exp = 1147135;
			break;

		case 79:			
			this.exp = 1176166;
			break;

		case 80:			
			this.exp = 1205487;
			break;

		case 81:			
			this.exp = 1235101;
			break;

		case 82:			
			this.exp = 1265012;
			break;

		case 83:			
			this.exp = 1295222;
			break;

		case 84:			
			this.exp = 1325733;
			break;

		case 85:			
			this.exp = 1356550;
			break;

		case 86:			
			this.exp = 1387675;
			break;

		case 87:			
			this.exp = 1419112;
			break;

		case 88:			
			this.exp = 1450862;
			break;

		case 89:			
			this.exp = 1482930;
			break;

		case 90:			
			this.exp = 1515319;
			break;

		case 91:			
			this.exp = 1548032;
			break;

		case 92:			
			this.exp = 1581072;
			break;

		case 93:			
			this.exp = 1614442;
			break;

		case 94:			
			this.exp = 1648146;
			break;

		case 95:			
			this.exp = 1682187;
			break;

		case 96:			
			this.exp = 1716569;
			break;

		case 97:			
			this.exp = 1751294;
			break;

		case 98:			
			this.exp = 1786366;
			break;

		case 99:			
			this.exp = 1821789;
			break;

		// The last level with a threshold.
		case 100:			
			this.exp = 1857567;
			break;

		}


	}
}
