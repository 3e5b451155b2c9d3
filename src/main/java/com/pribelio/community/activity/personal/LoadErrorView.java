/*
 * Error placeholder: a grey message with a logo drawn above it, placed over a centred retry
 * button. init builds the text first and the button second. The text's ABOVE rule names id 89,
 * which the button is given, and RelativeLayout resolves that reference when it lays out. The
 * setters restyle the two children and rely on init having made them.
 */
package com.pribelio.community.activity.personal;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pribelio.base.util.AppHelper;
import com.pribelio.base.widget.BaseRelativeLayout;
import com.pribelio.community.R;

public class LoadErrorView
  extends BaseRelativeLayout
{
  private TextView errText;
  private Button retryButton;
  
  public LoadErrorView(Context context)
  {
    super(context);
  }
  
  private void initErrText(Context context)
  {
    errText = new TextView(context);
    errText.setText("很抱歉,数据加载失败,请稍后重试");
    errText.setTextColor(Color.parseColor("#CCCCCC"));
    setLoadImage(R.drawable.logo);
    
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    
    // 89 is the retry button's id, set in initRetryButton.
    params.addRule(RelativeLayout.ABOVE, 89);
    
    params.addRule(RelativeLayout.CENTER_HORIZONTAL);
    // Puts 15 dp between the logo drawable and the text.
    errText.setCompoundDrawablePadding(dipToPx(15));
    errText.setLayoutParams(params);
    addView(errText);
  }
  
  private void initRetryButton(Context context)
  {
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    
    // Centred in the parent, so the message sits just above the middle.
    params.addRule(RelativeLayout.CENTER_IN_PARENT);
    params.topMargin = dipToPx(15);
    
    retryButton = new Button(context);
    retryButton.setText("重试");
    retryButton.setLayoutParams(params);
    retryButton.setBackgroundResource(R.drawable.personal_login_selector);
    retryButton.setId(89);
    // -1 is 0xFFFFFFFF, which is opaque white.
    retryButton.setTextColor(-1);
    addView(retryButton);
  }
  
  @Override
  protected void init(Context context)
  {
    initErrText(context);
    initRetryButton(context);
  }
  
  public void setRetryListener(View.OnClickListener listener)
  {
    retryButton.setOnClickListener(listener);
  }
  
  /**
   * GONE also frees the space the view took in its parent.
   */
  public void setShown(boolean shown)
  {
    if (shown) {
      setVisibility(VISIBLE);
    } else {
      setVisibility(GONE);
    }
  }
  
  public void setErrText(int resId)
  {
    errText.setText(AppHelper.getString(resId));
  }
  
  public void setErrText(CharSequence text)
  {
    errText.setText(text);
  }
  
  public void setErrTextSize(float textSize)
  {
    // setTextSize takes sp, so dividing by scaledDensity undoes the user font scale and the text
    // keeps textSize in dp. With density 2, scaledDensity 2.5 and a size of 16, it sets 12.8 sp,
    // which is 32 px, or 16 dp.
    errText.setTextSize(AppHelper.density * textSize / AppHelper.scaledDensity);
  }
  
  public void setErrTextColor(int color)
  {
    errText.setTextColor(color);
  }
  
  public void setLoadImage(int resId)
  {
    errText.setCompoundDrawablesWithIntrinsicBounds(null, 
      AppHelper.getDrawable(resId), 
      null, null);
  }
  
  public void setRetryImage(int resId)
  {
    retryButton.setBackgroundResource(resId);
  }
  
  public void setRetryText(int resId)
  {
    retryButton.setText(AppHelper.getString(resId));
  }
  
  public void setRetryText(CharSequence text)
  {
    retryButton.setText(text);
  }
  
  public void setRetryTextColorSelector(int resId)
  {
    // context is the base class field, and the colours are applied only when the lookup returns a
    // list.
    ColorStateList colors = context.getResources().getColorStateList(
      resId);
    if (colors != null) {
      retryButton.setTextColor(colors);
    }
  }
  
  public void setRetryTextSize(float textSize)
  {
    // Uses the same dp sizing as setErrTextSize.
    retryButton.setTextSize(AppHelper.density * textSize / AppHelper.scaledDensity);
  }
  
  public void setRetryTextColor(int color)
  {
    retryButton.setTextColor(color);
  }
}
