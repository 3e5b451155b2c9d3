/*
 * Shows a web page under the shared title bar. The address comes from the "url" extra, or a
 * built-in default when that extra is empty, and is loaded by a WebFragment placed in the title
 * container.
 */
package com.pribelio.community.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.Toast;

import com.pribelio.base.util.NetworkUtils;
import com.pribelio.base.util.StringUtils;
import com.pribelio.community.R;
import com.pribelio.community.fragment.WebFragment;

@SuppressLint("SetJavaScriptEnabled")
public class WebViewActivity extends TitleActivity {

    String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing network only triggers a warning toast; the page is still loaded.
        if (!NetworkUtils.isNetworkAvailable(this))
            Toast.makeText(getApplicationContext(), "请连接网络", Toast.LENGTH_SHORT)
                    .show();
        titleText.setText("定你位");

        url = this.getIntent().getStringExtra("url");
        if (StringUtils.isEmpty(url))
            url = "http://www.community-app.example";

        WebFragment fragment = new WebFragment();
        fragment.setUrl(url);
        replaceFragment(R.id.title_container, fragment);
    }

}
