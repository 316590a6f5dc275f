package com.taobao.kepler.common.rxbus;

import com.taobao.kepler.event3.RxEventBus;

/**
 * The screens' name for the app event bus: getDefault() is RxEventBus's one shared bus, so events
 * posted here reach the subscribers of either name.
 */
public class RxBus extends RxEventBus {
}
