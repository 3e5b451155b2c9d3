/*
 * Network request for a RemoteFriendAction whose response body is parsed by the parser registered
 * under the action's enum name, using the parse context and requestConfig given at construction;
 * the parsed result is delivered with cache headers taken from the HTTP response.
 */
package com.pribelio.community.model;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.pribelio.base.api.ItemFilter;
import com.pribelio.base.parser.RawParserFactory;
import com.pribelio.base.request.RequestConfig;
import com.pribelio.base.request.StringRequest;

class FriendRequestTask extends StringRequest {
    final FriendTaskFactory factory;
    private final Context context;
    private final RequestConfig requestConfig;
    private final ItemFilter action;

    FriendRequestTask(FriendTaskFactory friendTaskFactory, Context context, String url, ErrorListener errorListener, Listener listener, ItemFilter action, Context parseContext, RequestConfig requestConfig) {
        super(context, url, errorListener, listener);
        this.factory = friendTaskFactory;
        this.action = action;
        this.context = parseContext;
        this.requestConfig = requestConfig;
    }

    @Override
    protected Response parseNetworkResponse(NetworkResponse response) {
        try {
            // Only remote actions belong here; the factory builds this task only for them, and any
            // other type fails this cast.
            RemoteFriendAction remoteFriendAction = (RemoteFriendAction) this.action;
            String name = remoteFriendAction.name();
            // Add-request responses are read with the search parser
            if (name.equalsIgnoreCase(RemoteFriendAction.AddRequestFriend.name())) {
                name = RemoteFriendAction.SearchFriend.name();
            }
            return Response.success(RawParserFactory.getInstance().getParser(name).parse(this.context, this.requestConfig, parseResponseString(response)), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            e.printStackTrace();
            return Response.error(new VolleyError());
        }
    }
}
