// Stand-in for the push-message SDK's message (obfuscated name e in com.taobao.tao.powermsg.a): topic, type,
// time stamp and body.
package com.taobao.tao.powermsg.a;

public class e {
    public String topic;
    public int type;
    public long timestamp;
    public byte[] data;
}
