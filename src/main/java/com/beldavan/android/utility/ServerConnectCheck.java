/*
 * Reports whether the server URL from Global answers at all. Any HTTP response, even an error
 * status, gives true, while a timeout after 5 s or any exception gives false.
 */
package com.beldavan.android.utility;

import java.net.HttpURLConnection;
import java.net.URL;

import com.beldavan.moerpg.Global;

//ゲームサーバに接続できるかを確認する
//Checks that the game's server can be reached
public class ServerConnectCheck {

	public static boolean ServerConnect() {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(Global.serverUrl()).openConnection();
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(5000);
			connection.getResponseCode();
			connection.disconnect();
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
