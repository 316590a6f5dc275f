/*
 * Supplies a callback whose init ignores both arguments and does nothing.
 */
package com.taobao.kepler2.tms.task

import android.app.Application
import com.alibaba.ability.c_2

class SetupCallback : c_2 {
    override fun init(application: Application?, params: HashMap<String, Any?>?) {
        // nothing to initialize
    }
}
