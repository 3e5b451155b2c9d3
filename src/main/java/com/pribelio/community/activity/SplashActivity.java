/*
 * Splash screen: starts UdpService and shows the version name. After one second it posts message
 * 1000 or 1001 to its SplashHandler, chosen by the stored isFirstIn flag. checkLoginAndNavigate
 * and openGuide are the two onward routes. The first logs in again with the stored credentials, or
 * falls back to the login screen. The second opens the guide and tells it which screen follows.
 */
package com.pribelio.community.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.widget.TextView;

import com.selnevio.thjd.shuili.AppConfig;
import com.pribelio.base.app.BaseActivity;
import com.pribelio.base.app.BaseApplication;
import com.pribelio.base.request.RequestConfig;
import com.pribelio.base.request.RequestConfigBuilder;
import com.pribelio.base.util.AppUtils;
import com.pribelio.base.util.StringUtils;
import com.pribelio.community.R;
import com.pribelio.community.model.FriendApi;
import com.pribelio.community.model.RemoteFriendAction;
import com.pribelio.community.service.UdpService;
import com.pribelio.guide.GuideActivity;

public class SplashActivity extends BaseActivity {
    Context context;
    boolean isFirstIn = false;
    private TextView versionText;
    Handler splashHandler = new SplashHandler(this);
    String tag = AppConfig.communityDir;

    @Override
    protected void releaseResources() {

    }

    @Override
    protected void initParams() {
        Intent intent = new Intent(this, UdpService.class);
        startService(intent);
        setContentView(R.layout.splash);
        context = this;
        versionText = (TextView) this.findViewById(R.id.splash_version);
        versionText.setText("V " + AppUtils.getVersionName(context));
        IntentFilter filter = new IntentFilter();
        filter.addAction("login_ret");
    }

    @Override
    protected void initView() {
        SharedPreferences preferences = getSharedPreferences("first_pref",
                MODE_PRIVATE);
        // A missing isFirstIn entry counts as true, so a fresh install gets 1001, and a stored
        // false gets 1000.
        isFirstIn = preferences.getBoolean("isFirstIn", true);
        if (!isFirstIn)
            splashHandler.sendEmptyMessageDelayed(1000, 1000);
        else
            splashHandler.sendEmptyMessageDelayed(1001, 1000);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvents() {


    }

    final void checkLoginAndNavigate() {
        // With a stored user id, the id goes into the config's url field and the password into its
        // tag field, and FriendApi builds the LoginIn URL from that. A Volley StringRequest, which
        // uses GET, then joins the app-wide queue with the splash login and error listeners.
        if (StringUtils.isNotEmpty(UserSettings.getInstance().getUserId())) {
            RemoteFriendAction action = RemoteFriendAction.LoginIn;
            RequestConfig config = new RequestConfigBuilder().setUrl(UserSettings.getInstance().getUserId()).setTag(UserSettings.getInstance().getPassword()).build();
            action.requestConfig = config;
            String url = FriendApi.getInstance().buildUrl(action);
            com.android.volley.toolbox.StringRequest request = null;
            request = new com.android.volley.toolbox.StringRequest(url, new SplashLoginListener(this), new SplashErrorListener(this));
            BaseApplication.getInstance().addToRequestQueue(request);
        } else {
            // Without a stored id, the login screen opens and the splash finishes, so Back does
            // not return to it.
            startActivity(new Intent(SplashActivity.this, LoginActivity.class));
            SplashActivity.this.finish();
        }
    }

    final void openGuide() {
        // Both branches open the guide and finish. Only the nextclass extra differs: MainActivity
        // when an id is stored, LoginActivity when none is.
        if (StringUtils.isNotEmpty(UserSettings.getInstance().getUserId())) {
            Intent intent = new Intent(SplashActivity.this, GuideActivity.class);
            intent.putExtra("nextclass", MainActivity.class);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(SplashActivity.this, GuideActivity.class);
            intent.putExtra("nextclass", LoginActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
