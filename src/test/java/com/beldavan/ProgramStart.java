/*
 * A single Robolectric test that walks the program's start and prints what it sees instead of
 * asserting. It starts MainActivity, reports any start dialog, opens the screen MainActivity
 * launched and waits for that screen's run threads. It then reports whether the update dialog
 * appeared and saves the title as a PNG. Finally it clicks Start, resumes MainActivity to reach
 * stage select, drives the display holder through create and destroy, and saves the last frame.
 */
package com.beldavan;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.beldavan.moerpg.Global;
import com.beldavan.moerpg.MainActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The program's start under Robolectric, its host here (README: "Start the program"): MainActivity
 * runs against the server named by -Dmoerpg.server, the screens it opens are followed, the title's
 * version check is awaited, and a picture of the title screen is saved as target/title.png (and of
 * stage select, target/stage_select.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgramStart {

	@Test
	public void start() throws Exception {
		GameTestCase.setUpDevice();
		System.out.println("server setting: " + System.getProperty("moerpg.server"));
		ActivityController<MainActivity> main = GameTestCase.startProgram();
		// Gives the start's background work time to reach the server before posted work is run.
		Thread.sleep(1500);
		GameTestCase.idle();
		if (GameTestCase.latestDialog() != null) {
			System.out.println("start dialog: " + GameTestCase.messageOf(GameTestCase.latestDialog()));
		} else {
			System.out.println("ping sent to the server");
		}
		// openNext throws an AssertionError when MainActivity has started nothing.
		Activity title = GameTestCase.openNext(main.get()).get();
		System.out.println("opened: " + title.getClass().getName());
		// The title screen must implement Runnable, or asSubclass throws ClassCastException.
		GameTestCase.awaitRun(title.getClass().asSubclass(Runnable.class));
		boolean update = GameTestCase.latestDialog() != null
				&& "A new version is available.".equals(GameTestCase.messageOf(GameTestCase.latestDialog()));
		System.out.println(update ? "version check: update dialog shown" : "version check: no newer version");
		save(title.getWindow().getDecorView(), new File("target/title.png"));
		System.out.println("picture: target/title.png");

		GameTestCase.clickButton(title, "Start");
		// Mirrors the title finishing: MainActivity resumes and starts the screen for the scene
		// the click set.
		GameTestCase.returnTo(main);
		Activity stage = GameTestCase.openNext(main.get()).get();
		System.out.println("opened: " + stage.getClass().getName());
		// This cast holds only while ShadowGameSurfaceView shadows SurfaceView in this run.
		ShadowGameSurfaceView.DisplayHolder display = (ShadowGameSurfaceView.DisplayHolder) Global.stageSelectView.getHolder();
		display.create();
		// Waits until at least one frame has been posted, giving up after 10 s.
		GameTestCase.idleUntil(() -> display.posted > 0);
		display.destroy();
		save(display.frame(), new File("target/stage_select.png"));
		System.out.println("picture: target/stage_select.png");
	}

	static void save(Bitmap bitmap, File file) throws Exception {
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	static void save(View view, File file) throws Exception {
		// A view that was never laid out has width or height 0, which createBitmap rejects, so
		// each side is at least 1 pixel.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		save(bitmap, file);
	}
}
