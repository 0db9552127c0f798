// Stand-in for the Adlantis banner SDK: a plain view that shows the network's name and loads nothing.
package jp.Adlantis.Android;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdlantisView extends FrameLayout {

	public AdlantisView(Context context) {
		super(context);
		TextView label = new TextView(context);
		label.setText("Adlantis");
		label.setTextColor(Color.WHITE);
		setBackgroundColor(Color.DKGRAY);
		addView(label);
	}
}
