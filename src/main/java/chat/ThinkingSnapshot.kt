/*
 * A snapshot counts as in progress only when its status is exactly the string inProgress.
 */
package chat

/** 一段思考过程：标题、状态（inProgress 表示进行中）和 markdown 内容。 */
data class ThinkingSnapshot(
    val title: String,
    val status: String,
    val markdown: String,
) {
    val isInProgress: Boolean
        get() = status == "inProgress"
}
