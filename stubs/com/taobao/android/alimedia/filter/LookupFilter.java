// Stand-in for the media SDK's colour lookup GL filter (alimedia.filter.LookupFilter): keeps the lookup image
// path it is given; the GL engine is not present, so it draws nothing.
package com.taobao.android.alimedia.filter;

import android.content.Context;

public class LookupFilter extends ImageFilter {
    public final Context context;
    public String lookupResPath;

    public LookupFilter(Context context) {
        this.context = context;
    }

    public void setLookupResPath(String path) {
        this.lookupResPath = path;
    }
}
