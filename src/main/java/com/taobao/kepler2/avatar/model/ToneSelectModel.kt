package com.taobao.kepler2.avatar.model

/**
 * 数字人音色
 */
enum class ToneSelectModel {
    DEFAULT
}
