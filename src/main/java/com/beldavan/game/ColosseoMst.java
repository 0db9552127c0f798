/*
 * Builds the data for one colosseum opponent from a stage number. The constructor's switch picks
 * one case, creates an Enemy from a name and eight integer literals, and fills ten move slots, so
 * nothing here is computed or randomised. Callers read the result straight from the public fields
 * mEnemy and enemymove1 to enemymove10, and nothing stops them from overwriting those values.
 * Cases 1 to 100 each give their own opponent, and case 101 shares case 100's code.
 */
package com.beldavan.game;

/**
 * コロセオの敵データ。
 *
 */
public class ColosseoMst {
	/** 敵クラス。 */
	public Enemy mEnemy;

	/** 敵の行動1〜10。 */
	public int enemymove1;
	/**
	 * Together with enemymove1 these make ten move slots. Every case that matches assigns all ten.
	 * Each case keeps them in non-decreasing order from slot 1 to slot 10. Across stages 1 to 101
	 * the codes run from 1 to 7. A code listed in several slots fills that many of the ten; for
	 * stage 1, codes 1, 2, 3 and 4 fill four, two, two and two slots.
	 */
	public int enemymove2;
	public int enemymove3;
	public int enemymove4;
	public int enemymove5;
	public int enemymove6;
	public int enemymove7;
	public int enemymove8;
	public int enemymove9;
	/**
	 * The last slot holds the highest code of its case. Only stages 20 and 50 put 7 here, and 7
	 * appears in no other slot of any case.
	 */
	public int enemymove10;

