// Stand-in for the ju tracking SDK's entry (com.taobao.ju.track.JTrack): one tracker per parameter kind.
package com.taobao.ju.track;

import com.taobao.ju.track.impl.TrackImpl;

public class JTrack {
    public static class Ext {
        private static final TrackImpl TRACK = new TrackImpl("ext");

        public static TrackImpl getTrack() {
            return TRACK;
        }
    }
}
