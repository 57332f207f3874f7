/*
 * Registers itself through the NetBeans lookup as a ServiceProvider and passes each service
 * request and the shutdown call straight to the registry held by TapestryRegistryUtil.
 */
package org.dalsatra.artgle.registry;

import org.dalsatra.artgle.services.ServiceProvider;

/**
 * Answers ServiceLocator with the services of the Tapestry registry.
 */
@org.openide.util.lookup.ServiceProvider(service = ServiceProvider.class)
public class TapestryServiceProvider implements ServiceProvider {

    @Override
    public <T> T getService(Class<T> clazz) {
        return TapestryRegistryUtil.getRegistry().getService(clazz);
    }

    @Override
    public void shutdown() {
        TapestryRegistryUtil.shutdown();
    }
}
