/*
 * Builds one enemy from a fixed table of thirty ranks. The constructor picks a row by rank,
 * creates a new Enemy from that row's ten values, and fills ten move slots with small integer
 * codes. Nothing is computed; every value is a literal, so tuning an enemy means editing its case.
 * Each instance owns its own freshly built Enemy, so changes to its hp or other fields never reach
 * the table or other instances.
 */
package com.beldavan.game;

/**
 * 敵マスタークラス
 */
public class EnemyMst
{
	/**
	 * A new Enemy is created in every matched case; it stays null for any rank outside 1 to 30.
	 */
	public Enemy mEnemy;
	/** 敵の行動パターン */
    public int enemymove1;
    /**
     * The ten slots form one pattern. In every rank, slot 1 holds code 1 and the codes never
     * decrease from slot 1 to slot 10. Repeating a code fills more of the ten slots with it.
     * Across the table the codes span 1 to 7.
     */
    public int enemymove2;
    public int enemymove3;
    public int enemymove4;
    public int enemymove5;
    public int enemymove6;
    public int enemymove7;
    public int enemymove8;
    public int enemymove9;
    public int enemymove10;

	public EnemyMst(int rank)
	{
		// There is no default case, so any rank other than 1 to 30 leaves mEnemy null and every
		// move slot at 0.
		switch (rank) {
		// The column header above follows the constructor order, with speed before weakness. For
		// rank 1 this gives hp 5, attack 6, difence 3, magicattck 7, magicdifence 1, speed 1,
		// weakness 3, gold 6 and exp 4. Its slots hold code 1 three times, 2 three times, 3 twice
		// and 4 twice.
		case 1:
			//					 名前　　　HP 攻撃  防御　魔力　魔防 素早さ 属性　ゴールド　経験値
			mEnemy = new Enemy("怪物1",5,6,3,7,1,1,3,6,4);
			enemymove1 = 1; 
			enemymove2 = 1;
			enemymove3 = 1;
			enemymove4 = 2;
			enemymove5 = 2;
			enemymove6 = 2;
			enemymove7 = 3;
			enemymove8 = 3;
			enemymove9 = 4;
			enemymove10 = 4;
			break;
		case 2:
			mEnemy = new Enemy("怪物2",6,6,3,5,3,1,1,10,6);
			enemymove1 = 1;
			enemymove2 = 1;
			enemymove3 = 1;
			enemymove4 = 2;
			enemymove5 = 2;
			enemymove6 = 2;
			enemymove7 = 3;
			enemymove8 = 3;
			enemymove9 = 4;
			enemymove10 = 4;
			break;
		case 3:
			mEnemy = new Enemy("怪物3",8,7,3,5,5,3,1,13,8);
			enemymove1 = 1;
			enemymove2 = 1;
			enemymove3 = 2;
			enemymove4 = 2;
			enemymove5 = 2;
			enemymove6 = 3;
			enemymove7 = 3;
			enemymove8 = 3;
			enemymove9 = 4;
			enemymove10 = 4;
			break;
		case 4:
			mEnemy = new Enemy("怪物4",10,10,5,3,5,2,2,19,12);
			enemymove1 = 1; 
			enemymove2 = 1;
			enemymove3 = 1;
			enemymove4 = 1;
			enemymove5 = 2;
			enemymove6 = 2;
			enemymove7 = 2;
			enemymove8 = 3;
			enemymove9 = 3;
			enemymove10 = 3;
			break;
		case 5:
			mEnemy = new Enemy("怪物5",10,10,4,8,7,2,0,19,12);
			enemymove1 = 1;
			enemymove2 = 1;
			enemymove3 = 2;
			enemymove4 = 2;
			enemymove5 = 2;
			enemymove6 = 3;
			enemymove7 = 3;
			enemymove8 = 3;
			enemymove9 = 4;
			enemymove10 = 4;
			break;
		case 6:
			// Ranks 6, 12, 18, 24 and 30 hold the Boss rows. Each has weakness 0 and far larger
			// hp, gold and exp than the rank just before it; for example, here hp is 30 against 10
			// and gold is 50 against 19.
			mEnemy = new Enemy("Boss1",30,15,15,15,15,15,0,50,20);
			enemymove1 = 1; 
			enemymove2 = 1; 
			enemymove3 = 1;
			enemymove4 = 2;
			enemymove5 = 2;
			enemymove6 = 3;
			enemymove7 = 4;
			enemymove8 = 4;
			enemymove9 = 4;
			enemymove10 = 5;
			break;
		case 7:
			mEnemy = new Enemy("怪物6",45,24,13,16,13,10,1,26,15);
			enemymove1 = 1; 
			enemymove2 = 1;
			enemymove3 = 2;
			enemymove4 = 2;
			enemymove5 = 3;
			enemymove6 = 3;
			enemymove7 = 3;
			enemymove8 = 4;
			enemymove9 = 4;
			// Rank 7 is the first row to use code 6, and it appears only in slot 10, one slot of
			// ten.
			enemymove10 = 6;
			break;
		case 8:
			mEnemy = new Enemy("怪物7",50,20,13,11,13,10,2,24,14);
			enemymove1 = 1; 
			enemymove2 = 1;
			enemymove3 = 2; 
			enemymove4 = 2; 
			enemymove5 = 2;
			enemymove6 = 2; 
			enemymove7 = 3;
			enemymove8 = 3;
			enemymove9 = 4; 
			enemymove10 = 4;
			break;
		case 9:
			mEnemy = new Enemy("怪物8",65,26,13,14,16,20,3,34,20);
			enemymove1 = 1;
			enemymove2 = 2; 
			enemymove3 = 2;
			enemymove4 = 2; 
			enemymove5 = 3;
			enemymove6 = 3;
			enemymove7 = 3;
			enemymove8 = 4; 
			enemymove9 = 4; 
			enemymove10 = 5; 
			break;
		case 10:
			// Codes here stop at 3, with four slots of 1, three of 2 and three of 3; rank 4 has
			// exactly the same layout.
			mEnemy = new Enemy("怪物9",72,30,20,12,20,2,0,37,22);
			enemymove1 = 1; 
			enemymove2 = 1;
			enemymove3 = 1;
			enemymove4 = 1; 
			enemymove5 = 2;
			enemymove6 = 2;
			enemymove7 = 2;
			enemymove8 = 3; 
			enemymove9 = 3;
			enemymove10 = 3;
			break;
		case 11:
			mEnemy = new Enemy("怪物10",70,30,18,10,13,20,1,41,24);
			enemymove1 = 1; 
			enemymove2 = 1;
			enemymove3 = 1; 
			enemymove4 = 1;
			enemymove5 = 1;
			enemymove6 = 2;
			enemymove7 = 2;
			enemymove8 = 2; 
			// Codes 3 and 4 are absent here: slots 9 and 10 jump straight from 2 to 5. Rank 13
			// also uses only codes 1, 2 and 5.
			enemymove9 = 5; 
			enemymove10 = 5;
			break;
		case 12:
			mEnemy = new Enemy("Boss2",250,38,36,34,28,26,0,108,60);
			enemymove1 = 1;
			enemymove2 = 2;
			enemymove3 = 2; 
			enemymove4 = 2; 
			enemymove5 = 3; 
			enemymove6 = 3; 
			enemymove7 = 3;
			enemymove8 = 4; 
			enemymove9 = 4; 
			enemymove10 = 5; 
			break;
		case 13:
			mEnemy = new Enemy("怪物11",130,52,23,9,29,30,0,111,65);
			enemymove1 = 1; 
			enemymove2 = 1; 
			enemymove3 = 1; 
			enemymove4 = 1;
			enemymove5 = 2;
			enemymove6 = 2;
			enemymove7 = 2; 
			enemymove8 = 2; 
			enemymove9 = 5; 
			enemymove10 = 5; 
			break;
		case 14:
			mEnemy = new Enemy("怪物12",125,36,34,15,23,30,2,121,71);
			enemymove1 = 1; 
			enemymove2 = 1; 
			enemymove3 = 1; 
			enemymove4 = 1; 
			enemymove5 = 1; 
			enemymove6 = 2; 
			enemymove7 = 3; 
			enemymove8 = 5;
			enemymove9 = 5; 
			enemymove10 = 5;
			break;
		case 15:
			mEnemy = new Enemy("怪物13",150,43,32,40,42,43,3,151,89);
			enemymove1 = 1; 
			enemymove2 = 1; 
			enemymove3 = 2; 
			enemymove4 = 2;
			enemymove5 = 3;
			enemymove6 = 3;
			enemymove7 = 4;
			enemymove8 = 4; 
			enemymove9 = 6; 
			enemymove10 = 6;
			break;
		case 16:
			mEnemy = new Enemy("怪物14",130,46,36,35,46,23,1,116,68);
			enemymove1 = 1; 
			enemymove2 = 2; 
			enemymove3 = 2; 
			enemymove4 = 2; 
			enemymove5 = 3;
			enemymove6 = 3;
			enemymove7 = 3;
			enemymove8 = 4; 
			// Code 7 appears only here, in slots 9 and 10, and in rank 29, in slot 10.
			enemymove9 = 7; 
			enemymove10 = 7;
			break;
		case 17:
			mEnemy = new Enemy("怪物15",150,46,40,37,46,34,0,126,74);
			enemymove1 = 1; 
			enemymove2 = 1;
			enemymove3 = 2; 
			enemymove4 = 3; 
			enemymove5 = 3; 
			enemymove6 = 4; 
			enemymove7 = 5; 
			enemymove8 = 5;
			enemymove9 = 6;
			enemymove10 = 6;
			break;
		case 18:
			// Boss3 gives code 1 two slots and skips codes 2 and 3 entirely; rank 25 repeats this
			// exact slot layout.
			mEnemy = new Enemy("Boss3",450,56,48,60,55,38,0,240,150);
			enemymove1 = 1;
			enemymove2 = 1; 
			enemymove3 = 4;
			enemymove4 = 4;
			enemymove5 = 5;
			enemymove6 = 5;
			enemymove7 = 5;
			enemymove8 = 6;
			enemymove9 = 6;
			enemymove10 = 6; 
			break;
		case 19:
			mEnemy = new Enemy("怪物16",190,42,62,60,60,40,3,160,100);
			enemymove1 = 1; 
			enemymove2 = 1;
			enemymove3 = 2; 
			enemymove4 = 2;
			enemymove5 = 3;
			enemymove6 = 3;
			enemymove7 = 4;
			enemymove8 = 4;
			enemymove9 = 5;
			enemymove10 = 6; 
			break;
		case 20:
			mEnemy = new Enemy("怪物17",215,45,50,48,65,38,2,184,108);
			enemymove1 = 1; 
			enemymove2 = 1;
			enemymove3 = 2; 
			enemymove4 = 2; 
			enemymove5 = 2; 
			enemymove6 = 3; 
			enemymove7 = 3; 
			enemymove8 = 4;
			enemymove9 = 4;
			enemymove10 = 5; 
			break;
		case 21:
			mEnemy = new Enemy("怪物18",200,60,42,40,60,52,3,265,156);
			enemymove1 = 1; 
			enemymove2 = 1; 
			enemymove3 = 2; 
			enemymove4 = 2;
			enemymove5 = 3;
			enemymove6 = 4;
			enemymove7 = 5;
			enemymove8 = 5;
			enemymove9 = 5;
			enemymove10 = 6;
			break;
		case 22:
			mEnemy = new Enemy("怪物19",260,51,50,54,49,50,1,241,142);
			enemymove1 = 1; 
			enemymove2 = 1;
			enemymove3 = 2; 
			enemymove4 = 2; 
			enemymove5 = 3; 
			enemymove6 = 3; 
			enemymove7 = 4; 
			enemymove8 = 4;
			enemymove9 = 5; 
			enemymove10 = 6; 
			break;
		case 23:
			mEnemy = new Enemy("怪物20",325,55,55,62,50,30,0,306,180);
			enemymove1 = 1; 
			enemymove2 = 1;
			enemymove3 = 2;
			enemymove4 = 2;
			enemymove5 = 3;
			enemymove6 = 3;
			enemymove7 = 4;
			enemymove8 = 4;
			enemymove9 = 6;
			enemymove10 = 6; 
			break;
		case 24:
			mEnemy = new Enemy("Boss6",580,85,71,76,65,45,0,560,350);
			enemymove1 = 1;
			enemymove2 = 1; 
			enemymove3 = 2; 
			enemymove4 = 3; 
			enemymove5 = 4; 
			enemymove6 = 4; 
			enemymove7 = 5; 
			enemymove8 = 5;
			enemymove9 = 6;
			enemymove10 = 6;
			break;
		case 25:
			mEnemy = new Enemy("怪物21",330,55,48,62,45,45,3,272,160);
			enemymove1 = 1; 
			enemymove2 = 1; 
			enemymove3 = 4; 
			enemymove4 = 4;
			enemymove5 = 5;
			enemymove6 = 5;
			enemymove7 = 5;
			enemymove8 = 6;
			enemymove9 = 6;
			enemymove10 = 6; 
			break;
		case 26:
			mEnemy = new Enemy("怪物22",280,50,50,68,50,70,2,281,165);
			enemymove1 = 1; 
			enemymove2 = 1;
			enemymove3 = 3; 
			enemymove4 = 3; 
			enemymove5 = 3; 
			enemymove6 = 4; 
			enemymove7 = 4; 
			enemymove8 = 5;
			enemymove9 = 6;
			enemymove10 = 6;
			break;
		case 27:
			mEnemy = new Enemy("怪物23",350,65,58,60,60,60,1,357,210);
			enemymove1 = 1; 
			enemymove2 = 1; 
			enemymove3 = 3; 
			enemymove4 = 3; 
			enemymove5 = 3; 
			enemymove6 = 4; 
			enemymove7 = 4; 
			enemymove8 = 4;
			enemymove9 = 6;
			enemymove10 = 6; 
			break;
		case 28:
			mEnemy = new Enemy("怪物24",400,80,50,50,50,35,1,340,200);
			enemymove1 = 1;
			enemymove2 = 2;
			enemymove3 = 2;
			enemymove4 = 3;
			enemymove5 = 3; 
			enemymove6 = 3;
			enemymove7 = 4; 
			enemymove8 = 4;
			enemymove9 = 5;
			enemymove10 = 6;
			break;
		case 29:
			mEnemy = new Enemy("怪物25",300,50,80,58,70,25,1,536,315);
			enemymove1 = 1; 
			enemymove2 = 1; 
			enemymove3 = 1; 
			enemymove4 = 2; 
			enemymove5 = 2; 
			enemymove6 = 2; 
			enemymove7 = 5; 
			enemymove8 = 5; 
			enemymove9 = 6;
			enemymove10 = 7;
			break;
		case 30:
			// Rank 30 is the highest rank the switch accepts. Its values are the largest in the
			// table in every column except weakness: hp 600, attack 105, gold 1280 and exp 800.
			mEnemy = new Enemy("Boss7",600,105,100,95,90,99,0,1280,800);
			enemymove1 = 1; 
			enemymove2 = 2;
			enemymove3 = 3;
			enemymove4 = 4; 
			enemymove5 = 5;
			enemymove6 = 5; 
			enemymove7 = 5; 
			enemymove8 = 6;
			enemymove9 = 6;
			enemymove10 = 6;
			break;
		}
	}
}
