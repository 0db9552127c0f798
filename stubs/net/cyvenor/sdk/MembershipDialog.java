// Stand-in for the net.cyvenor offer-wall SDK (only the members CyvenorFactory, SampleActivity and
// RewardReceiver call); its ad server is the cyvenor/ part of the stand-in server (stubs/standin).
// The membership reminder: "go" opens the offer wall, the other button closes it.
package net.cyvenor.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

class MembershipDialog {
	private final AlertDialog.Builder builder;

	MembershipDialog(final Activity activity, String title, String message, String goLabel, String confirmLabel) {
		builder = new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
				.setPositiveButton(goLabel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						activity.startActivity(CyvenorFactory.getIntent(activity));
					}
				})
				.setNegativeButton(confirmLabel, null);
	}

	void show() {
		builder.show();
	}
}
