/*
 * Keeps the register button enabled only while the agreement checkbox it listens to is checked,
 * and updates it on every change of that box.
 */
package com.pribelio.community.activity;

import android.widget.CompoundButton;

class AgreementCheckListener implements CompoundButton.OnCheckedChangeListener {
    final RegisterActivity registerActivity;

    AgreementCheckListener(RegisterActivity activity) {
        registerActivity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
        if (checked) {
            registerActivity.registerButton.setEnabled(true);
        } else {
            registerActivity.registerButton.setEnabled(false);
        }
    }
}
