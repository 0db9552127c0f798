// Stand-in for the AMoAd banner SDK: a plain view that shows the network's name and loads nothing.
package jp.co.cyberagent;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AMoAdView extends FrameLayout {


	public AMoAdView(Context context) {
		super(context);
		TextView label = new TextView(context);
		label.setText("AMoAd");
		label.setTextColor(Color.WHITE);
		setBackgroundColor(Color.DKGRAY);
		addView(label);
	}

	public void setInterval(int interval) {
	}

	public void setSid(String sid) {
	}

	public void requestFreshAd() {
	}
}
