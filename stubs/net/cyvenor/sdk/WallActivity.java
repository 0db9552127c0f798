// Stand-in for the net.cyvenor offer-wall SDK (only the members CyvenorFactory, SampleActivity and
// RewardReceiver call); its ad server is the cyvenor/ part of the stand-in server (stubs/standin).
// The offer wall: a plain screen, there are no offers to list here.
package net.cyvenor.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class WallActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText("Offer wall");
		setContentView(text);
	}
}
