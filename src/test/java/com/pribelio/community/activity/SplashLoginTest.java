/*
 * Robolectric tests that launch the splash screen with a user already stored and check which
 * screen it opens next. setUp starts the test server for wang01 with password secret1 and sets
 * isFirstIn to false in first_pref. start() runs the splash, lets the main looper run for a
 * second, waits for a started activity and returns that activity's class name.
 */
package com.pribelio.community.activity;

import android.content.Intent;
import android.os.Looper;

import com.pribelio.community.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static com.pribelio.community.TestSupport.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Start with a stored user: the splash logs in by itself. */
@RunWith(RobolectricTestRunner.class)
public class SplashLoginTest {

    @Before
    public void setUp() throws Exception {
        TestServer.startAs("wang01", "secret1", "王五");
        RuntimeEnvironment.getApplication().getSharedPreferences("first_pref", 0).edit().putBoolean("isFirstIn", false).commit();
    }

    @After
    public void tearDown() {
        TestServer.stop();
    }

    private String start() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The next screen can appear only after the looper has idled, so it is polled with await
        // before it is read.
        assertTrue(await(() -> shadowOf(splash).peekNextStartedActivity() != null));
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void storedUserLogsInAndOpensMain() throws Exception {
        // This matches the password the server was started with in setUp.
        UserSettings.getInstance().setPassword("secret1");
        assertEquals(MainActivity.class.getName(), start());
    }

    @Test
    public void refusedLoginOpensLogin() throws Exception {
        // This differs from secret1, so the server refuses the login.
        UserSettings.getInstance().setPassword("changed1");
        assertEquals(LoginActivity.class.getName(), start());
    }
}
