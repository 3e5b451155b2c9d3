/*
 * Holds one inflated list row made of a background layout, an image, a text and a separator line.
 * It offers setters for their colours and the image size, plus getters for the image and text.
 */
package com.pribelio.community.wegit;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribelio.base.holder.BaseEmptyView;
import com.pribelio.community.R;

public class DefItemView extends BaseEmptyView {
    /**
     * Field initializers run after the super constructor, so view is already the inflated row
     * here.
     */
    LinearLayout itemBg = (LinearLayout) view.findViewById(R.id.def_item_bg);
    ImageView itemImage;
    View itemLine;
    TextView itemText;

    public DefItemView(Context context) {
        super(View.inflate(context, R.layout.def_item, null));

        this.itemImage = (ImageView) view.findViewById(R.id.def_item_imageView);
        this.itemText = (TextView) view.findViewById(R.id.def_item_textView);
        this.itemLine = view.findViewById(R.id.def_item_line);
    }

    /**
     * Colours the row's background layout, not the root view.
     */
    public void setItemBackground(int color) {
        this.itemBg.setBackgroundColor(color);
    }

    public ImageView getItemImage() {
        return this.itemImage;
    }

    public void setItemLineColor(int color) {
        this.itemLine.setBackgroundColor(color);
    }

    /**
     * The cast needs the image to sit in a LinearLayout; width and height are layout sizes in
     * pixels.
     */
    public void setItemImageSize(int width, int height) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.itemImage.getLayoutParams();
        params.width = width;
        params.height = height;
        this.itemImage.setLayoutParams(params);
    }

    public TextView getItemText() {
        return this.itemText;
    }
}
