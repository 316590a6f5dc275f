/*
 * Reads per-core CPU frequency values from sysfs and reports the board name from the build
 * properties.
 */
package app.cpu;

import android.os.Build;

import com.taobao.tixel.io.FileContent;

public class CpuInfo {
  public static final String CPU_SCALING_CUR_FREQ = "/cpufreq/scaling_cur_freq";
  public static final String CPU_SCALING_MAX_FREQ = "/cpufreq/scaling_max_freq";
  public static final String CPU_SCALING_MIN_FREQ = "/cpufreq/scaling_min_freq";

  /**
   * Path is plain concatenation, so fileName must start with a slash; core 0 with
   * CPU_SCALING_MAX_FREQ gives /sys/devices/system/cpu/cpu0/cpufreq/scaling_max_freq.
   */
  public static long readSystemProcessorL(int cpuIndex, final String fileName, long defaultValue) {
    return FileContent.readLong(
      "/sys/devices/system/cpu/cpu" + cpuIndex + fileName,
      defaultValue
    );
  }

  /** The chip platform name the system reports (e.g. "sdm845", "kona"). */
  public static String getCpuName() {
    return Build.BOARD;
  }
}
