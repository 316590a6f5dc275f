// Stand-in for the mini-app kit's preload job (com.alibaba.triver.kit.api.preload.core.PreloadJob).
package com.alibaba.triver.kit.api.preload.core;

public interface PreloadJob<T> extends IPreloadJob<T> {
}
