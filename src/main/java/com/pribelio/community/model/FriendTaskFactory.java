/*
 * Singleton that turns an action into a request: the dispatching createRequest sends a
 * RemoteFriendAction to the network overload, which builds a FriendRequestTask with a URL from a
 * new FriendApi, and a LocalFriendAction to createLocalRequest, which builds a FriendLocalTask.
 * The same context is passed as both the request context and the parser context.
 */
package com.pribelio.community.model;

import android.content.Context;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.pribelio.base.api.ItemFilter;
import com.pribelio.base.request.Deliverable;
import com.pribelio.base.request.Request;
import com.pribelio.base.request.RequestConfig;
import com.pribelio.base.request.RequestFactory;

public class FriendTaskFactory extends RequestFactory {
    private static FriendTaskFactory instance = null;

    private FriendTaskFactory() {
    }

    public static synchronized FriendTaskFactory getInstance() {
        FriendTaskFactory friendTaskFactory;
        synchronized (FriendTaskFactory.class) {
            if (instance == null) {
                instance = new FriendTaskFactory();
            }
            friendTaskFactory = instance;
        }
        return friendTaskFactory;
    }

    @Override
    public com.android.volley.Request createRequest(Context context, ItemFilter itemFilter, ErrorListener errorListener, Listener listener, RequestConfig requestConfig) {
        FriendRequestTask friendRequestTask = null;
        try {
            friendRequestTask = new FriendRequestTask(this, context, new FriendApi(context).buildUrl(itemFilter), errorListener, listener, itemFilter, context, requestConfig);
            return friendRequestTask;
        } catch (Exception e) {
            e.printStackTrace();
            return friendRequestTask;
        }
    }

    /**
     * Told apart from the override above by listener coming before errorListener; local requests
     * receive no error listener, and a filter of any other type gives null.
     */
    public Deliverable createRequest(Context context, ItemFilter itemFilter, Listener listener, ErrorListener errorListener, RequestConfig requestConfig) {
        if (itemFilter instanceof RemoteFriendAction) {
            return (Deliverable) createRequest(context, (RemoteFriendAction) itemFilter, errorListener, listener, requestConfig);
        }
        if (itemFilter instanceof LocalFriendAction) {
            return (Deliverable) createLocalRequest(context, (LocalFriendAction) itemFilter, listener, requestConfig);
        }
        return null;
    }

    public Request createLocalRequest(Context context, LocalFriendAction localFriendAction, Listener listener, RequestConfig requestConfig) {
        return new FriendLocalTask(this, context, listener, localFriendAction, context, requestConfig);
    }
}
