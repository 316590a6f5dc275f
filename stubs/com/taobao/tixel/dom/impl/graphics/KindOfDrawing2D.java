// Stand-in for the media SDK's drawing-kind marker (impl.graphics.KindOfDrawing2D): an int that names the kind of a 2D drawing.
package com.taobao.tixel.dom.impl.graphics;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface KindOfDrawing2D {
    int GROUP = 0;
    int RECTANGLE = 1;
    int CIRCLE = 2;
    int TEXT = 3;
    int LINE = 4;
    int PATH = 5;
}
