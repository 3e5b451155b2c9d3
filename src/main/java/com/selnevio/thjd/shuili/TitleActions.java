package com.selnevio.thjd.shuili;

/**
 * Callback interface that receives the title bar's back, left and right button clicks.
 */
public interface TitleActions {

    void onRightClick();

    void onLeftClick();

    void onBackClick();

}
