package com.pribelio.community.activity;

import android.view.View;

class CropCancelListener implements View.OnClickListener {
    final CropImageActivity activity;

    CropCancelListener(CropImageActivity paramCropImageActivity) {
        this.activity = paramCropImageActivity;
    }

    public void onClick(View paramView) {
        this.activity.finish();
    }
}
