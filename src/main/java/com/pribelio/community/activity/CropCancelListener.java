/*
 * Cancel button handler for CropImageActivity that closes the screen without setting a result or
 * saving anything.
 */
package com.pribelio.community.activity;

import android.view.View;

class CropCancelListener implements View.OnClickListener {
    final CropImageActivity activity;

    CropCancelListener(CropImageActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
