/*
 * Runnable that gives a navigation bridge its contents and then updates the bridge's state with
 * the fixed value 100 set in the constructor; the contents are always set before the state update.
 */
package com.uc.webkit.impl;

import org.chromium.android_webview.AwContents;

final class SetPopupContentsTask implements Runnable {
   final NavigationControllerBridge bridge;
   final AwContents contents;
   final int state;

   public SetPopupContentsTask(NavigationControllerBridge bridge, AwContents contents) {
      this.bridge = bridge;
      this.contents = contents;
      this.state = 100;
   }

   @Override
   public final void run() {
      NavigationControllerBridge.setContents(this.bridge, this.contents);
      NavigationControllerBridge.updateState(this.bridge, this.state);
   }
}
