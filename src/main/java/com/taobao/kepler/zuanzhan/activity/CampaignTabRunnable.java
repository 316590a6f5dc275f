package com.taobao.kepler.zuanzhan.activity;

/**
 * Runnable that calls onTabSelectedDelayed on the tab listener it holds, so the call can be
 * posted.
 */
final class CampaignTabRunnable implements Runnable {
    private final ZzCampaignActivity$1 tabListener;

    private CampaignTabRunnable(ZzCampaignActivity$1 tabListener) {
        this.tabListener = tabListener;
    }

    public static Runnable bind(ZzCampaignActivity$1 tabListener) {
        return new CampaignTabRunnable(tabListener);
    }

    @Override
    public void run() {
        tabListener.onTabSelectedDelayed();
    }
}
