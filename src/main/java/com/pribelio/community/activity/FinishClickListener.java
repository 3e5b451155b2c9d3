/*
 * Click handler that finishes the TitleActivity passed to its constructor, closing that screen.
 */
package com.pribelio.community.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final TitleActivity activity;

    FinishClickListener(TitleActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
