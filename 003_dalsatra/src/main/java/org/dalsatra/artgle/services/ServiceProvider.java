/*
 * Pluggable source of service instances by type, with a shutdown hook; ServiceLocator finds it
 * through Lookup.
 */
package org.dalsatra.artgle.services;

public interface ServiceProvider {

    <T> T getService(Class<T> clazz);

    void shutdown();

}
