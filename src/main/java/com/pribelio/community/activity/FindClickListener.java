/*
 * Click handler for FindActivity entries that picks a destination from the integer in the clicked
 * view's tag and starts it.
 */
package com.pribelio.community.activity;

import android.content.Intent;
import android.view.View;

class FindClickListener implements View.OnClickListener {
    final FindActivity activity;

    FindClickListener(FindActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent intent;
        // The tag must be set and hold an integer string, or this line throws. Tag 0 opens
        // AnonymityMessageActivity; 1 or any other value opens WebViewActivity with the same fixed
        // url extra.
        switch (Integer.valueOf(view.getTag().toString()).intValue()) {
            default:
                intent = new Intent(this.activity.context,
                        WebViewActivity.class);
                intent.putExtra("url", "http://www.community.example");
                break;
            case 0:
                intent = new Intent(this.activity.context,
                        AnonymityMessageActivity.class);
                break;
            case 1:
                intent = new Intent(this.activity.context,
                        WebViewActivity.class);
                intent.putExtra("url", "http://www.community.example");
                break;
        }
        this.activity.startActivity(intent);
    }
}
