/*
 * Handles a tap on the dialog's cancel row by closing the dialog, with no other action.
 */
package com.pribelio.community.activity.personal;

import android.view.View;

class DismissClickListener
  implements View.OnClickListener
{
  final PhotoPickDialog dialog;
  
  DismissClickListener(PhotoPickDialog photoPickDialog)
  {
    dialog = photoPickDialog;
  }
  
  @Override
  public void onClick(View view)
  {
    dialog.dismiss();
  }
}
