package com.pribelio.community.image;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.d.a.b.c.b;
import com.d.a.b.f.c;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class FadeInImageListener extends c 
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
    public void a(String imageUri, View view, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }

        ImageView imageView = (ImageView) view;
        boolean firstDisplay = !shownUris.contains(imageUri);
        if (firstDisplay)
        {
            b.a(imageView, 1000);
            shownUris.add(imageUri);
        }
    }
    
}
