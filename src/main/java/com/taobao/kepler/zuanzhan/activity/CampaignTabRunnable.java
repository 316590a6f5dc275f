package com.taobao.kepler.zuanzhan.activity;

/**
 * Runnable that calls appearMenu on the campaign screen it holds, so the call can be
 * posted.
 */
final class CampaignTabRunnable implements Runnable {
    private final ZzCampaignActivity tabListener;

    private CampaignTabRunnable(ZzCampaignActivity tabListener) {
        this.tabListener = tabListener;
    }

    public static Runnable bind(ZzCampaignActivity tabListener) {
        return new CampaignTabRunnable(tabListener);
    }

    @Override
    public void run() {
        tabListener.appearMenu();
    }
}
