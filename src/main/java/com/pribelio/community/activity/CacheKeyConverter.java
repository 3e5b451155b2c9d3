/*
 * Supplies file names for Universal Image Loader's disk cache: each image URL becomes its cache
 * file name through CacheKeyUtils.toKey.
 */
package com.pribelio.community.activity;

import com.pribelio.base.cache.CacheKeyUtils;

class CacheKeyConverter implements com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator {
    final ModelApplication modelApplication;

    CacheKeyConverter(ModelApplication application) {
        modelApplication = application;
    }

    /**
     * 转换缓存key.
     */
    @Override
    public String generate(String url) {
        return CacheKeyUtils.toKey(url);
    }
}
