// Stand-in for WindVane's JS-aspect config entry (android.taobao.windvane.jsaspect.WVJsAspectModel): a
// script, or the URL it is fetched from, and when it runs ("documentStart" or "documentEnd"); parsed
// from the config JSON.
package android.taobao.windvane.jsaspect;

public class WVJsAspectModel {
    public String script;
    public String url;
    public String loadType;
}
