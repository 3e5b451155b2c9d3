/*
 * Base screen with a shared title bar. It inflates the common layout, finds the back, left and
 * right buttons and the title text, and hides all three buttons. It then attaches a
 * FinishClickListener to back. Subclasses make visible the buttons they need and reach them
 * through the fields or getters.
 */
package com.pribelio.community.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.pribelio.base.app.BaseFragmentActivity;
import com.pribelio.community.R;

public class TitleActivity extends BaseFragmentActivity {

    protected Button leftButton;
    protected Button rightButton;
    protected TextView titleText;
    protected ImageButton backButton;

    @Override
    protected void initAdditional() {

    }

    @Override
    protected void initParams() {
        setContentView(R.layout.base_layout);
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initListeners() {
        backButton = (ImageButton) findViewById(R.id.title_view_back);
        leftButton = (Button) findViewById(R.id.title_view_left);
        rightButton = (Button) findViewById(R.id.title_view_right);
        titleText = (TextView) findViewById(R.id.title_view_title);

        backButton.setVisibility(View.GONE);
        leftButton.setVisibility(View.GONE);
        rightButton.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // backButton is assigned only in initListeners, so that method must run before this one or
        // this call throws NullPointerException.
        backButton.setOnClickListener(new FinishClickListener(this));

    }

    public Button getRightButton() {
        return rightButton;
    }

    public TextView getTitleText() {
        return titleText;
    }

}
