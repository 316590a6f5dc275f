/*
 * Static logging helper that adds a fixed prefix to every tag and flattens a message plus
 * alternating key/value arguments into one line. Each level method sends output to AdapterForTLog
 * when that class loaded and useTlog is on. Otherwise, the error methods fall back to
 * android.util.Log. In that case, debug, info and warn still build the tag and text but print
 * nothing.
 */
package app.log2;

import android.util.Log;

import com.taobao.tlog.adapter.AdapterForTLog;

/**
 * 日志工具
 *
 * 标签统一加上 ARanger. 前缀
 */
public final class ArangerLog {

    /**
     * Declared volatile so that a setUseTlog call made on one thread is seen by loggers on other
     * threads. The flag is read again on every log call.
     */
    public static volatile boolean useTlog = true;

    public static boolean tlogAvailable;

    static {
        // Reading a static field of AdapterForTLog touches that class. tlogAvailable becomes true
        // only if the read completes, and stays false if it throws anything.
        try {
            final int version = AdapterForTLog.a;
            tlogAvailable = true;
        } catch ( Throwable ex ) {
            tlogAvailable = false;
        }

    }

    /**
     * 格式化日志内容
     */
    public static String format(final String msg, Object... objects ) {

        // A null msg and null args together give an empty string. A null msg on its own only means
        // nothing is written before the pairs.
        if ( msg == null && objects == null ) {
            return "";
        }

        StringBuilder builder = new StringBuilder( 64 );

        if( msg != null ) {
            builder.append( msg );
        }

        if( objects != null ) {

            int i = 0;
            // Takes the arguments two at a time as key:value, turning a null key or value into an
            // empty string. For example, ("load", "id", 7, "ms", null) gives "load id:7 ms:".
            while( ( i + 1 ) < objects.length ) {
                builder.append( " ");
                Object key = objects[i];
                if ( key == null ) {
                    key = "";
                }
                builder.append( key );

                builder.append( ":" );
                Object value = objects[i + 1 ];

                if( value == null ) {
                    value = "";
                }
                builder.append( value );
                i += 2;
            }

            // A trailing argument left over from an odd count is added on its own with no colon. A
            // null here is not replaced, so it prints as "null".
            if( i < objects.length ) {
                builder.append( " " );
                builder.append( objects[i] );
            }
        }
        return builder.toString();
    }

    public static void debug( String name, final String msg, final Object... args ) {
        if( tlogAvailable && useTlog ) {
            AdapterForTLog.logd( tag( name ), format( msg , args ) );
        } else {
            // 不使用 TLog 时不输出
            tag( name );
            format( msg, args );
        }
    }

    public static void error( String name, final String msg, final Object... args ) {
        if ( tlogAvailable && useTlog ) {
            AdapterForTLog.loge( tag ( name ), format( msg, args ) );
        } else {
            Log.e( tag ( name ), format( msg, args ) );
        }
    }

    public static void info( String name, final String msg, final Object... args ) {
        if( tlogAvailable && useTlog ) {
            AdapterForTLog.logi( tag( name ), format( msg, args ) );
        } else {
            // 不使用 TLog 时不输出
            tag( name );
            format( msg, args );
        }
    }

    public static void warn( String name, final String msg, final Object... args ) {
        if ( tlogAvailable && useTlog ) {
            AdapterForTLog.logw( tag( name ), format( msg, args ) );
        } else {
            // 不使用 TLog 时不输出
            tag( name );
            format( msg, args );
        }

    }

    /**
     * Throwable overload: the exception is passed with the formatted text either to
     * AdapterForTLog.loge or to Log.e.
     */
    public static void error( String name, final String msg, final Throwable throwable, final Object... args ) {
        if( tlogAvailable && useTlog ) {
            AdapterForTLog.loge( tag( name ), format( msg, args ), throwable );
        } else {
            Log.e( tag( name ), format( msg, args ), throwable );
        }
    }

    /**
     * Plain concatenation, so a null name gives the prefix followed by "null".
     */
    public static String tag ( String name ) {
        return "ARanger." + name;
    }

    public static void setUseTlog(boolean use ){
        useTlog = use;
    }

}
