/*
 * Save handler for ModifyInfoFragment's password pair. It reads the text of password items 0 and 1
 * in that order and submits them as a two-element array, which FormValidator checks using
 * inputType 17.
 */
package com.pribelio.community.fragment;

import android.view.View;

import com.pribelio.community.wegit.PasswordItemView;

class SubmitClickListener implements View.OnClickListener {

    final ModifyInfoFragment fragment;

    SubmitClickListener(ModifyInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        PasswordItemView item = fragment.multiInput.getItem(0);
        String password1 = item.editText.getEditableText().toString();

        item = fragment.multiInput.getItem(1);
        String password2 = item.editText.getEditableText().toString();

        fragment.submitValues(new String[]{password1, password2});
    }
}
