/*
 * On click, trims the text of ModifyInfoFragment's editText and passes it to submitValues as a
 * one-element array, read later as values[0].
 */
package com.pribelio.community.fragment;

import android.view.View;

class InputSubmitListener implements android.view.View.OnClickListener {

    final ModifyInfoFragment owner;

    InputSubmitListener(ModifyInfoFragment page) {
        this.owner = page;
    }

    @Override
    public void onClick(View view) {
        String[] values = new String[1];
        values[0] = owner.editText.getEditableText().toString().trim();
        this.owner.submitValues(values);
    }
}
