/*
 * Checks MainActivity's tab bar and its back-key handling, with a server started for a logged-in
 * user. exitPrompted is a static flag, so it is cleared before each activity is built. That way
 * every test starts without an earlier test's exit prompt.
 */
package com.pribelio.community.activity;

import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.TextView;

import com.pribelio.community.R;
import com.pribelio.community.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestServer.startAs("zhao01", "secret1", "赵六");
        MainActivity.exitPrompted = false;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        TestServer.stop();
    }

    @Test
    public void tabsSwitchPagesAndHighlight() {
        int[] tabs = {R.id.main_lin_lover, R.id.main_lin_map, R.id.main_lin_find, R.id.main_lin_mine};
        int[] labels = {R.id.tab_txt_lover, R.id.tab_txt_map, R.id.tab_txt_find, R.id.tab_txt_wo};
        int on = main.getResources().getColor(R.color.normal_style_color);
        ViewPager pager = main.findViewById(R.id.main_viewpager);
        // The pager must hold one page per tab.
        assertEquals(4, pager.getAdapter().getCount());
        // Tabs are clicked out of order, ending on 0, so each click moves the pager off the page
        // that was shown before it.
        for (int i : new int[] {2, 1, 3, 0}) {
            main.findViewById(tabs[i]).performClick();
            assertEquals(i, pager.getCurrentItem());
            // Only the selected tab's label has the highlight colour; every other label must
            // differ from it.
            for (int j = 0; j < 4; j++)
                assertEquals(i == j, ((TextView) main.findViewById(labels[j])).getCurrentTextColor() == on);
        }
    }

    @Test
    public void firstBackAsksSecondSendsToBackground() {
        // The first back press only shows the toast and leaves the task and the activity as they
        // are.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再次点击确定退出软件", ShadowToast.getTextOfLatestToast());
        assertFalse(shadowOf(main).isTaskMovedToBack());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The second press moves the task to the back, and the activity still does not finish.
        assertTrue(shadowOf(main).isTaskMovedToBack());
        assertFalse(main.isFinishing());
    }
}
