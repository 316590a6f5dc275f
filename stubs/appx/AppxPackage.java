// Stand-in for the mini-app kit's loaded appx framework package (appx.AppxPackage): the appx resource
// package as it is kept in memory.
package appx;

import com.alibaba.ariver.resource.api.ResourceContext;
import com.alibaba.ariver.resource.content.AppxResourcePackage;

public class AppxPackage extends AppxResourcePackage {
    public AppxPackage(ResourceContext resourceContext) {
        super(resourceContext);
    }
}
