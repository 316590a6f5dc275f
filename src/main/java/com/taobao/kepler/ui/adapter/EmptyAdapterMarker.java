/*
 * An empty final class with no fields, methods or behavior.
 */
package com.taobao.kepler.ui.adapter;

public final class EmptyAdapterMarker {}
