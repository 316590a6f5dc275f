package com.taobao.kepler.ui.view.popup;

/**
 * Runnable that calls the owner's myDismiss and keeps a strong reference to the owner.
 */
final class NotificationCheckPopTaskB implements Runnable {
  private final NotificationCheckPop owner;

  private NotificationCheckPopTaskB(NotificationCheckPop owner) {
    this.owner = owner;
  }

  public static Runnable create(NotificationCheckPop owner) {
    return new NotificationCheckPopTaskB(owner);
  }

  @Override public void run() {
    owner.myDismiss();
  }
}
