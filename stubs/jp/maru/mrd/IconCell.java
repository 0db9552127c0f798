// Stand-in for the jp.maru.mrd icon ad SDK: an empty cell view; with no ad server, joining a loader
// changes nothing.
package jp.maru.mrd;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class IconCell extends LinearLayout {

	public IconCell(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void addToIconLoader(IconLoader<?> loader) {
	}
}
