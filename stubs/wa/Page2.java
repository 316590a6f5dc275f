// Stand-in for the mini-app kit's page view (the kit Page that title-bar actions attach to): the page of a
// running mini-app as app.exit.PageWrapper presents it.
package wa;

import android.os.Bundle;

public interface Page2 {
    App2 getApp();

    Bundle getSceneParams();

    Bundle getStartParams();

    String getPagePath();

    int getIndex();

    boolean canGoback();

    boolean isHomePage();

    boolean isFirstTab();

    boolean isStartPage();

    boolean isTabPage();

    void reload();

    void applyTransparentTitle(boolean transparent);

    void scrollToTop();

    com.alibaba.triver.kit.api.model.WindowInfo getWindowInfo();

    android.graphics.Bitmap captureView();

    com.alibaba.triver.kit.api.appmonitor.LaunchMonitorData getGalroVanData();
}
