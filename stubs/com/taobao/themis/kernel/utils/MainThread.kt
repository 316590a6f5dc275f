// Stand-in for the TMS (themis) kernel's main-thread helper: runs the block at once on the main thread,
// else posts it to the main looper.
@file:JvmName("MainThreadUtils")

package com.taobao.themis.kernel.utils

import com.alibaba.ariver.kernel.common.utils.ExecutorUtils

fun runInMainThread(block: () -> Unit) {
    ExecutorUtils.runOnMain { block() }
}
