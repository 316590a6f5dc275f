/*
 * Reports one event to the target's monitor when run: event 2 for message type 1, and event 31 for
 * any other type.
 */
package com.uc.proc;

final class ProcMessageRunnable implements Runnable {
  private final ProcMsg msg;
  private final ServiceSetting target;

  public ProcMessageRunnable(ProcMsg msg, ServiceSetting target) {
    super();
    this.msg = msg;
    this.target = target;
  }

  @Override
  public final void run() {
    int event = msg.type == 1/*MSG_TYPE_CLOSE_RENDER_PROCESS*/? 2 : 31;

    target.monitor.reportEvent(event);
  }
}
