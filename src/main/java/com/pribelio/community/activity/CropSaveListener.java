/*
 * Save handler for CropImageActivity. It takes the cropped bitmap, sets the BitmapManager
 * singleton's size to 160 by 160, scales the bitmap, and stores it under the current user id. It
 * then returns the bitmap to the caller as the "extra-data" parcelable with RESULT_OK.
 */
package com.pribelio.community.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.pribelio.community.image2.BitmapManager;


class CropSaveListener implements View.OnClickListener {
    final CropImageActivity activity;

    CropSaveListener(CropImageActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Bitmap bitmap = this.activity.cropView.getCroppedImage();
        BitmapManager.getInstance().setSize(160, 160);
        try {
            bitmap = BitmapManager.getInstance().scaleBitmap(bitmap,
                    this.activity);
            if (bitmap != null)
                BitmapManager.getInstance().saveBitmap(
                        UserSettings.getInstance().getUserId(), bitmap, this.activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This point is reached even when scaling or saving threw, so the result then carries the
        // bitmap held at that moment.
        Intent intent = new Intent();
        Bundle extras = new Bundle();
        extras.putParcelable("extra-data", bitmap);
        intent.putExtras(extras);
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
    }
}
