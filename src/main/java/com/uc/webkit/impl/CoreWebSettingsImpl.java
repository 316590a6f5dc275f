package com.uc.webkit.impl;

import com.uc.aosp.android.webkit.CoreWebSettings;

/**
 * The settings a core web view hands to WebSettingsAdapter; the engine-backed settings object of a
 * web view extends it.
 */
public abstract class CoreWebSettingsImpl extends CoreWebSettings {
}
