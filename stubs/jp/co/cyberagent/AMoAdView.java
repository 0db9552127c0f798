// Stand-in for the AMoAd banner SDK: a plain view that shows the network's name and loads nothing.
package jp.co.cyberagent;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AMoAdView extends FrameLayout {

	private int interval;
	private String sid;

	public AMoAdView(Context context) {
		super(context);
		TextView label = new TextView(context);
		label.setText("AMoAd");
		label.setTextColor(Color.WHITE);
		setBackgroundColor(Color.DKGRAY);
		addView(label);
	}

	public void setInterval(int interval) {
		this.interval = interval;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public void requestFreshAd() {
	}
}
