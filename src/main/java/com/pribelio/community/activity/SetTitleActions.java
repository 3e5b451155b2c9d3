package com.pribelio.community.activity;

import com.selnevio.thjd.shuili.TitleActions;

class SetTitleActions implements TitleActions {
    final SetActivity activity;

    SetTitleActions(SetActivity paramSetActivity) {
        this.activity = paramSetActivity;
    }

    public void onBackClick() {
    }

    public void onLeftClick() {
    }

    public void onRightClick() {
    }
}
