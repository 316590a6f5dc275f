// Stand-in for the media SDK's base track (nle.Track): a document node of the media timeline.
package com.taobao.tixel.dom.nle;

import dom.DomNode;

public interface Track extends DomNode {
}
