package com.pribelio.community.model;

import android.content.Context;

import com.android.volley.Response.Listener;
import com.pribelio.base.parser.RawParserFactory;
import com.pribelio.base.request.ListenerRequest;
import com.pribelio.base.request.RequestConfig;
import com.pribelio.base.request.Response;

class FriendLocalTask extends ListenerRequest {
    private final LocalFriendAction action;
    private final Context context;
    final FriendTaskFactory factory;
    private final RequestConfig requestConfig;

    FriendLocalTask(FriendTaskFactory friendTaskFactory, Context context, Listener wVar, LocalFriendAction localFriendAction, Context context2, RequestConfig requestConfig) {
        super(context, wVar);
        this.factory = friendTaskFactory;
        this.action = localFriendAction;
        this.context = context2;
        this.requestConfig = requestConfig;
    }

    @Override
    public Response parse(Object obj) {
        Object obj2 = null;
        try {
            obj2 = RawParserFactory.getInstance().getParser(this.action.name()).parse(this.context, this.requestConfig, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Response.success(obj2);
    }
}
