/*
 * Callback that receives the outcome of an environmental noise check.
 */
package com.taobao.kepler2.avatar.player

/**
 * 环境噪音检测监听器
 */
interface NoiseDetectListener {
    fun onNoiseDetectResult(isNoise: Boolean)
}
