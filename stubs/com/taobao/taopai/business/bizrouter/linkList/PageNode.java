// Stand-in for the video SDK's linked-workflow page (PageNode): a page name and the URL that opens it.
package com.taobao.taopai.business.bizrouter.linkList;

public class PageNode {
    public String pageName = "";
    public String pageUrl = "";
}
