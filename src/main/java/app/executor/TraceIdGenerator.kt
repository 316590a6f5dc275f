package app.executor

import java.util.UUID

/**
 * Trace ID 生成器
 * 用于生成唯一的追踪ID
 */
object TraceIdGenerator {

    /**
     * 生成唯一的 trace_id
     * 格式: timestamp_uuid
     */
    fun generateTraceId(): String {
        val timestamp = System.currentTimeMillis()
        val uuid = UUID.randomUUID().toString()
        // The UUID keeps IDs distinct when two are made in the same millisecond.
        return "${timestamp}_$uuid"
    }
}
