/*
 * Holds the mutable fields of a render snapshot. The composer writes the view box, drawing track
 * group and sticker track into one reused instance. It also carries side-blur and video size and
 * fit settings.
 */
package editor.composition;

import com.taobao.tixel.content.style.ObjectFit;
import com.taobao.tixel.dom.v1.StickerTrack;
import com.taobao.tixel.dom.v1.TrackGroup;

/**
 * 渲染快照.
 */
public class RenderState  {

    public int contentChangeMask;

    /**
     * Four slots in left, top, right, bottom order, overwritten in place by setViewBox; the array
     * itself is never replaced.
     */
    public final int [] viewBox = new int[4];
    public TrackGroup  drawing;
    public StickerTrack  stickerTrack;

    public boolean sideBlur;
    public int sideBlurRadius;
    @ObjectFit
    public int sideBlurObjectFit = 0;

    public int videoWidth;
    public int videoHeight;
    @ObjectFit
    public int videoObjectFit = 0;

    public void setViewBox(final  int left , int top,int right, int bottom) {
        viewBox[0] = left;
        viewBox[1] = top;
        viewBox[2] = right;
        viewBox[3] = bottom;
    }


}
