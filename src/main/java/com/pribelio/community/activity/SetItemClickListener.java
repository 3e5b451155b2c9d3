package com.pribelio.community.activity;

import android.content.Intent;
import android.view.View;

import com.pribelio.base.update.Updater;
import com.pribelio.base.util.CacheUtils;

class SetItemClickListener implements View.OnClickListener {
    final SetActivity activity;

    SetItemClickListener(SetActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        switch (Integer.valueOf(view.getTag().toString()).intValue()) {
            default:
                return;
            case 0:
                Intent localIntent6 = new Intent(this.activity.context,
                        PersonalInfoActivity.class);
                this.activity.startActivityForResult(localIntent6, 0);
                return;
            case 1:
                Intent localIntent5 = new Intent(this.activity.context,
                        PhotoMemoryActivity.class);
                this.activity.startActivity(localIntent5);
                return;
            case 2:
                Intent localIntent4 = new Intent(this.activity.context,
                        HistoryLocationActivity.class);
                this.activity.startActivity(localIntent4);
                return;
            case 3:
                Intent localIntent3 = new Intent(this.activity.context,
                        OfflineMapActivity.class);
                this.activity.startActivity(localIntent3);
                return;
            case 4:
                new Updater(this.activity.context, true, true)
                        .checkUpdate(ModelApplication.getInstance()
                                .getPackageName());
                return;
            case 5:
                Intent localIntent2 = new Intent(this.activity.context,
                        WebViewActivity.class);
                localIntent2.putExtra("url", "http://www.community.example");
                this.activity.startActivity(localIntent2);
                return;
            case 6:
        }
        // Clear cached data and quit the app
        CacheUtils.clearCache(this.activity.context, new String[0]);
        System.exit(0);
    }
}
