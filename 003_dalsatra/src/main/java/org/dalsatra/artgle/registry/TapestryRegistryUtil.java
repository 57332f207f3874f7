/*
 * Keeps one process-wide Tapestry IoC registry built from ArtgleModule. getRegistry creates it on
 * first use, startRegistry builds it on demand, and restart shuts it down and then builds it
 * again.
 */
package org.dalsatra.artgle.registry;

import org.apache.tapestry5.ioc.Registry;
import org.apache.tapestry5.ioc.RegistryBuilder;
import org.dalsatra.artgle.modules.ArtgleModule;

public class TapestryRegistryUtil {

    private static Registry registry;

    private TapestryRegistryUtil() {
    }

    public static Registry getRegistry() {
        if (registry == null) {
            startRegistry();
        }
        return registry;
    }

    public static void startRegistry() {
        RegistryBuilder builder = new RegistryBuilder();
        builder.add(ArtgleModule.class);
        registry = builder.build();
        registry.performRegistryStartup();
    }

    public static void shutdown() {
        if (registry != null) {
            // cleanupThread releases the calling thread's per-thread resources before the registry
            // itself shuts down.
            registry.cleanupThread();
            registry.shutdown();
        }
    }

    public static void restart() {
        shutdown();
        startRegistry();
    }
}
