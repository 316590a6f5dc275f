/*
 * Opens the comment page for a course and then records a "GoToComment" tracking event. The page
 * route and the event carry the same course id, course type code and comment count, so both see
 * identical values.
 */
package com.taobao.kepler.learning

import android.content.Context
import com.taobao.kepler.arouter.RouteNavigator
import com.taobao.kepler.usertrack.UserTracker

class CommentNavigator {
    companion object {
        fun goToComment(context: Context, type: LearningCommentType, courseId: Long, commentCount: Int) {
            // The type goes in as its numeric value, e.g. LIVE, course 42 and 7 comments gives
            // courseId=42&courseType=2&commentCount=7.
            RouteNavigator.UnifiedNavigation(context, "qap://local/commentPage/index.js?courseId=$courseId&courseType=${type.value}&commentCount=$commentCount")
            // The tracking call runs after navigation is requested. commentId is filled with the
            // course id.
            UserTracker.utWidget(context, "GoToComment",
                    mapOf(Pair("courseId", "$courseId"),
                            Pair("courseType", "${type.value}"),
                            Pair("commentCount", "$commentCount"),
                            Pair("commentId", "$courseId")))
        }
    }
}
