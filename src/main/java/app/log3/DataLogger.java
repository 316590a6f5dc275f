/*
 * Receives tagged records, where the second argument names a sub-type or is null.
 */
package app.log3;

/**
 *
 * 数据收集分析接口
 *
 */
public interface DataLogger {

    void log(String tag, String subType, Object... args);

}
