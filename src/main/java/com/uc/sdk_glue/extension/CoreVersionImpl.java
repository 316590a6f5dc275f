/*
 * Reports fixed build metadata for the core: version, minimum supported version, API level, commit
 * revision, author and build stamp, with the CPU architecture picked at run time. Building the
 * instance registers it with ICoreVersion.Instance, so the first instance() call, made by
 * CoreFactoryImpl's static initializer, publishes it.
 */
package com.uc.sdk_glue.extension;

import com.uc.webview.base.EnvInfo;
import com.uc.webview.base.annotations.Reflection;
import com.uc.webview.export.extension.ICoreVersion;

public final class CoreVersionImpl extends ICoreVersion {
   public CoreVersionImpl(int i) {
      this();
   }

   private CoreVersionImpl() {
      ICoreVersion.Instance.set(this);
   }

   @Reflection
   public static CoreVersionImpl instance() {
      return CoreVersionHolder.INSTANCE;
   }

   @Override
   public final int apiLevel() {
      return 40;
   }

   @Override
   public final String buildTimestamp() {
      return "241129231456";
   }

   @Override
   public final String cpuArch() {
      // Picks one of the two ARM names from EnvInfo.is64Bit().
      return EnvInfo.is64Bit() ? "arm64" : "arm";
   }

   @Override
   public final String lastCommitAuthor() {
      return "ci-bot@builder.example";
   }

   @Override
   public final String lastCommitRevision() {
      return "aaf5400d93bb6fc6319dcaaa2b725527b5b09093";
   }

   @Override
   public final String minSupportVersion() {
      return "5.6.0.6";
   }

   @Override
   public final boolean supportInspector() {
      return false;
   }

   @Override
   public final String version() {
      return "5.12.9.0";
   }
}
