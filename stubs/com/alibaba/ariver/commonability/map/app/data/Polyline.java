// Stand-in for the mini-app engine's map component data (com.alibaba.ariver map ability): one polyline the page
// asked for; here its page-given id.
package com.alibaba.ariver.commonability.map.app.data;

public class Polyline {
    public String id;

    public String obtainId() {
        return id;
    }
}
