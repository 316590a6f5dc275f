// Stand-in for the web engine's parsed URL (org.chromium.url.GURL): holds the URL text it was made from (getSpec, g).
package org.chromium.url;

public class GURL {
    private final String spec;

    public GURL(String spec) {
        this.spec = spec == null ? "" : spec;
    }

    public String getSpec() {
        return spec;
    }

    public String g() {
        return spec;
    }
}
