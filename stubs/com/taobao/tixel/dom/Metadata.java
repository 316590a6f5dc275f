// Stand-in for the media SDK's document metadata type (Metadata): extra data a document of type T carries.
package com.taobao.tixel.dom;

import java.io.Serializable;

public interface Metadata<T> extends Serializable {
}
