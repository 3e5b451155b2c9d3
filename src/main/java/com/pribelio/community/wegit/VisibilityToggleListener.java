/*
 * Switches a password row between plain and masked text on each eye tap, keeping the state in the
 * icon's Boolean tag. It swaps the icon, keeps the cursor at the end and notifies the host if one
 * was given.
 */
package com.pribelio.community.wegit;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.pribelio.base.fragment.FragmentHost;
import com.pribelio.community.R;

class VisibilityToggleListener implements View.OnClickListener {
    private final FragmentHost callback;
    final PasswordItemView item;

    VisibilityToggleListener(PasswordItemView itemView, FragmentHost host) {
        this.item = itemView;
        this.callback = host;
    }

    @Override
    public void onClick(View v) {
        // The tag must be a non-null Boolean, which PasswordItemView sets to true; true switches
        // to plain text and stores false.
        if ((Boolean) v.getTag()) {
            v.setTag(false);
            this.item.editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            this.item.eyeIcon.setImageResource(R.drawable.password_visible_selector);
        } else {
            v.setTag(true);
            this.item.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            this.item.eyeIcon.setImageResource(R.drawable.password_invisble_selector);
        }

        // Asks for a redraw after the transformation changes.
        this.item.editText.postInvalidate();

        // Moves the cursor to the end of the text after the transformation change, e.g. after the
        // 8th character of an 8-character password.
        Editable eb = this.item.editText.getText();
        if ((eb instanceof Spannable))
            Selection.setSelection((Spannable) eb, eb.length());

        if (this.callback != null)
            this.callback.onChanged(null);
    }
}
