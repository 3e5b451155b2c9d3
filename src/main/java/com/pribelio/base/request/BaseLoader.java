/*
 * Holds the result or error of one request and launches it: execute resets state, asks the
 * subclass for a Deliverable, then queues it according to its concrete type.
 */
package com.pribelio.base.request;

import com.pribelio.base.app.BaseApplication;

/**
 * 管理请求返回的数据
 */
public abstract class BaseLoader
{

    protected Throwable error;
    protected Deliverable deliverable;
    private Object data;

    protected BaseLoader()
    {
    }

    public void setData(Object data)
    {
        this.data = data;
    }

    protected final void setError(Throwable ex)
    {
        error = ex;
    }

    protected void reset()
    {
    }

    protected abstract Deliverable createDeliverable();

    protected void clearError()
    {
        error = null;
    }

    public Object getData()
    {
        return data;
    }

    public final void execute()
    {
        reset();
        deliverable = createDeliverable();
        // A StringRequest goes to the application's request queue and a ListenerRequest to a newly
        // started three-thread RequestQueue; any other value, including null, is not queued.
        if (deliverable instanceof StringRequest)
        {
        	BaseApplication.getInstance().getRequestQueue().add((StringRequest) deliverable);
        }else if(deliverable instanceof ListenerRequest){
        	QueueFactory.newQueue().add((ListenerRequest) deliverable);
        }
    }

}
