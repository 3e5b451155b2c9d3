/*
 * Registration screen. It looks up the form fields, shows a captcha image from CaptchaManager, and
 * wires the agreement checkbox, terms text, captcha image and register button to listener classes
 * built with this activity. BaseActivity's hooks set the layout in initParams, look up views in
 * initListener and build the title bar in initData. initData uses titleContainer and
 * registerButton, so initListener must run before it. loginAfterRegister sends a Volley login
 * request built from userId and password.
 */
package com.pribelio.community.activity;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnevio.thjd.shuili.TitleActions;
import com.selnevio.thjd.shuili.TitleBarView;
import com.pribelio.base.app.BaseActivity;
import com.pribelio.base.app.BaseApplication;
import com.pribelio.base.request.RequestConfigBuilder;
import com.pribelio.community.R;
import com.pribelio.community.image2.CaptchaManager;
import com.pribelio.community.model.FriendApi;
import com.pribelio.community.model.RemoteFriendAction;

public class RegisterActivity extends BaseActivity {
	
	ImageView randomCodeImage;
	EditText userIdInput;
	EditText passwordInput;
	EditText nameInput;
	EditText telephoneInput;
	EditText randomInput;
	
	Button registerButton;

	/**
	 * No code in this class assigns these fields. loginAfterRegister reads userId and password.
	 */
	String userId;
	String password;
	String telephone;
	String nickName;
	String enteredCaptcha;
	
	private TitleBarView titleBar;
	private TitleActions titleAction;
	private LinearLayout titleContainer;

	
	private CheckBox lawCheckBox;

	private TextView lawText;
	
	/**
	 * Built with this activity when the instance is created.
	 */
	Handler handler = new RegisterHandler(this);
	
	
	final void loginAfterRegister(){
		// requestConfig is assigned on the object that RemoteFriendAction.LoginIn refers to, so
		// the config stays on that shared value after this call.
		RemoteFriendAction action = RemoteFriendAction.LoginIn;
		// userId is passed as the url and password as the tag. FriendApi then builds the URL from
		// the action.
		action.requestConfig = new RequestConfigBuilder().setUrl(userId).setTag(password).build();
		String url = FriendApi.getInstance().buildUrl(action);
		com.android.volley.toolbox.StringRequest request = new com.android.volley.toolbox.StringRequest(
				url, new RegisterLoginListener(this),new RegisterLoginErrorListener(this));
		// Queued on the app-wide Volley queue. The response goes to RegisterLoginListener and
		// errors go to RegisterLoginErrorListener.
		BaseApplication.getInstance().addToRequestQueue(request);
	}
	

	@Override
	protected void initParams() {
		setContentView(R.layout.activity_register);
	}

	@Override
	protected void initView() {
		
	}


	@Override
	protected void initListener() {
		titleContainer = (LinearLayout) findViewById(R.id.title_view_lin);
		
		nameInput = (EditText) findViewById(R.id.register_name);
		userIdInput = (EditText) findViewById(R.id.register_userid);
		passwordInput = (EditText) findViewById(R.id.register_password);
		telephoneInput = (EditText) findViewById(R.id.register_telephone);
		registerButton = (Button) findViewById(R.id.register_regist);
		randomCodeImage = (ImageView) findViewById(R.id.register_randomcode);
		// One captcha bitmap is drawn at setup. Taps on the image are handled by
		// RegisterCaptchaListener.
		randomCodeImage.setImageBitmap(CaptchaManager.getInstance().createBitmap());
		randomInput = (EditText) findViewById(R.id.register_random);
		lawCheckBox = (CheckBox) findViewById(R.id.regist_checkbox);
		lawText = (TextView) findViewById(R.id.regist_txt_law);
		lawCheckBox.setOnCheckedChangeListener(new AgreementCheckListener(this));
		lawText.setOnClickListener(new RegisterLawClickListener(this));
		randomCodeImage.setOnClickListener(new RegisterCaptchaListener(this));
	}

	
	@Override
	protected void initData() {
		titleAction = new RegisterTitleActions(this);
		titleBar = new TitleBarView(activity, "注册", titleContainer, titleAction);
		titleBar.getLeftButton().setVisibility(View.INVISIBLE);
		titleBar.getRightButton().setVisibility(View.INVISIBLE);
		// Attached here, after initListener has looked up registerButton.
		registerButton.setOnClickListener(new RegisterClickListener(this));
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
