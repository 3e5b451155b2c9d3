/*
 * Fluent builder for RequestConfig: setters return this for chaining, and build copies the current
 * fields, so one builder can produce several configs.
 */
package com.pribelio.base.request;

public class RequestConfigBuilder
{
    String url = "";
    String tag = "";
    String cacheKey = "";
    Object payload;

    public RequestConfig build()
    {
        return new RequestConfig(this);
    }

    public RequestConfigBuilder setUrl(String url)
    {
        this.url = url;
        return this;
    }

    public RequestConfigBuilder setTag(String tag)
    {
        this.tag = tag;
        return this;
    }

}
