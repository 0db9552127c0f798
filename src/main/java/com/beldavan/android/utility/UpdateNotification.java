/*
 * Asks the server for the newest version code of appCode. When that is higher than the installed
 * versionCode, it shows a dialog whose OK opens the app's store page. The network call runs on the
 * calling thread and blocks it; only the dialog is posted to the UI thread.
 */
package com.beldavan.android.utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.beldavan.moerpg.Global;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

//サーバの最新バージョンがインストール済みより新しければ更新ダイアログを出す
//Shows the update dialog when the server's newest version is newer than the installed one
public class UpdateNotification {

	public static void showUpdateDialogIfNecessary(String appCode, final Activity activity) throws Exception {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("app_code", appCode));
		// The reply must be a bare integer once whitespace is trimmed. Anything else throws
		// NumberFormatException to the caller, as network failures do.
		int newest = Integer.parseInt(new RestWebServiceClient(Global.serverUrl()).webGet("version.rs", params).trim());
		int installed = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
		// Equal versions show nothing: with server 12 and installed 12 it returns here, while
		// server 13 goes on.
		if (newest <= installed) {
			return;
		}
		activity.runOnUiThread(new Runnable() {
			public void run() {
				new AlertDialog.Builder(activity)
				.setTitle("Update")
				.setMessage("A new version is available.")
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						activity.startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse("market://details?id=" + activity.getPackageName())));
					}
				})
				.setNegativeButton("Cancel", null)
				.show();
			}
		});
	}
}
