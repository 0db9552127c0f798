// Stand-in for the jp.maru.mrd icon ad SDK: a loader with no ad server; it only keeps its state.
package jp.maru.mrd;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class IconLoader<T> {

	private final List<IconCell> cells = new ArrayList<IconCell>();
	private int refreshInterval;

	public IconLoader(String mediaCode, Context context) {
	}

	void add(IconCell cell) {
		cells.add(cell);
	}

	public void setRefreshInterval(int seconds) {
		refreshInterval = seconds;
	}

	public void startLoading() {
	}

	public void stopLoading() {
	}
}
