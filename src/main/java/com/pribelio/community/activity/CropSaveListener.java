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
        Bitmap localBitmap = this.activity.cropView.getCroppedImage();
        BitmapManager.getInstance().setSize(160, 160);
        try {
            localBitmap = BitmapManager.getInstance().scaleBitmap(localBitmap,
                    this.activity);
            if (localBitmap != null)
                BitmapManager.getInstance().saveBitmap(
                        UserSettings.getInstance2().getUserId(), localBitmap, this.activity);
        } catch (Exception localFileNotFoundException) {
            localFileNotFoundException.printStackTrace();
        }
        Intent localIntent = new Intent();
        Bundle localBundle = new Bundle();
        localBundle.putParcelable("extra-data", localBitmap);
        localIntent.putExtras(localBundle);
        this.activity.setResult(Activity.RESULT_OK, localIntent);
        this.activity.finish();
    }
}
