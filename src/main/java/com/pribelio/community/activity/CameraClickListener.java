/*
 * Opens the camera in still-image mode on click; no photo comes back here, because startActivity
 * asks for no result.
 */
package com.pribelio.community.activity;

import android.content.Intent;
import android.view.View;

class CameraClickListener implements View.OnClickListener {
    final PhotoMemoryActivity photoMemoryActivity;

    CameraClickListener(PhotoMemoryActivity activity) {
        photoMemoryActivity = activity;
    }

    @Override
    public void onClick(View view) {
        // startActivity throws ActivityNotFoundException when no installed app handles this
        // action.
        Intent intent = new Intent("android.media.action.STILL_IMAGE_CAMERA");
        photoMemoryActivity.startActivity(intent);
    }
}
