/*
 * Course types that can be rated, each with its numeric route code.
 */
package com.taobao.kepler.learning

/**
 * 评价的课程类型
 */
enum class LearningCommentType(val value: Int) {
    SELF_LEARNING(1),
    LIVE(2),
    CAR_CLUB(3)
}
