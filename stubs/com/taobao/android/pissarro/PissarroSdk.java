// Stand-in for the image SDK's entry (PissarroSdk): the launch config and the original-picture (artwork) and mixture
// flags, kept in the app's ImageConfigManager so both pickers share them, the image loader, and the SDK's page and
// click statistics (written to the log).
package com.taobao.android.pissarro;

import android.util.Log;

import com.taobao.android.pissarro.external.Config;

import java.util.Map;

import app.image2.ImageConfigManager;
import image.ImageLoader2;

public class PissarroSdk {
    private static final PissarroSdk INSTANCE = new PissarroSdk();
    private final Statistic statistic = new Statistic();

    public static PissarroSdk instance() {
        return INSTANCE;
    }

    public static ImageLoader2 getImageLoader() {
        return ImageConfigManager.getImageLoader();
    }

    public Config getConfig() {
        return ImageConfigManager.instance().getConfig();
    }

    public boolean isArtwork() {
        return ImageConfigManager.instance().isArtwork();
    }

    public void setArtwork(boolean artwork) {
        ImageConfigManager.instance().setArtwork(artwork);
    }

    public boolean isMixtureMode() {
        return ImageConfigManager.instance().isMixtureMode();
    }

    public Statistic getStatistic() {
        return statistic;
    }

    public static class Statistic {
        private static final String TAG = "PissarroStatistic";

        public void pageAppear(Object page) {
            Log.d(TAG, "pageAppear " + page);
        }

        public void pageDisAppear(Object page) {
            Log.d(TAG, "pageDisAppear " + page);
        }

        public void updatePageName(Object page, String name) {
            Log.d(TAG, "updatePageName " + page + " " + name);
        }

        public void updatePageProperties(Object page, Map<String, String> properties) {
            Log.d(TAG, "updatePageProperties " + page + " " + properties);
        }

        public void buttonClicked(String page, String control, String args) {
            Log.d(TAG, "buttonClicked " + page + " " + control + " " + args);
        }

        public void commitEvent(String page, int eventId, Object arg1, Object arg2, Object arg3, Map<String, String> properties) {
            Log.d(TAG, "commitEvent " + page + " " + eventId + " " + arg1 + " " + properties);
        }
    }
}
