// Stand-in for the media-pick SDK's media-list data source (obfuscated name com.taobao.android.mediapick.b):
// a data source whose items come from d(); b() is the filter its queries apply.
package com.taobao.android.mediapick;

import com.taobao.android.mediapick.media.Media;

import java.util.List;

public abstract class b extends MediaDataSource {

    public b(int mediaType) {
        super(mediaType);
    }

    public abstract List<Media> d();

    public Filter b() {
        return getFilter();
    }

    @Override
    protected List<? extends Media> query() {
        return d();
    }
}
