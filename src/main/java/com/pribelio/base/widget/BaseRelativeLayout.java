/*
 * A RelativeLayout base that stores its Context, converts dip to pixels and calls an init hook
 * from its constructor.
 */
package com.pribelio.base.widget;

import android.content.Context;
import android.widget.RelativeLayout;

import com.pribelio.base.util.AppHelper;

public class BaseRelativeLayout extends RelativeLayout {
  protected Context context;

  public BaseRelativeLayout(Context context) {
    super(context);
    setContext(context);
    init(context);
  }

  private void setContext(Context context) {
    this.context = context;
  }

  public int dipToPx(int dip) {
    return (int) (dip * AppHelper.density);
  }

  /**
   * Runs inside the constructor, before any subclass field initializers, so subclasses must not
   * reset fields they assign here.
   */
  protected void init(Context context) {

  }
}
