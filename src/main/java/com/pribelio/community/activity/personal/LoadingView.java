/*
 * Loading placeholder: a logo above a centred row that holds a 30 dp spinner and a grey label. The
 * logo's ABOVE rule names id 999, which is the row, and the label's RIGHT_OF rule names id 899,
 * which is the spinner, so those ids must match what initLoadLayout sets. show and hide switch
 * visibility between VISIBLE and GONE.
 */
package com.pribelio.community.activity.personal;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pribelio.base.util.AppHelper;
import com.pribelio.base.widget.BaseRelativeLayout;
import com.pribelio.community.R;

public class LoadingView
  extends BaseRelativeLayout
{
  private ImageView loadImage;
  private ProgressBar progressBar;
  private TextView loadText;
  
  public LoadingView(Context context)
  {
    super(context);
  }
  
  private void initLoadImage(Context context)
  {
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    
    // 999 is the id that initLoadLayout gives the row.
    params.addRule(RelativeLayout.ABOVE, 999);
    params.addRule(RelativeLayout.CENTER_HORIZONTAL);
    
    loadImage = new ImageView(context);
    loadImage.setImageResource(R.drawable.logo);
    loadImage.setLayoutParams(params);
    
    addView(loadImage);
  }
  
  private void initLoadLayout(Context context)
  {
    RelativeLayout loadLayout = new RelativeLayout(context);
    loadLayout.setId(999);
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    
    params.addRule(RelativeLayout.CENTER_IN_PARENT);
    // The row is centred in the parent with a 15 dp top margin, so the logo sits above the middle.
    params.topMargin = dipToPx(15);
    loadLayout.setLayoutParams(params);
    
    // A new params object is made for each child; the row keeps the first one, which is already
    // set on it.
    params = new RelativeLayout.LayoutParams(dipToPx(30), dipToPx(30));
    
    progressBar = new ProgressBar(context);
    params.addRule(RelativeLayout.CENTER_VERTICAL);
    progressBar.setLayoutParams(params);
    progressBar.setIndeterminateDrawable(AppHelper.getDrawable(R.drawable.progress_rotate));
    progressBar.setId(899);
    
    loadText = new TextView(context);
    
    params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    params.addRule(RelativeLayout.CENTER_VERTICAL);
    // 899 is the spinner's id, and the label sits 15 dp to its right.
    params.addRule(RelativeLayout.RIGHT_OF, 899);
    params.leftMargin = dipToPx(15);
    loadText.setLayoutParams(params);
    loadText.setTextColor(Color.parseColor("#CCCCCC"));
    // The default label reads "loading data"; setLoadText replaces it.
    loadText.setText("正在加载数据");
    
    loadLayout.addView(progressBar);
    loadLayout.addView(loadText);
    addView(loadLayout);
  }
  
  public void show()
  {
    setVisibility(VISIBLE);
  }
  
  @Override
  protected void init(Context context)
  {
    initLoadImage(context);
    initLoadLayout(context);
  }
  
  public void hide()
  {
    setVisibility(GONE);
  }
  
  public void setLoadImage(int resId)
  {
    loadImage.setImageResource(resId);
  }
  
  public void setLoadText(int resId)
  {
    loadText.setText(AppHelper.getString(resId));
  }
  
  public void setLoadText(CharSequence text)
  {
    loadText.setText(text);
  }
}
