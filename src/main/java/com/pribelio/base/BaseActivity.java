/*
 * Base for activities: onCreate stores the activity itself in context, then calls initViews before
 * initData, so a subclass builds its views before it loads data.
 */
package com.pribelio.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public abstract class BaseActivity extends Activity {

    public Context context;

    public abstract void initViews();

    public abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the hooks run, so initViews and initData can already use context.
        context = this;
        initViews();
        initData();
    }

}
