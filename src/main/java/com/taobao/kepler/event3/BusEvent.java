/*
 * Base type for bus events, carrying a category and an owner hash; hash(h) matches when the owner
 * hash is unset (0) or equal to h.
 */
package com.taobao.kepler.event3;

/**
 * mEventType：事件类型（用于对事件分类）
 * mHashCode：当前对象的hashCode（可用于多页面自主管理事件）
 */
public class BusEvent {
    public int mEventType;
    public int mHashCode;

    public boolean hash(int h) {
        return mHashCode == 0 || mHashCode == h;
    }
}
