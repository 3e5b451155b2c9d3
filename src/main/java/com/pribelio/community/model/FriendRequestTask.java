package com.pribelio.community.model;

import android.content.Context;

import com.a.a.ab;
import com.a.a.m;
import com.a.a.t;
import com.a.a.v;
import com.a.a.w;
import com.pribelio.base.api.ItemFilter;
import com.pribelio.base.parser.RawParserFactory;
import com.pribelio.base.request.RequestConfig;
import com.pribelio.base.request.StringRequest;

class FriendRequestTask extends StringRequest {
    final FriendTaskFactory factory;
    private final Context context;
    private final RequestConfig requestConfig;
    private final ItemFilter action;

    FriendRequestTask(FriendTaskFactory friendTaskFactory, Context context, String str, v vVar, w wVar, ItemFilter action, Context context2, RequestConfig requestConfig) {
        super(context, str, vVar, wVar);
        this.factory = friendTaskFactory;
        this.action = action;
        this.context = context2;
        this.requestConfig = requestConfig;
    }

    @Override
    protected t a(m mVar) {
        try {
            RemoteFriendAction remoteFriendAction = (RemoteFriendAction) this.action;
            String name = remoteFriendAction.name();
            // Add-request responses are read with the search parser
            if (name.equalsIgnoreCase(RemoteFriendAction.AddRequestFriend.name())) {
                name = RemoteFriendAction.SearchFriend.name();
            }
            return t.a(RawParserFactory.getInstance().getParser(name).parse(this.context, this.requestConfig, decodeResponse(mVar)), com.a.a.b.h.a(mVar));
        } catch (Exception e) {
            e.printStackTrace();
            return t.a(new ab());
        }
    }
}
