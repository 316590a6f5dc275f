// Stands in for ARouter's PathReplaceService (arouter-api): rewrites a path or URI before it is routed.
package com.alibaba.android.arouter.facade.service;

import android.net.Uri;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface PathReplaceService extends IProvider {
    String forString(String path);

    Uri forUri(Uri uri);
}