	/**
	 * コンストラクタ。
	 * @param stage ステージ
	 */
	public ColosseoMst(int stage) {
		// There is no default branch. Stage 101, reached once the win count stops at 100, takes
		// stage 100's opponent. A stage outside 1 to 101 matches no case, so mEnemy stays null and
		// all ten enemymove fields keep Java's default of 0.
		switch (stage) {
			// Stages 1 to 5 set up five move layouts that later stages copy. Layout A
			// (1,1,1,1,2,2,3,3,4,4) is the one used here, B comes at stage 2, C at 3, D at 4 and E
			// at 5. If the multiples of ten are left out, the layouts of stages 1 to 99 follow the
			// cycle A, B, C, D, E with no exception. For example, stage 9 is D, stage 11 is E and
			// stage 12 is A again.
			case 1:
				// Each call passes a name and eight integers. In every case the last two integers
				// are 0 and the seventh is between 0 and 3. This file gives no meaning to any
				// position, so an edit must follow Enemy's own parameter order. The name's number
				// matches the case for stages 1 to 100.
				mEnemy = new Enemy("怪物1", 6,8,3,7,3,2,0,0,0);
				// enemymove1 is 1 in every case, so slot 1 holds the same code for any stage from
				// 1 to 101.
				enemymove1 = 1;
				enemymove2 = 1;
				enemymove3 = 1;
				enemymove4 = 1;
				enemymove5 = 2;
				enemymove6 = 2;
				enemymove7 = 3;
				enemymove8 = 3;
				enemymove9 = 4;
				enemymove10 = 4;
				break;
			// Layout B (1,1,2,2,3,3,4,4,4,4) puts code 4 in four of the ten slots, more than any
			// other code in this layout. Stages 7, 13, 18, 24, 29 and every fifth non-multiple of
			// ten after them reuse it.
			case 2:
				mEnemy = new Enemy("怪物2", 16,2,3,8,7,6,0,0,0);
				enemymove1 = 1;
				enemymove2 = 1;
				enemymove3 = 2;
				enemymove4 = 2;
				enemymove5 = 3;
				enemymove6 = 3;
				enemymove7 = 4;
				enemymove8 = 4;
				enemymove9 = 4;
				enemymove10 = 4;
				break;
			// Layout C (1,1,2,3,3,4,4,4,5,5) reaches code 5. Code 4 fills three slots here, and
			// codes 1, 3 and 5 fill two each.
			case 3:
				mEnemy = new Enemy("怪物3", 12,6,7,12,8,6,1,0,0);
				enemymove1 = 1;
				enemymove2 = 1;
				enemymove3 = 2;
				enemymove4 = 3;
				enemymove5 = 3;
				enemymove6 = 4;
				enemymove7 = 4;
				enemymove8 = 4;
				enemymove9 = 5;
				enemymove10 = 5;
				break;
			// Layout D (1,1,2,3,4,4,5,5,6,6) reaches code 6, the highest of the five shared
			// layouts. It gives two slots each to codes 1, 4, 5 and 6, and one slot each to 2 and
			// 3.
			case 4:
				mEnemy = new Enemy("怪物4", 11,9,9,9,6,7,3,0,0);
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
			// Layout E (1,1,2,2,2,3,3,3,4,4) stops at code 4 like A and B, but it gives three
			// slots each to codes 2 and 3.
			case 5:
				mEnemy = new Enemy("怪物5", 13,9,11,10,10,8,0,0,0);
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
			// This is the second use of layout A. The same ten assignments recur every five
			// non-multiples of ten, so a change meant for a whole layout has to be repeated in
			// every case that copies it.
			case 6:
				mEnemy = new Enemy("怪物6", 12,12,3,11,3,3,0,0,0);
				enemymove1 = 1;
				enemymove2 = 1;
				enemymove3 = 1;
				enemymove4 = 1;
				enemymove5 = 2;
				enemymove6 = 2;
				enemymove7 = 3;
				enemymove8 = 3;
				enemymove9 = 4;
				enemymove10 = 4;
				break;
			case 7:
				mEnemy = new Enemy("怪物7", 12,3,3,12,11,9,2,0,0);
				enemymove1 = 1;
				enemymove2 = 1;
				enemymove3 = 2;
				enemymove4 = 2;
				enemymove5 = 3;
				enemymove6 = 3;
				enemymove7 = 4;
				enemymove8 = 4;
				enemymove9 = 4;
				enemymove10 = 4;
				break;
			case 8:
				mEnemy = new Enemy("怪物8", 18,9,9,17,9,10,2,0,0);
				enemymove1 = 1;
				enemymove2 = 1;
				enemymove3 = 2;
				enemymove4 = 3;
				enemymove5 = 3;
				enemymove6 = 4;
				enemymove7 = 4;
				enemymove8 = 4;
				enemymove9 = 5;
				enemymove10 = 5;
				break;
			case 9:
				mEnemy = new Enemy("怪物9", 17,11,11,11,8,11,2,0,0);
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
			// Every stage that is a multiple of ten has a first integer at least as large as that
			// of any earlier stage. Here it is 35, while stages 1 to 9 reach at most 18. At 30,
			// 40, 70 and 90 it only equals an earlier value: 106 at 28, 166 at 39, 409 at 67 and
			// 697 at 89.
			case 10:
				mEnemy = new Enemy("怪物10", 35,12,11,17,11,11,0,0,0);
				// Stage 10 uses its own layout, 1,1,1,2,3,4,4,5,5,6. Like D it reaches code 6, but
				// it gives code 1 three slots and code 6 only one.
				enemymove1 = 1;
				enemymove2 = 1;
				enemymove3 = 1;
				enemymove4 = 2;
				enemymove5 = 3;
				enemymove6 = 4;
				enemymove7 = 4;
				enemymove8 = 5;
				enemymove9 = 5;
				enemymove10 = 6;
				break;
			case 11:
				mEnemy = new Enemy("怪物11", 20,12,12,10,11,12,3,0,0);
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
			case 12:
				// Stage 12 has 18 in both the first and second positions. Its third, fifth and
				// sixth integers (4, 4, 4) match each other, as in the other stages that use
				// layout A.
				mEnemy = new Enemy("怪物12", 18,18,4,16,4,4,2,0,0);
				enemymove1 = 1;
				enemymove2 = 1;
				enemymove3 = 1;
				enemymove4 = 1;
				enemymove5 = 2;
				enemymove6 = 2;
				enemymove7 = 3;
				enemymove8 = 3;
				enemymove9 = 4;
				enemymove10 = 4;
				break;
			case 13:
				// Stage 13 reuses stage 12's numbers in other places. The 16 that stage 12 has
				// fourth appears fifth here, and the 4s that stage 12 has third and sixth appear
				// second and third.
				mEnemy = new Enemy("怪物13", 20,4,4,18,16,14,2,0,0);
				enemymove1 = 1;
				enemymove2 = 1;
				enemymove3 = 2;
				enemymove4 = 2;
				enemymove5 = 3;
				enemymove6 = 3;
				enemymove7 = 4;
				enemymove8 = 4;
				enemymove9 = 4;
				enemymove10 = 4;
				break;
			case 14:
				mEnemy = new Enemy("怪物14", 27,14,14,24,14,15,3,0,0);
				enemymove1 = 1;
				enemymove2 = 1;
				enemymove3 = 2;
				enemymove4 = 3;
				enemymove5 = 3;
				enemymove6 = 4;
				enemymove7 = 4;
				enemymove8 = 4;
				enemymove9 = 5;
				enemymove10 = 5;
				break;
			case 15:
				mEnemy = new Enemy("怪物15", 25,17,15,17,12,16,2,0,0);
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
			case 16:
				mEnemy = new Enemy("怪物16", 30,17,18,14,17,18,2,0,0);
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
			case 17:
				mEnemy = new Enemy("怪物17", 30,27,6,21,6,5,1,0,0);
				enemymove1 = 1;
				enemymove2 = 1;
				enemymove3 = 1;
				enemymove4 = 1;
				enemymove5 = 2;
				enemymove6 = 2;
				enemymove7 = 3;
				enemymove8 = 3;
				enemymove9 = 4;
				enemymove10 = 4;
				break;
			case 18:
				mEnemy = new Enemy("怪物18", 32,5,6,27,21,18,3,0,0);
				enemymove1 = 1;
				enemymove2 = 1;
				enemymove3 = 2;
				enemymove4 = 2;
				enemymove5 = 3;
				enemymove6 = 3;
				enemymove7 = 4;
				enemymove8 = 4;
				enemymove9 = 4;
				enemymove10 = 4;
				break;
			case 19:
				mEnemy = new Enemy("怪物19", 41,20,18,33,18,20,2,0,0);
				enemymove1 = 1;
				enemymove2 = 1;
				enemymove3 = 2;
				enemymove4 = 3;
				enemymove5 = 3;
				enemymove6 = 4;
				enemymove7 = 4;
				enemymove8 = 4;
				enemymove9 = 5;
				enemymove10 = 5;
				break;
			case 20:
				// At stage 20 the first integer is 55, above stage 19's 41, so it keeps the rule
				// that a multiple of ten is at least as large as every earlier stage.
				mEnemy = new Enemy("怪物20", 55,27,18,24,21,20,2,0,0);
				enemymove1 = 1;
				enemymove2 = 1;
				enemymove3 = 2;
				enemymove4 = 2;
				enemymove5 = 3;
				enemymove6 = 3;
				enemymove7 = 4;
				enemymove8 = 4;
				enemymove9 = 5;
				// This is the first time code 7 appears. It sits only in the last slot, after a 5
				// in slot 9, so no slot holds code 6 at stage 20.
				enemymove10 = 7;
				break;
			case 21:
				mEnemy = new Enemy("怪物21", 37,22,22,22,16,24,0,0,0);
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
			case 22:
				mEnemy = new Enemy("怪物22", 45,24,27,20,25,24,1,0,0);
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
			case 23:
				// At stage 23 the second integer (33) is large while the third, fifth and sixth
				// are all 8. Stage 24 takes these same numbers and puts them in other positions.
				mEnemy = new Enemy("怪物23", 71,33,8,29,8,8,3,0,0);
				enemymove1 = 1;
				enemymove2 = 1;
				enemymove3 = 1;
				enemymove4 = 1;
				enemymove5 = 2;
				enemymove6 = 2;
				enemymove7 = 3;
				enemymove8 = 3;
				enemymove9 = 4;
				enemymove10 = 4;
				break;
			case 24:
				// In a worked case, stage 24's fourth and fifth integers (33, 29) are stage 23's
				// second and fourth. Its second and third (8, 8) are stage 23's third and fifth,
				// and only the first and sixth are new.
				mEnemy = new Enemy("怪物24", 61,8,8,33,29,25,2,0,0);
				enemymove1 = 1;
				enemymove2 = 1;
				enemymove3 = 2;
				enemymove4 = 2;
				enemymove5 = 3;
				enemymove6 = 3;
				enemymove7 = 4;
				enemymove8 = 4;
				enemymove9 = 4;
				enemymove10 = 4;
				break;
			case 25:
				mEnemy = new Enemy("怪物25", 61,25,25,39,25,27,0,0,0);
				enemymove1 = 1;
				enemymove2 = 1;
				enemymove3 = 2;
				enemymove4 = 3;
				enemymove5 = 3;
				enemymove6 = 4;
				enemymove7 = 4;
				enemymove8 = 4;
				enemymove9 = 5;
				enemymove10 = 5;
				break;
			case 26:
				mEnemy = new Enemy("怪物26", 56,30,25,30,19,29,3,0,0);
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
			case 27:
				mEnemy = new Enemy("怪物27", 68,28,33,23,30,33,2,0,0);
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
			case 28:
				mEnemy = new Enemy("怪物28", 106,40,12,33,12,11,3,0,0);
				enemymove1 = 1;
				enemymove2 = 1;
				enemymove3 = 1;
				enemymove4 = 1;
				enemymove5 = 2;
				enemymove6 = 2;
				enemymove7 = 3;
				enemymove8 = 3;
				enemymove9 = 4;
				enemymove10 = 4;
				break;
			case 29:
				mEnemy = new Enemy("怪物29", 86,11,12,40,33,28,0,0,0);
				enemymove1 = 1;
				enemymove2 = 1;
				enemymove3 = 2;
				enemymove4 = 2;
				enemymove5 = 3;
				enemymove6 = 3;
				enemymove7 = 4;
				enemymove8 = 4;
				enemymove9 = 4;
				enemymove10 = 4;
				break;
			case 30:
				// At stage 30 the first integer, 106, ties stage 28's value rather than going
				// above it.
				mEnemy = new Enemy("怪物30", 106,32,27,31,33,33,1,0,0);
				enemymove1 = 1;
				// Stage 30 is one of only two cases, with stage 90, where slot 2 holds 2 instead
				// of 1. So only two slots at this stage start with code 1... slot 1 alone holds
				// code 1 here.
				enemymove2 = 2;
				enemymove3 = 2;
				enemymove4 = 3;
				enemymove5 = 3;
				enemymove6 = 3;
				enemymove7 = 4;
				enemymove8 = 5;
				enemymove9 = 6;
				enemymove10 = 6;
				break;
			case 31:
				mEnemy = new Enemy("怪物31", 91,30,28,46,28,31,1,0,0);
				enemymove1 = 1;
				enemymove2 = 1;
				enemymove3 = 2;
				enemymove4 = 3;
				enemymove5 = 3;
				enemymove6 = 4;
				enemymove7 = 4;
				enemymove8 = 4;
				enemymove9 = 5;
				enemymove10 = 5;
				break;
			case 32:
				mEnemy = new Enemy("怪物32", 84,35,30,35,23,35,0,0,0);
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
			case 33:
				mEnemy = new Enemy("怪物33", 101,33,40,27,37,38,3,0,0);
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
			case 34:
				// Stage 34 follows the stage 23 shape: a large second integer (49) and small
				// third, fifth and sixth integers (16, 16, 15). Stage 35 then reuses 49 and 38 in
				// its fourth and fifth positions.
				mEnemy = new Enemy("怪物34", 133,49,16,38,16,15,0,0,0);
				enemymove1 = 1;
				enemymove2 = 1;
				enemymove3 = 1;
				enemymove4 = 1;
				enemymove5 = 2;
				enemymove6 = 2;
				enemymove7 = 3;
				enemymove8 = 3;
				enemymove9 = 4;
				enemymove10 = 4;
				break;
			case 35:
				mEnemy = new Enemy("怪物35", 120,15,16,49,38,33,2,0,0);
				enemymove1 = 1;
				enemymove2 = 1;
				enemymove3 = 2;
				enemymove4 = 2;
				enemymove5 = 3;
				enemymove6 = 3;
				enemymove7 = 4;
				enemymove8 = 4;
				enemymove9 = 4;
				enemymove10 = 4;
				break;
			case 36:
				mEnemy = new Enemy("怪物36", 114,37,33,50,33,36,3,0,0);
				enemymove1 = 1;
				enemymove2 = 1;
				enemymove3 = 2;
				enemymove4 = 3;
				enemymove5 = 3;
				enemymove6 = 4;
				enemymove7 = 4;
				enemymove8 = 4;
				enemymove9 = 5;
				enemymove10 = 5;
				break;
			case 37:
				mEnemy = new Enemy("怪物37", 104,40,33,40,25,43,0,0,0);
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
			case 38:
				mEnemy = new Enemy("怪物38", 127,36,49,30,45,43,3,0,0);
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
			case 39:
				mEnemy = new Enemy("怪物39", 166,60,19,44,19,18,1,0,0);
				enemymove1 = 1;
				enemymove2 = 1;
				enemymove3 = 1;
				enemymove4 = 1;
				enemymove5 = 2;
				enemymove6 = 2;
				enemymove7 = 3;
				enemymove8 = 3;
				enemymove9 = 4;
				enemymove10 = 4;
				break;
			// At stage 40 the first integer is 166, the same as stage 39's.
			case 40:
				mEnemy = new Enemy("怪物40", 166,48,49,40,45,43,1,0,0);
				enemymove1 = 1;
				enemymove2 = 1;
				enemymove3 = 2;
				enemymove4 = 2;
				enemymove5 = 3;
				enemymove6 = 3;
				enemymove7 = 4;
				enemymove8 = 4;
				enemymove9 = 5;
				// Stage 40 copies layout B through slot 8 but ends with 5 and 6 instead of 4 and
				// 4, so it is the only layout here that gives codes 5 and 6 a single slot each.
				enemymove10 = 6;
				break;
			case 41:
				mEnemy = new Enemy("怪物41", 169,18,19,60,44,37,0,0,0);
				enemymove1 = 1;
				enemymove2 = 1;
				enemymove3 = 2;
				enemymove4 = 2;
				enemymove5 = 3;
				enemymove6 = 3;
				enemymove7 = 4;
				enemymove8 = 4;
				enemymove9 = 4;
				enemymove10 = 4;
				break;
			case 42:
				mEnemy = new Enemy("怪物42", 142,45,37,54,37,42,2,0,0);
				enemymove1 = 1;
				enemymove2 = 1;
				enemymove3 = 2;
				enemymove4 = 3;
				enemymove5 = 3;
				enemymove6 = 4;
				enemymove7 = 4;
				enemymove8 = 4;
				enemymove9 = 5;
				enemymove10 = 5;
				break;
			case 43:
				mEnemy = new Enemy("怪物43", 131,46,36,46,27,52,2,0,0);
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
			case 44:
				mEnemy = new Enemy("怪物44", 158,39,60,32,55,50,1,0,0);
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
			case 45:
				mEnemy = new Enemy("怪物45", 208,69,23,50,23,22,3,0,0);
				enemymove1 = 1;
				enemymove2 = 1;
				enemymove3 = 1;
				enemymove4 = 1;
				enemymove5 = 2;
				enemymove6 = 2;
				enemymove7 = 3;
				enemymove8 = 3;
				enemymove9 = 4;
				enemymove10 = 4;
				break;
			case 46:
				mEnemy = new Enemy("怪物46", 189,22,23,69,50,43,0,0,0);
				enemymove1 = 1;
				enemymove2 = 1;
				enemymove3 = 2;
				enemymove4 = 2;
				enemymove5 = 3;
				enemymove6 = 3;
				enemymove7 = 4;
				enemymove8 = 4;
				enemymove9 = 4;
				enemymove10 = 4;
				break;
			case 47:
				mEnemy = new Enemy("怪物47", 178,52,43,59,43,48,3,0,0);
				enemymove1 = 1;
				enemymove2 = 1;
				enemymove3 = 2;
				enemymove4 = 3;
				enemymove5 = 3;
				enemymove6 = 4;
				enemymove7 = 4;
				enemymove8 = 4;
				enemymove9 = 5;
				enemymove10 = 5;
				break;
			case 48:
				mEnemy = new Enemy("怪物48", 163,53,39,53,30,60,0,0,0);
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
			case 49:
				mEnemy = new Enemy("怪物49", 248,49,80,41,73,66,0,0,0);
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
			case 50:
				// At stage 50 the first integer is 350, well above the 292 at stage 51 and the 248
				// at stage 49.
				mEnemy = new Enemy("怪物50", 350,85,71,80,72,59,0,0,0);
				enemymove1 = 1;
				enemymove2 = 1;
				enemymove3 = 1;
				enemymove4 = 2;
				enemymove5 = 3;
				enemymove6 = 4;
				enemymove7 = 4;
				enemymove8 = 4;
				enemymove9 = 5;
				// Stage 50 is the second and last case that puts code 7 in slot 10. Its slot 9 is
				// 5, so as at stage 20 no slot holds 6.
				enemymove10 = 7;
				break;
			case 51:
				mEnemy = new Enemy("怪物51", 292,91,33,63,33,30,2,0,0);
				enemymove1 = 1;
				enemymove2 = 1;
				enemymove3 = 1;
				enemymove4 = 1;
				enemymove5 = 2;
				enemymove6 = 2;
				enemymove7 = 3;
				enemymove8 = 3;
				enemymove9 = 4;
				enemymove10 = 4;
				break;
			case 52:
				mEnemy = new Enemy("怪物52", 265,30,33,91,63,53,3,0,0);
				enemymove1 = 1;
				enemymove2 = 1;
				enemymove3 = 2;
				enemymove4 = 2;
				enemymove5 = 3;
				enemymove6 = 3;
				enemymove7 = 4;
				enemymove8 = 4;
				enemymove9 = 4;
				enemymove10 = 4;
				break;
			case 53:
				mEnemy = new Enemy("怪物53", 249,68,53,75,53,60,3,0,0);
				enemymove1 = 1;
				enemymove2 = 1;
				enemymove3 = 2;
				enemymove4 = 3;
				enemymove5 = 3;
				enemymove6 = 4;
				enemymove7 = 4;
				enemymove8 = 4;
				enemymove9 = 5;
				enemymove10 = 5;
				break;
			case 54:
				mEnemy = new Enemy("怪物54", 229,66,49,66,37,80,0,0,0);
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
			case 55:
				// Stage 55 follows the layout E pattern seen at stages 49 and 61. Its third
				// integer (91) is the largest of its six numbers apart from the first.
				mEnemy = new Enemy("怪物55", 277,60,91,45,84,72,0,0,0);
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
			case 56:
				mEnemy = new Enemy("怪物56", 325,105,38,68,38,36,2,0,0);
				enemymove1 = 1;
				enemymove2 = 1;
				enemymove3 = 1;
				enemymove4 = 1;
				enemymove5 = 2;
				enemymove6 = 2;
				enemymove7 = 3;
				enemymove8 = 3;
				enemymove9 = 4;
				enemymove10 = 4;
				break;
			case 57:
				mEnemy = new Enemy("怪物57", 297,36,38,105,68,58,2,0,0);
				enemymove1 = 1;
				enemymove2 = 1;
				enemymove3 = 2;
				enemymove4 = 2;
				enemymove5 = 3;
				enemymove6 = 3;
				enemymove7 = 4;
				enemymove8 = 4;
				enemymove9 = 4;
				enemymove10 = 4;
				break;
			case 58:
				mEnemy = new Enemy("怪物58", 279,79,58,82,58,65,2,0,0);
				enemymove1 = 1;
				enemymove2 = 1;
				enemymove3 = 2;
				enemymove4 = 3;
				enemymove5 = 3;
				enemymove6 = 4;
				enemymove7 = 4;
				enemymove8 = 4;
				enemymove9 = 5;
				enemymove10 = 5;
				break;
			case 59:
				mEnemy = new Enemy("怪物59", 257,71,53,71,41,92,0,0,0);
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
			case 60:
				// Stage 60 uses 1,1,2,3,3,4,4,5,6,6. It matches layout C through slot 7 and then
				// moves to 5, 6 and 6 instead of 4, 5 and 5.
				mEnemy = new Enemy("怪物60", 400,89,78,89,72,79,3,0,0);
				enemymove1 = 1;
				enemymove2 = 1;
				enemymove3 = 2;
				enemymove4 = 3;
				enemymove5 = 3;
				enemymove6 = 4;
				enemymove7 = 4;
				enemymove8 = 5;
				enemymove9 = 6;
				enemymove10 = 6;
				break;
			case 61:
				mEnemy = new Enemy("怪物61", 310,58,105,49,96,78,3,0,0);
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
			case 62:
				mEnemy = new Enemy("怪物62", 365,121,46,73,46,43,1,0,0);
				enemymove1 = 1;
				enemymove2 = 1;
				enemymove3 = 1;
				enemymove4 = 1;
				enemymove5 = 2;
				enemymove6 = 2;
				enemymove7 = 3;
				enemymove8 = 3;
				enemymove9 = 4;
				enemymove10 = 4;
				break;
			case 63:
				mEnemy = new Enemy("怪物63", 332,43,46,121,73,63,0,0,0);
				enemymove1 = 1;
				enemymove2 = 1;
				enemymove3 = 2;
				enemymove4 = 2;
				enemymove5 = 3;
				enemymove6 = 3;
				enemymove7 = 4;
				enemymove8 = 4;
				enemymove9 = 4;
				enemymove10 = 4;
				break;
			case 64:
				mEnemy = new Enemy("怪物64", 313,90,63,89,63,69,2,0,0);
				enemymove1 = 1;
				enemymove2 = 1;
				enemymove3 = 2;
				enemymove4 = 3;
				enemymove5 = 3;
				enemymove6 = 4;
				enemymove7 = 4;
				enemymove8 = 4;
				enemymove9 = 5;
				enemymove10 = 5;
				break;
			case 65:
				mEnemy = new Enemy("怪物65", 287,76,58,76,44,106,3,0,0);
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
			case 66:
				mEnemy = new Enemy("怪物66", 348,64,121,53,111,83,1,0,0);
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
			case 67:
				mEnemy = new Enemy("怪物67", 409,127,56,79,56,52,0,0,0);
				enemymove1 = 1;
				enemymove2 = 1;
				enemymove3 = 1;
				enemymove4 = 1;
				enemymove5 = 2;
				enemymove6 = 2;
				enemymove7 = 3;
				enemymove8 = 3;
				enemymove9 = 4;
				enemymove10 = 4;
				break;
			case 68:
				mEnemy = new Enemy("怪物68", 372,52,56,127,79,68,0,0,0);
				enemymove1 = 1;
				enemymove2 = 1;
				enemymove3 = 2;
				enemymove4 = 2;
				enemymove5 = 3;
				enemymove6 = 3;
				enemymove7 = 4;
				enemymove8 = 4;
				enemymove9 = 4;
				enemymove10 = 4;
				break;
			case 69:
				mEnemy = new Enemy("怪物69", 350,95,68,97,68,75,3,0,0);
				enemymove1 = 1;
				enemymove2 = 1;
				enemymove3 = 2;
				enemymove4 = 3;
				enemymove5 = 3;
				enemymove6 = 4;
				enemymove7 = 4;
				enemymove8 = 4;
				enemymove9 = 5;
				enemymove10 = 5;
				break;
			case 70:
				// At stage 70 the first integer is 409, the same as stage 67's.
				mEnemy = new Enemy("怪物70", 409,119,114,110,110,99,3,0,0);
				enemymove1 = 1;
				enemymove2 = 1;
				enemymove3 = 1;
				enemymove4 = 2;
				enemymove5 = 3;
				enemymove6 = 4;
				enemymove7 = 4;
				// Stage 70 goes straight from code 4 in slot 7 to code 6 in slots 8 to 10. It is
				// the only case that reaches 6 without using 5.
				enemymove8 = 6;
				enemymove9 = 6;
				enemymove10 = 6;
				break;
			case 71:
				mEnemy = new Enemy("怪物71", 322,98,75,98,57,130,0,0,0);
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
			case 72:
				mEnemy = new Enemy("怪物72", 389,81,149,68,137,106,0,0,0);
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
			case 73:
				mEnemy = new Enemy("怪物73", 458,156,69,100,69,64,1,0,0);
				enemymove1 = 1;
				enemymove2 = 1;
				enemymove3 = 1;
				enemymove4 = 1;
				enemymove5 = 2;
				enemymove6 = 2;
				enemymove7 = 3;
				enemymove8 = 3;
				enemymove9 = 4;
				enemymove10 = 4;
				break;
			case 74:
				mEnemy = new Enemy("怪物74", 417,64,69,156,100,86,0,0,0);
				enemymove1 = 1;
				enemymove2 = 1;
				enemymove3 = 2;
				enemymove4 = 2;
				enemymove5 = 3;
				enemymove6 = 3;
				enemymove7 = 4;
				enemymove8 = 4;
				enemymove9 = 4;
				enemymove10 = 4;
				break;
			case 75:
				mEnemy = new Enemy("怪物75", 393,118,86,119,86,95,1,0,0);
				enemymove1 = 1;
				enemymove2 = 1;
				enemymove3 = 2;
				enemymove4 = 3;
				enemymove5 = 3;
				enemymove6 = 4;
				enemymove7 = 4;
				enemymove8 = 4;
				enemymove9 = 5;
				enemymove10 = 5;
				break;
			case 76:
				mEnemy = new Enemy("怪物76", 360,104,79,104,60,137,3,0,0);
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
			case 77:
				mEnemy = new Enemy("怪物77", 437,86,156,71,144,114,1,0,0);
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
			case 78:
				mEnemy = new Enemy("怪物78", 513,164,72,108,72,68,1,0,0);
				enemymove1 = 1;
				enemymove2 = 1;
				enemymove3 = 1;
				enemymove4 = 1;
				enemymove5 = 2;
				enemymove6 = 2;
				enemymove7 = 3;
				enemymove8 = 3;
				enemymove9 = 4;
				enemymove10 = 4;
				break;
			case 79:
				mEnemy = new Enemy("怪物79", 450,68,72,164,108,92,1,0,0);
				enemymove1 = 1;
				enemymove2 = 1;
				enemymove3 = 2;
				enemymove4 = 2;
				enemymove5 = 3;
				enemymove6 = 3;
				enemymove7 = 4;
				enemymove8 = 4;
				enemymove9 = 4;
				enemymove10 = 4;
				break;
			case 80:
				// Stage 80 uses layout D. It is the only multiple of ten that matches one of the
				// five shared layouts, and the cycle of the other stages goes on past it: 79 is B
				// and 81 is C.
				mEnemy = new Enemy("怪物80", 596,130,125,130,114,108,2,0,0);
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
			case 81:
				mEnemy = new Enemy("怪物81", 474,123,92,125,92,103,2,0,0);
				enemymove1 = 1;
				enemymove2 = 1;
				enemymove3 = 2;
				enemymove4 = 3;
				enemymove5 = 3;
				enemymove6 = 4;
				enemymove7 = 4;
				enemymove8 = 4;
				enemymove9 = 5;
				enemymove10 = 5;
				break;
			case 82:
				mEnemy = new Enemy("怪物82", 435,113,83,113,63,144,3,0,0);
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
			case 83:
				mEnemy = new Enemy("怪物83", 527,90,164,75,150,123,3,0,0);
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
			case 84:
				mEnemy = new Enemy("怪物84", 599,172,76,113,76,71,1,0,0);
				enemymove1 = 1;
				enemymove2 = 1;
				enemymove3 = 1;
				enemymove4 = 1;
				enemymove5 = 2;
				enemymove6 = 2;
				enemymove7 = 3;
				enemymove8 = 3;
				enemymove9 = 4;
				enemymove10 = 4;
				break;
			case 85:
				mEnemy = new Enemy("怪物85", 524,71,76,172,113,96,0,0,0);
				enemymove1 = 1;
				enemymove2 = 1;
				enemymove3 = 2;
				enemymove4 = 2;
				enemymove5 = 3;
				enemymove6 = 3;
				enemymove7 = 4;
				enemymove8 = 4;
				enemymove9 = 4;
				enemymove10 = 4;
				break;
			case 86:
				mEnemy = new Enemy("怪物86", 512,129,96,131,96,107,1,0,0);
				enemymove1 = 1;
				enemymove2 = 1;
				enemymove3 = 2;
				enemymove4 = 3;
				enemymove5 = 3;
				enemymove6 = 4;
				enemymove7 = 4;
				enemymove8 = 4;
				enemymove9 = 5;
				enemymove10 = 5;
				break;
			case 87:
				mEnemy = new Enemy("怪物87", 470,118,87,118,67,150,2,0,0);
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
			case 88:
				mEnemy = new Enemy("怪物88", 570,94,172,79,158,129,2,0,0);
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
			case 89:
				mEnemy = new Enemy("怪物89", 697,189,81,122,81,76,0,0,0);
				enemymove1 = 1;
				enemymove2 = 1;
				enemymove3 = 1;
				enemymove4 = 1;
				enemymove5 = 2;
				enemymove6 = 2;
				enemymove7 = 3;
				enemymove8 = 3;
				enemymove9 = 4;
				enemymove10 = 4;
				break;
			case 90:
				// At stage 90 the first integer is 697, the same as stage 89's.
				mEnemy = new Enemy("怪物90", 697,152,137,137,126,119,2,0,0);
				// This is the second case, after stage 30, where slot 2 holds 2. Slot 1 is the
				// only slot with code 1 here.
				enemymove1 = 1;
				enemymove2 = 2;
				enemymove3 = 2;
				enemymove4 = 3;
				enemymove5 = 3;
				enemymove6 = 4;
				enemymove7 = 5;
				enemymove8 = 5;
				enemymove9 = 6;
				enemymove10 = 6;
				break;
			case 91:
				mEnemy = new Enemy("怪物91", 612,76,81,189,122,104,0,0,0);
				enemymove1 = 1;
				enemymove2 = 1;
				enemymove3 = 2;
				enemymove4 = 2;
				enemymove5 = 3;
				enemymove6 = 3;
				enemymove7 = 4;
				enemymove8 = 4;
				enemymove9 = 4;
				enemymove10 = 4;
				break;
			case 92:
				mEnemy = new Enemy("怪物92", 599,142,104,145,104,115,0,0,0);
				enemymove1 = 1;
				enemymove2 = 1;
				enemymove3 = 2;
				enemymove4 = 3;
				enemymove5 = 3;
				enemymove6 = 4;
				enemymove7 = 4;
				enemymove8 = 4;
				enemymove9 = 5;
				enemymove10 = 5;
				break;
			case 93:
				mEnemy = new Enemy("怪物93", 549,127,95,127,72,167,0,0,0);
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
			case 94:
				mEnemy = new Enemy("怪物94", 665,103,189,87,175,138,0,0,0);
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
			case 95:
				// Stage 95's first integer, 813, is the largest of any stage that is not a
				// multiple of ten.
				mEnemy = new Enemy("怪物95", 813,210,84,131,84,79,0,0,0);
				enemymove1 = 1;
				enemymove2 = 1;
				enemymove3 = 1;
				enemymove4 = 1;
				enemymove5 = 2;
				enemymove6 = 2;
				enemymove7 = 3;
				enemymove8 = 3;
				enemymove9 = 4;
				enemymove10 = 4;
				break;
			case 96:
				mEnemy = new Enemy("怪物96", 713,79,84,210,131,113,0,0,0);
				enemymove1 = 1;
				enemymove2 = 1;
				enemymove3 = 2;
				enemymove4 = 2;
				enemymove5 = 3;
				enemymove6 = 3;
				enemymove7 = 4;
				enemymove8 = 4;
				enemymove9 = 4;
				enemymove10 = 4;
				break;
			case 97:
				mEnemy = new Enemy("怪物97", 697,157,113,160,113,125,0,0,0);
				enemymove1 = 1;
				enemymove2 = 1;
				enemymove3 = 2;
				enemymove4 = 3;
				enemymove5 = 3;
				enemymove6 = 4;
				enemymove7 = 4;
				enemymove8 = 4;
				enemymove9 = 5;
				enemymove10 = 5;
				break;
			case 98:
				mEnemy = new Enemy("怪物98", 639,138,104,138,80,183,0,0,0);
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
			case 99:
				mEnemy = new Enemy("怪物99", 775,114,210,95,192,150,0,0,0);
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
			case 100:
			case 101:
				// Both stage 100 and stage 101 build this opponent under the name 怪物100. Its first
				// integer, 1199, is about 1.47 times stage 95's 813.
				mEnemy = new Enemy("怪物100", 1199,210,230,240,200,255,0,0,0);
				enemymove1 = 1;
				enemymove2 = 1;
				// In this layout slots 3 and 4 jump straight from 1 to 4, so no slot holds code 2
				// or 3. Codes 4, 5 and 6 fill eight of the ten slots.
				enemymove3 = 4;
				enemymove4 = 4;
				enemymove5 = 5;
				enemymove6 = 5;
				enemymove7 = 5;
				enemymove8 = 6;
				enemymove9 = 6;
				enemymove10 = 6;
				// A case added after this one needs this break, or stages 100 and 101 would run on
				// into it.
				break;
		}
	}


}
