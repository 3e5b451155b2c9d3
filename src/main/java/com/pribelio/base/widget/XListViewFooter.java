/*
 * A list footer built by inflating a layout and keeping handles to its content area, progress bar
 * and hint text. Callers collapse or restore the content height, set its bottom margin and switch
 * it between three display states. Every layout change casts the content's params to
 * LinearLayout.LayoutParams, so the content's parent in the inflated layout must be a
 * LinearLayout.
 */
package com.pribelio.base.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribelio.res.IdRes;
import com.pribelio.res.LayoutRes;
import com.pribelio.res.StringRes;

public class XListViewFooter extends LinearLayout {

  private Context context;
  private View contentView;
  private View progressBar;
  private TextView hintView;

  public XListViewFooter(final Context context) {
    super(context);
    init(context);
  }

  private void init(final Context context) {
    this.context = context;
    LinearLayout moreView =
        (LinearLayout) LayoutInflater.from(this.context).inflate(LayoutRes.xlistview_footer, null);
    addView(moreView);
    moreView.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
    contentView = moreView.findViewById(IdRes.xlistview_footer_content);
    progressBar = moreView.findViewById(IdRes.xlistview_footer_progressbar);
    hintView = (TextView) moreView.findViewById(IdRes.xlistview_footer_hint_textview);
  }

  /**
   * Setting the height to 0 collapses the content while the footer itself stays attached to the
   * list.
   */
  public void hide() {
    LinearLayout.LayoutParams layoutParams =
        (LinearLayout.LayoutParams) contentView.getLayoutParams();
    layoutParams.height = 0;
    contentView.setLayoutParams(layoutParams);
  }

  public void show() {
    LinearLayout.LayoutParams layoutParams =
        (LinearLayout.LayoutParams) contentView.getLayoutParams();
    layoutParams.height = LayoutParams.WRAP_CONTENT;
    contentView.setLayoutParams(layoutParams);
  }

  public int getBottomMargin() {
    LinearLayout.LayoutParams layoutParams =
        (LinearLayout.LayoutParams) contentView.getLayoutParams();
    return layoutParams.bottomMargin;
  }

  /**
   * Negative heights are ignored and the previous margin is kept; for example, -5 leaves it
   * unchanged.
   */
  public void setBottomMargin(int height) {
    if (height >= 0) {
      LinearLayout.LayoutParams layoutParams =
          (LinearLayout.LayoutParams) contentView.getLayoutParams();
      layoutParams.bottomMargin = height;
      contentView.setLayoutParams(layoutParams);
    }
  }

  /**
   * Everything is hidden first. Then state 1 shows the ready hint, state 2 shows only the progress
   * bar, and any other value, including 0, shows the normal hint.
   */
  public void setState(int state) {
    hintView.setVisibility(View.INVISIBLE);
    progressBar.setVisibility(View.INVISIBLE);
    hintView.setVisibility(View.INVISIBLE);
    if (state == 1) {
      hintView.setVisibility(View.VISIBLE);
      hintView.setText(StringRes.xlistview_footer_hint_ready);
    } else if (state == 2) {
      progressBar.setVisibility(View.VISIBLE);
    } else {
      hintView.setVisibility(View.VISIBLE);
      hintView.setText(StringRes.xlistview_footer_hint_normal);
    }
  }
}
