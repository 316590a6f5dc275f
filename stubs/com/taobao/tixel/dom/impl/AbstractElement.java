// Stand-in for the media SDK's base element (dom.impl.AbstractElement): a document node that is an element.
package com.taobao.tixel.dom.impl;

import dom.DocumentRoot;

public abstract class AbstractElement extends DefaultNode implements DocumentRoot {
}
