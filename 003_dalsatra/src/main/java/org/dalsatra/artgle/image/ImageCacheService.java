/*
 * Minimal key-value cache contract over untyped keys and values; callers must cast what get
 * returns.
 */
package org.dalsatra.artgle.image;

public interface ImageCacheService {

    Object get(Object key);

    void put(Object key, Object value);
}
