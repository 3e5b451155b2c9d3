/*
 * One-shot layout listener for CropImageActivity. Once the buttons are measured, it sets the side
 * margins of the crop and cancel buttons, then unregisters itself.
 */
package com.pribelio.community.activity;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.pribelio.base.util.AppHelper;

class CropLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final CropImageActivity activity;

    CropLayoutListener(CropImageActivity activity) {
        this.activity = activity;
    }

    public void onGlobalLayout() {
        // Example: with a screen width of 1080 and a measured button width of 200, both margins
        // become (1080 - 600) / 4 = 120.
        RelativeLayout.LayoutParams cropParams = (RelativeLayout.LayoutParams) this.activity.cropButton
                .getLayoutParams();
        RelativeLayout.LayoutParams cancelParams = (RelativeLayout.LayoutParams) this.activity.cancelButton
                .getLayoutParams();
        // Spread the buttons evenly across the screen width
        cancelParams.leftMargin = (cropParams.rightMargin = (AppHelper.screenWidth - 3 * this.activity.cropButton
                .getMeasuredWidth()) / 4);
        // The listener is removed after the first pass so the margins are computed only once;
        // otherwise every later layout would run this again.
        this.activity.cropButton.getViewTreeObserver()
                .removeGlobalOnLayoutListener(this);
    }
}
