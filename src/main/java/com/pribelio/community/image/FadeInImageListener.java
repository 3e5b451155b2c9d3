/*
 * Runs a one-second fade-in on an image view the first time each image URI finishes loading. It
 * records the URI in one static synchronized list shared by every listener, so later loads of the
 * same URI appear without animation until clearShown empties the list.
 */
package com.pribelio.community.image;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class FadeInImageListener extends SimpleImageLoadingListener 
{

    static final List shownUris = Collections.synchronizedList(new LinkedList());

    public FadeInImageListener()
    {
    }

    public static void clearShown()
    {
        shownUris.clear();
    }
    
    // Fades the image in the first time a given URI finishes loading
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }

        // The cast expects the loader to pass an ImageView; any other view type throws
        // ClassCastException here.
        ImageView imageView = (ImageView) view;
        boolean firstDisplay = !shownUris.contains(imageUri);
        if (firstDisplay)
        {
            FadeInBitmapDisplayer.animate(imageView, 1000);
            shownUris.add(imageUri);
        }
    }
    
}
