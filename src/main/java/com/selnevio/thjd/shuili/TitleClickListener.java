package com.selnevio.thjd.shuili;

import android.view.View;

import com.pribelio.community.R;

/**
 * Sends a click from a title bar button to the matching TitleActions method by comparing the
 * clicked view's id with the three title bar ids; a click from any other view does nothing.
 */
class TitleClickListener implements View.OnClickListener {
    final TitleBarView titleBar;

    TitleClickListener(TitleBarView titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public void onClick(View v) {
        // titleBar.actions is read at click time, so a null actions throws NullPointerException
        // only when one of the three buttons is clicked.
        switch (v.getId()) {
            case R.id.title_view_back:
                titleBar.actions.onBackClick();
                break;
            case R.id.title_view_left:
                titleBar.actions.onLeftClick();
                break;
            case R.id.title_view_right:
                titleBar.actions.onRightClick();
                break;
            default:
                break;
        }
    }

}
