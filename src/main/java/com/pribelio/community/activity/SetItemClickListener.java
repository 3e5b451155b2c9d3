/*
 * Click handler for SetActivity's settings rows that dispatches on the integer in the clicked
 * view's tag. Tags 0 to 3 open the personal info, photo memory, location history and offline map
 * screens. Tag 4 runs an update check for the app's package, 5 opens a web page, and 6 clears
 * caches and ends the process.
 */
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
        // A tag outside 0 to 6 does nothing. A missing or non-numeric tag throws here.
        switch (Integer.valueOf(view.getTag().toString()).intValue()) {
            default:
                return;
            case 0:
                Intent personalInfoIntent = new Intent(this.activity.context,
                        PersonalInfoActivity.class);
                // Personal info is the only screen started for a result. Its result arrives in
                // SetActivity's onActivityResult with request code 0.
                this.activity.startActivityForResult(personalInfoIntent, 0);
                return;
            case 1:
                Intent photoMemoryIntent = new Intent(this.activity.context,
                        PhotoMemoryActivity.class);
                this.activity.startActivity(photoMemoryIntent);
                return;
            case 2:
                Intent historyIntent = new Intent(this.activity.context,
                        HistoryLocationActivity.class);
                this.activity.startActivity(historyIntent);
                return;
            case 3:
                Intent offlineMapIntent = new Intent(this.activity.context,
                        OfflineMapActivity.class);
                this.activity.startActivity(offlineMapIntent);
                return;
            case 4:
                new Updater(this.activity.context, true, true)
                        .checkUpdate(ModelApplication.getInstance()
                                .getPackageName());
                return;
            case 5:
                Intent webIntent = new Intent(this.activity.context,
                        WebViewActivity.class);
                webIntent.putExtra("url", "http://www.community.example");
                this.activity.startActivity(webIntent);
                return;
            // Tag 6 leaves the switch and runs the cache clearing below. System.exit(0) then ends
            // the whole process, not just this screen.
            case 6:
        }
        // Clear cached data and quit the app
        CacheUtils.clearCache(this.activity.context, new String[0]);
        System.exit(0);
    }
}
