package com.taobao.kepler2.common.base;

/**
 * The name the report pages use for IRefresh.
 */
public interface PageRefreshable extends IRefresh {
}
