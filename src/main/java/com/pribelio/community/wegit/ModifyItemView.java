/*
 * Holds one inflated row whose only exposed part is its edit text.
 */
package com.pribelio.community.wegit;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.pribelio.base.holder.BaseEmptyView;
import com.pribelio.community.R;

public class ModifyItemView extends BaseEmptyView {
    EditText editText;

    public ModifyItemView(Context context) {
        super(View.inflate(context, R.layout.modify_item, null));
        this.editText = (EditText) view.findViewById(R.id.et_modify);
    }

    public EditText getEditText() {
        return this.editText;
    }
}
