package com.pribelio.community.activity;

import android.content.Intent;
import android.view.View;

class FindClickListener implements View.OnClickListener {
    final FindActivity activity;

    FindClickListener(FindActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent localIntent;
        switch (Integer.valueOf(view.getTag().toString()).intValue()) {
            default:
                localIntent = new Intent(this.activity.context,
                        WebViewActivity.class);
                localIntent.putExtra("url", "http://www.community.example");
                break;
            case 0:
                localIntent = new Intent(this.activity.context,
                        AnonymityMessageActivity.class);
                break;
            case 1:
                localIntent = new Intent(this.activity.context,
                        WebViewActivity.class);
                localIntent.putExtra("url", "http://www.community.example");
                break;
        }
        this.activity.startActivity(localIntent);
    }
}
