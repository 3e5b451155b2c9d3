/*
 * Recolours a password row's underline when its field gains or loses focus, then notifies the host
 * if one was given.
 */
package com.pribelio.community.wegit;

import android.view.View;

import com.pribelio.base.fragment.FragmentHost;

class FocusChangeListener implements View.OnFocusChangeListener {
    private final FragmentHost callback;
    final PasswordItemView item;

    FocusChangeListener(PasswordItemView itemView, FragmentHost host) {
        this.item = itemView;
        this.callback = host;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        int color = 0;

        // Focus picks focusedColor and its loss picks unfocusedColor; both are fixed in
        // PasswordItemView.
        if (hasFocus)
            color = this.item.focusedColor;
        else
            color = item.unfocusedColor;

        this.item.line.setBackgroundColor(color);

        if (this.callback != null)
            this.callback.onChanged(null);
    }
}
