/*
 * One label-and-value row from personal_info_item. The constructor tags the value text false and
 * registers ItemLayoutListener to line the value up after the label.
 */
package com.pribelio.community.activity.personal;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pribelio.base.holder.BaseEmptyView;
import com.pribelio.community.R;

public class PersonalInfoItem
  extends BaseEmptyView
{
  public PersonalInfoEntry info;
  /**
   * Field initialisers run after the super constructor, so rootView must already be set by it.
   */
  public TextView descView = (TextView)rootView.findViewById(R.id.tv_desc);
  public TextView contentView = (TextView)rootView.findViewById(R.id.tv_content);
  
  public PersonalInfoItem(Context context)
  {
    super(View.inflate(context, R.layout.personal_info_item, null));
    
    contentView.setTag(Boolean.valueOf(false));
    contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ItemLayoutListener(this));
  }
}
