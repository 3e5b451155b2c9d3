/*
 * Loader that keeps the last successful list result in its own ArrayList and serves it by index.
 */
package com.pribelio.base.request;

import com.pribelio.base.api.ItemFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * 底层是ArrayList实现数据的管理和假底层的请求对象，具体的请求需要子类方法实现
 * 回调DataLoader的方法，来完成数据的填充
 */
public class ListDataLoader extends DataLoader
{

    private final List items;

    public ListDataLoader(ItemFilter filter)
    {
        super(filter);
        items = new ArrayList();
    }

    public final Object getItem(int position)
    {
        // Negative positions throw, while an index past the end is caught below and yields null;
        // for example, position 3 with two items returns null.
        if (position < 0)
            throw new IllegalArgumentException(String.format("Can't return an item with a negative index: %d", new Object[]
            {
                Integer.valueOf(position)
            }));
        Object item = null;
        try
        {
            item = items.get(position);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return item;
    }

    public void setRequestContext(ItemFilter filter)
    {
        requestContext = filter;
    }

    public void onFinished(Object result, Throwable throwable)
    {
        // The result must be a List; error callbacks pass null, which updateItems ignores.
        updateItems((List) result, throwable);
    }

    public void updateItems(List result, Throwable throwable)
    {
        // Items are replaced only by a non-empty result without an error, so a failed or empty
        // response keeps the previous items.
        if (result != null && !result.isEmpty() && throwable == null)
        {
            clearError();
            items.clear();
            items.addAll(result);
        }
    }

    public int getItemCount()
    {
    	return items.size();
    }
}
