/*
 * Title bar actions for SetActivity in which back, left and right clicks all do nothing; the
 * activity is only held.
 */
package com.pribelio.community.activity;

import com.selnevio.thjd.shuili.TitleActions;

class SetTitleActions implements TitleActions {
    final SetActivity activity;

    SetTitleActions(SetActivity activity) {
        this.activity = activity;
    }

    public void onBackClick() {
    }

    public void onLeftClick() {
    }

    public void onRightClick() {
    }
}
