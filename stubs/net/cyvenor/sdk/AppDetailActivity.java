// Stand-in for the net.cyvenor offer-wall SDK (only the members CyvenorFactory, SampleActivity and
// RewardReceiver call); its ad server is the cyvenor/ part of the stand-in server (stubs/standin).
// The detail of one offer: its name and points, read from the ad server.
package net.cyvenor.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class AppDetailActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final TextView text = new TextView(this);
		setContentView(text);
		final DaoApp app = (DaoApp) getIntent().getSerializableExtra("httpDataList");
		new Thread(new Runnable() {
			public void run() {
				String shown;
				try {
					DaoApp detail = CyvenorFactory.getDaoApp(app.getAppId());
					shown = detail.getAppName() + " " + detail.getPoint() + "pt";
				} catch (Exception e) {
					shown = e.toString();
				}
				final String line = shown;
				runOnUiThread(new Runnable() {
					public void run() {
						text.setText(line);
					}
				});
			}
		}).start();
	}
}
