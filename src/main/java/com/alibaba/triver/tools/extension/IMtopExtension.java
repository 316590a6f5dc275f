package com.alibaba.triver.tools.extension;

import com.alibaba.ariver.kernel.api.extension.Extension;

/** Extension through which the main process reports the mtop environment it runs against. */
public interface IMtopExtension extends Extension {
    String getEnviroment();
}
