/*
 * Exposes one lazily created OttoBus, built on the first getDefault call and reused afterward.
 */
package com.taobao.kepler.rxbus;

import com.squareup.otto.Bus;

public class OttoBus extends Bus {
    private static OttoBus bus;
    public static OttoBus getDefault(){
        if(bus==null){
            bus = new OttoBus();
        }
        return bus;
    }
}
