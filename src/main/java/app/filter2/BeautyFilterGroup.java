/*
 * Pipeline stage that runs its ImageFilter list in sequence over a frame's texture, but only while
 * the enable flag is set. Each filter draws from the previous filter's texture, and the frame
 * leaves carrying the last filter's texture id. Init, size changes and release go to every filter
 * in list order.
 */
package app.filter2;

import android.content.Context;

import com.taobao.android.alimedia.filter.ImageFilter;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("rawtypes")
public class BeautyFilterGroup extends ImageProcessor<Frame, Frame> {

    public final List<ImageFilter> filters = new ArrayList<>();
    public boolean enable = false;

    public BeautyFilterGroup(Context context) {
    }

    @Override
    public Frame onProcess(ProcessContext context, List<Frame> inputs) {
        Frame frame = inputs.get(0);
        // All these conditions must hold or the frame passes through untouched; enable starts
        // false, so nothing draws until enable or enableBeauty sets it.
        if (filters.size() > 0 && frame.previewImgW > 0 && frame.previewImgH > 0
                && frame.textureId >= 0 && enable) {
            int previous = frame.textureId;
            // With texture 5 and filters A and B: A draws from 5, B draws from A's texture, and
            // the frame ends with B's texture id.
            for (ImageFilter filter : filters) {
                filter.setTextureMatrix(frame.cameraMatrix);
                filter.onDraw(previous, frame.floatBuffer);
                previous = filter.getTextureId();
            }
            if (filters.size() > 0) {
                frame.textureId = filters.get(filters.size() - 1).getTextureId();
            }
        }
        return frame;
    }

    @Override
    public void release() {
        for (ImageFilter filter : filters) {
            filter.destroy();
        }
    }

    public void init() {
        for (ImageFilter filter : filters) {
            filter.init();
        }
    }

    public void onSizeChange(int width, int height) {
        for (ImageFilter filter : filters) {
            filter.onSizeChange(width, height);
        }
    }

    public void addFilter(ImageFilter filter) {
        if (filter == null) {
            return;
        }
        filters.add(filter);
    }

    public void enable(boolean enable) {
        this.enable = enable;
    }

    public void removeFilter(ImageFilter filter) {
        if (filter == null) {
            return;
        }
        filters.remove(filter);
    }

    public void enableBeauty(boolean enable) {
        this.enable = enable;
    }
}
