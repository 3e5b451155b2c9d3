package com.pribelio.community.model;

import com.a.a.v;
import com.a.a.w;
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
        return FriendTaskFactory.getInstance().createRequest(BaseApplication.context, this.requestContext, (w) this, (v) this, this.config);
    }
}
