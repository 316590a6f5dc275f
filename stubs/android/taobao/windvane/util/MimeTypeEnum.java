// Stand-in for WindVane's MimeTypeEnum.
package android.taobao.windvane.util;

public enum MimeTypeEnum {
    JS("js", "application/x-javascript"),
    CSS("css", "text/css"),
    HTML("html", "text/html"),
    JSON("json", "application/json");

    public final String suffix;
    public final String mimeType;

    MimeTypeEnum(String suffix, String mimeType) {
        this.suffix = suffix;
        this.mimeType = mimeType;
    }

    public String getMimeType() {
        return mimeType;
    }
}
