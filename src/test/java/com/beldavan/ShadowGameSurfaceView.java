/*
 * Replaces SurfaceView's holder under Robolectric with one DisplayHolder per view. Tests call
 * create and destroy to fire the registered callbacks. Drawing code gets lockCanvas canvases
 * backed by one reused bitmap, each unlockCanvasAndPost counts a frame, and frame() returns a copy
 * of that bitmap.
 */
package com.beldavan;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The device's display for the canvas screens (host part): a holder whose lockCanvas draws into a
 * bitmap of the surface's fixed size, and which passes surfaceCreated and surfaceDestroyed on.
 */
@Implements(SurfaceView.class)
public class ShadowGameSurfaceView extends ShadowSurfaceView {

	/**
	 * Every getHolder call on a view returns this object, so callbacks added earlier stay
	 * registered.
	 */
	private final DisplayHolder holder = new DisplayHolder();

	@Override
	@Implementation
	protected SurfaceHolder getHolder() {
		return holder;
	}

	public static class DisplayHolder implements SurfaceHolder {
		private final List<Callback> callbacks = new ArrayList<>();
		/**
		 * The size is 480x800 until setFixedSize changes it.
		 */
		private int width = 480;
		private int height = 800;
		private Bitmap frame;
		/**
		 * Volatile because a drawing thread increments it while a test polls it from another
		 * thread.
		 */
		public volatile int posted;

		/** The screen comes up: each callback is told the surface exists. */
		public void create() {
			// Iterates over a copy, so a callback that adds or removes callbacks does not disturb
			// the loop.
			for (Callback callback : new ArrayList<>(callbacks)) {
				callback.surfaceCreated(this);
				// Reports the current size right after creation, as a real surface does.
				callback.surfaceChanged(this, PixelFormat.RGBA_8888, width, height);
			}
		}

		public void destroy() {
			for (Callback callback : new ArrayList<>(callbacks)) {
				callback.surfaceDestroyed(this);
			}
		}

		/** The last posted frame. */
		public synchronized Bitmap frame() {
			// Returns a copy so later drawing does not change the test's bitmap, or null before
			// the first lockCanvas.
			return frame == null ? null : frame.copy(Bitmap.Config.ARGB_8888, false);
		}

		@Override public void addCallback(Callback callback) { callbacks.add(callback); }
		@Override public void removeCallback(Callback callback) { callbacks.remove(callback); }
		@Override public boolean isCreating() { return false; }
		@Override public void setType(int type) { }
		@Override public void setFixedSize(int width, int height) { this.width = width; this.height = height; }
		@Override public void setSizeFromLayout() { }
		@Override public void setFormat(int format) { }
		@Override public void setKeepScreenOn(boolean screenOn) { }

		@Override
		public synchronized Canvas lockCanvas() {
			// A new bitmap is made only when the size changed, so each frame draws over the
			// previous contents.
			if (frame == null || frame.getWidth() != width || frame.getHeight() != height) {
				frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			}
			return new Canvas(frame);
		}

		@Override public Canvas lockCanvas(Rect dirty) { return lockCanvas(); }
		/**
		 * Nothing is displayed; posting only counts frames.
		 */
		@Override public void unlockCanvasAndPost(Canvas canvas) { posted++; }
		@Override public Rect getSurfaceFrame() { return new Rect(0, 0, width, height); }
		/**
		 * There is no real Surface behind this holder.
		 */
		@Override public Surface getSurface() { return null; }
	}
}
