/*
 * Eases animation time with a decaying sine that overshoots and oscillates around 1; the period
 * defaults to 0.4.
 */
package com.taobao.kepler.widget.dashboardview.interpolator;

import android.view.animation.Interpolator;

public class ElasticOutInterpolator implements Interpolator{

  private final float period;

  public ElasticOutInterpolator() {
    period = 0.4f;
  }

  public ElasticOutInterpolator(float period) {
    this.period = period;
  }

  @Override
  public float getInterpolation(float input) {
    // With period 0.4, input 0 gives sin(-π/2) + 1 = 0, and input 1 gives 1 + 2^-10.
    return (float) (Math.pow(2, -10 * input) * Math.sin((input - (period / 4)) * (2 * Math.PI) / period) + 1);
  }
}
