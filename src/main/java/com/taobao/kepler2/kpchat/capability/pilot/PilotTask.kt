package com.taobao.kepler2.kpchat.capability.pilot

import java.util.Date

/**
 * 一个领航（Pilot）任务：商品、技能、状态与投放数据。
 */
data class PilotTask(
    val id: String,
    val itemId: String,
    val itemName: String,
    val itemImageURL: String?,
    val skillName: String,
    val status: KPChatPilotTaskStatus,
    val gmvText: String,
    val costText: String,
    val roiText: String,
    val ctrText: String? = null,
    /** 预算 / ROI 进度，0..1。 */
    val pilotProgress: Double,
    /** 时间进度，0..1。 */
    val timeProgress: Double,
    val optimizationHint: String? = null,
    val startTime: String? = null,
    val endTime: String? = null,
    val lastOptimizationTime: Date,
    val budget: Int = 0,
    val campaignCount: Int = 0,
    val warningColor: String? = null,
)
