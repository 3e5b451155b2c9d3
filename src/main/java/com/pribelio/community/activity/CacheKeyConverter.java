package com.pribelio.community.activity;

import com.pribelio.base.cache.CacheKeyUtils;

class CacheKeyConverter implements com.d.a.a.a.b.a_2 {
    final ModelApplication modelApplication;

    CacheKeyConverter(ModelApplication modelapplication) {
        modelApplication = modelapplication;
    }

    /**
     * 转换缓存key.
     */
    @Override
    public String a(String url) {
        return CacheKeyUtils.toKey(url);
    }
}
