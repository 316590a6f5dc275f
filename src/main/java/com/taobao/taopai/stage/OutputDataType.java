package com.taobao.taopai.stage;

/**
 * How a render stage gets its input: as a texture of its source image, or as buffers handed to it.
 */
public enum OutputDataType {
    TYPE_TEXTURE,
    TYPE_BUFFER
}
