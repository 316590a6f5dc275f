// Stand-in for the mini-app container's extension point com.alibaba.ariver.resource.subpackage.DownloadQueryPoint: the calls its
// implementations answer (the container's registry is a plain stand-in, see ExtensionPoint).
package com.alibaba.ariver.resource.subpackage;

import com.alibaba.ariver.kernel.api.extension.Extension;

public interface DownloadQueryPoint extends Extension {
    com.alibaba.ariver.resource.subpackage.b getSubDownloader(com.alibaba.ariver.resource.api.models.AppModel appModel);
}
