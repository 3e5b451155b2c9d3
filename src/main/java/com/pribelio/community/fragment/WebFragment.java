/*
 * setUrl must be called before the view is created, because onCreateView loads url only once; a
 * later setUrl does not change a view already shown.
 */
package com.pribelio.community.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the page set through setUrl, following its links inside the same view.
 */
public class WebFragment extends Fragment {

    private String url;

    public void setUrl(String url) {
        this.url = url;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(getActivity());
        // JavaScript is off by default in a WebView, so pages that rely on scripts need this line.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
        return webView;
    }
}
