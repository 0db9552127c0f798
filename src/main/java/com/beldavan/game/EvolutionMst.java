/*
 * Picks a Parameter for an evolution rank from a fixed table; ranks 2 to 8 vary only in the label
 * and the last argument.
 */
package com.beldavan.game;

/**
 * 進化マスタークラス
 */
public class EvolutionMst
{
	public Parameter mParameter;
	
	public EvolutionMst(int rank)
	{
		switch (rank) {
		case 2:
			// Each rank adds 5 hp; its gold price rises from 100 to 5000.
			mParameter = new Parameter("Lv2",5,0,0,0,0,0,100);
			break;
		case 3:
			mParameter = new Parameter("Lv3",5,0,0,0,0,0,350);
			break;
		case 4:
			mParameter = new Parameter("Lv4",5,0,0,0,0,0,600);
			break;
		case 5:
			mParameter = new Parameter("Lv5",5,0,0,0,0,0,1000);
			break;
		case 6:
			mParameter = new Parameter("Lv6",5,0,0,0,0,0,1500);
			break;
		case 7:
			mParameter = new Parameter("Lv7",5,0,0,0,0,0,2000);
			break;
		case 8:
			mParameter = new Parameter("Lv8",5,0,0,0,0,0,5000);
			break;
		// Every other rank, 1 included, gets a blank-named Parameter with every number 0, so
		// mParameter is never null.
		default:
			mParameter = new Parameter("",0,0,0,0,0,0,0);
			break;
		}
	}
}
