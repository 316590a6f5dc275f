// Stand-in for the media-pick SDK's media item (com.taobao.android.mediapick.media.Media):
// the base of everything a pick list shows, with its row id and the name shown for it.
package com.taobao.android.mediapick.media;

import java.io.Serializable;

public class Media implements Serializable {
    public int id;
    public String displayName;
}
