/*
 * Holds a process-wide MonitorPrinter. It is created lazily on first getInstance, choosing the
 * MPaaS printer on that platform and the default printer otherwise. setMonitorPrinter can replace
 * it.
 */
package monitor.print;

import platform.MPaaSPlatformUtil;

public class MonitorPrinterHolder {

    public  static  MonitorPrinter instance;

    /**
     * Double-checked: the unlocked read returns quickly once set, and the second read under the
     * lock stops two threads both creating a printer.
     */
    public final static MonitorPrinter getInstance(){
        MonitorPrinter result = instance;
        if (result != null) {
               return result;
        }
        synchronized (MonitorPrinterHolder.class)  {
            result = instance;
            if (result != null) {
                 return result;
            }
            if (MPaaSPlatformUtil.isAndroidMPaaSPlatform()){
                instance = MPaaSPlatformUtil.createMPaaSMonitorPrinter();
            }else{
                instance = new DefaultMonitorPrinter();
            }
            return instance;

        }
    }

    /**
     * set MonitorPrinter
     */
    public static void setMonitorPrinter(MonitorPrinter monitorPrinter) {
        // Assigns without the lock. Passing null makes the next getInstance create a printer
        // again.
        instance = monitorPrinter;
    }
}
