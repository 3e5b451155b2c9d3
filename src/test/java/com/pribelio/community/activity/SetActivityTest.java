/*
 * Robolectric tests of the Me tab's rows for update checking, about and exit. row opens
 * MainActivity and the Me tab only when first called, so each test can set the server's version
 * beforehand; the update row checks by itself when it is created. A newer version shows a dialog
 * whose positive button queues the APK download, and an equal version gives a centred toast when
 * asked. The about row opens a WebView, and exit must delete the cache and call System.exit with
 * 0.
 */
package com.pribelio.community.activity;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;

import com.pribelio.base.app.AppPreferences;
import com.pribelio.community.R;
import com.pribelio.community.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.security.Permission;

import server.CommunityServer;

import static com.pribelio.community.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SetActivityTest {
    private CommunityServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // startAs returns the server, and the tests use it to set the version the app is offered.
        server = TestServer.startAs("u1", "pw", "u1");
    }

    @After
    public void tearDown() {
        TestServer.stop();
    }

    /** A row of the Me tab (its view checks for an update by itself). */
    private View row(int index) {
        // Creating the activity shows the Me tab rows, whose update row starts its check right
        // away, so the version must already be set before the first call.
        if (main == null) {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.findViewById(R.id.main_lin_mine).performClick();
        }
        return main.findViewById(R.id.set_main_container).findViewWithTag(String.valueOf(index));
    }

    @Test
    public void newerVersionShowsDialogAndUpdateEnqueuesDownload() throws Exception {
        // Version 2 is offered as newer; sameVersionSaysLatestWhenAsked gives version 1 and is
        // told the app is up to date.
        server.setVersion(RuntimeEnvironment.getApplication().getPackageName(), 2, "修复问题", "http://www.upgrade.example/Community/app.apk");
        row(4);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DownloadManager dm = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        // The download id is read from the "downloadid" preference, and the queued request must
        // point at the offered APK URL.
        long id = AppPreferences.getInstance().getLong("downloadid", -1);
        assertEquals("http://www.upgrade.example/Community/app.apk", shadowOf(shadowOf(dm).getRequest(id)).getUri().toString());
    }

    @Test
    public void sameVersionSaysLatestWhenAsked() throws Exception {
        server.setVersion(RuntimeEnvironment.getApplication().getPackageName(), 1, "", "http://www.upgrade.example/Community/app.apk");
        row(4).performClick();
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
        // The toast must be centred, and no dialog may appear when the versions match.
        assertEquals(Gravity.CENTER, ShadowToast.getLatestToast().getGravity());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aboutOpensWebView() throws Exception {
        row(5).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
        // The WebView here is the view of the fragment held in title_container.
        WebView view = (WebView) web.getSupportFragmentManager().findFragmentById(R.id.title_container).getView();
        assertEquals("http://www.community.example", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void exitClearsCacheAndEndsTheApp() throws Exception {
        View exit = row(6);
        File cached = new File(main.getCacheDir(), "cached.tmp");
        assertTrue(cached.createNewFile());
        final int[] status = {-1};
        // The security manager allows every permission except exit. checkExit records the code and
        // throws, so System.exit cannot end the test JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit");
            }
        });
        try {
            exit.performClick();
        } catch (SecurityException expected) {
        } finally {
            // The security manager is removed even when the click throws, so later tests run
            // without it.
            System.setSecurityManager(null);
        }
        // Exit must have been asked for with status 0, after the cache file was deleted.
        assertEquals(0, status[0]);
        assertFalse(cached.exists());
    }
}
