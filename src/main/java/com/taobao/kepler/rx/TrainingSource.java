package com.taobao.kepler.rx;

import com.taobao.kepler.network.model.MTrainingDTO;

import rx.Observable;

/**
 * OnSubscribe whose subscribers are typed to receive MTrainingDTO values.
 */
public class TrainingSource implements Observable.OnSubscribe<MTrainingDTO> {
}
