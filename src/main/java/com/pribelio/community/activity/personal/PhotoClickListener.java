/*
 * Handles a tap on the dialog's take-photo row: it closes the dialog first, then asks it to take a
 * photo.
 */
package com.pribelio.community.activity.personal;

import android.view.View;

class PhotoClickListener
  implements View.OnClickListener
{
  final PhotoPickDialog dialog;
  
  PhotoClickListener(PhotoPickDialog photoPickDialog)
  {
    dialog = photoPickDialog;
  }
  
  @Override
  public void onClick(View view)
  {
    dialog.dismiss();
    dialog.takePhoto();
  }
}
