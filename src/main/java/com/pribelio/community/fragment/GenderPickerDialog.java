/*
 * Reuses PhotoPickDialog's two action callbacks as a gender choice: takePhoto sends 1 and
 * pickFromAlbum sends 0 to PersonalInfoFragment.updateSex.
 */
package com.pribelio.community.fragment;

import android.content.Context;

import com.pribelio.community.activity.personal.PhotoPickDialog;

class GenderPickerDialog extends PhotoPickDialog {
    final PersonalInfoFragment owner;

    GenderPickerDialog(PersonalInfoFragment personalInfoFragment, Context context) {
        super(context);
        this.owner = personalInfoFragment;
    }

    @Override
    public void takePhoto() {
        owner.updateSex(1);
    }

    @Override
    public void pickFromAlbum() {
        owner.updateSex(0);
    }
}
