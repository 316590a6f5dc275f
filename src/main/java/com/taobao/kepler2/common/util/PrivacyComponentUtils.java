package com.taobao.kepler2.common.util;

/**
 * The name KPApplication.init calls disablePrivacyRiskComponents(Context) by; the component
 * list and the disabling are ComponentManager's.
 */
public class PrivacyComponentUtils extends ComponentManager {
}
