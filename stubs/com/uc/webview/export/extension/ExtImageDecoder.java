// Stand-in for the web SDK's external image decoder description (com.uc.webview.export.extension.ExtImageDecoder):
// the parameters of one decoder library.
package com.uc.webview.export.extension;

public class ExtImageDecoder {
    public static class ExtImageDecoderParam {
        public int format;
        public String version;
        public String decoderPath;
        public String dependedPath;
        public String[] filenameExtension;
        public int headerLength;
        public boolean progressiveDecode;
        public String[] mime;
        public int sniffOffset;
    }
}
