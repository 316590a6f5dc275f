package com.taobao.kepler.rx;

import java.util.Map;

import rx.Observable;

/**
 * OnSubscribe whose subscribers are typed to receive String-to-String maps.
 */
public class StringMapSource implements Observable.OnSubscribe<Map<String, String>> {
}
