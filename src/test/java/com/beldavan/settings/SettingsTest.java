/*
 * Tests the settings screen: sound switches are saved and read back at the next start, and
 * entering a name saves it, while a blank name shows an error.
 */
package com.beldavan.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.widget.EditText;

import com.beldavan.GameTestCase;
import com.beldavan.moerpg.Global;
import com.beldavan.moerpg.R;
import com.beldavan.more.MoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends GameTestCase {

	/**
	 * Setting the text alone saves nothing; the ENTER key event submits the name.
	 */
	static void typeName(SettingsActivity settings, String name) {
		EditText edit = (EditText) settings.findViewById(R.id.editText_edit);
		edit.setText(name);
		edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
	}

	@Test
	public void soundSettingsAreSavedOnPauseAndReadOnTheNextStartEvenAfterMore() throws Exception {
		ActivityController<SettingsActivity> controller = openScene(Global.SETTING);
		SettingsActivity settings = controller.get();
		settings.findViewById(R.id.SE_OFF).performClick();
		assertEquals(1, Global.setting_SE);

		clickButton(settings, "More");
		assertEquals(MoreActivity.class.getName(), nextStarted(settings));
		// Restarting the activity after More shows the settings survive the round trip.
		controller.pause().stop().restart().start().resume();
		settings.findViewById(R.id.bgm_OFF).performClick();
		assertEquals(1, Global.setting_BGM);
		clickButton(settings, "Back");
		assertEquals(Global.STAGE, Global.scene);
		controller.pause().stop().destroy();

		// Clearing Global proves that the 1s come back from the save at the next start.
		Global.setting_SE = 0;
		Global.setting_BGM = 0;
		startProgram();
		assertEquals(1, Global.setting_SE);
		assertEquals(1, Global.setting_BGM);
	}

	@Test
	public void enterSavesTheNameAndAnEmptyNameShowsTheError() throws Exception {
		SettingsActivity settings = GameTestCase.<SettingsActivity>openScene(Global.SETTING).get();
		typeName(settings, "Alice");
		assertEquals("Alice", Global.name);
		assertEquals("Alice", database().textUsername());

		// A name of only spaces counts as empty, and the saved name stays "Alice".
		typeName(settings, "  ");
		assertEquals("Please put in your name.", messageOf(latestDialog()));
		assertEquals("Alice", database().textUsername());
		assertTrue(!"  ".equals(Global.name));
	}
}
