/*
 * Captures a ReportFormContent and a position, and on run asks the content to scrollToIndex that
 * position; the index is fixed at creation, not read when run.
 */
package com.taobao.kepler.ui.view.report;

final class ItemSelectRunnable implements Runnable {
  private final ReportFormContent content;

  private final int position;

  private ItemSelectRunnable(ReportFormContent content, int position) {
    this.content = content;
    this.position = position;
  }

  public static Runnable create(ReportFormContent content, int position) {
    return new ItemSelectRunnable(content, position);
  }

  @Override
  public void run() {
    content.scrollToIndex(position);
  }
}
