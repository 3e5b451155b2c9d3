/*
 * Inflates the empty-state layout as the root of a BaseEmptyView, makes that root fill its parent
 * and keeps a reference to its message text view.
 */
package com.pribelio.community.fragment;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribelio.base.holder.BaseEmptyView;
import com.pribelio.community.R;

public class EmptyStateView extends BaseEmptyView {

    private TextView messageView;

    public EmptyStateView(Context context) {
        super(View.inflate(context, R.layout.empty_view, null));
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);

        containerParams.gravity = Gravity.CENTER;
        // The gravity is set through LinearLayout params, so the centring only takes effect when
        // the host is a LinearLayout.
        rootView.setLayoutParams(containerParams);

        messageView = (TextView)rootView.findViewById(R.id.empty_view_text);
    }

}
