package com.uc.proc;

import org.chromium.base.helper.SystemProperties;

public abstract interface ProcDebugFlags{
  /**
   * Evaluated once at interface initialization; true if d_2.a() is true or either the debug.uc.log
   * or debug.uc.proc.log property is true.
   */
  static final boolean enabled = org.chromium.base.utils.d_2.a()

      || SystemProperties.getBoolean("debug.uc.log", false) ||
      SystemProperties.getBoolean("debug.uc.proc.log", false);
  static final boolean begin$ = begin$();

  // Reads the debug properties when the interface is initialized; the values are not kept.
  static boolean begin$() {
     SystemProperties.getBoolean("debug.uc.renderer_wait", false);
     
     SystemProperties.getBoolean("debug.uc.gpu_textureview", true);
     return true; 
  }
}
