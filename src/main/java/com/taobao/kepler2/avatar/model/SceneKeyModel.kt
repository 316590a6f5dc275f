package com.taobao.kepler2.avatar.model

/**
 * 数字人对话场景
 */
enum class SceneKeyModel {
    xiaowan
}
