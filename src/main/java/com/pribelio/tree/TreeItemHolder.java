/*
 * Holds a tree row's disclosure icon and text so recycled rows skip repeated view lookups.
 */
package com.pribelio.tree;

import android.widget.ImageView;
import android.widget.TextView;

class TreeItemHolder {
    ImageView disclosureImage;
    TextView contentText;
}
