package com.pribelio.base.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribelio.res.AnimRes;
import com.pribelio.res.DrawableRes;

/**
 * A horizontal row that holds a spinning icon followed by a white text message. It starts out
 * hidden, and show() and hide() toggle it between VISIBLE and GONE. The base constructor calls
 * init, which builds the layout first, then the icon, then the message, so the icon sits to the
 * left of the text. The message text and its colour can be changed later.
 */
public class LoadingView extends BaseLinearLayout {
	/**
	 * Not given initializers on purpose: they are assigned during the super constructor, and an
	 * initializer such as "= null" would run afterwards and erase them.
	 */
	TextView messageView;
	ImageView loadingIcon;

	public LoadingView(Context context) {
		super(context);
	}

	private void initIcon(Context context) {
		loadingIcon = new ImageView(context);
		LayoutParams iconLayoutParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		iconLayoutParams.gravity = Gravity.CENTER_VERTICAL;
		iconLayoutParams.leftMargin = dipToPx(8);
		loadingIcon.setBackgroundResource(DrawableRes.dialog_loading);
		loadingIcon.setLayoutParams(iconLayoutParams);
		// The linear interpolator keeps the rotation at a constant speed instead of easing at each
		// turn.
		Animation rotateAnimation = AnimationUtils.loadAnimation(context,
				AnimRes.tutorail_rotate);
		rotateAnimation.setInterpolator(new LinearInterpolator());
		loadingIcon.setVisibility(View.VISIBLE);
		loadingIcon.startAnimation(rotateAnimation);
		addView(loadingIcon);
	}

	@Override
	public void init(Context context) {
		initLayout();
		initIcon(context);
		initMessage(context);
	}

	private void initLayout() {
		hide();
		setOrientation(LinearLayout.HORIZONTAL);
		// 15dp of padding on every side; at density 1.5 each side is (int) 22.5 = 22 px.
		setPadding(dipToPx(15), dipToPx(15), dipToPx(15), dipToPx(15));
		LayoutParams layoutParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.CENTER;
		setLayoutParams(layoutParams);
	}

	private void initMessage(Context context) {
		// Until setMessage is called, the view shows a fixed default message.
		messageView = new TextView(context);
		messageView.setTextColor(Color.WHITE);
		messageView.setText("正在加载数据...");
		LayoutParams messageLayoutParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		messageLayoutParams.gravity = Gravity.CENTER_VERTICAL;
		// The 15dp margins come on top of the row's own 15dp padding, so the text sits at least
		// 30dp from the outer edges.
		messageLayoutParams.setMargins(dipToPx(15), dipToPx(15), dipToPx(15),
				dipToPx(15));
		messageView.setLayoutParams(messageLayoutParams);
		addView(messageView);
	}

	public void show() {
		setVisibility(View.VISIBLE);
	}

	public void hide() {
		setVisibility(View.GONE);
	}

	public void setMessage(CharSequence message) {
		messageView.setText(message);
	}

	public void setTextColor(int color) {
		messageView.setTextColor(color);
	}
}
