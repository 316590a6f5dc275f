// Stand-in for the slide config SDK's result (com.taobao.slide.model.ResultDO): a config's name and version.
package com.taobao.slide.model;

public class ResultDO {
    public String name;
    public String version;

    @Override
    public String toString() {
        return "ResultDO{name=" + name + ", version=" + version + "}";
    }
}
