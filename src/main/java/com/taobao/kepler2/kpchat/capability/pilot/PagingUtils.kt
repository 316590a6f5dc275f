/*
 * Stateless offset-paging arithmetic for lists, with or without a server total.
 */
package com.taobao.kepler2.kpchat.capability.pilot

/** 偏移分页：下一页偏移，以及是否还有下一页（无总数时以满页判断）。 */
internal object PagingUtils {
    fun nextOffset(offset: Int, pageSize: Int): Int = offset + pageSize

    /**
     * Offset 40, 15 rows, total 55: no more pages. Without a total, 15 rows on a 20-row page also
     * means the last page.
     */
    fun hasMore(offset: Int, pageSize: Int, totalSize: Int?, pageCount: Int): Boolean =
        if (totalSize != null) offset + pageCount < totalSize else pageCount >= pageSize
}
