package com.ali.user.mobile.security.ui;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
