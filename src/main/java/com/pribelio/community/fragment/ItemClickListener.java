/*
 * Routes a click on a profile row by its index. Position 0 opens a PhotoPickDialog and 3 opens the
 * gender picker. Positions 1 and 4 open the modify page with section 48, the row's shown text and
 * its key.
 */
package com.pribelio.community.fragment;

import android.view.View;

import com.pribelio.community.activity.personal.PhotoPickDialog;

class ItemClickListener implements android.view.View.OnClickListener {

    final PersonalInfoFragment owner;

    private final int position;
    private final View itemView;

    ItemClickListener(PersonalInfoFragment fragment, int position, View view) {
        this.owner = fragment;
        this.position = position;
        this.itemView = view;
    }

    @Override
    public void onClick(View view) {
        // Position 2 and any other position fall through to default and do nothing.
        switch (position) {
            case 0:
                new PhotoPickDialog(owner.getActivity()).show();
                return;
            case 1:
                owner.openModifyPage(48, position, owner.readText(itemView), owner.readValue(itemView));
                return;
            case 3:
                owner.showGenderPicker();
                return;
            case 4:
                owner.openModifyPage(48, position, owner.readText(itemView), owner.readValue(itemView));
                return;
            default:
                return;
        }
    }
}
