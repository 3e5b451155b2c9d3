/*
 * Lists photo memories in PhotoListFragment. The right title button is transparent, labelled for
 * taking a photo, and handled by CameraClickListener. Back first clears FadeInImageListener's
 * shown state. onActivityResult has an empty body, so results delivered here do not reach super.
 */
package com.pribelio.community.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pribelio.community.R;
import com.pribelio.community.fragment.PhotoListFragment;
import com.pribelio.community.image.FadeInImageListener;

public class PhotoMemoryActivity extends TitleActivity {

    @Override
    public void onBackPressed() {
        // The clear happens before super, because super may finish the activity.
        FadeInImageListener.clearShown();
        super.onBackPressed();
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceFragment(R.id.title_container, new PhotoListFragment());

        getTitleText().setText("我的记忆");
        getRightButton().getBackground().setAlpha(0);
        getRightButton().setText("拍照");
        getRightButton().setVisibility(View.VISIBLE);
        getRightButton().setOnClickListener(new CameraClickListener(this));

    }

}
