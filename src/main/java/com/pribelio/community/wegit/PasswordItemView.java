/*
 * Holds one password row made of a label, an edit field, a clear icon, a show or hide eye icon and
 * an underline. The views start with the clear icon hidden and the eye tag true, and no listeners.
 * Each setXListener or addTextWatcher method attaches one helper that works on these public fields
 * and, with a non-null FragmentHost, calls onChanged(null) after acting. Callers choose which
 * behaviours a row gets by choosing which of those methods to call.
 */
package com.pribelio.community.wegit;

import android.content.Context;
import android.graphics.Color;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribelio.base.fragment.FragmentHost;
import com.pribelio.base.holder.BaseEmptyView;
import com.pribelio.community.R;

public class PasswordItemView extends BaseEmptyView {
    public ImageView clearIcon;
    public TextView descText;
    public EditText editText;
    public ImageView eyeIcon;
    public View line;

    final ModifyPasswordView parent;
    /**
     * Underline colours used by FocusChangeListener for the unfocused and focused states.
     */
    final int unfocusedColor = Color.parseColor("#cccccc");
    final int focusedColor = Color.parseColor("#0099ff");

    public PasswordItemView(ModifyPasswordView parent, Context context) {
        super(View.inflate(context, R.layout.modify_password_item, null));
        this.parent = parent;
        this.clearIcon = (ImageView) view.findViewById(R.id.iv_delete);
        // INVISIBLE keeps the icon's space in the layout; PasswordTextWatcher shows it once there
        // is text.
        this.clearIcon.setVisibility(View.INVISIBLE);

        this.eyeIcon = (ImageView) view.findViewById(R.id.iv_eye);
        // VisibilityToggleListener reads this Boolean: true means the next tap reveals the text.
        this.eyeIcon.setTag(true);

        this.editText = (EditText) view.findViewById(R.id.et_pw);

        this.descText = (TextView) view.findViewById(R.id.tv_desc);

        this.line = view.findViewById(R.id.line);
    }

    /**
     * Replaces the key listener so only characters in filter can be typed.
     */
    public void setDigitsFilter(String filter) {
        editText.setKeyListener(DigitsKeyListener.getInstance(filter));
    }

    public void setClearListener(FragmentHost parentFragmentHost) {
        this.clearIcon.setOnClickListener(new ClearClickListener(PasswordItemView.this, parentFragmentHost));
    }

    public void addTextWatcher(FragmentHost parentFragmentHost) {
        this.editText.addTextChangedListener(new PasswordTextWatcher(PasswordItemView.this, parentFragmentHost));
    }

    public void setFocusListener(FragmentHost parentFragmentHost) {
        this.editText.setOnFocusChangeListener(new FocusChangeListener(PasswordItemView.this, parentFragmentHost));
    }

    public void setEyeListener(FragmentHost parentFragmentHost) {
        this.eyeIcon.setOnClickListener(new VisibilityToggleListener(PasswordItemView.this, parentFragmentHost));
    }
}
