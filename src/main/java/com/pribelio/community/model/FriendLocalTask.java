/*
 * Answers a LocalFriendAction without a network call: parse looks up the parser registered under
 * the action's enum name and runs it with the stored parse context and requestConfig and no raw
 * data.
 */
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

    FriendLocalTask(FriendTaskFactory friendTaskFactory, Context context, Listener listener, LocalFriendAction localFriendAction, Context parseContext, RequestConfig requestConfig) {
        super(context, listener);
        this.factory = friendTaskFactory;
        this.action = localFriendAction;
        this.context = parseContext;
        this.requestConfig = requestConfig;
    }

    @Override
    public Response parse(Object data) {
        Object result = null;
        try {
            result = RawParserFactory.getInstance().getParser(this.action.name()).parse(this.context, this.requestConfig, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Response.success(result);
    }
}
