/*
 * Adapts Volley's success and error callbacks to this loader: each callback records the outcome,
 * lets the subclass react through onFinished, then tells every registered RequestListener.
 */
package com.pribelio.base.request;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

/**
 * 实现了请求的回调，通过回调的方法通知客户DataLoader请求的结果
 *
 */
public abstract class ListenerLoader extends BaseLoader implements ErrorListener, Listener
{
    private List listeners = new ArrayList();

    protected ListenerLoader()
    {
    }

    protected void notifyComplete()
    {
        // The size is read once, so a listener added during notification is not called in this
        // round.
        int size = listeners.size();
        for (int i = 0; i < size; i++)
            ((RequestListener) listeners.get(i)).onComplete();

    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        setError(error);
        onFinished(null, error);
        notifyError(error);
    }

    public final void addListener(RequestListener listener)
    {
        listeners.add(listener);
    }

    @Override
    public void onResponse(Object response)
    {
        // Order matters: state is updated and onFinished runs before listeners hear onComplete, so
        // they read the new data.
        clearError();
        setData(response);
        onFinished(response, null);
        notifyComplete();
    }

    protected void onFinished(Object object, Throwable throwable)
    {
    }

    protected void notifyError(Throwable ex)
    {
        int size = listeners.size();
        for (int i = 0; i < size; i++)
            ((RequestListener) listeners.get(i)).onError(ex);

    }

    public void clearListeners()
    {
        listeners.clear();
    }

}
