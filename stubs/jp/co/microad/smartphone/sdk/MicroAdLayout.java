// Stand-in for the MicroAd banner SDK: a plain view with no ad server behind it, so its ad never
// has a redirect URL (no ad is loaded).
package jp.co.microad.smartphone.sdk;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MicroAdLayout extends FrameLayout {

	public static class MicroAd {
		String redirectUrl;

		public String getRedirectUrl() {
			return redirectUrl;
		}
	}

	public final MicroAd mad = new MicroAd();

	public MicroAdLayout(Context context) {
		super(context);
		TextView label = new TextView(context);
		label.setText("MicroAd");
		label.setTextColor(Color.WHITE);
		setBackgroundColor(Color.DKGRAY);
		addView(label);
	}

	public void init(Context context) {
	}

	public void reload() {
	}
}
