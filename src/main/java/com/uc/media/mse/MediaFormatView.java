/*
 * Minimal format operations shared by the platform and Apollo format wrappers.
 */
package com.uc.media.mse;

import java.nio.ByteBuffer;

public interface MediaFormatView {
    void setInteger(String name, int value);

    int getInteger(String name);

    void setByteBuffer(String name, ByteBuffer bytes);

    String getMime();

    boolean containsKey(String name);
}
