package com.uc.sdk_glue.extension;

/**
 * Loaded ahead of use by CoreClassPreloader; it holds nothing yet.
 */
final class CoreCallbackTarget {
}
