// Stand-in for the jp.maru.mrd icon ad SDK: a loader with no ad server; it loads nothing.
package jp.maru.mrd;

import android.content.Context;

public class IconLoader<T> {

	public IconLoader(String mediaCode, Context context) {
	}

	public void setRefreshInterval(int seconds) {
	}

	public void startLoading() {
	}

	public void stopLoading() {
	}
}
