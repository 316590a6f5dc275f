package com.taobao.kepler2.ui.update;

/**
 * The class the update SDK is given for its confirm prompt (SdkInitManager.initUpdate); the SDK
 * creates it by class, and nothing in the app calls it directly.
 */
public class MyUIConfirmImpl {
}
