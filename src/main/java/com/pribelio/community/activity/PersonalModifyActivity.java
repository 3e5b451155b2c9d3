/*
 * Edits one profile field, described by the ModifyInfo sent in the launch intent under
 * "modify_info". It titles the screen, shows ModifyInfoFragment and, as FragmentHost, receives the
 * outcome. On success it either returns the ModifyInfo to its caller with RESULT_OK or, for a
 * logout request, starts LoginActivity with CLEAR_TOP and a logout extra, and then finishes.
 */
package com.pribelio.community.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.pribelio.base.fragment.FragmentHost;
import com.pribelio.base.loading.LoadingHelper;
import com.pribelio.community.R;
import com.pribelio.community.fragment.ModifyInfo;
import com.pribelio.community.fragment.ModifyInfoFragment;

public class PersonalModifyActivity extends TitleActivity implements FragmentHost {

	/**
	 * null when the launch intent has no "modify_info" extra. onCreate then adds no fragment.
	 */
	public ModifyInfo modifyInfo;
	


	@Override
	public void onSuccess(Object result) {
		// The success result must be a ModifyInfo. Any other type fails the cast.
		ModifyInfo info = (ModifyInfo) result;
		onModifyResult(info);

	}

	@Override
	public void onFailure(String message) {
		LoadingHelper.hide(this);
		Toast toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT);
		toast.show();
	}

	/**
	 * Section 80 with type 1 only closes the screen, with no toast and no result. Every other outcome
	 * shows "修改成功" and then finishes.
	 */
	public void onModifyResult(ModifyInfo info) {
		LoadingHelper.hide(this);
		if (info.section == 80 && info.type == 1) {
			finish();
		} else {
			Toast toast = Toast.makeText(getApplicationContext(), "修改成功", Toast.LENGTH_SHORT);
			toast.show();
			// The logout check reads the modifyInfo from launch, not the info passed in here.
			if (!isLogoutRequest()) {
				Intent data = new Intent();
				// This is the same key PersonalInfoActivity reads when it handles request 9076.
				data.putExtra("modify_info", info);
				setResult(Activity.RESULT_OK, data);
			} else {
				Intent intent = new Intent(this, LoginActivity.class);
				// If LoginActivity is already in the task, CLEAR_TOP removes the activities above
				// it.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("EXTRA_LOGOUT", "EXTRA_LOGOUT");
				startActivity(intent);
			}
			finish();
		}
	}

	/**
	 * This is true only for section 17 together with type 3. It needs modifyInfo to be non-null.
	 */
	public boolean isLogoutRequest() {
		return modifyInfo.section == 17 && modifyInfo.type == 3;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		modifyInfo = (ModifyInfo) getIntent().getSerializableExtra("modify_info");
		if (modifyInfo != null) {
			// Type 1 always gets the fixed photo title. Any other type uses the field's value as
			// the title.
			if (modifyInfo.type == 1) {
				getTitleText().setText("照片");
			} else {
				getTitleText().setText(modifyInfo.value);
			}
			replaceFragment(R.id.title_container, new ModifyInfoFragment());
		}
		// The right button's background is made fully transparent and the button is shown, even
		// when no ModifyInfo was passed.
		getRightButton().getBackground().setAlpha(0);
		getRightButton().setVisibility(View.VISIBLE);
	}

}
