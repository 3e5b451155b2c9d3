/*
 * Dialog for choosing a photo source. onCreate builds a vertical menu of take-photo, album and
 * cancel rows, with a divider before cancel, then sizes the window from the display width. Each
 * row's click listener dismisses the dialog and then calls takePhoto or pickFromAlbum here.
 * takePhoto forwards only when the host is a PersonalInfoActivity, and pickFromAlbum starts an
 * image request from the activity.
 */
package com.pribelio.community.activity.personal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pribelio.base.util.AppHelper;
import com.pribelio.base.widget.BaseDialog;
import com.pribelio.community.R;
import com.pribelio.community.activity.PersonalInfoActivity;

import java.util.List;

public class PhotoPickDialog
  extends BaseDialog
{
  Activity activity;
  /**
   * Text colour of the take-photo and album rows; the cancel row uses a dark grey.
   */
  public static final int BLUE = Color.parseColor("#1f92ff");
  private LinearLayout menuLayout;
  
  public PhotoPickDialog(Context context)
  {
    super(context);
    // The context must be an Activity, since both actions go through it; any other context makes
    // this cast fail.
    activity = ((Activity)context);
  }
  
  /**
   * Reuses the personal_item row layout. The arrow is hidden, the separator runs from the left
   * edge, and the name is bold, centred and padded 8 dp above and below, which is 16 px at density
   * 2.
   */
  private View createItemView(PickerItem item)
  {
    View view = View.inflate(getContext(), R.layout.personal_item, null);
    View line = view.findViewById(R.id.line);
    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)line.getLayoutParams();
    
    lp.leftMargin = 0;
    view.findViewById(R.id.iv_arrow).setVisibility(View.INVISIBLE);
    TextView itemNameView = (TextView)view.findViewById(R.id.item_name);
    itemNameView.setPadding(0, (int)(8.0F * AppHelper.density), 0, (int)(8.0F * AppHelper.density));
    itemNameView.setTypeface(Typeface.defaultFromStyle(1));
    itemNameView.setTextColor(item.color);
    itemNameView.setText(item.name);
    itemNameView.setGravity(Gravity.CENTER);
    itemNameView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    RelativeLayout.LayoutParams nameLp = (RelativeLayout.LayoutParams)itemNameView.getLayoutParams();
    nameLp.addRule(RelativeLayout.CENTER_IN_PARENT);
    return view;
  }
  
  /**
   * A 1 px grey line with the given top margin.
   */
  private View createDivider(int margin)
  {
    View divider = new View(getContext());
    divider.setBackgroundColor(Color.parseColor("#cccccc"));
    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
    lp.topMargin = margin;
    divider.setLayoutParams(lp);
    
    return divider;
  }
  
  private void buildMenu()
  {
    menuLayout = new LinearLayout(getContext());
    menuLayout.setOrientation(LinearLayout.VERTICAL);
    menuLayout.setBackgroundColor(Color.parseColor("#e7e7e7"));
    
    PickerItem photoItem = new PickerItem("拍照", BLUE);
    PickerItem albumItem = new PickerItem("从相册选择", BLUE);
    PickerItem cancelItem = new PickerItem("取消", Color.parseColor("#333333"));
    
    View takePhoto = createItemView(photoItem);
    View pickAlbum = createItemView(albumItem);
    View cancel = createItemView(cancelItem);
    
    cancel.setOnClickListener(new DismissClickListener(this));
    
    takePhoto.setOnClickListener(new PhotoClickListener(this));
    
    pickAlbum.setOnClickListener(new AlbumClickListener(this));
    
    menuLayout.addView(takePhoto);
    menuLayout.addView(pickAlbum);
    // The divider becomes child 2, which updateItems skips.
    menuLayout.addView(createDivider((int)(15.0F * AppHelper.density))); 
    menuLayout.addView(cancel);
    
    setContentView(menuLayout);
  }
  
  /**
   * index counts the divider too: 0 is photo, 1 is album, 2 is the divider and 3 is cancel.
   */
  public View getItemView(int index)
  {
    return menuLayout.getChildAt(index);
  }
  
  public void takePhoto()
  {
    if ((activity instanceof PersonalInfoActivity)) {
      ((PersonalInfoActivity)activity).takePhoto();
    }
  }
  
  public void updateItems(List names)
  {
    // Needs onCreate to have built the menu. A null or empty list changes nothing.
    if ((names == null) || (names.isEmpty())) {
      return;
    }
    int size = names.size();
    int itemCount = menuLayout.getChildCount();
    
    // Child 2 is the divider, not a menu item, so child 3 takes entry 2
    for (int i = 0; i < itemCount; i++) {
      // With 2 names, only rows 0 and 1 are renamed; the cancel row keeps its text because entry 2
      // is past the end of the list.
      int entry = i > 2 ? i - 1 : i;
      if ((i != 2) && 
        (entry < size))
      {
        PickerItem item = (PickerItem)names.get(entry);
        TextView itemNameView = (TextView)getItemView(i)
          .findViewById(R.id.item_name);
        itemNameView.setText(item.name);
      }
    }
    menuLayout.requestLayout();
  }
  
  public void pickFromAlbum()
  {
    // Asks any app that offers image content to return one; the result arrives in the activity's
    // onActivityResult with request code 28.
    Intent intent = new Intent();
    
    intent.setType("image/*");
    intent.setAction("android.intent.action.GET_CONTENT");
    activity.startActivityForResult(intent, 28);
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    buildMenu();
    Display display = getWindow().getWindowManager().
      getDefaultDisplay();
    // Passes the display width and 80 to the base dialog after the menu has been set as the
    // content.
    setWindowParams(display.getWidth(), 80);
  }
}
