// Stand-in for the i-mobile banner SDK: a plain view that shows the network's name and loads nothing.
package jp.co.imobile.android;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {

	public AdView(Context context) {
		super(context);
		TextView label = new TextView(context);
		label.setText("i-mobile");
		label.setTextColor(Color.WHITE);
		setBackgroundColor(Color.DKGRAY);
		addView(label);
	}
}
