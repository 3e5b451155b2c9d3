/*
 * Sets up the login screen through the BaseActivity hooks. initParams sets the layout and
 * initListener looks up the views. initData then builds a title bar with all buttons hidden and
 * attaches the login and register click listeners. LoginHandler and the input fields are
 * package-visible for those listeners and the handler, and the remaining hooks do nothing.
 */
package com.pribelio.community.activity;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.selnevio.thjd.shuili.TitleBarView;
import com.selnevio.thjd.shuili.TitleActions;
import com.pribelio.base.app.BaseActivity;
import com.pribelio.community.R;

public class LoginActivity extends BaseActivity {

	private LinearLayout titleContainer;
	private TitleBarView titleBar;
	private TitleActions titleListener;
	EditText userIdInput;
	EditText passwordInput;
	private Button registerButton;
	private Button loginButton;
	/**
	 * Both values start empty rather than null.
	 */
	String userId = "";
	String password = "";

	@Override
	protected void initParams() {
		setContentView(R.layout.activity_login);
	}

	@Override
	protected void initView() {
		
	}

	Handler handler = new LoginHandler(this);

	@Override
	protected void initListener() {
		// initData dereferences these views, so they must be looked up here before initData runs.
		titleContainer = (LinearLayout) findViewById(R.id.title_view_lin);
		userIdInput = (EditText) findViewById(R.id.register_userid);
		passwordInput = (EditText) findViewById(R.id.register_password);
		registerButton = (Button) findViewById(R.id.login_regist);
		loginButton = (Button) findViewById(R.id.login_login);
	}

	@Override
	protected void initData() {
		titleListener = new LoginTitleActions(this);
		titleBar = new TitleBarView(activity, "登录", titleContainer, titleListener);
		titleBar.getLeftButton().setVisibility(View.INVISIBLE);
		titleBar.getRightButton().setVisibility(View.INVISIBLE);
		titleBar.getBackButton().setVisibility(View.INVISIBLE);
		// The login and register actions live in separate listener classes that receive this
		// activity.
		loginButton.setOnClickListener(new LoginClickListener(this));
		registerButton.setOnClickListener(new RegisterLinkClickListener(this));
	}

	@Override
	protected void initEvents() {
		
	}

	@Override
	protected void releaseResources() {
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
}
