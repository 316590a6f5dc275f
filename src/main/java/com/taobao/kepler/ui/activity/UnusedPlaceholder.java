package com.taobao.kepler.ui.activity;

/**
 * 不使用的占位符。
 */
public final class UnusedPlaceholder {
}
