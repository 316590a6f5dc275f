// Stand-in for the mini-app engine's manifest (com.alibaba.ariver.integration.RVManifest): a host lists the
// bridge extensions and the proxies (lazily made on first RVProxy.get) it adds to the container.
package com.alibaba.ariver.integration;

import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension;
import com.alibaba.ariver.kernel.common.RVProxy;

import java.util.List;

public interface RVManifest {
    List<BridgeExtensionManifest> getBridgeExtensions();

    List<IProxyManifest> getProxies();

    /** One bridge extension class the container registers. */
    class BridgeExtensionManifest {
        private final Class<? extends BridgeExtension> extensionClass;

        private BridgeExtensionManifest(Class<? extends BridgeExtension> extensionClass) {
            this.extensionClass = extensionClass;
        }

        public static BridgeExtensionManifest make(Class<? extends BridgeExtension> extensionClass) {
            return new BridgeExtensionManifest(extensionClass);
        }
    }

    /** One proxy the container registers with RVProxy. */
    interface IProxyManifest {
    }

    /** A proxy made by its getter the first time RVProxy is asked for its interface. */
    class LazyProxyManifest<T> implements IProxyManifest {
        private final Class<T> proxyClass;
        private final RVProxy.LazyGetter<T> getter;

        public LazyProxyManifest(Class<T> proxyClass, RVProxy.LazyGetter<T> getter) {
            this.proxyClass = proxyClass;
            this.getter = getter;
        }

        /** Hands the getter to RVProxy, as the container does when it loads a manifest. */
        public void register() {
            RVProxy.setLazy(proxyClass, getter);
        }
    }
}
