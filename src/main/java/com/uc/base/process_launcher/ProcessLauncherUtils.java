package com.uc.base.process_launcher;

/**
 * Loaded ahead of use by CoreClassPreloader; it holds nothing yet.
 */
public final class ProcessLauncherUtils {
}
