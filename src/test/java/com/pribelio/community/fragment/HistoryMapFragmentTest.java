/*
 * Robolectric tests for the history location screen. Positions of user u1 are sent to the test
 * server over UDP before the activity opens; the tests then read polylines from the map overlays
 * and drive the TimelineView with synthetic touches. fix() blocks until the server answers, so
 * each position is stored before the screen asks for a range. line() polls the map until a
 * polyline with the expected point count shows. One test checks that destroying the screen
 * unregisters the timeline from EventBus and empties the map container.
 */
package com.pribelio.community.fragment;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.pribelio.community.R;
import com.pribelio.community.TestServer;
import com.pribelio.community.activity.HistoryLocationActivity;
import com.pribelio.community.wegit.TimelineView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import de.greenrobot.event.EventBus;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.text.SimpleDateFormat;
import java.util.Date;

import static com.pribelio.community.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HistoryMapFragmentTest {
    /**
     * Taken once per test, so every fix timestamp is counted back from the same instant.
     */
    private final long now = System.currentTimeMillis();
    private DatagramSocket socket;
    private HistoryLocationActivity activity;

    @Before
    public void setUp() throws Exception {
        TestServer.startAs("u1", "pw", "u1");
        socket = new DatagramSocket();
        // If no answer comes, receive throws after 3 s instead of blocking the test.
        socket.setSoTimeout(3000);
    }

    @After
    public void tearDown() {
        socket.close();
        TestServer.stop();
    }

    /** A gpslocation datagram of u1 stamped minutesAgo; a requestlocation round trip shows it was taken. */
    private void fix(long minutesAgo, double longitude) throws Exception {
        // The stamp is the local time minus minutesAgo, followed by a :000 millisecond field; for
        // 1380 minutes ago it lies 23 h before now.
        TestServer.send(socket, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now - minutesAgo * 60000)) + ":000;<gpslocation><from>u1</from>"
                + "<latitude>39.9</latitude><longitude>" + longitude + "</longitude><height>50</height></gpslocation>");
        TestServer.send(socket, "x:000;<requestlocation><from>u1</from></requestlocation>");
        socket.receive(new DatagramPacket(new byte[1024], 1024));
    }

    /** The longitudes of the line on the map once it has count points, null if none shows within the seconds. */
    private double[] line(int count, int seconds) throws Exception {
        HistoryMapFragment f = (HistoryMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.title_container);
        // f.mapView is a container whose first child is the MapView.
        MapView map = (MapView) ((ViewGroup) f.mapView).getChildAt(0);
        // A lambda can only capture effectively final locals, so this one-element array lets the
        // lambda keep the points it found.
        double[][] x = new double[1][];
        await(seconds, () -> (x[0] = points(map, count)) != null);
        return x[0];
    }

    private static double[] points(MapView map, int count) {
        for (OverlayOptions o : map.getMap().getOverlays()) {
            // Only a polyline with exactly count points matches, so a line left from a range of a
            // different size is passed over.
            if (o instanceof PolylineOptions && ((PolylineOptions) o).getPoints().size() == count) {
                double[] x = new double[count];
                for (int i = 0; i < count; i++) x[i] = ((PolylineOptions) o).getPoints().get(i).longitude;
                return x;
            }
        }
        return null;
    }

    private void touch(TimelineView t, int action, float x) {
        t.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, 10, 0));
    }

    @Test
    public void firstRangeLoadsAndTimelineReloads() throws Exception {
        // The first two fixes, 1380 and 1370 minutes ago, fall in the first range, which runs from
        // 1440 to 1320 minutes ago. The later two, at 1260 and 1250 minutes, lie outside it.
        fix(1380, 116.1);
        fix(1370, 116.2);
        fix(1260, 116.3);
        fix(1250, 116.4);
        activity = Robolectric.buildActivity(HistoryLocationActivity.class).setup().get();
        // the first range, 24 h back for 2 h, holds the first two fixes
        assertEquals(116.2, line(2, 5)[1], 1e-9);
        TimelineView t = (TimelineView) ((ViewGroup) activity.findViewById(R.id.history_lin_container)).getChildAt(0);
        await(3, () -> t.getStartTime() != 0);
        // a double tap doubles the span to 4 h
        touch(t, MotionEvent.ACTION_DOWN, 100);
        touch(t, MotionEvent.ACTION_UP, 100);
        touch(t, MotionEvent.ACTION_DOWN, 100);
        touch(t, MotionEvent.ACTION_UP, 100);
        // With a 4 h span the range reaches to 1200 minutes ago, so all four fixes show.
        assertEquals(116.4, line(4, 5)[3], 1e-9);
        await(3, () -> t.getStep() == 240);
        // dragging left by 75 scale units moves the range 150 minutes on: only the later two remain
        int dx = 75 * t.getKeDu();
        touch(t, MotionEvent.ACTION_DOWN, 600);
        touch(t, MotionEvent.ACTION_MOVE, 600 - dx);
        touch(t, MotionEvent.ACTION_UP, 600 - dx);
        double[] later = line(2, 5);
        assertEquals(116.3, later[0], 1e-9);
        assertEquals(116.4, later[1], 1e-9);
    }

    @Test
    public void slowDragMovesTheTimeline() throws Exception {
        activity = Robolectric.buildActivity(HistoryLocationActivity.class).setup().get();
        TimelineView t = (TimelineView) ((ViewGroup) activity.findViewById(R.id.history_lin_container)).getChildAt(0);
        await(3, () -> t.getStartTime() != 0);
        // The width is set to 20 times the step, which yields the 20 px a minute named below.
        t.surfaceChanged(t.getHolder(), 0, 20 * t.getStep(), 100);
        long start = t.getStartTime();
        // 6 px a move at 20 px a minute: each move alone is less than a minute
        touch(t, MotionEvent.ACTION_DOWN, 600);
        // There are 21 moves from 594 down to 474, each 6 px left of the last.
        for (int x = 594; x >= 474; x -= 6) touch(t, MotionEvent.ACTION_MOVE, x);
        assertTrue(t.getStartTime() >= start + 10 * 60000);
    }

    @Test
    public void closingTheScreenLetsGoOfMapAndTimeline() throws Exception {
        ActivityController<HistoryLocationActivity> c = Robolectric.buildActivity(HistoryLocationActivity.class).setup();
        activity = c.get();
        HistoryMapFragment f = (HistoryMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.title_container);
        TimelineView t = (TimelineView) ((ViewGroup) activity.findViewById(R.id.history_lin_container)).getChildAt(0);
        // Runs the screen through pause, stop and destroy so that its teardown code runs.
        c.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(t));
        assertEquals(0, ((ViewGroup) f.mapView).getChildCount());
    }

    @Test
    public void noFixesInRangeDrawNoLine() throws Exception {
        // Fixes 5 and 4 minutes ago lie outside the first range, which ends 22 h ago, so no
        // two-point line may appear. The wait is cut to 2 s.
        fix(5, 116.1);
        fix(4, 116.2);
        activity = Robolectric.buildActivity(HistoryLocationActivity.class).setup().get();
        assertTrue(line(2, 2) == null);
    }
}
