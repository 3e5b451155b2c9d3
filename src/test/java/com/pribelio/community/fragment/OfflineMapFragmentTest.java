/*
 * Robolectric tests for the offline map screen, which lists cities in expandable groups with a
 * download button for each city. setUp creates the download service, makes bindService hand out
 * its binder and opens the activity. It then checks that the activity started the service and
 * delivers that start command. idle() runs the main looper for a given time and then measures and
 * lays out the list, so its rows exist as children that row() can search. Button texts then show
 * each download's state.
 */
package com.pribelio.community.fragment;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pribelio.base.widget.EListView;
import com.pribelio.community.R;
import com.pribelio.community.activity.OfflineMapActivity;
import com.pribelio.community.service.OfflineMapDownService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OfflineMapFragmentTest {
    private EListView list;
    private ActivityController<OfflineMapActivity> screen;

    /** Opens the activity; the system binds and starts the download service as it asks. */
    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<OfflineMapDownService> service = Robolectric.buildService(OfflineMapDownService.class).create();
        // Robolectric does not bind services by itself; this returns the created service's binder
        // to any bindService call for that component.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, OfflineMapDownService.class), service.get().onBind(null));
        screen = Robolectric.buildActivity(OfflineMapActivity.class).setup();
        OfflineMapActivity activity = screen.get();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(OfflineMapDownService.class.getName(), started.getComponent().getClassName());
        // Delivers the intent the activity started, with flags 0 and start id 1.
        service.withIntent(started).startCommand(0, 1);
        list = activity.findViewById(R.id.offline_map_listView);
        idle(0);
    }

    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        // A 4000 px tall layout lets the rows of an expanded group be laid out as children.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
    }

    /** The shown row whose name is name. */
    private View row(String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.offline_map_txt_name);
            if (t != null && name.equals(t.getText().toString())) return list.getChildAt(i);
        }
        // Returns null when no laid-out row has that name, so button() then throws.
        return null;
    }

    private Button button(String name) {
        return row(name).findViewById(R.id.offline_map_btn_down);
    }

    @Test
    public void citiesByGroupDownloadAndRemove() {
        assertEquals(5, list.getExpandableListAdapter().getGroupCount());
        // Group rows keep their download button hidden.
        for (String group : new String[] {"全国概略图", "直辖市", "港澳", "广东省", "江苏省"}) assertEquals(View.GONE, button(group).getVisibility());
        list.expandGroup(1);
        idle(0);
        assertEquals("下载", button("北京市").getText().toString());
        button("北京市").performClick();
        idle(0);
        assertEquals("等待", button("北京市").getText().toString());
        // The text follows elapsed looper time: waiting, then a percentage, then delete once the
        // download is done.
        idle(650);
        assertEquals("30%", button("北京市").getText().toString());
        idle(2000);
        assertEquals("删除", button("北京市").getText().toString());
        button("北京市").performClick();
        idle(0);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("下载", button("北京市").getText().toString());
    }

    @Test
    public void afterTheScreenLeavesAndReturnsEachUpdateIsTakenOnce() {
        // Takes the screen through stop and restart before the receivers are counted.
        screen.pause().stop().restart().start().resume();
        Intent update = new Intent("action_download_update");
        // Exactly one receiver must match the update action.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(update).size());
    }

    @Test
    public void pauseStopsTheDownload() {
        list.expandGroup(3);
        idle(0);
        button("广州市").performClick();
        idle(450);
        assertEquals("20%", button("广州市").getText().toString());
        // A second click on a running download pauses it, and the percentage stays the same over
        // the next 2 s.
        button("广州市").performClick();
        idle(2000);
        assertEquals("20%", button("广州市").getText().toString());
    }
}
