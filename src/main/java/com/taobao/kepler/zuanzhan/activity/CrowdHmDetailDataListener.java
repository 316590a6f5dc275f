package com.taobao.kepler.zuanzhan.activity;

import com.taobao.kepler.zuanzhan.ui.view.ZzMgrMultipleBizListView;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * Passes the prepared data object to onDataLoaded unchanged, with no null check here, so a
 * null arrives as null.
 */
final class CrowdHmDetailDataListener implements ZzMgrMultipleBizListView.OnDataPreparedListener {
    private final ZzCrowdHmDetailActivity activity;

    private CrowdHmDetailDataListener(ZzCrowdHmDetailActivity activity) {
        this.activity = activity;
    }

    public static ZzMgrMultipleBizListView.OnDataPreparedListener bind(ZzCrowdHmDetailActivity activity) {
        return new CrowdHmDetailDataListener(activity);
    }

    @Override
    public void onDataPrepared(IMTOPDataObject data) {
        activity.onDataLoaded(data);
    }
}
