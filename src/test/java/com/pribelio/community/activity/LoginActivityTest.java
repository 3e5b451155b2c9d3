/*
 * Drives the login screen against a test server holding one registered user. Each case fills in
 * the id and password, clicks login, and then checks which activity starts and what UserSettings
 * keeps. Server answers come back asynchronously, so results are polled with await.
 */
package com.pribelio.community.activity;

import android.content.Intent;
import android.widget.EditText;

import com.pribelio.community.R;
import com.pribelio.community.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.pribelio.community.TestSupport.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private LoginActivity login;

    @Before
    public void setUp() throws Exception {
        // Registers li0001 with a password, a display name and a phone number before the activity
        // exists.
        TestServer.start().addUser("li0001", "secret1", "李四", "13900000000");
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        TestServer.stop();
    }

    private void logIn(String id, String password) {
        ((EditText) login.findViewById(R.id.register_userid)).setText(id);
        ((EditText) login.findViewById(R.id.register_password)).setText(password);
        login.findViewById(R.id.login_login).performClick();
    }

    @Test
    public void rightPasswordStoresUserAndOpensMain() throws Exception {
        logIn("li0001", "secret1");
        // await polls until a start is recorded; peek leaves the intent in place for
        // getNextStartedActivity.
        assertTrue(await(() -> shadowOf(login).peekNextStartedActivity() != null));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
        // A successful login stores the id, the password and the server's display name.
        assertEquals("li0001", UserSettings.getInstance().getUserId());
        assertEquals("secret1", UserSettings.getInstance().getPassword());
        assertEquals("李四", UserSettings.getInstance().getUserName());
    }

    @Test
    public void wrongPasswordOrEmptyFieldShowsErrorAndStays() throws Exception {
        logIn("li0001", "");
        // An empty password is refused before any request is made, so this toast is checked at
        // once without await.
        assertEquals("请填写完整后重试", ShadowToast.getTextOfLatestToast());
        logIn("li0001", "wrong99");
        assertTrue(await(() -> "登录失败".equals(ShadowToast.getTextOfLatestToast())));
        // No activity start is recorded and the stored user id stays empty.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertEquals("", UserSettings.getInstance().getUserId());
    }
}
