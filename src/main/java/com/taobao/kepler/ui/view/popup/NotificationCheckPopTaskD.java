/*
 * Runnable that holds a NotificationCheckPop strongly and invokes its _lambda$onClick$200 each
 * time run is called.
 */
package com.taobao.kepler.ui.view.popup;

final class NotificationCheckPopTaskD implements Runnable {
  private final NotificationCheckPop owner;

  private NotificationCheckPopTaskD(NotificationCheckPop owner) {
    this.owner = owner;
  }

  /**
   * The only way to build an instance, since the constructor is private.
   */
  public static Runnable create(NotificationCheckPop owner) {
    return new NotificationCheckPopTaskD(owner);
  }

  @Override public void run() {
    owner._lambda$onClick$200();
  }
}
