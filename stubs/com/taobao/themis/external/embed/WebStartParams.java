// Stand-in for the TMS mini-app container's embed start parameters (themis SDK): the page to open.
package com.taobao.themis.external.embed;

public class WebStartParams {
    public String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
