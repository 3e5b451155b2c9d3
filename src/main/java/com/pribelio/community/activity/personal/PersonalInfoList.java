/*
 * Vertical list of PersonalInfoItem rows. The base is built with no root, getView returns the
 * LinearLayout made here, and bindList appends one row per PersonalInfoEntry.
 */
package com.pribelio.community.activity.personal;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pribelio.base.holder.BaseEmptyView;
import com.pribelio.community.R;

import java.util.List;

public class PersonalInfoList
  extends BaseEmptyView
{
  LinearLayout contentLayout;
  Context hostContext;
  
  public PersonalInfoList(Context context)
  {
    super(null);
    contentLayout = createContentLayout(context);
    // bindList creates each row with this context.
    hostContext = context;
  }
  
  public static LinearLayout createContentLayout(Context context)
  {
    LinearLayout layout = new LinearLayout(context);
    layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    layout.setOrientation(LinearLayout.VERTICAL);
    return layout;
  }
  
  @Override
  public View getView()
  {
    return contentLayout;
  }
  
  public PersonalInfoItem getItem(int i)
  {
    // Index i counts rows in the order bindList added them, and the row view's tag must hold its
    // PersonalInfoItem.
    View view = contentLayout.getChildAt(i);
    PersonalInfoItem item = (PersonalInfoItem)view.getTag();
    
    return item;
  }
  
  public void bindList(List list)
  {
    // A null or empty list adds nothing. Otherwise the new rows are appended after any added
    // before, not put in their place.
    if ((list == null) || (list.isEmpty())) {
      return;
    }
    int size = list.size();
    for (int i = 0; i < size; i++)
    {
      PersonalInfoEntry info = (PersonalInfoEntry)list.get(i);
      PersonalInfoItem infoItem = new PersonalInfoItem(hostContext);
      View v = infoItem.getView();
      contentLayout.addView(v);
      infoItem.descView.setText(info.desc);
      infoItem.contentView.setText(info.content);
      infoItem.info = info;
      // Only the last row's separator gets a left margin of 0, so it starts at the edge while the
      // others keep the margin from the layout.
      if (i == size - 1)
      {
        View lineView = v.findViewById(R.id.line);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)lineView.getLayoutParams();
        lp.leftMargin = 0;
      }
    }
  }
}
