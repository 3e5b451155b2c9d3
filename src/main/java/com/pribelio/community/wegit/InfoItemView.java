/*
 * Holds one inflated row with a name text and a value text, both exposed through getters.
 */
package com.pribelio.community.wegit;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pribelio.base.holder.BaseEmptyView;
import com.pribelio.community.R;

public class InfoItemView extends BaseEmptyView {
    /**
     * These run after super, so view is already the inflated info_item layout.
     */
    TextView nameText = (TextView) view.findViewById(R.id.info_item_name);
    TextView valueText = (TextView) view.findViewById(R.id.info_item_value);

    public InfoItemView(Context context) {
        super(View.inflate(context, R.layout.info_item, null));
    }

    public TextView getNameText() {
        return this.nameText;
    }

    public TextView getValueText() {
        return this.valueText;
    }
}
