/*
 * Wraps a LoginMainFragment in a Runnable whose run calls that fragment's
 * _lambda$readRecentHistory$259, so the call can be posted wherever a Runnable is accepted.
 */
package com.taobao.kepler.ui.fragment;

final class RecentHistoryRunnable implements Runnable {
    private final LoginMainFragment fragment;

    private RecentHistoryRunnable(LoginMainFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The constructor is private, so this factory is the only way to build one.
     */
    public static Runnable create(LoginMainFragment fragment) {
        return new RecentHistoryRunnable(fragment);
    }

    @Override
    public void run() {
        fragment._lambda$readRecentHistory$259();
    }
}
