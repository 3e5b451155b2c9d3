/*
 * Request settings built by RequestConfigBuilder; the package-private constructor copies the
 * builder's fields, and the strings default to empty.
 */
package com.pribelio.base.request;

public class RequestConfig
{

    private String url = "";
    private String tag = "";
    private String cacheKey = "";
    private Object payload;

    RequestConfig(RequestConfigBuilder builder)
    {
        url = builder.url;
        tag = builder.tag;
        cacheKey = builder.cacheKey;
        payload = builder.payload;
    }

    public String getUrl()
    {
        return url;
    }

    public String getTag()
    {
        return tag;
    }

    
}
