// Stand-in for the media SDK's base of the tracks that draw (impl.nle.AbstractVisualTrack).
package com.taobao.tixel.dom.impl.nle;

import com.taobao.tixel.dom.nle.VisualTrack;
import com.taobao.tixel.dom.nle.impl.AbstractTrack;

public abstract class AbstractVisualTrack extends AbstractTrack implements VisualTrack {
}
