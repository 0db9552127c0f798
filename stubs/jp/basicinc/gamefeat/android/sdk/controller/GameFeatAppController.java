// Stand-in for the GameFeat offer SDK: show opens no offer list, it only counts the calls.
package jp.basicinc.gamefeat.android.sdk.controller;

import android.content.Context;

public class GameFeatAppController {

	public static int shown = 0;

	public static void show(Context context) {
		shown++;
	}
}
