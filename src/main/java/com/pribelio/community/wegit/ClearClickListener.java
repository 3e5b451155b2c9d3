/*
 * Clears a password row's text on tap and then, if a host was given, tells it of the change with
 * onChanged(null).
 */
package com.pribelio.community.wegit;

import android.view.View;

import com.pribelio.base.fragment.FragmentHost;

class ClearClickListener implements View.OnClickListener {
    private final FragmentHost callback;
    final PasswordItemView item;

    ClearClickListener(PasswordItemView itemView, FragmentHost host) {
        this.item = itemView;
        this.callback = host;
    }

    @Override
    public void onClick(View v) {
        this.item.editText.setText("");
        if (this.callback != null)
            this.callback.onChanged(null);

    }
}
