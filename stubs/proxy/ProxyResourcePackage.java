// Stand-in for the mini-app container's debug proxy of the appx framework package (hot change through a
// configured IP); the container that swaps it in is not shipped, so useProxySuccess stays false.
package proxy;

import com.alibaba.ariver.resource.api.ResourceContext;
import com.alibaba.ariver.resource.content.AppxResourcePackage;

public class ProxyResourcePackage extends AppxResourcePackage {
    public boolean useProxySuccess = false;

    public ProxyResourcePackage(ResourceContext resourceContext) {
        super(resourceContext);
    }
}
