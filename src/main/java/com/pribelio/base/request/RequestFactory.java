package com.pribelio.base.request;

import android.content.Context;

import com.a.a.p;
import com.a.a.v;
import com.a.a.w;
import com.pribelio.base.filter.ItemFilter;

/**
 * 网络请求的工厂类
 *
 */
public abstract class RequestFactory
{

    private static RequestFactory instance = null;

    /**
     * Lazily creates the default factory once; synchronized so concurrent first calls share one
     * instance.
     */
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

    public p createRequest(Context context, ItemFilter requestContext, v errorListener, w listener, RequestConfig config)
    {
    	return null;
    }
}
