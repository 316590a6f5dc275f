// Stand-in for the media-pick SDK's cell (the item view kind a client registers with registerCell): makes
// and fills the view of the items it accepts. The client makes one per view holder through the no-arg
// constructor. A cell whose getCheckView() is not null lets the user pick and unpick with it.
package com.taobao.android.mediapick;

import android.view.View;
import android.view.ViewGroup;

import com.taobao.android.mediapick.media.Media;

public abstract class MediaCell<M extends Media> {

    public abstract boolean accept(Media media);

    public abstract View onCreateView(ViewGroup parent, IMediaPickClient.UIStyle style);

    /** pickIndex: place in the picked list from 0, or -1 when not picked. */
    public abstract void onBindData(M media, int position, int pickIndex);

    public View getCheckView() {
        return null;
    }
}
