/*
 * Robolectric tests of registration against the test server. open() reaches RegisterActivity the
 * way a user does, from LoginActivity's register link, and fill types all five fields. One test
 * walks through the captcha refresh, the agreement checkbox, the terms page and a successful
 * registration that logs in and opens MainActivity. The other checks that a wrong captcha or an
 * empty field is refused with a toast and leaves no user stored.
 */
package com.pribelio.community.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.pribelio.community.R;
import com.pribelio.community.TestServer;
import com.pribelio.community.image2.CaptchaManager;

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
public class RegisterActivityTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    @After
    public void tearDown() {
        TestServer.stop();
    }

    /**
     * The intent that LoginActivity starts is checked, then used to build the register screen, so
     * its extras reach RegisterActivity.
     */
    private RegisterActivity open() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_regist).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
    }

    private static void fill(RegisterActivity a, String name, String id, String password, String telephone, String captcha) {
        ((EditText) a.findViewById(R.id.register_name)).setText(name);
        ((EditText) a.findViewById(R.id.register_userid)).setText(id);
        ((EditText) a.findViewById(R.id.register_password)).setText(password);
        ((EditText) a.findViewById(R.id.register_telephone)).setText(telephone);
        ((EditText) a.findViewById(R.id.register_random)).setText(captcha);
    }

    @Test
    public void registerLogsInAndOpensMain() throws Exception {
        RegisterActivity a = open();
        ImageView captcha = a.findViewById(R.id.register_randomcode);
        Bitmap first = ((BitmapDrawable) captcha.getDrawable()).getBitmap();
        // Tapping the captcha image must draw a new bitmap and not reuse the old one.
        captcha.performClick();
        assertNotSame(first, ((BitmapDrawable) captcha.getDrawable()).getBitmap());

        CheckBox agree = a.findViewById(R.id.regist_checkbox);
        // The checkbox starts checked; unchecking it disables the register button, and checking it
        // again enables the button.
        agree.performClick();
        assertFalse(a.findViewById(R.id.register_regist).isEnabled());
        agree.performClick();
        assertTrue(a.findViewById(R.id.register_regist).isEnabled());

        a.findViewById(R.id.regist_txt_law).performClick();
        Intent law = shadowOf(a).getNextStartedActivity();
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, law).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The page is the first child of title_container, and the loaded URL must end with the
        // registration terms path.
        WebView page = (WebView) ((ViewGroup) web.findViewById(R.id.title_container)).getChildAt(0);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/Regist/RegisterLaw.html"));

        // The code is read from CaptchaManager, so it matches the captcha image on screen.
        fill(a, "张三", "zhang01", "secret1", "13800000000", CaptchaManager.getInstance().getCode());
        a.findViewById(R.id.register_regist).performClick();
        // Registration replies asynchronously, so the test waits for MainActivity to be started.
        assertTrue(await(() -> shadowOf(a).peekNextStartedActivity() != null));
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        UserSettings user = UserSettings.getInstance();
        assertEquals("zhang01", user.getUserId());
        assertEquals("secret1", user.getPassword());
        // name and telephone come back from the server in the login reply
        assertEquals("张三", user.getUserName());
        assertEquals("13800000000", user.getUserTelephone());
    }

    @Test
    public void wrongCaptchaOrEmptyFieldIsRefused() throws Exception {
        RegisterActivity a = open();
        // The captcha is checked before the server is contacted, so a wrong code gives its own
        // toast.
        fill(a, "张三", "zhang01", "secret1", "13800000000", "wrong");
        a.findViewById(R.id.register_regist).performClick();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        fill(a, "", "zhang01", "secret1", "13800000000", CaptchaManager.getInstance().getCode());
        a.findViewById(R.id.register_regist).performClick();
        assertEquals("请填写完整后重试", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        // An empty user id shows that nothing from the refused attempts was saved.
        assertEquals("", UserSettings.getInstance().getUserId());
    }
}
