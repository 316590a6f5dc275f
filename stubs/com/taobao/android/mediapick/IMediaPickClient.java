// Stand-in for the media-pick SDK's client interface (com.taobao.android.mediapick.IMediaPickClient):
// a grid view of a data source's items, drawn by registered cells, with a picked list.
package com.taobao.android.mediapick;

import android.view.View;

import com.taobao.android.mediapick.media.Media;

import java.util.List;

import intercept.PickInterceptor;

public interface IMediaPickClient {

    enum PickMode { SINGLE, MULTIP }

    class UIStyle {
        public int columnCount = 1;
        public int gapWidth;
        public int gapColor;
        public int themeColor = 0xFFFF5000;
    }

    interface TalroLiaListener {
        void onMediaClicked(Media media, int position);

        void onMediaPicked(Media media, int position);

        void onMediaUnPicked(Media media, int position);
    }

    View getView();

    void registerCell(Class<? extends MediaCell> cellClass);

    void setPickMode(PickMode mode);

    void setUIStyle(UIStyle style);

    void setListener(TalroLiaListener listener);

    void setPickInterceptor(PickInterceptor interceptor);

    void setDataSource(MediaDataSource dataSource);

    MediaDataSource getDataSource();

    void pickMedia(Media media, int position);

    void unPickMedia(Media media, int position);

    List<Media> getPickedMediaList();
}
