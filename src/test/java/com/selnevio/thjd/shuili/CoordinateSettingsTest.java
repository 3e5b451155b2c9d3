/*
 * Robolectric tests of the coordinate and GPS settings screens. Each test drives the screens
 * through clicks, and through EditTextActivity when a value must be typed. It then checks what
 * SettingsStore reads back. After rebuilding a screen, it checks what the screen shows. The store
 * is made on the same application context the activities run in, so it sees what they saved. enter
 * carries one value through the for-result round trip between a screen and the editor it opens.
 */
package com.selnevio.thjd.shuili;

import static com.pribelio.community.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import com.pribelio.community.R;
import com.selnevio.common.CoorTypeConstants;
import com.selnevio.gps.GpsConstants;
import com.selnevio.gps.GpsFormatConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.rennetor.MyTrans;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class CoordinateSettingsTest {
	/**
	 * A new store comes with each test instance. Values saved by one test stay in the application
	 * only as long as Robolectric keeps it.
	 */
	SettingsStore store = new SettingsStore(RuntimeEnvironment.getApplication());

	/** Taps a button, types the value into the editor it opens and brings the result back. */
	void enter(Activity a, int button, String value) {
		// The click is expected to start the editor for a result. getNextStartedActivityForResult
		// takes that request off the shadow's queue.
		a.findViewById(button).performClick();
		ShadowActivity.IntentForResult next = shadowOf(a).getNextStartedActivityForResult();
		// The editor is built from the very intent the button sent, so it gets whatever extras the
		// screen put in.
		EditTextActivity e = Robolectric.buildActivity(EditTextActivity.class, next.intent).setup().get();
		e.editText.setText(value);
		// title_view_right is the editor's confirm button; clicking it sets the result code and
		// data read next.
		e.findViewById(R.id.title_view_right).performClick();
		// Handing back the original intent lets the shadow find the request code the screen used
		// for this button.
		shadowOf(a).receiveResult(next.intent, shadowOf(e).getResultCode(), shadowOf(e).getResultIntent());
	}

	@Test
	public void coorActivityKeepsEachValue() {
		CoorActivity a = Robolectric.buildActivity(CoorActivity.class).setup().get();
		// A negative decimal is entered too, and the values are read back in another order. This
		// checks that each button writes its own key.
		enter(a, R.id.set_coor_s_bt_blyz, "1");
		enter(a, R.id.set_coor_s_bt_dz, "-3.5");
		enter(a, R.id.set_coor_s_bt_zyjx, "120");
		assertEquals(120.0, store.getZyjx(), 0);
		assertEquals(1.0, store.getBlyz(), 0);
		assertEquals(-3.5, store.getDz(), 0);

		// The coordinate type is picked on a screen started without a result. Tapping the Beijing
		// 54 option saves the type directly.
		a.findViewById(R.id.set_coor_s_bt_coor).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		SetCoorFormatActivity f = Robolectric.buildActivity(SetCoorFormatActivity.class, next).setup().get();
		f.findViewById(R.id.set_coorformat_bj).performClick();
		assertEquals(GpsConstants.beijing54, store.getCoorType());

		// Rebuilding the screen checks that the values are loaded from storage on create, not held
		// in the old activity.
		a = Robolectric.buildActivity(CoorActivity.class).setup().get();
		assertEquals("120.0", text(a.getWindow().getDecorView(), R.id.set_coor_s_txt_zyjx));
		assertEquals("-3.5", text(a.getWindow().getDecorView(), R.id.set_coor_s_txt_dz));
		assertEquals("北京54", text(a.getWindow().getDecorView(), R.id.set_coor_s_txt_coor));
	}

	@Test
	public void aNegativeRotationCanBeTyped() {
		CoorActivity a = Robolectric.buildActivity(CoorActivity.class).setup().get();
		a.findViewById(R.id.set_coor_s_bt_rx).performClick();
		ShadowActivity.IntentForResult next = shadowOf(a).getNextStartedActivityForResult();
		EditTextActivity e = Robolectric.buildActivity(EditTextActivity.class, next.intent).setup().get();
		// The field is cleared first, so the four keys make up the whole value "-2.5".
		e.editText.setText("");
		for (int key : new int[] { KeyEvent.KEYCODE_MINUS, KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_PERIOD, KeyEvent.KEYCODE_5 }) {
			// Each key is sent as a down event followed by an up event, like a real key press.
			e.editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
			e.editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
		}
		e.findViewById(R.id.title_view_right).performClick();
		shadowOf(a).receiveResult(next.intent, shadowOf(e).getResultCode(), shadowOf(e).getResultIntent());
		assertEquals(-2.5, store.getRx(), 0);
	}

	@Test
	public void gpsFormatAndIntervalAreKept() {
		SetGpsFormatActivity g = Robolectric.buildActivity(SetGpsFormatActivity.class).setup().get();
		// The third format option is DMS with one decimal. It must reach both the store and the
		// static AppConfig value that display code reads.
		g.findViewById(R.id.set_gpsformat3).performClick();
		assertEquals(GpsFormatConstants.DMS_ONE_DECIMAL, store.getGpsFormat());
		assertEquals(GpsFormatConstants.DMS_ONE_DECIMAL, AppConfig.gpsFormatType);

		JianGeActivity j = Robolectric.buildActivity(JianGeActivity.class).setup().get();
		// Checking the by-time box is expected to enable the time button. The rebuilt screen must
		// restore that enabled state.
		j.findViewById(R.id.set_jiange_ck_time).performClick();
		assertTrue(j.timeButton.isEnabled());
		enter(j, R.id.set_jiange_bt_time, "5");
		assertEquals(CoorTypeConstants.BY_TIME, store.getTakeMethod());
		assertEquals(5, store.getTakeMethodTime());
		j = Robolectric.buildActivity(JianGeActivity.class).setup().get();
		assertEquals("5", text(j.getWindow().getDecorView(), R.id.set_jiange_txt_time));
		assertTrue(j.timeButton.isEnabled());
	}

	@Test
	public void mysetSavesIntoTableAndMyTrans() {
		// The edits are filled directly. Save is expected to store a row in table myset and copy
		// the values into MyTrans's static fields.
		Myset m = Robolectric.buildActivity(Myset.class).setup().get();
		m.centerEdit.setText("114");
		m.dxEdit.setText("12.5");
		m.pointCheckBox.setChecked(true);
		m.findViewById(R.id.set_save).performClick();
		assertEquals("114", MyTrans.lng);
		// The offset is stored with its sign flipped: 12.5 typed becomes "-12.5" in MyTrans.x and
		// in the row. The checked box becomes dm='1'.
		assertEquals("-12.5", MyTrans.x);
		assertEquals(1, m.dataManager.query("select * from myset where lng='114' and x='-12.5' and dm='1'").getCount());
		// A second save must leave one row, so saving replaces the stored settings rather than
		// adding a row.
		m.findViewById(R.id.set_save).performClick();
		assertEquals(1, m.dataManager.query("select * from myset").getCount());

		m = Robolectric.buildActivity(Myset.class).setup().get();
		assertEquals("114", m.centerEdit.getText().toString());
		// The reopened screen shows 12.5 again, the stored -12.5 with its sign flipped back.
		assertEquals("12.5", m.dxEdit.getText().toString());
		assertTrue(m.pointCheckBox.isChecked());
		m.findViewById(R.id.set_change).performClick();
		// The change button is expected to reveal the parameter layout.
		assertEquals(android.view.View.VISIBLE, m.qiCanLayout.getVisibility());
	}
}
