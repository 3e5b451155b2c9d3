package com.selnevio.thjd.shuili;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selnevio.gps.GpsConstants;
import com.pribelio.base.BaseActivity;
import com.pribelio.community.R;

/**
 * Lets the user pick xian80 or beijing54. SetCoorFormatClickListener saves the pick as
 * soon as a box is tapped, so there is no confirm step.
 */
public class SetCoorFormatActivity extends BaseActivity {

	SettingsStore settings;

	ImageView xaCheck;
	ImageView bjCheck;

	private LinearLayout titleLayout;
	private TitleBarView panel;
	private TitleActions callback;
	private View.OnClickListener clickListener;

	@Override
	public void initViews() {
		this.setContentView(R.layout.set_coorformat);
		titleLayout = (LinearLayout) findViewById(R.id.title_view_lin);
		xaCheck = (ImageView) findViewById(R.id.set_coorformat_xa);
		bjCheck = (ImageView) findViewById(R.id.set_coorformat_bj);
		settings = new SettingsStore(context);
		// With nothing stored, getCoorType returns xian80, so that box starts pressed. A
		// stored value matching neither constant leaves both boxes unpressed.
		if (settings.getCoorType() == GpsConstants.xian80) {
			xaCheck.setImageResource(R.drawable.common_check_press);
		}
		if (settings.getCoorType() == GpsConstants.beijing54) {
			bjCheck.setImageResource(R.drawable.common_check_press);
		}
	}

	@Override
	public void initData() {
		callback = new SetCoorFormatCallback(this);
		panel = new TitleBarView(context, "投影系设置", titleLayout, callback);

		// Both title buttons are hidden. Leaving goes through onBackClick only.
		panel.getLeftButton().setVisibility(View.INVISIBLE);
		panel.getRightButton().setVisibility(View.INVISIBLE);

		clickListener = new SetCoorFormatClickListener(this);
		xaCheck.setOnClickListener(clickListener);
		bjCheck.setOnClickListener(clickListener);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/** 清空单选 */
	final void clearChecks() {
		xaCheck.setImageResource(R.drawable.common_check);
		bjCheck.setImageResource(R.drawable.common_check);
	}

}
