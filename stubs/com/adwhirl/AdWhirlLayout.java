// Stand-in for the AdWhirl mediation layout: a plain banner container with no mediation server.
// Only the members the game calls: the custom-event interface, the rollover manager, the
// handler, the delayed rotation and the runnable that puts a chosen banner view into the layout.
package com.adwhirl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class AdWhirlLayout extends LinearLayout {

	public interface AdWhirlInterface {
		void adWhirlGeneric();
	}

	public static class AdWhirlManager {
		public int rollovers;

		public void resetRollover() {
			rollovers = 0;
		}
	}

	public static class ViewAdRunnable implements Runnable {
		private final AdWhirlLayout layout;
		private final ViewGroup view;

		public ViewAdRunnable(AdWhirlLayout layout, ViewGroup view) {
			this.layout = layout;
			this.view = view;
		}

		public void run() {
			layout.removeAllViews();
			if (view != null) {
				if (view.getParent() instanceof ViewGroup) {
					((ViewGroup) view.getParent()).removeView(view);
				}
				layout.addView(view);
			}
		}
	}

	public final AdWhirlManager adWhirlManager = new AdWhirlManager();
	public final Handler handler = new Handler(Looper.getMainLooper());

	public AdWhirlLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdWhirlInterface(AdWhirlInterface adWhirlInterface) {
		adWhirlInterface.adWhirlGeneric();
	}

	public void rotateThreadedDelayed() {
	}
}
