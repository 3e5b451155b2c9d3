/*
 * Lazily created singleton for building Volley requests from an ItemFilter, listeners and a
 * RequestConfig; getInstance always yields a DefaultRequestFactory.
 */
package com.pribelio.base.request;

import android.content.Context;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.pribelio.base.api.ItemFilter;

/**
 * 网络请求的工厂类
 *
 */
public abstract class RequestFactory
{

    private static RequestFactory instance = null;

    public static synchronized RequestFactory getInstance()
    {
        if (instance == null)
        {
            instance = new DefaultRequestFactory();
        }
        return instance;
    }

    protected RequestFactory()
    {
    }

    public com.android.volley.Request createRequest(Context context, ItemFilter requestContext, ErrorListener errorListener, Listener listener, RequestConfig config)
    {
    	// The base implementation returns null, which DataLoader passes on as its deliverable.
    	return null;
    }
}
