package com.pribelio.community.activity;

import com.selnevio.thjd.shuili.TitleActions;

class SetDialogCallback implements TitleActions {
    final SetActivity activity;

    SetDialogCallback(SetActivity paramSetActivity) {
        this.activity = paramSetActivity;
    }

    public void onBackClick() {
    }

    public void onLeftClick() {
    }

    public void onRightClick() {
    }
}
