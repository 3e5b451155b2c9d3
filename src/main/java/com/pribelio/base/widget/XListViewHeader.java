/*
 * A pull-to-refresh header. Its inflated container starts at height 0 and callers grow it through
 * setVisibleHeight while the user pulls. Bottom gravity keeps the content pinned to the lower edge
 * as it is revealed. setState swaps the arrow and the progress bar and flips the arrow with 180 ms
 * rotations as the header moves between normal, ready and refreshing.
 */
package com.pribelio.base.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pribelio.res.IdRes;
import com.pribelio.res.LayoutRes;
import com.pribelio.res.StringRes;

public class XListViewHeader extends LinearLayout {
  private LinearLayout container;
  private ImageView arrow;
  private TextView hintView;
  private ProgressBar progressBar;

  private final int rotateDuration = 180;
  private Animation rotateUp;
  private Animation rotateDown;

  // 0 = normal, 1 = ready, 2 = refreshing
  private int state = 0;

  public XListViewHeader(final Context context) {
    super(context);
    init(context);
  }

  private void init(final Context context) {
    LinearLayout.LayoutParams layoutParams =
        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
            0);
    container =
        (LinearLayout) LayoutInflater.from(context).inflate(LayoutRes.xlistview_header, null);
    // The container is added with height 0, so the header takes no space until it is pulled.
    this.addView(container, layoutParams);
    this.setGravity(Gravity.BOTTOM);

    // findViewById on this finds the views because the container is already a child at this point.
    arrow = (ImageView) findViewById(IdRes.xlistview_header_arrow);
    hintView = (TextView) findViewById(IdRes.xlistview_header_hint_textview);
    progressBar = (ProgressBar) findViewById(IdRes.xlistview_header_progressbar);
    rotateUp =
        new RotateAnimation(0.0f, -180.0f, Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f);
    rotateUp.setDuration(rotateDuration);
    // fillAfter keeps the arrow at its final angle after the rotation ends, so in the ready state
    // it stays turned until rotateDown runs.
    rotateUp.setFillAfter(true);
    rotateDown =
        new RotateAnimation(-180.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f);
    rotateDown.setDuration(rotateDuration);
    rotateDown.setFillAfter(true);
  }

  public void resetHeight() {
    LinearLayout.LayoutParams layoutParams =
        (LinearLayout.LayoutParams) container.getLayoutParams();
    layoutParams.height = LayoutParams.WRAP_CONTENT;
    container.setLayoutParams(layoutParams);
  }

  /**
   * Returns the height from the last layout pass, so it can lag behind a value just passed to
   * setVisibleHeight.
   */
  public int getVisibleHeight() {
    return container.getHeight();
  }

  public void setState(final int state) {
    // Calling again with the current state does nothing, so the arrow animation is not restarted.
    if (state == this.state) {
      return;
    }

    if (state == 2) {
      // The animation is cleared because fillAfter would otherwise keep its transform on the
      // hidden arrow.
      arrow.clearAnimation();
      arrow.setVisibility(View.INVISIBLE);
      progressBar.setVisibility(View.VISIBLE);
    } else {
      arrow.setVisibility(View.VISIBLE);
      progressBar.setVisibility(View.INVISIBLE);
    }

    switch (state) {
      case 0:
        if (this.state == 1) {
          // Going from ready back to normal turns the arrow back from -180 to 0 degrees.
          arrow.startAnimation(rotateDown);
        }
        if (this.state == 2) {
          arrow.clearAnimation();
        }
        hintView.setText(StringRes.xlistview_header_hint_normal);
        break;
      case 1:
        if (this.state != 1) {
          arrow.clearAnimation();
          arrow.startAnimation(rotateUp);
          hintView.setText(StringRes.xlistview_header_hint_ready);
        }
        break;
      case 2:
        hintView.setText(StringRes.xlistview_header_hint_loading);
        break;
      default:
        break;
    }

    // Any value is stored, including unknown ones such as 5; those leave the arrow visible and the
    // hint text unchanged.
    this.state = state;
  }

  public void setVisibleHeight(int height) {
    // Negative heights are clamped to 0; for example, -20 collapses the container completely.
    if (height < 0) {
      height = 0;
    }
    LinearLayout.LayoutParams layoutParams =
        (LinearLayout.LayoutParams) container.getLayoutParams();
    layoutParams.height = height;
    container.setLayoutParams(layoutParams);
  }
}
