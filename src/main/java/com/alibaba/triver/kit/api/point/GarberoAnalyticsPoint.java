package com.alibaba.triver.kit.api.point;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.ariver.kernel.api.extension.Extension;
import com.alibaba.ariver.kernel.api.node.Node;

/**
 * The mini-app tools' analytics hook: the container calls onStart and onStartSuccess around an
 * app's start, and showPrefetchActivity to inspect a node's prefetch result.
 */
public interface GarberoAnalyticsPoint extends Extension {

    void onInitialized();

    void onFinalized();

    boolean onStart(Context context, Bundle bundle);

    void onStartSuccess(Context context, Bundle bundle);

    void showPrefetchActivity(Context context, Node node);
}
