/*
 * Runs once after the row is laid out. It sets the content text's left margin to the description
 * label's two margins plus its measured width, for example 10 + 5 + 80 = 95 px, then removes
 * itself so later layouts keep that value.
 */
package com.pribelio.community.activity.personal;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

class ItemLayoutListener
  implements ViewTreeObserver.OnGlobalLayoutListener
{
  final PersonalInfoItem itemView;
  
  ItemLayoutListener(PersonalInfoItem personalInfoItem)
  {
    itemView = personalInfoItem;
  }
  
  @Override
  public void onGlobalLayout()
  {
    RelativeLayout.LayoutParams clp = (RelativeLayout.LayoutParams)itemView.contentView.getLayoutParams();
    RelativeLayout.LayoutParams dlp = (RelativeLayout.LayoutParams)itemView.descView.getLayoutParams();
    // Place the content text right after the description label
    clp.leftMargin = (dlp.leftMargin + dlp.rightMargin + itemView.descView.getMeasuredWidth());
    itemView.contentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
  }
}
