package app.update;

import updater.AppUpdater;

import lifecycle.ForegroundListener;

import config.UpdateConfig;

public class ForegroundUpdater extends ForegroundListener {

    public UpdateConfig config;

    public ForegroundUpdater(UpdateConfig updateConfig) {
        this.config = updateConfig;

    }

    // Checks for updates on returning to the foreground when the config asks for it.
    @Override
    public void onForeground() {
        // Read on every foreground event, so a change to foregroundRequest applies on the next
        // return; a null config throws here.
        if(config.foregroundRequest) {
            AppUpdater.getInstance().startUpdate(true, true);
        }

    }
}
