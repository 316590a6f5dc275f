package com.taobao.kepler;

import appinfo.AppConfig;

/**
 * The name some screens import for {@link AppConfig}: the application and its ttid.
 */
public class AppInfo2 extends AppConfig {
}
