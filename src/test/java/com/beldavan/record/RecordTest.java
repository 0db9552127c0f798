/*
 * Tests the record screens: saved rock, paper and scissors totals, the stage 1 line, and the Back
 * button and key that return to stage select.
 */
package com.beldavan.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.TextView;

import com.beldavan.GameTestCase;
import com.beldavan.database.DatabaseAdapter;
import com.beldavan.moerpg.Global;
import com.beldavan.moerpg.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecordTest extends GameTestCase {

	static String text(Activity records, int id) {
		return ((TextView) records.findViewById(id)).getText().toString();
	}

	@Test
	public void recordsShowTheTotalsAndTheLayoutsStagesWithoutCrashingOnOthers() throws Exception {
		startProgram();
		Global.record_rock = 3;
		Global.record_paper = 4;
		Global.record_scissors = 5;
		DatabaseAdapter db = database();
		db.RecordUpdate();
		// Stages 6, 7 and 12 are filled as well, so building the screens must not fail on them;
		// only stage 1 is checked.
		for (int stage : new int[] { 1, 6, 7, 12 }) {
			db.StageUpdate(stage, "true", "true", stage + 1, 2);
		}

		RecordActivity records = Robolectric.buildActivity(RecordActivity.class).setup().get();
		assertEquals("3", text(records, R.id.text_record_rock));
		assertEquals("4", text(records, R.id.text_record_paper));
		assertEquals("5", text(records, R.id.text_record_scissors));
		// For stage 1, stage + 1 and 2 both equal 2, giving "WIN:2 LOSE:2".
		assertEquals("WIN:2 LOSE:2", text(records, R.id.text_Game_Stage1));
		clickButton(records, "Back");
		assertEquals(Global.STAGE, Global.scene);

		Global.scene = Global.TITLE;
		Record_PerfectActivity perfect = Robolectric.buildActivity(Record_PerfectActivity.class).setup().get();
		assertEquals("WIN:2 LOSE:2", text(perfect, R.id.text_Game_Stage1));
		press(perfect, KeyEvent.KEYCODE_BACK);
		assertEquals(Global.STAGE, Global.scene);
		assertTrue(perfect.isFinishing());
	}
}
