/*
 * Process-wide singleton that caches the debug and main-process checks after their first query.
 */
package app.runtime;

import com.alibaba.ariver.kernel.common.utils.ProcessUtils;
import com.alibaba.ariver.kernel.common.utils.RVKernelUtils;

public final class RuntimeFlags {

  public static final RuntimeFlags INSTANCE = new RuntimeFlags();

  /**
   * -1 means not yet computed; after the first query the field holds 1 for true or 0 for false,
   * and later queries reuse it.
   */
  public int debugFlag = -1;
  public int mainProcessFlag = -1;

  public boolean isDebug() {
    if (debugFlag == -1) {
      debugFlag = RVKernelUtils.isDebug() ? 1 : 0;
    }
    return debugFlag == 1;
  }

  public boolean isMainProcess() {
    if (mainProcessFlag == -1) {
      mainProcessFlag = ProcessUtils.isMainProcess() ? 1 : 0;
    }
    return mainProcessFlag == 1;
  }
}
