package date

import mtopsdk.mtop.global.SDKUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** 日期工具：服务端校准后的当前时间，以及 yyyyMMdd 格式化。 */
object DateUtils {
    /** The current time corrected by the gateway's server time. */
    fun fetchServerDate(): Date = Date(SDKUtils.getCorrectionTimeMillis())

    fun toyyyyMMdd(date: Date): String = SimpleDateFormat("yyyyMMdd", Locale.US).format(date)
}
