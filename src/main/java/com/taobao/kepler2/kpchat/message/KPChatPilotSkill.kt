/*
 * Each constant has a fixed title, and name() gives the lowercase key.
 */
package com.taobao.kepler2.kpchat.message

/**
 * Pilot 技能预设，[title] 为展示标题。
 */
enum class KPChatPilotSkill(val title: String) {
    surge("冲量爆发"),
    channel("渠道破局"),
    optimize("计划优选"),
    custom("自定义"),
}
