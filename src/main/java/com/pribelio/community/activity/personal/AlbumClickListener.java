/*
 * Handles a tap on the dialog's album row: it closes the dialog first, then starts picking an
 * image from the album.
 */
package com.pribelio.community.activity.personal;

import android.view.View;

class AlbumClickListener
  implements View.OnClickListener
{
  final PhotoPickDialog dialog;
  
  AlbumClickListener(PhotoPickDialog photoPickDialog)
  {
    dialog = photoPickDialog;
  }
  
  @Override
  public void onClick(View view)
  {
    dialog.dismiss();
    dialog.pickFromAlbum();
  }
}
