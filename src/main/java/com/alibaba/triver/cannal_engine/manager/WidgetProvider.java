package com.alibaba.triver.cannal_engine.manager;

import provider.ProviderRegistry;

/**
 * The widget kit's provider for the render engine, installed when the widget engine starts.
 */
public class WidgetProvider implements ProviderRegistry.Provider {
}
