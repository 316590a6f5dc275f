/*
 * Event with a type and a hash code; a zero code matches any hash.
 */
package com.taobao.kepler.rxbus;

public class RxBusEvent {
    public int mEventType;
    public int mHashCode;
    public boolean hash(int hash){
        return mHashCode==0 || mHashCode==hash;
    }
}
