/*
 * Lazily creates the StartupController singleton when this holder is first initialized.
 */
package com.uc.sdk_glue.extension;

abstract class StartupControllerHolder {
   public static final StartupController INSTANCE = new StartupController(0);
}
