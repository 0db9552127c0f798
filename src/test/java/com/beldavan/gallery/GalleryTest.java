/*
 * Robolectric tests of the gallery screen, run on GameTestCase's fresh statics and server.
 * openGallery sets Global.nowstage, opens the gallery scene through MainActivity, creates the
 * display and waits for a first frame. The tests then check one pixel of the current picture, the
 * page field or the private flg field after taps, swipes, menu items and Back. The display is
 * destroyed after each test.
 */
package com.beldavan.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.beldavan.GameTestCase;
import com.beldavan.ShadowGameSurfaceView.DisplayHolder;
import com.beldavan.moerpg.Global;
import com.beldavan.moerpg.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest extends GameTestCase {

	/**
	 * Set by openGallery and replaced each time it runs again.
	 */
	GalleryActivity gallery;
	Gallery_perfectView view;
	DisplayHolder display;

	@After
	public void closeDisplay() {
		// A test that fails before openGallery leaves display null.
		if (display != null) {
			display.destroy();
		}
	}

	/** Opens the gallery the way stage select and status do: nowstage and scene 8 in Global. */
	void openGallery(ActivityController<MainActivity> main, int nowstage) throws Exception {
		Global.nowstage = nowstage;
		gallery = GameTestCase.<GalleryActivity>openScene(main, Global.GALLERY).get();
		view = Global.gallery_perfectView;
		display = (DisplayHolder) view.getHolder();
		display.create();
		idleUntil(() -> display.posted > 0);
	}

	/** The colour of the picture shown, away from its label. */
	int shown() {
		// The tests compare this one pixel with expected colours, so changing the picture assets
		// changes those expectations.
		return view.bmpstg.getPixel(130, 240);
	}

	int flg() throws Exception {
		// flg is private, so it is read through reflection.
		return (Integer) read(view, "flg");
	}

	@Test
	public void bossPagesShowTheLockUntilClearedAndArrowsOrSwipesTurnThem() throws Exception {
		ActivityController<MainActivity> main = startProgram();
		GameTestCase.openScene(main, Global.STAGE);
		// Tapping (75, 150) on stage select sets nowstage to 1.
		tap(Global.stageSelectView, 75, 150);
		assertEquals(1, Global.nowstage);
		openGallery(main, Global.nowstage);
		// Before the boss stage is cleared, page 1 shows the lock colour.
		assertEquals(Color.parseColor("#202020"), shown());

		// Writes stage 6's record to the database; reopening the gallery then shows the picture
		// instead of the lock.
		database().StageUpdate(6, "true", "true", 1, 0);
		openGallery(main, 1);
		assertEquals(Color.parseColor("#8a2a6a"), shown());
		// The right arrow at x 450 moves to page 2, and the left arrow at x 30 moves back.
		tap(view, 450, 380);
		assertEquals(2, view.page);
		tap(view, 30, 380);
		assertEquals(1, view.page);
		// A drag from x 400 to x 100, a 300-pixel leftward swipe, also moves forward one page.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 400, 600, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 5, MotionEvent.ACTION_MOVE, 100, 600, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 100, 600, 0));
		assertEquals(2, view.page);

		press(gallery, KeyEvent.KEYCODE_BACK);
		assertEquals(Global.STAGE, Global.scene);
		assertTrue(gallery.isFinishing());
	}

	@Test
	public void withGalleryExtATapCyclesTheClearedBossPictures() throws Exception {
		database().KakinUpdate(1, 1);
		ActivityController<MainActivity> main = startProgram();
		database().StageUpdate(6, "true", "true", 1, 0);
		openGallery(main, 1);
		tap(view, 240, 600);
		// Each tap at (240, 600) lowers flg by one, first to 4 and then to 3.
		assertEquals(4, flg());
		tap(view, 240, 600);
		assertEquals(3, flg());
	}

	@Test
	public void fromStatusItShowsTheHeroinesPicturesUpToHerSkillAndItsArrowsStayPut() throws Exception {
		ActivityController<MainActivity> main = startProgram();
		Global.player_skill = 2;
		// nowstage 100 is the status route, so Back later leads to STATUS rather than STAGE.
		openGallery(main, 100);
		int level5 = shown();
		// With player_skill 2, three taps cycle the pictures: the first leaves the colour, the
		// second shows another and the third returns to the first.
		tap(view, 240, 600);
		assertEquals(level5, shown());
		tap(view, 240, 600);
		assertEquals(Color.parseColor("#7a5a2f"), shown());
		tap(view, 240, 600);
		assertEquals(level5, shown());

		// On this route the arrows leave the page at 100.
		tap(view, 30, 380);
		tap(view, 450, 380);
		assertEquals(100, view.page);

		// Menu item 1 results in at least one content resolver insert.
		shadowOf(gallery).clickMenuItem(1);
		assertTrue(shadowOf(gallery.getContentResolver()).getInsertStatements().size() > 0);

		press(gallery, KeyEvent.KEYCODE_BACK);
		assertEquals(Global.STATUS, Global.scene);
	}
}
