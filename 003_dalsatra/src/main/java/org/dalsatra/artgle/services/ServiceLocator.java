/*
 * Static entry point that resolves the ServiceProvider from the NetBeans default Lookup once, when
 * the class loads. It then hands out services and shutdown through that provider, and throws when
 * no provider was found.
 */
package org.dalsatra.artgle.services;

import org.openide.util.Lookup;

public class ServiceLocator {

    private static final ServiceProvider provider = Lookup.getDefault().
            lookup(ServiceProvider.class);

    public static final <T> T findService(Class<T> type) {
        if (provider == null) {
            throw new RuntimeException("Cannot find Persistence");
        }

        return provider.getService(type);
    }

    public static void shutdown() {
        provider.shutdown();
    }

}
