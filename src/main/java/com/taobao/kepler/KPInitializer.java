/*
 * Passes the directory name and phase to PanguInitializers; its exception callback has an empty
 * body, so initializer exceptions are dropped.
 */
package com.taobao.kepler;

import com.taobao.android.lifecycle.PanguInitializers;

import java.lang.reflect.Method;

@Deprecated
public class KPInitializer extends PanguInitializers {

    public KPInitializer(String applicationDirName, String phase) {
        super(applicationDirName, phase);
    }

    @Override
    public void onInitializerException(Method initializer, Exception e) {
    }
}
