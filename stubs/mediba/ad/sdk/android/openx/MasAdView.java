// Stand-in for the mediba banner SDK: a plain view that shows the network's name and loads nothing.
package mediba.ad.sdk.android.openx;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MasAdView extends FrameLayout {

	public MasAdView(Context context) {
		super(context);
		TextView label = new TextView(context);
		label.setText("mediba");
		label.setTextColor(Color.WHITE);
		setBackgroundColor(Color.DKGRAY);
		addView(label);
	}
}
