package date

import mtopsdk.mtop.global.SDKUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** 日期工具：服务端校准后的当前时间与当天零点，周期结束日，以及 yyyyMMdd 格式化。 */
object DateUtils {
    /** The current time corrected by the gateway's server time. */
    fun fetchServerDate(): Date = Date(SDKUtils.getCorrectionTimeMillis())

    fun toyyyyMMdd(date: Date): String = SimpleDateFormat("yyyyMMdd", Locale.US).format(date)

    @JvmName("toyyyyMMddOrNull")
    fun toyyyyMMdd(date: Date?): String? = date?.let { toyyyyMMdd(it) }

    /** Midnight (local time) of the server-corrected current day. */
    fun fetchServerDayStartMs(): Long = Calendar.getInstance().apply {
        time = fetchServerDate()
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    /** The last day of a period of [days] days, both ends counted, starting at [startMs]. */
    fun endDate(startMs: Long, days: Int): Date = Calendar.getInstance().apply {
        timeInMillis = startMs
        add(Calendar.DAY_OF_MONTH, days - 1)
    }.time
}
