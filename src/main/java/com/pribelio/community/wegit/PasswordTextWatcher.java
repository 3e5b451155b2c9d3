/*
 * Shows a password row's clear icon while its field has text and hides it when empty. After each
 * edit it notifies the host if one was given.
 */
package com.pribelio.community.wegit;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.pribelio.base.fragment.FragmentHost;

class PasswordTextWatcher implements TextWatcher {
    private final FragmentHost callback;
    final PasswordItemView item;

    PasswordTextWatcher(PasswordItemView itemView, FragmentHost host) {
        this.item = itemView;
        this.callback = host;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit, so clearing by the clear icon also hides the icon again.
        if (s.length() == 0) {
            this.item.clearIcon.setVisibility(View.INVISIBLE);
        } else {
            this.item.clearIcon.setVisibility(View.VISIBLE);
        }

        if (this.callback != null)
            this.callback.onChanged(null);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}
}
