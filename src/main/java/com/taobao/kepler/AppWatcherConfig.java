/*
 * BlockCanary settings that keep block monitoring running even while a debugger is attached.
 */
package com.taobao.kepler;

import com.github.moduth.blockcanary.BlockCanaryContext;

class AppWatcherConfig extends BlockCanaryContext {

    @Override
    public boolean stopWhenDebugging() {
        return false;
    }
}
