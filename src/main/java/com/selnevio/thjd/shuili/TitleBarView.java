/*
 * Binds a title bar that already sits inside a given LinearLayout. The constructor finds a back
 * image button, left and right buttons and a title text view by id, sets the title text, and sends
 * clicks from all three buttons through one TitleClickListener to the supplied TitleActions. The
 * container must already hold views with those four ids; otherwise findViewById returns null and
 * the next call on that view throws NullPointerException.
 */
package com.selnevio.thjd.shuili;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribelio.community.R;

public class TitleBarView {

    private LinearLayout container;
    private ImageButton backButton;
    private Button leftButton, rightButton;
    /**
     * Package-private so TitleClickListener can read it on each click; the listener then calls
     * whichever TitleActions object is stored here at that moment.
     */
    TitleActions actions;
    private TextView titleView;
    private View.OnClickListener clickListener;

    public TitleBarView(Context context, String title, LinearLayout container, TitleActions actions) {
        this.container = container;
        // Each lookup is cast to the expected widget type; a view of another type under that id
        // throws ClassCastException.
        backButton = (ImageButton) this.container.findViewById(R.id.title_view_back);
        leftButton = (Button) this.container.findViewById(R.id.title_view_left);
        rightButton = (Button) this.container.findViewById(R.id.title_view_right);
        titleView = (TextView) this.container.findViewById(R.id.title_view_title);
        titleView.setText(title);
        this.actions = actions;
        // One shared listener for all three buttons; it tells them apart by view id.
        clickListener = new TitleClickListener(this);
        backButton.setOnClickListener(clickListener);
        leftButton.setOnClickListener(clickListener);
        rightButton.setOnClickListener(clickListener);
    }

    public ImageButton getBackButton() {
        return backButton;
    }

    public Button getLeftButton() {
        return leftButton;
    }

    public Button getRightButton() {
        return rightButton;
    }

}
