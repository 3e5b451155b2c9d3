/*
 * Loader whose deliverable comes from FriendTaskFactory: createDeliverable passes the loader's
 * requestContext as the action and the loader itself as both success and error listener, so the
 * action's type decides between a network and a local request.
 */
package com.pribelio.community.model;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.pribelio.base.api.ItemFilter;
import com.pribelio.base.app.BaseApplication;
import com.pribelio.base.request.Deliverable;
import com.pribelio.base.request.ListDataLoader;

public class FriendRequest extends ListDataLoader {
    public FriendRequest(ItemFilter itemFilter) {
        super(itemFilter);
    }

    @Override
    protected Deliverable createDeliverable() {
        return FriendTaskFactory.getInstance().createRequest(BaseApplication.context, this.requestContext, (Listener) this, (ErrorListener) this, this.config);
    }
}
