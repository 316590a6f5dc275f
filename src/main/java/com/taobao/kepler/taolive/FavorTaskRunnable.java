/*
 * Wraps an owner as a Runnable whose run calls the owner's runTask once.
 */
package com.taobao.kepler.taolive;

final class FavorTaskRunnable implements Runnable{
  private final KTaobaoLiveView$7 owner;

  private FavorTaskRunnable(KTaobaoLiveView$7 owner) {this.owner = owner;}

  public static Runnable create(KTaobaoLiveView$7 owner) {
    return new FavorTaskRunnable(owner);
  }

  @Override
  public void run() {
    owner.runTask();
  }
}
