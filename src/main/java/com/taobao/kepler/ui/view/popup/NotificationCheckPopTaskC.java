/*
 * Runnable that keeps a strong reference to a NotificationCheckPop and, when run, calls its
 * _lambda$onClick$200 method.
 */
package com.taobao.kepler.ui.view.popup;

final class NotificationCheckPopTaskC implements Runnable {
  private final NotificationCheckPop owner;

  private NotificationCheckPopTaskC(NotificationCheckPop owner) {
    this.owner = owner;
  }

  /**
   * The constructor is private, so this factory is the only way to get an instance.
   */
  public static Runnable create(NotificationCheckPop owner) {
    return new NotificationCheckPopTaskC(owner);
  }

  @Override public void run() {
    owner._lambda$onClick$200();
  }
}
