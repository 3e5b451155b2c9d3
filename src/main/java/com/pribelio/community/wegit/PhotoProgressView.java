/*
 * Builds a photo view with a spinner centred over it, in a RelativeLayout made by init rather than
 * inflated. getView returns null and hideProgress fails until init has run, so init must come
 * first. The constructor's context is kept only for savePhoto, while init uses the context passed
 * to it.
 */
package com.pribelio.community.wegit;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.pribelio.base.holder.BaseEmptyView;
import com.pribelio.community.R;
import com.pribelio.community.image2.ImageUtil;
import com.pribelio.community.view.BorderedImageView;

public class PhotoProgressView extends BaseEmptyView {
    Context context;
    RelativeLayout container;
    BorderedImageView photo;
    ProgressBar progressBar;

    public PhotoProgressView(Context context) {
        // No inflated view; getView returns the container built in init.
        super(null);
        this.context = context;
    }

    @Override
    public View getView() {
        return container;
    }

    public void init(Context context, int photoWidth, int photoHeight, int progressWidth, int progressHeight, int photoBorderWidth, int photoBorderColor) {
        container = new RelativeLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        container.setLayoutParams(params);

        photo = new BorderedImageView(context);
        RelativeLayout.LayoutParams photoParams = new RelativeLayout.LayoutParams(photoWidth, photoHeight);
        photoParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        photoParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // Starts with the default user photo until savePhoto or a caller replaces it.
        photo.setImageResource(R.drawable.userphoto);
        photo.setBorderWidth(photoBorderWidth);
        photo.setBorderColor(photoBorderColor);
        photo.setLayoutParams(photoParams);

        container.addView(photo);

        progressBar = new ProgressBar(context);
        // Called only after progressBar exists, since hideProgress dereferences it; the spinner
        // starts hidden.
        hideProgress();
        progressBar.setIndeterminateDrawable(context.getResources().getDrawable(R.drawable.progress_rotate));
        RelativeLayout.LayoutParams progressBarParams = new RelativeLayout.LayoutParams(progressWidth, progressHeight);
        progressBarParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        progressBarParams.addRule(RelativeLayout.CENTER_VERTICAL);
        progressBar.setLayoutParams(progressBarParams);
        // Added after the photo, so the spinner is drawn over it.
        container.addView(progressBar);
    }

    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    public BorderedImageView getPhoto() {
        return photo;
    }

    /**
     * Calls ImageUtil.loadUserPhoto with the stored constructor context and the photo view.
     */
    public void savePhoto() {
        ImageUtil.loadUserPhoto(context, photo);
    }
}
