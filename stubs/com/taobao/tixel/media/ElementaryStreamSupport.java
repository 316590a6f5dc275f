// Stand-in for the media SDK's native bitstream parser (media.ElementaryStreamSupport): reads fields of a codec's
// parameter sets. There is no native parser here: parse hands back the data and every field read gives the caller's default.
package com.taobao.tixel.media;

import java.io.IOException;
import java.nio.ByteBuffer;

public class ElementaryStreamSupport {

    public static ByteBuffer parse(int codec, ByteBuffer data) throws IOException {
        if (data == null) {
            throw new IOException("no codec specific data");
        }
        return data.duplicate();
    }

    public static int getU8(ByteBuffer parameterSet, int codec, int field, int defaultValue) {
        return defaultValue;
    }
}
