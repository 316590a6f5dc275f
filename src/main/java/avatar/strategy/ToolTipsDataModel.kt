package avatar.strategy

/**
 * 工具提示数据模型
 * @property finishedTip 完成提示消息
 * @property processingTip 处理中提示消息
 */
data class ToolTipsDataModel(
    val finishedTip: String,
    val processingTip: String
) {
    /**
     * 转换为分号分隔的字符串格式
     * @return 用分号分隔的finishedTip和processingTip
     */
    fun toSplitString(): String {
        // For example, ("Done", "Working") gives "Done;Working".
        return "$finishedTip;$processingTip"
    }
}
