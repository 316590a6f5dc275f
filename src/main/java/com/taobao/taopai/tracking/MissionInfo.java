package com.taobao.taopai.tracking;

/**
 * The id of a mission and the number of times its sessions have started.
 */
public class MissionInfo {
    public final String id;
    private int sequence;

    public MissionInfo(String id, int sequence) {
        this.id = id;
        this.sequence = sequence;
    }

    public synchronized int getSequence() {
        return sequence;
    }

    public synchronized void increase() {
        ++sequence;
    }
}
