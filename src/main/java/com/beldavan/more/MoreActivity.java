/*
 * Shows pageUrl() in a WebView on a screen with no title bar. Subclasses override only pageUrl to
 * show another page.
 */
package com.beldavan.more;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.beldavan.moerpg.R;

//制作者のアプリ一覧。戻るボタンで閉じる
//The maker's app list; Back closes it
public class MoreActivity extends Activity {

	protected String pageUrl() {
		return "http://info.example/app_info/more.php";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.more);
		WebView webView = (WebView) findViewById(R.id.webView_more);
		// A plain WebViewClient keeps followed links inside this WebView rather than handing them
		// to a browser.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(pageUrl());
	}
}
