// Stand-in for the TMS (themis) kernel's main-thread helper: runs the block at once on the main thread,
// else posts it to the main looper.
@file:JvmName("MainThreadUtils")

package com.taobao.themis.kernel.utils

import android.os.Handler
import android.os.Looper

fun runInMainThread(block: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        block()
    } else {
        Handler(Looper.getMainLooper()).post { block() }
    }
}
