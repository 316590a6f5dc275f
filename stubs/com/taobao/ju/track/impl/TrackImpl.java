// Stand-in for the ju tracking SDK's tracker (com.taobao.ju.track.impl.TrackImpl): a named tracker whose
// builders start each page's parameters empty.
package com.taobao.ju.track.impl;

public class TrackImpl {
    private final String name;

    public TrackImpl(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
