/*
 * Loader whose request is built by the RequestFactory singleton from an ItemFilter and an optional
 * RequestConfig; getItem and getItemCount are placeholders that subclasses override.
 */
package com.pribelio.base.request;

import com.pribelio.base.app.BaseApplication;
import com.pribelio.base.api.ItemFilter;

/**
 * 对于请求的封装，通过选项过滤器创建选择的类型的请求，并执行请求
 *
 */
public class DataLoader extends ListenerLoader
{

    protected ItemFilter requestContext;
    protected RequestConfig config;

    public DataLoader(ItemFilter filter)
    {
        requestContext = filter;
    }

    public Object getItem(int position)
    {
        return new Object();
    }

    public void setConfig(RequestConfig config)
    {
        this.config = config;
    }   

    protected void reset()
    {
        deliverable = null;
    }

    @Override
    protected Deliverable createDeliverable()
    {
        // This loader is passed as both error and success listener; DefaultRequestFactory returns
        // null here, so execute then queues nothing.
        return (Deliverable) RequestFactory.getInstance().createRequest(BaseApplication.context, requestContext, this, this, config);
    }

    public int getItemCount()
    {
        return 0;
    }
}
