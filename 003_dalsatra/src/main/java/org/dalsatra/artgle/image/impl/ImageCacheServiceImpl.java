/*
 * Thin wrapper over the Ehcache cache named "artgle.images". The CacheManager is static and
 * therefore shared by every instance.
 */
package org.dalsatra.artgle.image.impl;

import net.sf.ehcache.Cache;
import net.sf.ehcache.CacheManager;
import net.sf.ehcache.Element;

import org.dalsatra.artgle.image.ImageCacheService;

public class ImageCacheServiceImpl implements ImageCacheService {

    private static CacheManager cacheManager = CacheManager.create();
    private Cache cache = cacheManager.getCache("artgle.images");

    @Override
    public Object get(Object key) {
        Element element = cache.get(key);
        // A key that is absent or already evicted yields null instead of an exception.
        if (element == null) {
            return null;
        }
        return element.getObjectValue();
    }

    @Override
    public void put(Object key, Object value) {
        cache.put(new Element(key, value));
    }
}
